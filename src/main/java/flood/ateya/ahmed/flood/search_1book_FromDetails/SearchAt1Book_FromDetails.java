/*
 * Hosts a two-tab search limited to one book category. myIntent reads the book id, title, category
 * string and back flag from the launching Intent. onCreate parses the category to an int, fetches
 * that category's record to show its title in the header, and hands the id to both tab fragments
 * as the "spin" argument. Pressing back starts Details with the same four extras before this
 * activity finishes.
 */
package flood.ateya.ahmed.flood.search_1book_FromDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;
import flood.ateya.ahmed.flood.search_one_book.TabAccessAdapter;

public class SearchAt1Book_FromDetails extends AppCompatActivity {
    /**
     * Init_fragment_class
     **/
    Tab1_1Book_FromDetails fragobj1 = new Tab1_1Book_FromDetails();
    /**
     * Both fragments exist from construction, so the arguments set in onCreate reach them before
     * the pager adds them.
     */
    Tab3_1Book_FromDetails fragobj3 = new Tab3_1Book_FromDetails();
    /**
     * Init_tabes_&_viewPager***
     **/
    TabLayout tabLayout;
    TabItem tabCalls1;
    TabItem tabCalls2;
    TabItem tabCalls3;

    /*** Init_TabAccess_Adapter ***/
    TabAccessAdapter myTabAccessAdapter;

    /**
     * Init_viewPager___
     **/
    ViewPager viewPager;
    /***
     * Init_SQL_PPP;
     *
     **/
    BookItems sura;
    /*** Database ***/
    DatabaseHelper mDBHelper;
    /** Init_intent & bundle */
    Intent go;
    Bundle bundle1;
    /**
     * Init Varibales
     */
    int myid = 1;
    /**
     * These defaults survive only if reading the extras throws; Bundle.getInt returns 0 for an
     * absent key, so a missing "bid" or "back" becomes 0.
     */
    int back = 1;
    String suratitle = "بحث الكتاب";

int suracate=1;
    String main_title = "";
    String sub_title = "";
    String globalTitle= "";
    TextView tv_1bookfromdetails;

    /**
     * updateConfig runs in the constructor, before onCreate and therefore before any layout is
     * inflated.
     */
    public SearchAt1Book_FromDetails() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searc_1book_fromdetails);
        // myIntent must run first because it fills sub_title and creates mDBHelper. An exception
        // such as absent extras or a non-numeric "bcate" jumps to the empty catch, leaving the
        // pager without an adapter.
        try {

            /** Calling db && Init intent */
            myIntent();

            /*** Init_tabes_&_viewPager***/
            tabLayout = findViewById(R.id.tablayoutaa_1bookfromdetails);
            tabCalls1 = findViewById(R.id.tabCalls1aa_1bookfromdetails);
            tabCalls3 = findViewById(R.id.tabCalls3aa_1bookfromdetails);
            viewPager = findViewById(R.id.viewPageraa_1bookfromdetails);

            tv_1bookfromdetails= findViewById(R.id.tv_1bookfromdetails);

            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
            /***  Init_bundle **/
            bundle1 = new Bundle();
            /** Init_ Variables **/
            suracate = Integer.parseInt(sub_title);
            // Example: a "bcate" of "4" parses to 4, the record for category 4 is loaded, and its
            // title follows the searchAt string in the header.
            sura = mDBHelper.getBookItemsCatebyId(suracate);
            globalTitle= sura.getStitle();
            tv_1bookfromdetails.setText(getString(R.string.searchAt)+" "+globalTitle);



            /**1- add the frag *2- set title to the frag and , bundle to the frag! **/
            myTabAccessAdapter.addFrag(fragobj1, "" + getString(R.string.tafseersearch));
            myTabAccessAdapter.addFrag(fragobj3, "" + getString(R.string.anwansearch));
            /** bundle: the book category id is passed to the fragments as "spin"**/
            bundle1.putInt("spin", suracate);
            fragobj1.setArguments(bundle1);
            fragobj3.setArguments(bundle1);

            /**Tab_&_ViewPager_Setting**/
            viewPager.setAdapter(myTabAccessAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // Set TabLayout.OnTabSelectedListener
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

            // Set TabLayout.TabLayoutOnPageChangeListener
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        } catch (Exception e2) {

        }
    }

    /**
     * A null getExtras() throws on the first read; mDBHelper is created last, so it stays null if
     * any read fails.
     */
    private void myIntent() {
        Intent intent = getIntent();
        myid = intent.getExtras().getInt("bid");
        main_title = intent.getExtras().getString("btitle");
        sub_title = intent.getExtras().getString("bcate");
        back = intent.getExtras().getInt("back");
        mDBHelper = new DatabaseHelper(SearchAt1Book_FromDetails.this);

    }

    @Override
    public void onBackPressed() {
        // Return to the details screen with the same extras
        go = new Intent(getApplicationContext(), Details.class);
        go.putExtra("bid", myid);
        go.putExtra("btitle", main_title);
        go.putExtra("bcate", sub_title);
        go.putExtra("back", back);

        // Details is started with the same extras before super.onBackPressed finishes this
        // activity.
        startActivity(go);
        super.onBackPressed();

    }
}
