/*
 * Backs a RecyclerView of search results built from a list of BookItems. Each row shows an excerpt
 * of the item's normal text starting near the first occurrence of searchText, with every
 * occurrence highlighted. It also shows the ayah number and a title fetched from DatabaseHelper by
 * the item's category. Tapping a row opens Details, the share and copy icons send title plus
 * details, and the favorite button reads and writes the stored flag. getFilter refills exampleList
 * in place from the exampleListFull snapshot, and binding always reads exampleList.
 */
package flood.ateya.ahmed.flood.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BabSearch_Adapter extends RecyclerView.Adapter<BabSearch_Adapter.ExampleViewHolder> implements Filterable {


    /**
     * Static, so these two values are shared by every instance of the class, and each constructor
     * call overwrites what all instances see.
     */
    private static String draw_pos=" ";
    private static int surapos;

    /**
     * Refers to the caller's own list, so when the filter clears and refills it, the caller's list
     * changes too.
     */
    private List<BookItems> exampleList;
    /**
     * Copy taken at construction. Every filter pass selects from it, so rows hidden by one query
     * come back when the query is widened or cleared.
     */
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    String sura_str=" ";
    String removedicorate=" ";


    Bitmap bm1,bm2,bm3;
    BookItems currentItem2;
    MDToast mdToast;
    int pos=1;
    String shareBody="الحمد لله ";
    String searchText=" ";
    String excerpt=" ";
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0"};
    /**
     * Chosen once per adapter instance, so every row of one adapter shares the same background
     * while separate adapters may differ.
     */
    String row_color = array[new Random().nextInt(array.length)];
    private Context mContext;



    public BabSearch_Adapter(){
        // Required empty public constructor
    }

    public BabSearch_Adapter(Context con, List<BookItems> exampleListp, int pos) {

        exampleList = exampleListp;
        exampleListFull = new ArrayList<>(exampleListp);
        mContext=con;
        draw_pos= draw_pos;
        surapos=pos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Only this constructor sets searchText, from its String argument. With the other constructors
     * it stays a single space, so excerpts start at or near each item's first space.
     */
    public BabSearch_Adapter(Context con, List<BookItems> exampleListp, String pos) {

        exampleList = exampleListp;
        exampleListFull = new ArrayList<>(exampleListp);
        mContext=con;
        draw_pos= draw_pos;
        surapos=surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText=pos;

    }

    public BabSearch_Adapter(Context con, List<BookItems> exampleListp, String draw_posp, int posp) {

        exampleList = exampleListp;
        exampleListFull = new ArrayList<>(exampleListp);
        mContext=con;
        draw_pos= draw_posp;
        surapos=posp;
        dbHelper = new DatabaseHelper(mContext);
    }


    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number, likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah,copy_ayah;
        LinearLayout lin_all_items;


        ExampleViewHolder(View itemView) {
            super(itemView);


            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);

            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);


            try {
                itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // The position is read at tap time so it reflects inserts, removals
                            // and filtering done after binding. A holder not tied to an item
                            // reports NO_POSITION, and that tap is ignored.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(pos);

                                Intent i = new Intent(v.getContext(), Details.class);
                                i.putExtra("bid",clickedItem.getId());
                                i.putExtra("btitle",clickedItem.getTitle());
                                i.putExtra("bcate",clickedItem.getCate());
                                i.putExtra("back",2);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(i);

                            }
                        }catch (Exception e){
                        }
                    }
                });}catch (Exception e){
            }

        }
    }



    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context contextpp = parent.getContext();
        LayoutInflater inflaterp = LayoutInflater.from(contextpp);
        View viewp = inflaterp.inflate(R.layout.custom_rec3, parent, false);
        ExampleViewHolder exampleViewHolder = new ExampleViewHolder(viewp);

        try {
            //share button image
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            exampleViewHolder.share_ayah.setImageBitmap(bm1);
            //copy button image
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            exampleViewHolder.copy_ayah.setImageBitmap(bm2);

            try {
                // parseColor throws IllegalArgumentException on a malformed colour string, and the
                // catch below then falls back to a white row with black title text.
                exampleViewHolder.lin_all_items.setBackgroundColor(Color.parseColor( row_color ));
            }catch (Exception e){
                exampleViewHolder.lin_all_items.setBackgroundColor(Color.WHITE);
                exampleViewHolder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }

        }catch (Exception e){}


        // The returned holder wraps the same inflated view, so the bitmaps and background set
        // through the first holder's references remain on the row.
        return new ExampleViewHolder(viewp);
    }


    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, final int position) {
        // currentItem is final so the listeners below can capture it. currentItem2 is an adapter
        // field that the category lookup later overwrites.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);


        try {
            removedicorate=currentItem.getnormal().toString();
            // index is -1 when searchText does not occur. substring(-1) then throws, the catch
            // skips setText, and the title TextView is left unchanged.
            int index = removedicorate.indexOf(searchText);
            int lengthOfString = searchText.length();
            int n=45;
            // A match past position 45 keeps 40 characters of lead-in, so index 100 gives an
            // excerpt from character 60 to the end. A match at 45 or earlier starts the excerpt at
            // the match itself, so index 10 drops the first 10 characters.
            if (index > n) {
                excerpt = removedicorate.substring(index - 40);
            } else {
                excerpt = removedicorate.substring(index);
            }

            SpannableString spanString = new SpannableString(excerpt);


            int ofe = -1;
            // Each pass finds the next occurrence in the excerpt and covers it with a background
            // span from its start to start plus the term length. The loop ends when indexOf
            // returns -1.
            for (; ; ) {
                ofe = excerpt.indexOf(searchText,ofe + 1);
                if (ofe == -1)
                    break;

                int ofs = ofe + searchText.length();
                spanString.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), ofe, ofs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With this increment the next search starts two characters past the last match
                // start. For the term "aa" in "aaaa", the matches at 0 and 2 are highlighted and
                // the one at 1 is not.
                ofe++;
            }

            holder.tv_sub_adapter_tiltle.setText(spanString);
        }catch (Exception e){}


        try {
            holder.tv_sub_adapter_number.setText(currentItem.getAyah()+"");
            // A non-numeric category makes parseInt throw after the ayah number is already set,
            // and the catch leaves likeCount as it was.
            int cate = Integer.parseInt(currentItem2.getCate());
            currentItem2 = dbHelper.getListBookItemssurabyCate(cate);
            sura_str = currentItem2.getStitle();
            holder.likeCount.setText(sura_str.toString());
        }catch (Exception e){ }


        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The body is built when the icon is tapped, from the item captured at bind
                    // time, as the title, a newline, then the details.
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة الباب كاملا");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    v.getContext().startActivity(Intent.createChooser(sharingIntent, mContext.getString(R.string.share_chapter)+""));
                }
            });
        }catch (Exception e){}


        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();
                    ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the primary clip description reports
                    // text/plain or text/html. Otherwise nothing is shown.
                    if(!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))){
                    }else{
                        mdToast = MDToast.makeText(mContext,    mContext.getString(R.string.ayahiscopied)+"", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        }catch (Exception e){
            // This catch covers only registering the listener. An exception thrown inside onClick
            // at tap time does not reach it.
            Toast.makeText(mContext,  mContext.getString(R.string.errorwhilecopying)+" ", Toast.LENGTH_SHORT).show();
        }




        try {
            BookItems favItem = dbHelper.getfavbyid(currentItem.getId() );
            int status = favItem.getFav();
            // The listener is removed before setFavorite. Restoring the stored state on a recycled
            // row then cannot trigger a listener from an earlier binding and write to another
            // item's id.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            if (status == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches install the same write-back: checking stores 1 and unchecking
                // stores 0 for this item's id through updatefav4. Errors here are swallowed, while
                // the other branch shows the exception message.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int id = currentItem.getId();
                                    if (favorite == true) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);
                                    }
                                } catch (Exception e) {

                                }
                            }

                        }
                );

            } else {

                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int id = currentItem.getId();
                                    if (favorite == true) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                );
            }
        }catch (Exception e){

        }


    }


    @Override
    public int getItemCount() {

        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }
    private Filter exampleFilter = new Filter() {

        // Filter runs performFiltering on a worker thread. It only reads exampleListFull and
        // returns a new list without touching the adapter.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            }else{
                // The query is lowercased and trimmed, and each item's normal text is lowercased
                // before a substring test. So " Sabr " becomes "sabr" and matches anywhere in the
                // text.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {

                    if (item.getnormal().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            try {
                exampleList.clear();
                // The list is emptied and refilled in place rather than replaced, keeping the
                // reference the caller also holds. notifyDataSetChanged then redraws all rows.
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){

            }
        }
    };

}
