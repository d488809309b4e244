/*
 * Shows search results from a list of BookItems in a RecyclerView. Each row holds an excerpt of
 * the item's normal text near the first match of searchText, with every match highlighted, plus
 * the ayah number and a sura title looked up in DatabaseHelper by the item's category. Per-row
 * buttons share or copy the title and details and store the favourite flag through updatefav4. A
 * row click opens Details. The Filter narrows the shown list by a case-insensitive substring test
 * on the normal text, always checked against a snapshot taken at construction.
 */
package flood.ateya.ahmed.flood.adapters;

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

public class Tafseer_Search extends RecyclerView.Adapter<Tafseer_Search.ExampleViewHolder> implements Filterable {

    /**
     * This is the same list object the constructor receives, so filtering clears and refills the
     * caller's list too; exampleListFull is the copy that keeps every item for later filters.
     */
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    /**
     * Both fields are static, so the adapter constructed last sets them for every instance.
     */
    private static String draw_pos = " ";
    private static int surapos;
    private Context mContext;
    private DatabaseHelper dbHelper;
    BookItems clickedDataItem;
    BookItems currentItem2;
    Intent intent;
    MDToast mdToast;
    Bitmap        bm1, bm2, bm3;
    String sura_str = " ";
    String removedicorate = " ";
    int pos = 1;
    String shareBody = "الحمد لله ";
    String searchText = " ";
    String excerpt = " ";
    String[] array = {"#ffffff","#93d9ca","#DCDDCD","#d1bea0","#250033"};
    /**
     * Picked once when the adapter is created, so every row of one adapter gets the same
     * background, and another adapter may get a different one.
     */
    String  row_color = array[new Random().nextInt(array.length)];
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        TextView tv_sub_adapter_number;
        TextView likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah;
        ImageView copy_ayah;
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
                itemView.setOnClickListener (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The absolute position can be NO_POSITION while the adapter is
                            // changing; such clicks are ignored instead of indexing the list.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {

                                clickedDataItem = exampleList.get(pos);
                                intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem.getId());
                                intent.putExtra("btitle", clickedDataItem.getTitle());
                                intent.putExtra("bcate", clickedDataItem.getCate());
                                intent.putExtra("back", 2);
                                // Lets startActivity run even when the view's context is not an
                                // Activity; the extras carry the row's id, title and category, and
                                // back is always 2 from this adapter.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }

                        }
                        catch (Exception e) {

                        }
                    }
                });
            }
            catch (Exception e) {

            }

        }
    }



    public Tafseer_Search() {

    }

    public Tafseer_Search(Context context, List<BookItems> exampleList, int s ) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = s;
        dbHelper = new DatabaseHelper(context);
    }
    /**
     * Only this constructor sets searchText. The other two keep the default single space, so their
     * excerpts start near the first space in the text.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList,String se ) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(context);

        searchText = se;
    }

    public Tafseer_Search(Context context, List<BookItems> exampleList, String s,int SURA_ID ) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = s;
        surapos = SURA_ID;
        dbHelper = new DatabaseHelper(context);
    }


    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

           // The styling below goes through vvhh, while a new holder is returned. Both holders
           // look up the same child views of v, so the icons and colours still appear on the
           // returned row.
           View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_rec3, viewGroup, false);
            ExampleViewHolder vvhh=new ExampleViewHolder(v);
            try {
                bm1 = BitmapFactory.decodeResource(mContext.getResources(),  R.drawable.share_grey);
                vvhh.share_ayah.setImageBitmap(bm1);
                bm2 = BitmapFactory.decodeResource(mContext.getResources(),  R.drawable.copy_grey);
                vvhh.copy_ayah.setImageBitmap(bm2);

                try {
                    vvhh.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
                    // row_color always holds one of the array literals, so this reference test
                    // matches #250033; that entry gets white text and the other entries get black.
                    if(row_color=="#250033"){
                        vvhh.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                        vvhh.likeCount.setTextColor(Color.WHITE);

                    }
                    else{
                        vvhh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                        vvhh.likeCount.setTextColor(Color.BLACK);

                    }
                }
                catch (Exception e){
                    // Runs only if parsing or applying the colour throws; it falls back to a white
                    // row with black title text.
                    vvhh.lin_all_items.setBackgroundColor(Color.WHITE );
                    vvhh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                }

            }
            catch(Exception e){

            }
            return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        BookItems currentItem = exampleList.get(position);
         // This field is replaced below by the sura record for the category. Rows do not share one
         // value safely, so it is only used inside this call.
         currentItem2 = exampleList.get(position);
         try {
             removedicorate = currentItem.getnormal().toString();
             // The excerpt starts at the match or up to 40 characters before it. A match at index
             // 100 gives an excerpt from 60, and one at 30 starts at 30. With no match, indexOf
             // gives -1, substring throws, and the catch skips setting the title.
             int s =  removedicorate.indexOf(searchText);
         // start the shown text a little before a match that lies far into the text
         if(s > 45){

             s = s - 40;
             excerpt = removedicorate.substring((s));
         }
         else{
             excerpt = removedicorate.substring(s);
         }

             Spannable spannable = new SpannableString(excerpt);
             int indexOf = -1;
             // Marks every occurrence inside the excerpt. Because the loop adds one here and one
             // more in the condition, the next search starts two characters after each match's
             // start. For "aa" in "aaaa" this marks positions 0 and 2.
             while ((indexOf = excerpt.indexOf(searchText, indexOf + 1)) != -1) {
                 int lastIndexAdded = indexOf + searchText.length();
                 BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor("#ffb300"));
                 spannable.setSpan(span, indexOf, lastIndexAdded, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 indexOf++;
             }
             holder.tv_sub_adapter_tiltle.setText(spannable);

         }
         catch(Exception e){}

        try {
            holder.tv_sub_adapter_number.setText( ""+ currentItem.getAyah());
            // The category is a number stored as a string. It selects the sura record whose title
            // goes in likeCount. A category that does not parse throws and leaves both number and
            // title unchanged after the ayah number.
            int s = Integer.parseInt(currentItem2.getCate());
            currentItem2 = dbHelper.getListBookItemssurabyCate(s);
            sura_str = currentItem2.getStitle();
            holder.likeCount.setText(sura_str.toString());
        }catch (Exception e){
        }

        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currentItem is a local captured per bind, so a click shares the item shown
                    // at that time; shareBody is a shared field overwritten on each click.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "مشاركة الباب كاملا";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    view.getContext().startActivity(Intent.createChooser(sharingIntent, "" + mContext.getString(R.string.share_chapter)));

                }
            });
        }
        catch (Exception e){

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    android.content.ClipData  clip = android.content.ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);

                    // The success toast appears only when the clipboard's primary clip now reports
                    // plain text or HTML.
                    if ((clipboard.getPrimaryClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN)) || clipboard.getPrimaryClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_HTML))
                    {
                        mdToast =MDToast.makeText(mContext,""+ mContext.getString(R.string.ayahiscopied) ,MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        }
        catch (Exception e ){
            Toast.makeText(mContext, ""+mContext.getString(R.string.errorwhilecopying) + " ", Toast.LENGTH_SHORT).show();

        }
        try{
            // Clearing the listener first stops setFavorite below from reaching a listener left
            // from an item previously bound to this recycled view, which would write that item's
            // id to the database.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Both branches install the same listener and differ only in the starting state and in
            // the second one showing the exception message as a toast.
            if(dbHelper.getfavbyid(currentItem.getId()).getFav() ==1){
                holder.fav_sub_adapter.setFavorite(true);

                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try{
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        // Stores 1 for a favourite and 0 otherwise, keyed by the
                                        // item id captured at bind time.
                                        dbHelper.updatefav4(id,1);
                                    }
                                    else {
                                        dbHelper.updatefav4(id,0);
                                    }

                                }
                                catch (Exception e){
                                }

                            }
                        });
            }
            else{
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try{
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(id,1);
                                    }
                                    else {
                                        dbHelper.updatefav4(id,0);
                                    }

                                }
                                catch (Exception e){
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }

                            }
                        });
            }

        }
        catch (Exception e){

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

    /**
     * Filtering always scans exampleListFull, so narrowing and widening work from the full set; a
     * null or empty constraint restores every item.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The pattern is lower-cased and trimmed while the text is only lower-cased.
                // Searching " Abc " matches any normal text containing "abc".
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
                // Replaces the contents of the shown list in place and redraws all rows. Any
                // exception here is swallowed and the current rows are left as they were.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }
            catch (Exception e){}

        }
    };
}
