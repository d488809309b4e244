/*
 * Shows a list of book entries as RecyclerView rows, each with a number, a title stripped of
 * Arabic diacritics, and a label that joins the title to a category title looked up through
 * DatabaseHelper. When a search text is given, each occurrence of it in the title is highlighted.
 * Each row has a copy icon that puts formatted text on the clipboard and a show icon that opens a
 * dialog with the entry's details, and tapping the row starts the Details activity. The working
 * fields (suranumber, currentItem2, sura_str and the text buffers) are shared by binding and every
 * click handler, so each step overwrites them before use.
 */
package flood.ateya.ahmed.flood.adapters;

import android.app.AlertDialog;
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
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.database.ArabicDiacritics;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rows come from exampleList; the three data constructors differ only in which of searchText,
 * draw_pos and surapos they set.
 */
public class book1_FasalSearch_Adapter extends RecyclerView.Adapter<book1_FasalSearch_Adapter.ExampleViewHolder> {
    private List<BookItems> exampleList;
    /**
     * A separate ArrayList copy taken at construction, so later changes to the caller's list do
     * not alter it.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Static, so every adapter instance shares draw_pos and surapos, and any constructor that
     * assigns them changes them for all instances.
     */
    private static String draw_pos;
    private static int surapos;
    int mynumber = 1;



    private DatabaseHelper dbHelper;
    BookItems currentItem2,currentItem3;
    String removedicorate=" " ;
    /**
     * Stays empty unless the search-text constructor is used, and an empty value turns
     * highlighting off in onBindViewHolder.
     */
    String searchText = "";
    String excerpt = "";
    Spannable textSpannable ;
    Intent intent ;
    Spanned spanned ;
    BookItems clickedDataItem;
    String allnames = "";
    String[] array = { "#ffffff", "#93d9ca", "#DCDDCD" };
    /**
     * Picked once per adapter instance, so every row of one adapter gets the same background
     * colour, and a new adapter may get a different one.
     */
    String row_color = array[new Random().nextInt(array.length)];
    int pos = 1;
    String mysuratitle ="";
    String sura_str = "";
    int suranumber = 1;
    String show_Next_prev_title_details;
    String str_allinfobook="";
    String str_mytitle ="";
    String mydetails_str="";


    MDToast mdToast;
    Bitmap bm1,bm2;


    /**
     * Leaves exampleList and dbHelper null, so only the data constructors produce a usable
     * adapter.
     */
    public book1_FasalSearch_Adapter(){

    }public book1_FasalSearch_Adapter(Context context, List<BookItems> bookItems, int sur_pos) {
        exampleList = bookItems;
        exampleListFull = new ArrayList<>(bookItems);
        mContext = context;
        draw_pos = draw_pos  ;
        surapos = sur_pos  ;
        dbHelper = new DatabaseHelper(mContext);
    }public book1_FasalSearch_Adapter(Context context, List<BookItems> bookItems,String searchtext) {
        exampleList = bookItems;
        exampleListFull = new ArrayList<>(bookItems);
        mContext = context;
        draw_pos = draw_pos  ;
        surapos = surapos  ;
        dbHelper = new DatabaseHelper(mContext);
        searchText = searchtext;
    }public book1_FasalSearch_Adapter(Context context, List<BookItems> exampleList, String draw_pos,int pos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos  ;
        this.surapos = pos ;
        dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book1_search_adapter, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        try {

            // Both icons are decoded for each new view holder and kept in bm1 and bm2, which are
            // replaced each time.
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);


            evh.show_bab_details.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);


            evh.copy_ayah.setImageBitmap(bm2);




        }catch (Exception  e){}

        return evh;
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Kept final so the click listeners below capture this row's item, whereas currentItem2
        // and currentItem3 are fields overwritten by each later bind.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);

        try {

            str_mytitle = currentItem.getTitle();
            // Diacritics are removed before matching, so the search text is compared with the
            // plain form, and the plain form is what the row displays.
            removedicorate = new ArabicDiacritics(str_mytitle).getOutput();
            // The emptiness test is needed because an empty search text matches at every index,
            // and the loop below would never reach -1.
            if (!searchText.isEmpty() && removedicorate.contains(searchText)) {
                textSpannable = new SpannableString(removedicorate);

                // highlight every occurrence of the search text
                int indexOfKeyword = -1;
                // Each search restarts one past the last match, so overlapping matches are all
                // marked, e.g. "aa" in "aaa" gives spans 0–2 and 1–3. For "abcab" with "ab",
                // matches at 0 and 3 give spans 0–2 and 3–5, then indexOf returns -1.
                while ((indexOfKeyword = removedicorate.indexOf(searchText, indexOfKeyword + 1)) != -1) {
                    int end = indexOfKeyword + searchText.length();
                    BackgroundColorSpan yellowHighlighter = new BackgroundColorSpan(Color.parseColor("#ffb300"));
                    textSpannable.setSpan(yellowHighlighter, indexOfKeyword, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.tv_sub_adapter_tiltle.setText(textSpannable);

            } else {
                holder.tv_sub_adapter_tiltle.setText(removedicorate);
            }
            try {

                holder.tv_sub_adapter_number.setText("" + currentItem.getAyah());
                // The category is stored as a string. If it is not numeric or the lookup fails,
                // this inner catch skips the label, but the background colour below is still
                // applied.
                suranumber = Integer.parseInt(currentItem2.getCate());
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();
                // For title T and category title S, the label reads "T 》 S".
                str_allinfobook = str_mytitle + " \u300b " + sura_str;
                holder.likeCount.setText(str_allinfobook);

            }catch (Exception  e){}



            holder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
        }catch (Exception  e){}



        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The lookup is repeated at click time from the captured item, because the
                    // shared fields hold whichever row was bound last.
                    suranumber = Integer.parseInt(currentItem.getCate());
                    currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = currentItem2.getStitle();
                    mynumber = currentItem.getAyah();
                    mysuratitle = currentItem.getTitle();

                    // Builds the clipboard text: the title, a separator line, then the category
                    // title followed by the entry number inside ornate brackets, and another
                    // separator.
                    show_Next_prev_title_details = "\n" + mysuratitle + "\n\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n" + sura_str + " \ufd3f "+mynumber+" \ufd3e" +  " \n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de" +"\n\n";
                    ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", show_Next_prev_title_details);
                    clipboard.setPrimaryClip(clip);

                    // newPlainText marks the clip as text/plain, so after a successful copy this
                    // test passes and the toast confirms the copied title.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(view.getContext() , mContext.getString(R.string.itscopied)+" " +currentItem.getTitle().toString(),MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });}catch (Exception e){}



        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. Its cancelable and touch-outside settings let
                // the user close it without using the buttons.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                final View show_bab_content = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                dialog.setView(show_bab_content);
                TextView show_fasl_details = show_bab_content.findViewById(R.id.show_fasl_details);
                Button prev_mybook_info = show_bab_content.findViewById(R.id.prev_mybook_info);
                Button next_mybook_info = show_bab_content.findViewById(R.id.next_mybook_info);


                dialog.setCancelable(true);
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);

                // Same lookup as the copy handler, repeated here so the dialog reflects this row
                // and not the shared fields left by earlier binds.
                suranumber = Integer.parseInt(currentItem.getCate());
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();
                mynumber = currentItem.getAyah();
                mysuratitle = currentItem.getTitle();
                mydetails_str = currentItem.getDetails();
                // Same layout as the copied text, but with the entry's details placed between the
                // title block and the category block.
                show_Next_prev_title_details = "\n" + mysuratitle + "\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n\n" + mydetails_str + "\n\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n" + sura_str + " \ufd3f "+mynumber+" \ufd3e" +  " \n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" +"\n\n";
                show_fasl_details.setText(show_Next_prev_title_details);
                // Lets long details scroll inside the TextView instead of being cut off.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());



                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Sends the same four extras as a tap on the row, so both paths open
                            // Details the same way. FLAG_ACTIVITY_NEW_TASK lets the start succeed
                            // even when the context is not an Activity.
                            intent = new Intent(view.getContext(), Details.class);
                            intent.putExtra("bid", currentItem.getId());
                            intent.putExtra("btitle", currentItem.getTitle());
                            intent.putExtra("bcate", currentItem.getCate());
                            intent.putExtra("back", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);

                        }catch (Exception e){}

                    }
                });
                // This button only closes the dialog and does not change the list.
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            alertDialog.dismiss();
                        }catch (Exception e){}

                    }
                });





            }
        });
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }


    /**
     * Finds the row's views once and sets the whole-row click listener once, so the listener must
     * look up its item at click time.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_number, tv_sub_adapter_tiltle,likeCount;
        ImageView show_bab_details,copy_ayah;
        LinearLayout lin_all_items;


        ExampleViewHolder(View itemView) {

            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);



            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // The position is read at click time because a recycled holder may now
                            // show a different item than when it was created.
                            pos = getAbsoluteAdapterPosition();
                            // NO_POSITION is returned when the item has been removed or the layout
                            // is not yet updated, and the tap is then ignored.
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);

                                intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem.getId());
                                intent.putExtra("btitle", clickedDataItem.getTitle());
                                intent.putExtra("bcate", clickedDataItem.getCate());
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }}catch(Exception e){}
                        }
                    });
            }catch (Exception e){}






        }

    }

}
