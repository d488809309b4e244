/*
 * Builds the schema and loads both assets the first time the database is created, then answers
 * every query through two private readers, suras and ayahs. Each reader appends a WHERE clause to
 * a fixed column list and maps every row to a BookItems. Writes go through update. The public
 * methods are thin wrappers that pick a column and bind the caller's value as a ? argument. The
 * search methods build an instr filter, optionally limited to a set of chosen suras.
 */
package flood.ateya.ahmed.flood.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The suras and their ayahs, with the favourite flags and notes the user sets on them.
 * The data ships as two tab-separated assets (suras.txt: sid, stitle; ayahs.txt: cate, ayah,
 * title, details) that onCreate loads; normal is computed from title at load time.
 * Callers create many short-lived helpers and never close them, so every method closes db when
 * it is done (as FavoriteDbHelper2 does) and the next call reopens it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every reader and writer reassigns this from getWritableDatabase, so its value only has
     * meaning during a call.
     */
    SQLiteDatabase db;

    private static final String DATABASE_NAME = "flood.db";

    /**
     * Raising this runs onUpgrade, which drops both tables and reloads the assets, so the saved
     * favourites and notes are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The column order here fixes the indexes the readers use: sid 0, stitle 1 and sfav 2 here,
     * and id 0 through ayah 7 in AYAHS_SELECT. Changing either list means changing the getInt and
     * getString indexes too.
     */
    private static final String SURAS_SELECT = "SELECT sid, stitle, sfav FROM suras WHERE ";
    private static final String AYAHS_SELECT = "SELECT id, cate, title, details, fav, note, normal, ayah FROM ayahs WHERE ";

    /**
     * Kept so that readAsset can open the assets while onCreate runs.
     */
    private  Context mContext = null ;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;

    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // sfav and fav default to 0, so every sura and ayah starts unstarred. note stays NULL
        // until a note is saved.
        db.execSQL("CREATE TABLE suras ( sid INTEGER PRIMARY KEY , stitle TEXT NOT NULL UNIQUE , sfav INTEGER NOT NULL DEFAULT 0 );");
        // cate is TEXT holding a sura's sid, so it is compared as text and sorted with a cast.
        // title is UNIQUE, and the note methods rely on that to address a single ayah.
        db.execSQL("CREATE TABLE ayahs ( id INTEGER PRIMARY KEY AUTOINCREMENT , cate TEXT NOT NULL , title TEXT NOT NULL UNIQUE , details TEXT , fav INTEGER NOT NULL DEFAULT 0 , note TEXT , normal TEXT , ayah INTEGER NOT NULL );");

        // SQLiteOpenHelper runs onCreate inside a transaction. If an exception escapes here, no
        // half-filled tables are kept, and creation runs again on the next open.
        try {
            for (String[] f : readAsset("suras.txt")) {
                ContentValues cv = new ContentValues();
                // A sid that is not a number throws NumberFormatException, which the IOException
                // catch does not handle. insertOrThrow likewise throws on a duplicate stitle or
                // title.
                cv.put("sid", Integer.parseInt(f[0]));
                cv.put("stitle", f[1]);
                db.insertOrThrow("suras", null, cv);
            }
            for (String[] f : readAsset("ayahs.txt")) {
                ContentValues cv = new ContentValues();
                cv.put("cate", f[0]);
                cv.put("ayah", Integer.parseInt(f[1]));
                cv.put("title", f[2]);
                cv.put("details", f[3]);
                // normal is derived from the title field and never from details, so the title
                // searches match titles only.
                cv.put("normal", new ArabicDiacritics(f[2]).getOutput());
                db.insertOrThrow("ayahs", null, cv);
            }
        } catch (IOException e) {
            // The IOException is wrapped because onCreate cannot declare it, and there is no other
            // source for the data.
            throw new RuntimeException("Cannot load the shipped data", e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS suras");
        db.execSQL("DROP TABLE IF EXISTS ayahs");

        onCreate(db);
    }

    /** The tab-separated fields of each line of an asset, skipping blank lines and # comments. */
    private List<String[]> readAsset(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        // The assets are decoded as UTF-8 so the Arabic text reads the same on every device. The
        // try-with-resources closes the stream even when readLine throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A whitespace-only line counts as blank, but only a # in the first column marks a
                // comment.
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    // The limit of -1 keeps trailing empty fields. A line whose details field is
                    // empty still yields four entries; without it, f[3] would throw.
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }

    private ArrayList<BookItems> suras(String where, String... args) {
        // The try-with-resources closes the Cursor before the finally block closes the database.
        db = getWritableDatabase();
        ArrayList<BookItems> list = new ArrayList<>();
        // where is pasted into the SQL text, while values travel as ? arguments in args. Callers
        // pass "1" to select every row.
        try (Cursor c = db.rawQuery(SURAS_SELECT + where + " ORDER BY sid", args)) {
            while (c.moveToNext()) {
                list.add(new BookItems(c.getInt(0), c.getString(1), c.getInt(2)));
            }
        } finally {
            db.close();
        }
        return list;
    }

    private ArrayList<BookItems> ayahs(String where, String... args) {
        db = getWritableDatabase();
        ArrayList<BookItems> list = new ArrayList<>();
        // cate is text, so without the cast sura "10" would sort before "2". Within a sura, ayahs
        // follow their number.
        try (Cursor c = db.rawQuery(AYAHS_SELECT + where + " ORDER BY CAST(cate AS INTEGER), ayah", args)) {
            while (c.moveToNext()) {
                list.add(new BookItems(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getInt(4), c.getString(5), c.getString(6), c.getInt(7)));
            }
        } finally {
            db.close();
        }
        return list;
    }

    private static BookItems first(List<BookItems> list) {
        // Returns null when nothing matched, so the single-row lookups built on it return null for
        // an unknown key.
        return list.isEmpty() ? null : list.get(0);
    }

    private int update(String table, ContentValues cv, String where, String arg) {
        db = getWritableDatabase();
        try {
            // Returns the number of rows changed: 0 when the key matches nothing. For these
            // callers it is at most 1, since sid, id and title are each unique.
            return db.update(table, cv, where, new String[]{arg});
        } finally {
            db.close();
        }
    }

    /** Ayahs whose column (normal or details) contains term; sids == null means every sura. */
    private ArrayList<BookItems> search(String column, String term, String[] sids) {
        if (sids == null) {
            // instr is a plain substring test with no wildcards. The term "شر", for example,
            // matches any row whose column contains those letters anywhere.
            return ayahs("instr(" + column + ", ?) > 0", term);
        }
        // The sids come first and the term last, matching the order of the ? marks. For sids
        // {"1","3"} the clause is cate IN (?,?) AND instr(normal, ?) > 0, with args
        // {"1","3",term}.
        String[] args = new String[sids.length + 1];
        System.arraycopy(sids, 0, args, 0, sids.length);
        args[sids.length] = term;
        return ayahs("cate IN (" + TextUtils.join(",", Collections.nCopies(sids.length, "?")) + ") AND instr(" + column + ", ?) > 0", args);
    }

    /** Each chosen item's id is a sura's sid. */
    private static String[] sids(List<BookItems> chosen) {
        String[] sids = new String[chosen.size()];
        for (int i = 0; i < sids.length; i++) {
            sids[i] = String.valueOf(chosen.get(i).getId());
        }
        return sids;
    }

    // Suras

    public List<BookItems> getListBookItemssura() {
        return getListBookItemssura2();
    }

    public ArrayList<BookItems> getListBookItemssura2() {
        return suras("1");
    }

    public List<String> getAll_suraLabels() {
        List<String> labels = new ArrayList<>();
        // Labels follow sid order, so label i matches item i of getListBookItemssura.
        for (BookItems sura : suras("1")) {
            labels.add(sura.getStitle());
        }
        return labels;
    }

    public BookItems getListBookItemssurabyCate(int sid) {
        return first(suras("sid = ?", String.valueOf(sid)));
    }

    public BookItems getBookItemsCatebyId(int sid) {
        return getListBookItemssurabyCate(sid);
    }

    public List<BookItems> getRandomBookItems2(int sfav) {
        // Pass 1 to get the starred suras and 0 for the rest, in sid order as every sura query
        // returns them.
        return suras("sfav = ?", String.valueOf(sfav));
    }

    public BookItems getBookItemsfav3(String stitle) {
        return first(suras("stitle = ?", stitle));
    }

    public int updatefav2(String stitle, int sfav) {
        ContentValues cv = new ContentValues();
        cv.put("sfav", sfav);
        return update("suras", cv, "stitle = ?", stitle);
    }

    // Ayahs

    public List<BookItems> getBookItemsByCate(String sid) {
        return getBookItemsByCate2(sid);
    }

    public ArrayList<BookItems> getBookItemsByCate2(String sid) {
        return ayahs("cate = ?", sid);
    }

    public List<BookItems> getListBookItems() {
        return ayahs("1");
    }

    public List<BookItems> getRandomBookItems3(int fav) {
        return ayahs("fav = ?", String.valueOf(fav));
    }

    public BookItems getfavbyid(int id) {
        return first(ayahs("id = ?", String.valueOf(id)));
    }

    public BookItems getBookItemsfav2(int id) {
        return getfavbyid(id);
    }

    public int updatefav4(int id, int fav) {
        ContentValues cv = new ContentValues();
        cv.put("fav", fav);
        return update("ayahs", cv, "id = ?", String.valueOf(id));
    }

    public int updatefav3(int id, int fav) {
        return updatefav4(id, fav);
    }

    // Notes (an ayah's title is unique)

    public List<BookItems> getAll_Notes() {
        // Notes come back in sura and ayah order, not in the order they were written.
        return ayahs("note IS NOT NULL");
    }

    public BookItems getnotebytitle(String title) {
        return first(ayahs("title = ?", title));
    }

    public int updatenote(String title, String note) {
        ContentValues cv = new ContentValues();
        cv.put("note", note);
        return update("ayahs", cv, "title = ?", title);
    }

    public int makeBab_notenull(String title) {
        ContentValues cv = new ContentValues();
        cv.putNull("note");
        return update("ayahs", cv, "title = ?", title);
    }

    // Search in titles (normal, without diacritics)

    public List<BookItems> fetchdatabyfilterlist(String term) {
        return search("normal", term, null);
    }

    public List<BookItems> getListof_OneBookfasl(String term, String sid) {
        // The sid is bound as text to match cate's TEXT type, so "3" finds the rows of sura 3.
        return search("normal", term, new String[]{sid});
    }

    public List<BookItems> getListof_MultiBooksfasl(String term, List<BookItems> chosen) {
        return search("normal", term, sids(chosen));
    }

    // Search in explanations (details)

    public List<BookItems> Contentsearch(String term) {
        return search("details", term, null);
    }

    public List<BookItems> Contentsearch_AtOneBook(String term, String sid) {
        return search("details", term, new String[]{sid});
    }

    public List<BookItems> Contentsearch_At_MultiBooks(String term, List<BookItems> chosen) {
        return search("details", term, sids(chosen));
    }

}
