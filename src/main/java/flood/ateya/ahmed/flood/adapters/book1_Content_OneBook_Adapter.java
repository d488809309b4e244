/*
 * Lists search results from a list of BookItems: each row shows part of an item's details text,
 * starting near the first match of the search text, with every match highlighted in amber. Each
 * row also shows the item number and a caption made of the item title and a category title that
 * DatabaseHelper looks up from the item's cate value. The copy icon puts a formatted block of the
 * item on the clipboard. The show icon opens a dialog with the same block. The dialog's next
 * button and a tap on the row both open Details for that item. Many instance fields are shared by
 * all rows and listeners, so they hold values from the most recent bind or click.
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
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class book1_Content_OneBook_Adapter extends RecyclerView.Adapter<book1_Content_OneBook_Adapter.ExampleViewHolder> {

    MDToast mdToast;
    int mybcate;
    /**
     * currentItem2 is replaced by a database lookup on each bind and each click, so it holds the
     * category record fetched last, not a list row.
     */
    BookItems clickedDataItem, currentItem2, currentItem3;
    Intent intent;
    private DatabaseHelper dbHelper;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private Context mContext;
    private static String draw_pos;
    private static int surapos = 1;
    int myspin_pos_data;
    private static int ayah;
    int index;
    String removedicorate;
    String excerpt = "";
    String searchText = "";
    String allnames = "";
    String show_Next_prev_title_details;
    Bitmap bm1, bm2;
    Spannable textSpannable;
    SpannableStringBuilder sb;
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD"};
    /**
     * Picked once per adapter instance, so every row gets the same one of the three background
     * colours.
     */
    String row_color = array[new Random().nextInt(array.length)];
    static int getcurrent_id;
    int pos = 1, orderbab = 0;
    int mynumber = 1, suranumber = 1;
    String mysuratitle = "", sura_str = "", mydetails_str = "",
            str_allinfobook = "", str_mytitle = "", str_details = "";
    static int tas;


    /**
     * exampleList keeps the caller's list reference, while exampleListFull is a separate copy of
     * its contents made at construction. searchText is what every bind and dialog highlights.
     */
    public book1_Content_OneBook_Adapter(Context context, List<BookItems> exampleListl, String searchText) {
        exampleList = exampleListl;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        this.searchText = searchText;
    }

    /**
     * Leaves the lists, context and database helper unset; only the three-argument constructor
     * prepares the adapter for binding.
     */
    public book1_Content_OneBook_Adapter() {
    }

    @Override
    public book1_Content_OneBook_Adapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book1_search_adapter, parent, false);
        ExampleViewHolder listVH = new ExampleViewHolder(v);

        // Any failure while decoding the two icons is swallowed, so the holder is still created
        // and the row shows without those images.
        try {

            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            listVH.show_bab_details.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            listVH.copy_ayah.setImageBitmap(bm2);
        } catch (Exception exception) {

        }
        // The returned holder wraps the same view v, so the bitmaps set through listVH stay on its
        // ImageViews.
        return new ExampleViewHolder(v);
    }

    @Override

    public void onBindViewHolder(ExampleViewHolder holder, final int position) {

        // Final so the click listeners below use the item bound at this position.
        final BookItems currentItem = exampleList.get(position);


        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);

        try {

            removedicorate = (currentItem.getDetails());
            // If searchText does not occur, indexOf gives -1 and substring(-1) throws, which the
            // catch swallows, so the rest of this block's text and colour settings are skipped for
            // this row.
            index = removedicorate.indexOf(searchText);
            // show the text from a little before the first match
            if (index > 45) {
                // For a match at 100 the excerpt starts at 60, keeping 40 characters of lead-in; a
                // match at 30 or at 44 starts the excerpt at the match itself.
                excerpt = removedicorate.substring(index - 40);
            } else {
                excerpt = removedicorate.substring(index);
            }

            textSpannable = new SpannableString(excerpt);
            // After a match at k, the loop increment plus the +1 make the next search start at
            // k+2; the loop ends when indexOf returns -1.
            for (int index1 = -1; ; index1++) {
                index1 = excerpt.indexOf(searchText, index1 + 1);
                if (index1 == -1) break;
                textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), index1,
                        index1 + searchText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tv_sub_adapter_tiltle.setText(textSpannable);
            holder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
            // Prefixing an empty string passes a String; setText with a bare int would be read as
            // a string resource id.
            holder.tv_sub_adapter_number.setText("" + currentItem.getAyah());
            // cate is stored as text, so it is parsed before fetching the category record whose
            // stitle supplies the category name.
            int bcate = Integer.parseInt(currentItem2.getCate());
            currentItem2 = dbHelper.getListBookItemssurabyCate(bcate);
            sura_str = currentItem2.getStitle();
            str_mytitle = currentItem.getTitle();
            // The caption is the item title and the category title joined by a separator
            // character.
            str_allinfobook = (str_mytitle + " \u300b " + sura_str);
            holder.likeCount.setText(str_allinfobook);
        } catch (Exception ex) {

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's category and details are read again at click time, so the copied
                    // text does not depend on which row was bound last.
                    suranumber = Integer.parseInt(currentItem.getCate());
                    // GET SURA NAME FROM DATABASE
                    currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = currentItem2.getStitle();

                    //GET MY DETAILS
                    mynumber = currentItem.getAyah();
                    mysuratitle = currentItem.getTitle();
                    mydetails_str = currentItem.getDetails();
                    // Builds the title, a decorative divider, the details, another divider, then
                    // the category title with the item number set between ornamental brackets, and
                    // a closing divider.
                    show_Next_prev_title_details = "\n" + mysuratitle + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n" + mydetails_str + "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n" + sura_str + " \ufd3f "
                            + mynumber + " \ufd3e " + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n";


                    ClipboardManager myclp = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", show_Next_prev_title_details);
                    myclp.setPrimaryClip(clip);
                    // newPlainText produces a plain-text clip, so once setPrimaryClip succeeds
                    // this check passes and the success toast appears.
                    if (myclp.getPrimaryClipDescription().hasMimeType((ClipDescription.MIMETYPE_TEXT_PLAIN)) ||
                            myclp.getPrimaryClipDescription().hasMimeType((ClipDescription.MIMETYPE_TEXT_HTML))) {
                        mdToast = MDToast.makeText
                                (v.getContext(), "" + mContext.getString(R.string.ayahiscopied), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        } catch (Exception ex) {

        }

        // Builds the dialog from the show_bab_content layout and shows it before filling its text,
        // so the TextView is filled after the dialog is already on screen.
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(mContext);
                final View mView4 = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                mBuilder2.setView(mView4);

                final TextView showfasleDetails = mView4.findViewById(R.id.show_fasl_details);
                final Button btnprev = mView4.findViewById(R.id.prev_mybook_info);
                final Button btnnext = mView4.findViewById(R.id.next_mybook_info);

                mBuilder2.setCancelable(true);
                final AlertDialog dialog2 = mBuilder2.create();
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(true);

                suranumber = Integer.parseInt(currentItem.getCate());
                // GET SURA NAME FROM DATABASE
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();

                //GET MY DETAILS
                mynumber = currentItem.getAyah();
                mysuratitle = currentItem.getTitle();
                mydetails_str = currentItem.getDetails();
                // Same block as the copy action, so the dialog shows exactly what copying would
                // put on the clipboard.
                show_Next_prev_title_details = "\n" + mysuratitle + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n" + mydetails_str + "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n" + sura_str + " \ufd3f "
                        + mynumber + " \ufd3e " + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n";


                textSpannable = new SpannableString(show_Next_prev_title_details);
                // Highlights matches across the whole block, title and category included, using
                // the same k+2 stepping as the row excerpt.
                for (int index1 = -1; ; index1++) {
                    index1 = show_Next_prev_title_details.indexOf(searchText, index1 + 1);
                    if (index1 == -1) break;
                    textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), index1,
                            index1 + searchText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                showfasleDetails.setText(textSpannable);
                // Lets long details scroll inside the TextView instead of being cut off.
                showfasleDetails.setMovementMethod(new ScrollingMovementMethod());


                //btn next
                btnnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Sends the same extras as a row tap, with back set to 1. The dialog
                            // is left open behind the new screen.
                            intent = new Intent(v.getContext(), Details.class);
                            intent.putExtra("bid", currentItem.getId());
                            intent.putExtra("btitle", currentItem.getTitle());
                            intent.putExtra("bcate", currentItem.getCate());
                            intent.putExtra("back", 1);
                            // Needed when the context is not an Activity, since starting an
                            // activity from such a context requires a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });

                //btn prev
                btnprev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only closes the dialog; it does not move to another item.
                            dialog2.dismiss();

                        } catch (Exception e) {

                        }
                    }
                });


            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the live list, not the copy made at construction.
        return exampleList.size();
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number, likeCount;
        ImageView show_bab_details, copy_ayah;
        MaterialFavoriteButton fav_sub_adapter;
        LinearLayout lin_all_items;


        /**
         * Finds every row view once, so binding only sets text, colours and listeners.
         */
        ExampleViewHolder(final View itemView) {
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
                    public void onClick(View v) {
                        try {

                            // Reads the position at click time, because the bind position may be
                            // stale after the list changes. NO_POSITION means the holder is not
                            // currently tied to an item.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {

                                // Uses the same list the adapter binds from, so the tapped row and
                                // the opened item match.
                                clickedDataItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("bid", clickedDataItem.getId());
                                intent.putExtra("btitle", clickedDataItem.getTitle());
                                intent.putExtra("bcate", clickedDataItem.getCate());
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);


                            }
                        } catch (Exception e) {

                        }
                    }

                });
            } catch (Exception ex) {

            }

        }
    }

}
