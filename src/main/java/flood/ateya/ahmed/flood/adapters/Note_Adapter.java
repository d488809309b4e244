/*
 * Shows BookItems rows in a RecyclerView and lets the user share, copy, annotate, favorite and
 * open each one. The caller's list is displayed directly, while a snapshot copy taken at
 * construction is what the filter searches. Each row's secondary label, its note and its favorite
 * flag are read from and written to the DatabaseHelper built in the constructors. Binding also
 * loads an interstitial ad into one field shared by all rows. Tapping a row checks the network,
 * shows that ad when one is loaded, and opens Details once the ad is dismissed or fails to show,
 * or at once when no ad is ready.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * Implements Filterable so that getFilter can return exampleFilter, which replaces the contents of
 * exampleList in place rather than swapping in a new list.
 */
public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * The list passed in by the caller, held by reference; publishResults clears and refills it,
     * so the caller's list object changes along with what is shown.
     */
    private List<BookItems> exampleList;
    /**
     * A copy made once at construction and never refilled; every filter pass searches it, so items
     * added to the caller's list afterwards are not searched.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Used for the category lookup, notes and favorites; only the constructors that take a context
     * create it.
     */
    private DatabaseHelper dbHelper;
    AdRequest adRequest;
    /**
     * One slot for every row: the load callback stores the latest ad here, and the click path sets
     * it back to null after showing it or after showing fails.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Static, so a value assigned by one constructor call is seen by every Note_Adapter instance.
     */
    private static String draw_pos = " ";
    String sura_str="";
    String ourtitle=" ";
    private static int surapos=1;
    int pos=1;
    String shareBody="الحمد لله ";
    MDToast mdToast;
    Intent intent;
    Bitmap bm1,bm2;
    /**
     * currentItem2 first holds the bound row and is then replaced by the category record looked up
     * for it.
     */
    BookItems currentItem2,clickedDataItem;
    boolean iscon=false;
    String []colors={"#ffffff","#93d9ca","#DCDDCD","#d1bea0"};
    /**
     * Picked once for each adapter instance, so every row of one adapter shares the same
     * background, while another adapter instance may get a different one.
     */
    String row_color = colors[new Random().nextInt(colors.length)];



    /**
     * Leaves the context, the lists and dbHelper null, so binding and counting need one of the
     * constructors below.
     */
    public Note_Adapter(){
    }
    public Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        dbHelper=new DatabaseHelper(mContext);
    }
    /**
     * Also writes the static surapos, replacing the value for every instance.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.surapos=surapos;
        dbHelper=new DatabaseHelper(mContext);


    }
    /**
     * Sets both static fields, draw_pos and surapos, in addition to what the shorter constructors
     * do.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList,String draw_pos,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos= draw_pos;
        this.surapos=surapos;
        dbHelper=new DatabaseHelper(mContext);


    }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, which RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2,parent,false);
        ExampleViewHolder exampleViewHolder= new ExampleViewHolder(view);

        // Runs once for each holder that is created rather than for each bind; any failure in this
        // block is swallowed and the holder is returned without the icons.
        try{
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            exampleViewHolder.share_ayah.setImageBitmap(bm1);


            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            exampleViewHolder.copy_ayah.setImageBitmap(bm2);

            try {
                // Color.parseColor throws IllegalArgumentException on an unparseable string; the
                // catch then falls back to a white background with black title and label text.
                exampleViewHolder.lin_all_items.setBackgroundColor(Color.parseColor(row_color));
            }catch (Exception e){
                exampleViewHolder.lin_all_items.setBackgroundColor(Color.WHITE);
                exampleViewHolder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                exampleViewHolder.likeCount.setTextColor(Color.BLACK);
            }
        }catch (Exception ignored){}
        return exampleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, final int position) {

        // currentItem is final so the click listeners below can capture the row they were bound
        // for.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
          // Each group of steps below sits in its own try so that a failure in one does not stop
          // the others from running.
          try {
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());
            holder.tv_sub_adapter_number.setText(""+ currentItem.getAyah());
            // getCate returns a string; a value that is not numeric throws NumberFormatException,
            // the rest of this block is skipped and likeCount keeps whatever text it had before.
            int cat=Integer.parseInt(currentItem2.getCate());
            // Looks up the category record for the parsed number and shows its getStitle text in
            // likeCount.
            currentItem2 = dbHelper.getListBookItemssurabyCate(cat);
            sura_str=currentItem2.getStitle();
            holder.likeCount.setText(sura_str.toString());

        }catch (Exception ignored){}
        try {
            // A new load is requested on every bind, and each success overwrites mInterstitialAd,
            // so the most recent load to finish is the ad that gets shown.
            adRequest =  new AdRequest.Builder().build();
            // The ad unit id comes from the inter2 string resource.
            InterstitialAd.load(mContext, ""+mContext.getString(R.string.inter2), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded( InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad( LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }catch (Exception e){}
        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared text is the title and the details joined by a newline; it is
                    // built when the button is pressed, so it uses this row's current data.
                    shareBody=currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ""+mContext.getString(R.string.share_chapter));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Wrapping the intent in a chooser lets the user pick the receiving app, with
                    // share_chapter as the chooser title.
                    v.getContext().startActivity(Intent.createChooser(sharingIntent, ""+mContext.getString(R.string.share_chapter)));
                }
            });
        }catch (Exception e){}
        try {
            holder. copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareBody=currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();

                    // The copy uses the same title, newline and details text as sharing.
                    ClipboardManager clipboard = (ClipboardManager)
                            mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip;
                    clip = ClipData.newPlainText("label",shareBody);
                    clipboard.setPrimaryClip(clip);

                    // newPlainText produces a text/plain clip, so the check below passes whenever
                    // the clip was set and the success toast appears.
                    ClipDescription description = clipboard.getPrimaryClipDescription();

                    if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(mContext, ""+mContext.getString(R.string.ayahiscopied), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        }catch (Exception e){}

        try {
            holder.note_book_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds the note dialog from save_note and wires its three buttons; every
                    // action uses the ourtitle value set just below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    builder.setView(view);
                    final EditText mynote = view.findViewById(R.id.mynote);
                    Button btn_savenotes = view.findViewById(R.id.btn_savenote);
                    Button btn_cancelnote = view.findViewById(R.id.btn_cancelnote);
                    Button btn_update_note = view.findViewById(R.id.btn_delete_note);


                    builder.setCancelable(true);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);
                    // Kept in a field rather than a local, so it holds the title of the row whose
                    // dialog was opened last.
                    ourtitle = currentItem.getTitle().toString();
                    // The save button's label is replaced with updat_note, so one button serves
                    // for both a new note and a changed one.
                    btn_savenotes.setText(""+mContext.getString(R.string.updat_note));
                    btn_savenotes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // trim means a box holding only spaces counts as empty and shows the
                            // nonoteadded warning instead of saving.
                            String buttonTitle = mynote.getText().toString().trim();
                            try {
                                if (buttonTitle.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), ""+mContext.getString(R.string.nonoteadded), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // A trailing space is appended before storing, so typing "hi"
                                    // stores "hi ".
                                    dbHelper.updatenote(ourtitle, buttonTitle + " ");
                                    mdToast = MDToast.makeText(view.getContext(), ""+mContext.getString(R.string.noteisupdated), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }
                            }catch (Exception ignored){}
                        }
                    });

                    // This listener is attached to the view with id btn_delete_note and clears the
                    // stored note for the title.
                    btn_update_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String message = ""+mContext.getString(R.string.noexist) ;

                            String buttonTitle = mynote.getText().toString().trim();
                            // The delete only runs when the box has text after trimming; an empty
                            // box shows notenotfound and the dialog stays open.
                            try {if (buttonTitle.isEmpty()){
                                mdToast = MDToast.makeText(view.getContext(), ""+mContext.getString(R.string.notenotfound), MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                mdToast.show();
                            }   else {
                                dbHelper.makeBab_notenull(ourtitle);
                                mdToast = MDToast.makeText(view.getContext(), ""+mContext.getString(R.string.noteisdeleted), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                                alertDialog.dismiss();
                            }
                            }catch (Exception ignored){}
                        }
                    });

                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    try {
                        // Prefills the box after the dialog is shown: a null note leaves it empty
                        // with a hint, otherwise the stored note is loaded; getnotebytitle is
                        // called once for the check and again for the text.
                        if (dbHelper.getnotebytitle(ourtitle).getNote()==null){
                            mynote.setHint(""+mContext.getString(R.string.writeyour_note));
                        }else {
                            mynote.setText(dbHelper.getnotebytitle(ourtitle).getNote().toString());
                        }
                    }catch (Exception ignored){}
                }

            });
        }catch (Exception e){}
        try {
            // The favorite flag is read by row id; the value 1 means favorite and any other value
            // is treated as not favorite.
            int fav=dbHelper.getfavbyid(currentItem.getId()).getFav();
            // Removing the old listener first means setFavorite below cannot reach a listener left
            // over from the row this recycled holder showed before.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Both branches install a listener that writes 1 or 0 through updatefav4; they differ
            // only in that the second shows a toast with the exception message when the write
            // fails.
            if(fav==1){
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);

                                    }
                                }catch (Exception e){

                                }
                            }
                        });

            }else {
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int id = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);

                                    }
                                }catch (Exception e){
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

            }
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows drops while a search is active.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and then publishResults on the main thread,
     * so only publishResults touches the adapter's list.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Both sides are lowercased and the query is trimmed, so "  Abc" becomes "abc" and
                // matches any item whose getnormal text contains "abc" in any case.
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
            try{
                // Clearing and refilling keeps the same list object, and notifyDataSetChanged then
                // redraws every row.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception ignored){}

        }
    };

    /**
     * An inner class, not static, so its click listener can read the adapter's context, list and
     * shared ad field.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number,likeCount,note_book_adapter;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah,copy_ayah;
        LinearLayout lin_all_items;
        ExampleViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            note_book_adapter = itemView.findViewById(R.id.note_book_adapter);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);


            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // This can be NO_POSITION while a layout update is pending, which is
                            // checked below before the list is indexed.
                            pos = getAbsoluteAdapterPosition();

                            ConnectivityManager cn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            // With no active connected network only the check_net toast is shown
                            // and nothing is opened.
                            iscon = cn.getActiveNetworkInfo() != null && cn.getActiveNetworkInfo().isConnected();
                            if (!iscon) {
                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                            } else {
                                if (pos != RecyclerView.NO_POSITION) {

                                    // Details receives the row's id, title and category, plus a
                                    // back value of 1.
                                    clickedDataItem = exampleList.get(pos);
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("bid", clickedDataItem.getId());
                                    intent.putExtra("btitle", clickedDataItem.getTitle());
                                    intent.putExtra("bcate", clickedDataItem.getCate());
                                    intent.putExtra("back", 1);
                                    if (mInterstitialAd!=null){
                                        // The cast needs the adapter to have been built with an
                                        // Activity context; otherwise the exception is caught
                                        // silently and the tap does nothing.
                                        mInterstitialAd.show((Activity)mContext);
                                        // Details is started only from these callbacks, after the
                                        // ad is dismissed or fails to show, and both clear the
                                        // field so the same ad object is not shown again.
                                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                mInterstitialAd=null;
                                                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed
                                                // even if the view's context is not an Activity.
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
                                    }else {
                                        // When no ad has loaded, Details opens straight away with
                                        // the same extras.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }



                                }
                            }
                        }catch (Exception ignored){}
                    }
                });
            }catch (Exception e){}
        }
    }
}
