/*
 * Holds one row of several kinds of list data, with Gson mapping each annotated field from the
 * JSON key of the same name, and Android Parcelable support for passing it between components.
 * Each of the three argument constructors fills a separate group of fields and leaves the rest at
 * zero or null, so a caller should read back only the group it set. writeToParcel and the Parcel
 * constructor must visit the fourteen parcelled fields in the same order. exampleList3 is not
 * parcelled, so it is null after a round trip.
 */
package flood.ateya.ahmed.flood.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for a list item
 * 
 */
public class BookItems implements Parcelable{
	
	@SerializedName("pid")
	private int pid;
	@SerializedName("pagetitle")
	private String pagetitle;
	@SerializedName("sfav")
	private int sfav;
	@SerializedName("stitle")
	private String stitle;
	@SerializedName("TSX")
	private int TSX;
    @SerializedName("sid")
    private int sid;
    @SerializedName("ayah")
    private int ayah;
    @SerializedName("normal")
    private String normal;
    @SerializedName("note")
    private String note;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("details")
    private String details;
    @SerializedName("cate")
    private String cate;
    @SerializedName("fav")
    private int fav;
	private List<BookItems> exampleList3;

	/**
	 * Leaves every field at zero or null; Gson can build instances through this no-argument
	 * constructor.
	 */
	public BookItems() {
    }

    /**
     * Fills only the id, cate, title, details, fav, note, normal and ayah group. The argument
     * order differs from the field order: cate comes second and fav fifth.
     */
    public BookItems(int id  , String cate  ,  String title,  String details ,int fav, String note , String normal, int ayah) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.cate = cate;
        this.fav= fav;
        this.ayah= ayah;
        this.normal= normal;
        this.note= note;
    }

    /**
     * Fills only sid, stitle and sfav.
     */
    public BookItems(int sid, String stitle, int sfav) {

        this.sid = sid;
        this.sfav = sfav;
        this.stitle= stitle;
    }

    /**
     * Fills only pid and pagetitle.
     */
    public BookItems(int pid, String pagetitle) {

        this.pid = pid;
        this.pagetitle= pagetitle;
    }

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPagetitle() {
		return pagetitle;
	}

	public void setPagetitle(String pagetitle) {
		this.pagetitle = pagetitle;
	}

	public int getSfav() {
		return sfav;
	}

	public void setSfav(int sfav) {
		this.sfav = sfav;
	}

	public String getStitle() {
		return stitle;
	}

	public void setStitle(String stitle) {
		this.stitle = stitle;
	}

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }


    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah= ayah;
    }

    public String getnormal() {
        return normal;
    }

    public void setnormal(String normal) {
        this.normal= normal;
    }


	public List<BookItems> getExampleList3() {
		return exampleList3;
	}

	public void setExampleList3(List<BookItems> exampleList3) {
		this.exampleList3 = exampleList3;
	}


	public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }



    /**
     * Lets Android rebuild a BookItems from a Parcel through the protected Parcel constructor, and
     * sizes typed arrays for bulk reads.
     */
    public static final Parcelable.Creator<BookItems> CREATOR = new Parcelable.Creator<BookItems>() {

        @Override
        public BookItems createFromParcel(Parcel in) {
            return new BookItems(in);
        }

        @Override
        public BookItems[] newArray(int size) {
            return new BookItems[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Parcelable.Creator<BookItems> getCREATOR() {
        return CREATOR;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav= fav;
    }

	public int getTSX() {
        return TSX;
    }

    public void setTSX(int TSX) {
        this.TSX= TSX;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ints go through writeValue, which boxes each one and tags it as an Integer, while
        // strings use writeString. The reading constructor must use the matching read for each
        // slot in exactly this order, or later fields pick up the wrong data.
        out.writeValue(pid);
        out.writeString(pagetitle);
        out.writeValue(id);
        out.writeValue(fav);
        out.writeString(title);
        out.writeString(details);
        out.writeString(cate);
        out.writeValue(ayah);
        out.writeString(normal);
        out.writeString(note);
        out.writeValue(sid);
        out.writeString(stitle);
        out.writeValue(sfav);
        out.writeValue(TSX);
    }


    // Reads in the same order as writeToParcel writes
    protected BookItems(Parcel in) {

        // Each readValue returns the boxed Integer written above, and the cast unboxes it.
        // int.class.getClassLoader() is null, which readValue accepts for built-in types such as
        // Integer.
        this.pid = (Integer) in.readValue(int.class.getClassLoader());
        this.pagetitle= in.readString();
        this.id = (Integer) in.readValue(int.class.getClassLoader());
        this.fav = (Integer) in.readValue(int.class.getClassLoader());
        this.title = in.readString();
        this.details = in.readString();
        this.cate = in.readString();
        this.ayah= (Integer) in.readValue(int.class.getClassLoader());
        this.normal= in.readString();
        this.note= in.readString();
        this.sid= (Integer) in.readValue(int.class.getClassLoader());
        this.stitle= in.readString();
        this.sfav= (Integer) in.readValue(int.class.getClassLoader());
        this.TSX= (Integer) in.readValue(int.class.getClassLoader());
    }

    /**
     * Describes a source that reports how many items it has, returns one by position, and can be
     * closed.
     */
    public interface ItemSource {

		int getCount();

		BookItems getItem(int position);
		
		void close();
	}


}
