/*
 * Binds a list of BookItems records to RecyclerView rows, showing each record's title and number
 * plus a category title that DatabaseHelper looks up from the record's category. Each row has four
 * actions. A copy icon puts formatted text on the clipboard, and a show icon opens a dialog with
 * the full details. A favorite button writes 1 or 0 through updatefav3, and tapping the row opens
 * the Details activity. The row tap and the dialog's next button both check connectivity first,
 * then show an interstitial ad if one has loaded, and start Details once the ad is dismissed or
 * fails to show. The ad, intent, toast and display strings are adapter fields shared by every row
 * and handler, so the latest bind or click overwrites them.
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
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class FasalSearch_Adapter extends RecyclerView.Adapter<FasalSearch_Adapter.ExampleViewHolder> {
    /**
     * The list that onBindViewHolder, getItemCount and row clicks read from. The constructors
     * store the caller's list reference rather than a copy.
     */
    private List<BookItems> exampleList;
    /**
     * A separate copy taken in each constructor that receives a list, so later changes to
     * exampleList do not reach it. The no-argument constructor leaves both lists null.
     */
    private List<BookItems> exampleListFull;
    /**
     * Overwritten by the copy and details handlers with the clicked item's ayah number before it
     * is spliced into the text.
     */
    int mynumber = 1;

    private Context mContext;
    /**
     * Static, so a constructor that sets it changes the value seen by every adapter instance, not
     * just the one being built.
     */
    private static String draw_pos;
    private static int surapos;
    private DatabaseHelper dbHelper;
    /**
     * Holds the title of the row bound most recently. onBindViewHolder reuses it to build the
     * category line.
     */
    String removedicorate = " ";
    String searchText="";

    public FasalSearch_Adapter() {
    }

    BookItems currentItem2, currentItem3;
    /**
     * Stores pos into the static surapos. searchText keeps its empty default.
     */
    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, int pos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        surapos = pos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * row_color is drawn once per adapter instance during field initialization. Every row of one
     * adapter gets the same background, and a new adapter may pick a different one of the three.
     */
    String[] colors = {"#ffffff", "#93d9ca", "#DCDDCD"};
    String row_color = colors[new Random().nextInt(colors.length)];

    /**
     * Starts at 1. Each row click overwrites it with the clicked row's current adapter position.
     */
    int pos=1;
    /**
     * Search constructor. It does not touch the static draw_pos and surapos, so they keep whatever
     * an earlier instance stored.
     */
    public FasalSearch_Adapter(Context context, List<BookItems> exampleList,String searchText) {

        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        dbHelper = new DatabaseHelper(mContext);
        this.searchText=searchText;
    }
    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, String position, int pos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        // Written through this, but draw_pos and surapos are static, so the value is shared across
        // instances.
        this.draw_pos = position;
        this.surapos = pos;
        dbHelper = new DatabaseHelper(mContext);
    }

    Bitmap bm1 ,bm2,bm3,bm4;
    @Override

    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rec_for_tafseer_adapter, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        // Decodes the show and copy icons into bm1 and bm2 on every call and assigns them to evh's
        // image views. A decoding failure is ignored.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh.show_bab_details.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);

        } catch (Exception e) {
        }


        return new ExampleViewHolder(v);
    }

    BookItems clickedDataItem;
    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        // All three names start out pointing at the same item. The field currentItem2 is then
        // replaced by the category record that the database lookup returns.
        BookItems currentItem = exampleList.get(position);
         currentItem2 = exampleList.get(position);
         currentItem3 = exampleList.get(position);
        try {
            removedicorate = currentItem.getTitle();
            holder.tv_sub_adapter_tiltle.setText(removedicorate);
            try {
                holder.tv_sub_adapter_number.setText(currentItem.getAyah()+"");
                // The category string is parsed as an int. A non-numeric value throws and is
                // swallowed, and at that point the number text is already set but likeCount keeps
                // whatever the recycled view last showed.
                suranumber=Integer.parseInt(currentItem2.getCate());
                currentItem2=dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str= currentItem2.getStitle();
                // For example, category title "A" and item title "B" produce "A 》 B".
                str_allinfobook=sura_str+" 》 "+removedicorate;
                holder.likeCount.setText(str_allinfobook);

            } catch (Exception e) {
            }
            try {
                holder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
            } catch (Exception e) {
            }

            // Every bind starts a new interstitial load using the ad unit id in R.string.inter2.
            // Whichever callback arrives last decides mInterstitialAd, and a failed load clears it
            // even if an earlier load succeeded.
            adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    mContext,
                    mContext.getString(R.string.inter2),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;

                        }
                    });


        } catch (Exception e) {
        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads currentItem captured from this bind, so the clicked row copies its own
                    // item. The intermediate strings land in shared fields that the next click
                    // overwrites.
                    suranumber = Integer.parseInt(currentItem.getCate());
                    currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = currentItem2.getStitle();
                    mynumber = currentItem.getAyah();
                    mysuratitle = currentItem.getTitle();
                    mydetails_str = currentItem.getDetails();

                    // Text layout: a newline, the title, a separator line, the details, a
                    // separator, the category title with the ayah number in ornate brackets, then
                    // a final separator.
                    show_Next_prev_title_details="\n"+
                            mysuratitle+
                            "\n"+"۞۞۞۞۞۞۞"+"\n\n"+ mydetails_str+"\n\n"+"۞۞۞۞۞۞۞۞"+
                            "\n"+ sura_str+" ﴿ "+ mynumber+" ﴾ "+"\n"+"۞۞۞۞۞۞۞۞"+"\n\n";

                    CharSequence text= show_Next_prev_title_details;
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", text);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the clipboard now reports a plain-text
                    // or HTML clip.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(v.getContext(), "" + mContext.getString(R.string.ayahiscopied), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        } catch (Exception e) {
        }
        // Builds a cancelable dialog from show_bab_content and shows it before filling the text.
        // This works because the TextView is found from the same inflated layout the dialog
        // displays.
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View layout = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                builder.setView(layout);
                final TextView show_fasl_details = layout.findViewById(R.id.show_fasl_details);
                final Button prev_mybook_info = layout.findViewById(R.id.prev_mybook_info);
                final Button next_mybook_info = layout.findViewById(R.id.next_mybook_info);
                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);

                suranumber = Integer.parseInt(currentItem.getCate());
                currentItem2 = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = currentItem2.getStitle();
                mynumber = currentItem.getAyah();
                str_mytitle = currentItem.getTitle();
                str_details = currentItem.getDetails();

                 // The title appears twice, once as a heading and once in the trail line. For an
                 // ayah number of 5 the last segment reads " رقم الباب ﴿ 5 ﴾ ".
                 show_Next_prev_title_details="\n"+
                         str_mytitle+
                        "\n\n"+"۞۞۞۞۞۞۞۞"+"\n"+ str_details+
                         "\n\n"+"۞۞۞۞۞۞۞۞"+"\n"+
                         sura_str+" 》 "+
                         str_mytitle+" 》 "+
                         " رقم الباب ﴿ "+ mynumber+" ﴾ "+"\n"+"۞۞۞۞۞۞۞۞"+"\n\n";

                show_fasl_details.setText(show_Next_prev_title_details);
                // Lets long details text scroll inside the dialog's TextView.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());

                // Opens Details for this dialog's own item. The dialog itself is not dismissed
                // here.
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            // iscon is true only when an active network exists and reports itself
                            // connected. Otherwise the user sees a connectivity toast and nothing
                            // opens.
                            iscon = (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
                            if (!iscon){
                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();

                            }else {


                                intent = new Intent(v.getContext(), Details.class);
                                // The extras carry the item's id, title and category, plus back
                                // set to 2.
                                intent.putExtra("bid", currentItem.getId());
                                intent.putExtra("btitle", currentItem.getTitle());
                                intent.putExtra("bcate", currentItem.getCate());
                                intent.putExtra("back", 2);
                                // When an ad has loaded it is shown first, and Details starts from
                                // the callback after the ad is dismissed or fails to show.
                                // Clearing the field makes later clicks open Details directly
                                // until another bind loads a new ad.
                                if (mInterstitialAd != null) {

                                    // The cast requires mContext to be an Activity. If it is not,
                                    // the exception is swallowed by the surrounding catch and
                                    // nothing opens.
                                    mInterstitialAd.show((Activity) mContext);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            mInterstitialAd = null;

                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a
                                            // context that may not be an Activity.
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
                        } catch (Exception s) {


                        }
                    }
                });
                // The previous button only closes the dialog and does no navigation.
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            alertDialog.dismiss();
                        } catch (Exception e) {


                        }
                    }
                });
            }
        });
        try {
            // Favorite state is read from the database on every bind. The old listener is removed
            // first, so calling setFavorite while rebinding a recycled row does not fire a
            // listener that writes to another item's id.
            BookItems bookItemsFav = dbHelper.getBookItemsfav2(currentItem.getId());
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Both branches install the same write logic. They differ in the initial checked state
            // and in the toast that the second branch shows on error.
            if (bookItemsFav.getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener
                        (new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged
                                    (MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int id = currentItem.getId();
                                    // A checked button writes 1 and an unchecked one writes 0
                                    // through updatefav3, keyed by the bound item's id.
                                    if (favorite) {
                                        dbHelper.updatefav3(id, 1);
                                    } else {
                                        dbHelper.updatefav3(id, 0);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
            }
            else {
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener
                        (new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav3(id, 1);
                                    } else {
                                        dbHelper.updatefav3(id, 0);
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

            }


        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    /**
     * An inner class so its click handler can reach exampleList, mContext and the shared ad and
     * intent fields.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number, likeCount;
        MaterialFavoriteButton fav_sub_adapter;

        ImageView show_bab_details,copy_ayah;
        LinearLayout lin_all_items;
        ExampleViewHolder(View itemView) {
            super(itemView);


            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);


            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // The position is taken at click time, so the chosen item matches the
                            // list even after items have moved since binding. NO_POSITION, which
                            // is reported during layout changes, skips the click.
                            pos = getAbsoluteAdapterPosition();

                            try {
                                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                                iscon = (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
                                if (!iscon) {
                                    mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                } else {


                                    if (pos != RecyclerView.NO_POSITION) {
                                        // Reads from exampleList at click time, not from the item
                                        // that was bound.
                                        clickedDataItem = exampleList.get(pos);

                                        intent = new Intent(v.getContext(), Details.class);
                                        intent.putExtra("bid", clickedDataItem.getId());
                                        intent.putExtra("btitle", clickedDataItem.getTitle());
                                        intent.putExtra("bcate", clickedDataItem.getCate());
                                        intent.putExtra("back", 2);
                                        if (mInterstitialAd != null) {

                                            // Same ad-then-navigate sequence as the dialog's next
                                            // button, with the ad field cleared in both callbacks.
                                            mInterstitialAd.show((Activity) mContext);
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
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
    /**
     * Scratch fields shared by onBindViewHolder and every click handler. Each call overwrites
     * them, so they only describe the latest bind or click.
     */
    String str_allinfobook="";
    String str_mytitle = "";
    String str_details = "";
    String show_Next_prev_title_details;
    String mysuratitle = "";
    String sura_str="";

    String mydetails_str = "";

    /**
     * Parsed from an item's category and passed to getListBookItemssurabyCate. Its initial value
     * of 1 is replaced before each lookup.
     */
    int suranumber=1;
    Intent intent;
    MDToast mdToast;
    String excerpt="";

    Spanned spanned;

    /**
     * Set by the load callback in onBindViewHolder and cleared when a load fails or an ad is
     * dismissed or fails to show.
     */
    InterstitialAd mInterstitialAd;
    int index=20;
    /**
     * Recomputed on every click that needs a connection. The false default is never read before
     * that.
     */
    boolean iscon=false;
    AdRequest adRequest;
    Spannable textSpannable;
}
