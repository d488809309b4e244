/*
 * Shows a searchable list of BookItems rows in a RecyclerView, where each row has a highlighted
 * excerpt, a favourite toggle, a copy button and a button that opens a detail dialog.
 * onBindViewHolder builds each row from exampleList. It uses DatabaseHelper to look up the sura
 * title for the item's category and to read or write its favourite flag. Each bind also starts
 * loading an interstitial ad into the shared mInterstitialAd field. A tap on a row, or the
 * dialog's next button, checks the network and then opens the Details activity, showing that ad
 * first when one has loaded. Many fields (currentItem2, sura_str, intent, textSpannable) are
 * reused scratch state that each bind or click overwrites.
 */
package flood.ateya.ahmed.flood.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Adapter whose rows come from exampleList by position; exampleListFull keeps a separate copy of
 * the starting list, and searchText is the term highlighted in every row and dialog.
 */
public class Content_OneBook_Adapter extends RecyclerView.Adapter<Content_OneBook_Adapter.ExampleViewHolder> {
    Intent intent;
    private static int surapos = 1;
    private static String draw_pos;
    BookItems clickedDataItem;
    BookItems currentItem3;
    int myspin_pos_data;
    private Context mContext;
    private DatabaseHelper dbHelper;
    String str_allinfobook = "";
    String str_mytitle = "";
    String str_details = "";
    int index;
    SpannableStringBuilder sb;
    String searchText = "";
    String excerpt = "";
    Bitmap bm1;
    Bitmap bm2;
    /**
     * Live backing list; getItemCount and the row click listener both index into it, so it must
     * not shrink between a bind and a click without the adapter being notified.
     */
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    String allnames = "";
    /**
     * Holds at most one loaded ad for the whole adapter; each bind replaces it, and showing it
     * sets it back to null in the callbacks so the same ad is not shown twice.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD"};
    /**
     * Chosen once per adapter instance, so every row bound by this adapter gets the same one of
     * the three background colours.
     */
    String row_color = array[(new Random()).nextInt(array.length)];
    static int tas;
    BookItems currentItem2;
    private static int ayah;
    String sura_str = "";
    static int getcurrent_id;
    Spannable textSpannable;
    int pos = 1;
    String removedicorate;
    MDToast mdToast;
    int mybcate;
    String show_Next_prev_title_details;
    int suranumber = 1;
    int mynumber = 1;
    String mysuratitle = "";
    String mydetails_str = "";
    int orderbab = 0;
    boolean iscon = false;

    /**
     * No-argument constructor that leaves mContext, dbHelper and exampleList null, so binding or
     * counting items on an instance made this way would throw.
     */
    public Content_OneBook_Adapter() {

    }
    /**
     * Takes the row list and the search term that gets highlighted; the list is used as given, not
     * copied, while exampleListFull gets its own copy.
     */
    public Content_OneBook_Adapter(Context context, List<BookItems> exampleList,String search) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        // One DatabaseHelper per adapter, shared by every bind and click for sura lookups and
        // favourite updates.
        dbHelper = new DatabaseHelper(mContext);
        searchText = search;
    }

    /**
     * Inflates the row layout and wraps it in an ExampleViewHolder, whose constructor also
     * attaches the row click listener.
     */
    @Override
    public Content_OneBook_Adapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_for_tafseer_adapter, parent, false);
        final Content_OneBook_Adapter.ExampleViewHolder evh = new Content_OneBook_Adapter.ExampleViewHolder(v);
        // Decoding failures are swallowed, so a missing drawable leaves the ImageViews as they are
        // instead of stopping row creation.
        try {
            // icons for the show and copy buttons
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh.show_bab_details.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);
        } catch (Exception ex) {
        }
        return new Content_OneBook_Adapter.ExampleViewHolder(v);
    }

    /**
     * Fills one row from exampleList at position: excerpt text with highlights, number, title
     * line, and the copy, dialog and favourite handlers, each captured for currentItem.
     */
    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {

        BookItems currentItem = exampleList.get(position);
        // currentItem2 is a temporary that the category lookup below replaces with a different
        // BookItems, so only its getCate value is read before that happens.
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);

        try {

            /**
             * this will set listView items
             * and serching text from activity
             */
            removedicorate = currentItem.getDetails();
            // The excerpt starts up to 40 characters before the first match, so the match stays
            // near the start of the visible text. For example, a match at 100 gives a substring
            // from 60, while a match at 30 (not above 45) starts exactly at 30. The excerpt always
            // runs to the end of the details text.
            index = removedicorate.indexOf(searchText);
            if (index > 45) {
                excerpt = removedicorate.substring(index - 40);
            } else {
                excerpt = removedicorate.substring(index);
            }
            // Every occurrence of searchText in the excerpt gets an amber background span, found
            // by scanning forward from one past the previous hit.
            textSpannable = new SpannableString(excerpt);
            //color text when search
            int indexOf = -1;
            while (true) {
                indexOf = excerpt.indexOf(searchText, indexOf + 1);
                if (indexOf == -1) break;
                int start = indexOf;
                int end = indexOf + searchText.length();
                textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moves the search start on so that the next indexOf call, which adds 1 again,
                // begins two characters past this hit.
                indexOf++;
            }
            holder.tv_sub_adapter_tiltle.setText(textSpannable);
            // A nested try, so a failed sura lookup or number parse only skips the title line and
            // number, and the ad load below still runs.
            try {
                //set items
                holder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
               /*
               here "+" just to convert number from int to string by"+"
               */
                holder.tv_sub_adapter_number.setText("" + currentItem.getAyah());
                // Appending "" turns getCate into text before parsing it as an int; a non-numeric
                // category throws and is caught by the surrounding try.
                suranumber = Integer.parseInt(currentItem2.getCate() + "");
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();
                str_mytitle = currentItem.getTitle();
                // Builds the caption as "item title 》 sura title" and shows it in the likeCount
                // TextView.
                str_allinfobook = str_mytitle + " \u300b " + sura_str;
                holder.likeCount.setText(str_allinfobook);
                //sara=cat
            } catch (Exception ex) {
            }
            //for ads
            adRequest = new AdRequest.Builder().build();
            // Ad loading is asynchronous: mInterstitialAd stays at its previous value until one of
            // these callbacks runs, and a failure clears it so the click paths go straight to
            // Details.
            InterstitialAd.load(mContext, mContext.getString(R.string.inter2), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        } catch (Exception ex) {
        }
        try {
            // On tap, builds a plain-text block with the title, the details, fixed
            // escaped-character separator runs and a footer made of sura title, item title and
            // number, then copies it to the clipboard.
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suranumber = Integer.parseInt(currentItem.getCate() + "");
                    currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = currentItem2.getStitle();
                    mynumber = currentItem.getAyah();
                    str_mytitle = currentItem.getTitle();
                    str_details = currentItem.getDetails();

                    // The footer joins sura_str, str_mytitle and mynumber between fixed
                    // escaped-character literals; the separator runs are eight characters each.
                    show_Next_prev_title_details = "\n" + str_mytitle + "\n\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n" + str_details + "\n\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n" + sura_str + " \u300b " + str_mytitle + " \u300b  \u0631\u0642\u0645 \u0627\u0644\u0628\u0627\u0628 \ufd3f " + mynumber + " \ufd3e " + "\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n\n";
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", show_Next_prev_title_details);
                    clipboard.setPrimaryClip(clip);
                    // Shows the success toast only when the clipboard now reports plain-text or
                    // HTML content; otherwise nothing is shown.
                    if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) && !(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
                    } else {
                        mdToast = MDToast.makeText(v.getContext(), "" + mContext.getString(R.string.ayahiscopied), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();

                    }
                }
            });
        } catch (Exception ex) {
        }
        // Opens a cancelable dialog with the full text of this row's item, search matches
        // highlighted, plus a next button that goes to Details and a prev button that closes the
        // dialog.
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(mContext);
                View dialogView;
                dialogView = inflater.inflate(R.layout.show_bab_content, null);
                dialogBuilder.setView(dialogView);
                final TextView show_fasl_details = dialogView.findViewById(R.id.show_fasl_details);
                final Button prev_mybook_info = dialogView.findViewById(R.id.prev_mybook_info);
                final Button next_mybook_info = dialogView.findViewById(R.id.next_mybook_info);
                dialogBuilder.setCancelable(true);
                // The dialog is created and shown before its text is filled, so the TextView is
                // populated on an already visible dialog.
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);
                // The values are looked up again at click time from the item captured at bind, not
                // from the shared fields, which later binds may have overwritten.
                suranumber = Integer.parseInt(currentItem.getCate() + "");
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();
                mynumber = currentItem.getAyah();
                mysuratitle = currentItem.getTitle();
                mydetails_str = currentItem.getDetails();
                // Dialog text: title, separator, details, separator, then sura title and number
                // between fixed escaped-character literals, and a closing separator.
                show_Next_prev_title_details = "\n" + mysuratitle + "\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n\n" + mydetails_str + "\n\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n" + sura_str + " \ufd3f " + mynumber + " \ufd3e " + "\n" + "\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de" + "\n\n";
                textSpannable = new SpannableString(show_Next_prev_title_details);
                int indexOf = -1;
                // Same highlight scan as the row excerpt, but over the whole dialog text, so
                // matches in the title and footer are coloured too.
                while (true) {
                    indexOf = show_Next_prev_title_details.indexOf(searchText, indexOf + 1);
                    if (indexOf == -1) break;
                    int start = indexOf;
                    int end = indexOf + searchText.length();
                    textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    indexOf++;
                }
                show_fasl_details.setText(textSpannable);
                // Lets the TextView scroll long details inside the dialog.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Network state is checked on every press; with no active connected
                            // network only an info toast is shown and Details is not opened.
                            final ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                            iscon = networkInfo != null && networkInfo.isConnected();
                            if (!iscon) {
                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                            } else if (iscon) {
                        // The extras follow the row click path: item id, title, category and back
                        // set to 2, for the same Details screen.
                        intent = new Intent(v.getContext(), Details.class);
                          intent.putExtra("bid", currentItem.getId());
                        intent.putExtra("btitle", currentItem.getTitle());
                        intent.putExtra("bcate", currentItem.getCate());
                        intent.putExtra("back",2);

                        // When an ad has loaded, Details starts only after the ad is dismissed or
                        // fails to show; this needs mContext to be an Activity, since show() is
                        // passed a cast of it.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show((Activity) mContext);
                            // The callback is set after show() is called; both outcomes clear the
                            // ad and start the same intent with FLAG_ACTIVITY_NEW_TASK.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    mInterstitialAd = null;
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    mInterstitialAd = null;
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }
                            });
                        } else {
                            // No loaded ad, so Details is started at once with the same flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                // Closes the dialog; any exception from dismiss is swallowed.
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            alertDialog.dismiss();
                        } catch (Exception ex) {
                        }
                    }
                });
            }

        });
        //for fav btn
        try {
            // The old listener is removed first so that setFavorite below, which restores a
            // recycled view to this item's stored state, does not write to the database through a
            // listener left from another item.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // The stored flag value 1 means favourite; any other value shows the button
            // unselected.
            if (dbHelper.getBookItemsfav2(currentItem.getId()).getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                // After the state is restored, toggling writes 1 or 0 for this item's id via
                // updatefav3; both branches attach the same behaviour.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav3(id, 1);
                                    } else {
                                        dbHelper.updatefav3(id, 0);
                                    }
                                } catch (Exception ex) {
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
                                    if (favorite) {
                                        dbHelper.updatefav3(id, 1);
                                    } else {
                                        dbHelper.updatefav3(id, 0);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                );
            }
        } catch (Exception ex) {
        }
    }

    // count rec.
    @Override
    public int getItemCount() {
        // Counts the live exampleList, not exampleListFull.
        return exampleList.size();
    }

    /**
     * Caches the row's views and owns the row tap handler, which reads the item at click time by
     * adapter position instead of the one captured at bind.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number, likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView show_bab_details, copy_ayah;
        LinearLayout lin_all_items;

        /**
         * Looks up each child view once; every view ID must exist in rec_for_tafseer_adapter, or
         * the field stays null and the bind code that uses it fails inside its try blocks.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            // The listener is attached here, once per holder, so it survives rebinding and always
            // resolves its item from the current adapter position.
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Read when clicked, so a row that has moved since it was bound still
                            // opens the right item.
                            pos = getAbsoluteAdapterPosition();
                            final ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                            iscon = networkInfo != null && networkInfo.isConnected();
                            if (!iscon) {
                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                            } else if (iscon) {
                                // NO_POSITION (-1) means the holder is being removed or not yet
                                // laid out, and the click is ignored rather than reading
                                // exampleList at -1.
                                if (pos != RecyclerView.NO_POSITION) {
                                    clickedDataItem = exampleList.get(pos);
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("bid", clickedDataItem.getId());
                                    intent.putExtra("btitle", clickedDataItem.getTitle());
                                    intent.putExtra("bcate", clickedDataItem.getCate());
                                    intent.putExtra("back",2);
                                    // Same ad gating as the dialog's next button: show the loaded
                                    // ad first, otherwise open Details directly.
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show((Activity) mContext);
                                        // Both callbacks clear the shared ad and start the intent
                                        // built just above, so whichever way the ad ends, the user
                                        // still reaches Details.
                                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                mInterstitialAd = null;
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                v.getContext().startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                mInterstitialAd = null;
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                v.getContext().startActivity(intent);
                                            }
                                        });
                                    } else {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

}
