/*
 * Hosts a search across several books chosen from a searchable multi-select spinner, with two tabs
 * built from Tab1_MultiBoos and Tab3_MultiBooks. The spinner is filled from DatabaseHelper's label
 * list, with each label's id set to its 1-based position. Whenever the selection changes, the
 * chosen ids are rebuilt into a list of BookItems, put into a shared Bundle under "arraylist" and
 * set as arguments on both tab fragments, and the pager and tab strip are re-linked. Pressing back
 * opens Container_Search before this activity closes.
 */
package flood.ateya.ahmed.flood.search_multi_books;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAtMultiBooks extends AppCompatActivity {

    MultiSpinnerSearch multiSelectSpinnerWithSearch;
    DatabaseHelper mDBHelper;
    Intent intent;
    TabAccessAdapter_ForMultiBooks myTabAccessAdapterForMultiBooks;
    TabItem tabCalls1, tabCalls2, tabCalls3;
    ViewPager viewPager;
    Bundle bundle1;
    List<String> labels;
    ArrayList<BookItems> arraylist;
    BookItems b1;
    TabLayout tabLayout;
    /**
     * Both tab fragments are created when the activity is constructed, so the same instances can
     * be added to the pager and later given new arguments from the spinner listener.
     */
    Tab1_MultiBoos fragobj1 = new Tab1_MultiBoos();
    Tab3_MultiBooks fragobj3 = new Tab3_MultiBooks();

    public SearchAtMultiBooks() {
        // Runs in the constructor, so it takes effect before onCreate inflates any layout.
        LocaleUtils.updateConfig(SearchAtMultiBooks.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_search_books);


        try {

            tabLayout = findViewById(R.id.tablayoutaa_multiBooks);
            tabCalls1 = findViewById(R.id.tabCalls1aa_multiBooks);
            tabCalls3 = findViewById(R.id.tabCalls3aa_multiBooks);
            viewPager = findViewById(R.id.viewPageraa_multiBooks);

            // Tab order follows the addFrag calls: tab 0 is fragobj1 and tab 1 is fragobj3.
            myTabAccessAdapterForMultiBooks = new TabAccessAdapter_ForMultiBooks(getSupportFragmentManager());
            bundle1 = new Bundle();

            //search tabs
            myTabAccessAdapterForMultiBooks.addFrag(fragobj1, "" + getString(R.string.tafseersearch));
            myTabAccessAdapterForMultiBooks.addFrag(fragobj3, "" + getString(R.string.anwansearch));

            viewPager.setAdapter(myTabAccessAdapterForMultiBooks);
            tabLayout.setupWithViewPager(viewPager);
            // Tab clicks move the pager, and the page-change listener below moves the tab
            // indicator, which keeps both in step in either direction.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

            });
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            //generating Essential methods for init Widgets
            init_MultiSpinnerData();
            // Must come after init_MultiSpinnerData, because it fills the spinner field that init
            // looks up; in the other order the null spinner would throw and the outer catch would
            // leave the list empty.
            loadMultiSpinnerData();


        }catch (Exception ex){

        }
    }

        /**
         * Sets up the spinner's search box, empty-list title, select-all button and clear text
         * before any items are given to it.
         */
        private void init_MultiSpinnerData(){
            multiSelectSpinnerWithSearch = findViewById(R.id.multipleItemSelectionSpinner);
            multiSelectSpinnerWithSearch.setSearchEnabled(true);
            multiSelectSpinnerWithSearch.setSearchHint(getString(R.string.searchmultibooks));
            multiSelectSpinnerWithSearch.setEmptyTitle(getString(R.string.nodatafound));
            multiSelectSpinnerWithSearch.setShowSelectAllButton(true);
            multiSelectSpinnerWithSearch.setClearText(getString(R.string.Close_Clear));
        }

        private void loadMultiSpinnerData(){

            mDBHelper = new DatabaseHelper(getApplicationContext());
            labels = mDBHelper.getAll_suraLabels();

            List<KeyPairBoolData> listArray0 = new ArrayList<>();

            for (int i = 0; i < labels.size(); i++) {
                KeyPairBoolData h = new KeyPairBoolData();
                // Ids are 1-based positions in the label list, so the label at index 0 gets id 1
                // and the one at index 6 gets id 7.
                h.setId(i + 1);
                h.setName(labels.get(i));
                // Every label starts unselected, so nothing is searched until the user picks
                // books.
                h.setSelected(false);
                listArray0.add(h);
            }

            // A single list is created once here and reused by every selection callback.
            arraylist = new ArrayList<>();
            multiSelectSpinnerWithSearch.setItems(listArray0, new MultiSpinnerListener() {
                @Override
                public void onItemsSelected(List<KeyPairBoolData> items) {
                    // rebuild the selection instead of appending to the previous one
                    arraylist.clear();
                    for (int s = 0; s < items.size(); s++) {
                        if (items.get(s).isSelected()) {
                            b1 = new BookItems();
                            // Turns the item id into an int through its decimal text, so a picked
                            // item with id 3 becomes a BookItems whose id is 3.
                            int select_id = Integer.parseInt(items.get(s).getId() + "");

                            b1.setId(select_id);
                            arraylist.add(b1);

                        }
                        // Both fragments get the same bundle, so the two tabs always see the same
                        // selection.
                        bundle1.putParcelableArrayList("arraylist", arraylist);
                        fragobj1.setArguments(bundle1);
                        fragobj3.setArguments(bundle1);

                        viewPager.setAdapter(myTabAccessAdapterForMultiBooks);
                        tabLayout.setupWithViewPager(viewPager);


                    }
                }
            });
            multiSelectSpinnerWithSearch.dispatchSetSelected(false);
        }

    @Override
    public void onBackPressed() {
        // Opens Container_Search first, and super.onBackPressed then closes this activity, so back
        // returns to the search container.
        intent = new Intent(getApplicationContext(), Container_Search.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
