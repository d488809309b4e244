/*
 * Shows a filterable RecyclerView list of book entries, each row with a title, a number, a sura
 * title looked up in the database, a favourite toggle, a details dialog and a copy button. The
 * constructors keep two lists: the displayed list, which is the caller's own list object, and a
 * snapshot copy that the filter searches. Row taps and the dialog's next button both check the
 * network, then open the Details activity, showing a loaded interstitial ad first if one is ready.
 * Each bind starts a new ad load whose result replaces the shared ad field. Favourite state is
 * read from and written back to DatabaseHelper by item id.
 */
package flood.ateya.ahmed.flood.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are inflated from rec_for_tafseer_adapter; it also serves as the Filterable
 * source for search boxes.
 */
public class Tafseer_Adapter extends RecyclerView.Adapter<Tafseer_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * The list the adapter displays. It is the same object the caller passed in, so filtering
     * clears and refills the caller's list in place.
     */
    private List<BookItems> exampleList;
    BookItems clickedDataItem;
    BookItems currentItem2,currentItem3;
    /**
     * Snapshot copy of the list taken at construction, so filtering can always restore or search
     * the full set even after the displayed list has been narrowed.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Static, so the value set by the five-argument constructor is shared by every instance of
     * this adapter, not just the one built.
     */
    private static String draw_pos=" ";
    /**
     * Also static and shared across all instances; the three- and five-argument constructors
     * overwrite it for every adapter.
     */
    private static int surapos;
    private DatabaseHelper dbHelper;
    Intent intent ;
    int mybcate;
    String mysuratitle;
    MDToast mdToast;
    Bitmap bm1,bm2,bm3,bm4;
    int mynumber =1;
    String show_Next_prev_title_details;
    Spannable textSpannable;
    String sura_str=" ";
    int pos=1;
    String str_allinfobook="";
    String str_mytitle="";
    String str_details="";

    /**
     * Background colour string for every row, chosen from cstyle in the five-argument constructor
     * and parsed with Color.parseColor on each bind.
     */
    String row_color="#ffffff";
    String mydetails_str="";
    /**
     * Most recently loaded interstitial ad, or null when none is loaded or after one has been
     * dismissed or failed to show; written by load callbacks started in onBindViewHolder and read
     * by click handlers.
     */
    InterstitialAd mInterstitialAd;
     AdRequest adRequest;

    int suranumber=1;
     boolean iscon=false;
    /**
     * Search filter over exampleListFull. Android runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // Empty or null search text restores the whole snapshot instead of matching nothing.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Search text is lower-cased and trimmed, so a query like " Foo " becomes "foo"
                // and matches any item whose lower-cased getnormal() text contains "foo".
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
                // The displayed list is cleared and refilled rather than replaced, which keeps the
                // caller's reference valid; any exception here is swallowed and the list keeps
                // whatever state it reached.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception error) {
            }
        }
    };
    /**
     * Holds one row's views and installs the row tap handler once per holder; the tapped item is
     * resolved at click time from the holder's current position, so recycled holders open the
     * right entry.
     */
    public  class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number,likeCount;
        ImageView show_bab_details,copy_ayah;
        MaterialFavoriteButton fav_sub_adapter;
        LinearLayout  lin_all_items;
        ExampleViewHolder (View itemView) {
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
                            // Position is read when tapped, not captured at bind time, because the
                            // row may have moved or been rebound since.
                            pos = getAbsoluteAdapterPosition();
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            // Treats the device as online only when an active network exists and
                            // reports connected; otherwise a short info toast is shown and nothing
                            // opens.
                            iscon = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
                            if (!iscon) {
                                mdToast =   MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                            } else {
                                // NO_POSITION occurs when the row is being removed or the data
                                // changed before layout; the tap is ignored in that case.
                                if (pos != RecyclerView.NO_POSITION) {
                                    clickedDataItem = exampleList.get(pos);
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("bid",clickedDataItem.getId());
                                    intent.putExtra("btitle",clickedDataItem.getTitle());
                                    intent.putExtra("bcate",clickedDataItem.getCate());
                                    intent.putExtra("back",1);

                                    // With an ad ready, navigation waits until the ad is dismissed
                                    // or fails to show; without one, Details opens at once.
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show((Activity) mContext);
                                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                mInterstitialAd = null;
                                                // NEW_TASK is added because the activity is started
                                                // from a view's context, which may not be an
                                                // Activity.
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
                        } catch (Exception error) {
                        }
                    }
                });
            } catch (Exception error) {
            }
        }
    }
    /**
     * No-argument constructor leaves the lists, context and database helper null, so binding or
     * counting items on such an instance throws.
     */
    public Tafseer_Adapter(){}
    public Tafseer_Adapter(Context mContext,List<BookItems> exampleList) {
        this.exampleList = exampleList;
        // Copies the list so the filter's source does not change when the displayed list is
        // cleared during filtering.
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext=mContext;
        this.dbHelper = new DatabaseHelper(mContext);
    }
    public Tafseer_Adapter(Context mContext, List<BookItems> exampleList,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.surapos = surapos;
        this.dbHelper = new DatabaseHelper(mContext);
    }
    public Tafseer_Adapter(Context mContext, List<BookItems> exampleList, String draw_pos,int surapos,int cstyle) {
        try {
            this.exampleList = exampleList;
            exampleListFull = new ArrayList<>(exampleList);
            this.mContext = mContext;
            this.draw_pos = draw_pos;
            this.surapos = surapos;
            this.dbHelper = new DatabaseHelper(mContext);
            // Maps cstyle 1 to 5 to fixed row colours; any other value, for example 7, falls back
            // to the same colour as style 1.
            if(cstyle==1){
                row_color="#ffffff";
            }else if (cstyle==2){
                row_color="#93d9ca";
            }else if (cstyle==3){
                row_color="#DCDDCD";
            }else if (cstyle==4){
                row_color="#d1bea0";
            }else if (cstyle==5){
                row_color="#250033";
            }
            else{
                row_color="#ffffff";
            }
        } catch (Exception error) {
        }
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rec_for_tafseer_adapter, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh.show_bab_details.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);
        } catch (Exception error) { }
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, final int position) {
        // The item is captured as a final local so the click and favourite listeners below act on
        // this bound item, unlike the shared currentItem2 field which later binds overwrite.
        final BookItems currentItem = exampleList.get(position);
        currentItem2=exampleList.get(position);
        try {
            str_mytitle=  currentItem.getTitle();
            holder.tv_sub_adapter_tiltle.setText(str_mytitle);
            holder.tv_sub_adapter_number.setText(currentItem.getAyah()+"");
            // Every row gets the same background colour, set once per instance from cstyle.
            holder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));

            try {
                // getCate() holds a sura number as text; if it is not a valid integer the
                // exception is caught and this row's sura title is not updated, so a recycled row
                // can keep the previous row's text.
                suranumber=Integer.parseInt(currentItem2.getCate());
                currentItem2=  dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str= currentItem2.getStitle();
                holder.likeCount.setText(sura_str);
                // Compares references, which matches here because row_color is only ever assigned
                // string literals, which Java interns; style 5 gets white text and every other
                // style black.
                if(row_color=="#250033"){
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                }else{
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }

            }catch (Exception e){}

            // A new interstitial load starts on every bind, so scrolling issues many requests and
            // each finished load overwrites mInterstitialAd, whichever row it came from.
            adRequest = new AdRequest.Builder().build();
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

        }catch (Exception error){
        }
        try{
            holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                    View mView = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content,null);
                    mBuilder.setView(mView);
                    final TextView show_fasl_details = mView.findViewById(R.id.show_fasl_details);
                    final Button prev_mybook_info = mView.findViewById(R.id.prev_mybook_info);
                    final Button next_mybook_info = mView.findViewById(R.id.next_mybook_info);
                    mBuilder.setCancelable(true);
                    final  AlertDialog  dialog3 = mBuilder.create();
                    dialog3.show();
                    dialog3.setCanceledOnTouchOutside(true);
                    // Sura number and title are looked up again at click time from the captured
                    // item, so the dialog shows this row's data even if shared fields were changed
                    // by later binds.
                    suranumber=Integer.parseInt(currentItem.getCate());
                    currentItem2=  dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str= currentItem2.getStitle();
                    mynumber=currentItem.getAyah();
                    str_mytitle=  currentItem.getTitle();
                    str_details=  currentItem.getDetails();
                    // Builds the dialog text in order: title, a separator run, details, another
                    // separator, then the sura title, the title again and the item's number
                    // between bracket characters, and a closing separator.
                    show_Next_prev_title_details="\n"+str_mytitle+"\n\n"+"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+str_details
                            +"\n\n"+"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+sura_str+" \u300b "+str_mytitle
                            +" \u300b  \u0631\u0642\u0645 \u0627\u0644\u0628\u0627\u0628 \ufd3f "+mynumber+" \ufd3e "+"\n"
                            +"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de"+"\n\n";
                    show_fasl_details.setText(show_Next_prev_title_details);
                    // Lets long details scroll inside the TextView, since the dialog view does not
                    // wrap it in a scroll container.
                    show_fasl_details.setMovementMethod(new ScrollingMovementMethod());
                    next_mybook_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                                iscon = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
                                if (!iscon) {
                                    mdToast =   MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                } else {
                                    // Uses the captured currentItem rather than a position lookup,
                                    // so the dialog opens Details for the row that opened it.
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("bid",currentItem.getId());
                                    intent.putExtra("btitle",currentItem.getTitle());
                                    intent.putExtra("bcate",currentItem.getCate());
                                    intent.putExtra("back",1);

                                    if (mInterstitialAd != null) {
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
                            } catch (Exception error) {
                            }
                        }
                    });
                    prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Despite its name, the previous button only closes the dialog.
                                dialog3.dismiss();
                            } catch (Exception error) {
                            }

                        }
                    });
                }
            });
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        suranumber=Integer.parseInt(currentItem.getCate());
                        currentItem2=  dbHelper.getListBookItemssurabyCate(suranumber);
                        sura_str= currentItem2.getStitle();
                        mynumber=currentItem.getAyah();
                        mysuratitle=  currentItem.getTitle();
                        mydetails_str=  currentItem.getDetails();

                        // Clipboard text differs from the dialog text: the title appears once at
                        // the top and the footer holds only the sura title and number.
                        show_Next_prev_title_details="\n"+mysuratitle+"\n"+"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+"\n"+mydetails_str
                                +"\n\n"+"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+sura_str+" \ufd3f "+mynumber+" \ufd3e "+"\n"
                                +"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de"+"\n\n";
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label",show_Next_prev_title_details);
                    clipboard.setPrimaryClip(clip);
                    ClipDescription description = clipboard.getPrimaryClipDescription();
                    // A success toast is shown only if the new primary clip reports plain text or
                    // HTML; a plain-text clip as made above passes the first check.
                    if(description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)|| clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast =   MDToast.makeText(v.getContext(), mContext.getString(R.string.ayahiscopied) + "", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });

        }catch (Exception error){
        }
        try{
            // Clears the old listener before setFavorite, so a recycled holder's previous listener
            // is not fired and does not write the new row's state into the database under the old
            // item's id.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Initial star state comes from the stored fav flag for this id, where 1 means
            // favourite; both branches then install listeners that write 1 or 0 back for the same
            // id.
            if (dbHelper.getfavbyid(currentItem.getId()).getFav()==1){
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int ids=currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(ids,1);
                                    } else {
                                        dbHelper.updatefav4(ids,0);
                                    }
                                }catch (Exception error){}
                            }
                        });
            }else{
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int ids=currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(ids,1);
                                    } else {
                                        dbHelper.updatefav4(ids,0);
                                    }
                                }catch (Exception error){
                                    // Only this branch reports a database error to the user; the
                                    // favourite branch above ignores it.
                                    Toast.makeText(mContext, error.getMessage().toString(),Toast.LENGTH_LONG).show();

                                }
                            }
                        });
            }
        }catch (Exception error){}
    }

    private Bitmap getBitmapFromAssets(String url) {
        AssetManager assetManager = mContext.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(istr);

    }
    @Override
    public int getItemCount() { return exampleList.size(); }
    @Override
    public Filter getFilter() { return exampleFilter; }
}
