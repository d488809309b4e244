/*
 * Shows the saved notes in a single-column RecyclerView, filled from DatabaseHelper.getAll_Notes
 * when the activity is created. Swiping a row left or right does the same thing: it clears that
 * note in the database through makeBab_notenull, keyed by the item's title, then removes the row
 * from the list and the adapter. When the last row goes, the list shows an empty-state background.
 * The database helper must be created before initViews_Tab1 runs, because that method queries it
 * straight away and builds the swipe handlers on top of it.
 */
package flood.ateya.ahmed.flood.activies;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.brnunes.swipeablerecyclerview.SwipeableRecyclerViewTouchListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.adapters.Note_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.List;

public class Note_Activity extends AppCompatActivity {
    RelativeLayout rel_sura;

    /**
     * Runs when the activity object is constructed, so the locale update happens before onCreate
     * and setContentView.
     */
    public Note_Activity() {
        LocaleUtils.updateConfig(this);
    }

    DatabaseHelper mDBHelper;
    /**
     * Static, so every instance of this activity shares the list. The swipe handlers apply
     * RecyclerView positions to it directly, so it must stay in the same order as the rows on
     * screen.
     */
    static List<BookItems> mProductList;
    private Note_Adapter sub_adapter;
    String ourtitle = " ";
    MDToast mdToast;
    /**
     * Holds the list size after each swipe removal; a value of zero triggers the empty-state
     * background.
     */
    int totalsearch;
    private RecyclerView recycler_frag_chapter_fav;
    CardView card_sura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab4);
        // If creating the helper or building the views throws, a long toast is shown instead of
        // the activity failing.
        try {
            //Initialize the Database
            mDBHelper = new DatabaseHelper(this);
            //Init the views
            initViews_Tab1();
        } catch (Exception ex) {
            mdToast = MDToast.makeText(getApplicationContext(), "سبحان الله وبحمده", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS);
            mdToast.show();
        }
    }

    private void initViews_Tab1() {

        // Exceptions in this setup block are swallowed, and the swipe setup below is still
        // attempted on its own.
        try {
            //Set the view from the corresponding XML
            recycler_frag_chapter_fav = findViewById(R.id.recycler_ayah_note);
            //Use this setting to improve performance if you know that changes
            //in content do not change the layout size of the RecyclerView
            recycler_frag_chapter_fav.setHasFixedSize(true);

            //Set the corresponding adapter to query the database for the product data
            mProductList = mDBHelper.getAll_Notes();
            sub_adapter = new Note_Adapter(this, mProductList);
            //Set the LayoutManager that this RecyclerView will use.
            // This one will have a list layout with default ItemAnimator
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
                    getApplicationContext(), 1);
            // A GridLayoutManager with a span count of 1 puts one item in each row, so it behaves
            // like a vertical list.
            recycler_frag_chapter_fav.setLayoutManager(mLayoutManager);
            recycler_frag_chapter_fav.setItemAnimator(new DefaultItemAnimator());


            //Link the adapter to the RecyclerView
            recycler_frag_chapter_fav.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }

        try {
            // Both swipe directions are enabled, and both dismiss handlers run identical delete
            // logic.
            SwipeableRecyclerViewTouchListener swipeTouchListener =
                    new SwipeableRecyclerViewTouchListener(recycler_frag_chapter_fav,

                            new SwipeableRecyclerViewTouchListener.SwipeListener() {
                                @Override
                                public boolean canSwipeLeft(int position) {
                                    return true;
                                }

                                @Override
                                public boolean canSwipeRight(int position) {
                                    return true;
                                }

                                @Override
                                public void onDismissedBySwipeLeft(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                    // Positions arrive in descending order, so removing one does
                                    // not shift the positions still waiting to be removed. For
                                    // example, with [5, 2], removing 5 first leaves index 2
                                    // pointing at the same item.
                                    for (int position : reverseSortedPositions) {
                                        // The title is read, and the database entry cleared,
                                        // before the list removal, while the item is still at this
                                        // position.
                                        ourtitle = mProductList.get(position).getTitle().toString();
                                        mDBHelper.makeBab_notenull(ourtitle);
                                        mProductList.remove(position);
                                        sub_adapter.notifyItemRemoved(position);
                                        totalsearch = mProductList.size();
                                        if (totalsearch == 0) {
                                            // The background is set only here, when the list
                                            // becomes empty; nothing in this activity sets it
                                            // back.
                                            recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);
                                        }

                                    }
                                    // After the per-row removal notices, a full refresh rebinds
                                    // every remaining row.
                                    sub_adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onDismissedBySwipeRight(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                    for (int position : reverseSortedPositions) {
                                        // Same steps as the left-swipe handler: clear the note by
                                        // its title, then remove the row.
                                        ourtitle = mProductList.get(position).getTitle().toString();
                                        mDBHelper.makeBab_notenull(ourtitle);
                                        mProductList.remove(position);
                                        sub_adapter.notifyItemRemoved(position);
                                        totalsearch = mProductList.size();
                                        if (totalsearch == 0) {
                                            recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nonote);
                                        }

                                    }

                                    sub_adapter.notifyDataSetChanged();
                                }
                            });

            // Registered as an item touch listener, so it sees touch events on the rows and can
            // detect swipes.
            recycler_frag_chapter_fav.addOnItemTouchListener(swipeTouchListener);
        } catch (Exception ignored) {
        }


    }

    /**
     * This override and the lifecycle overrides below only call through to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
