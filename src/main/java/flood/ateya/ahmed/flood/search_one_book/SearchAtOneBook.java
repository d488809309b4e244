/*
 * Hosts a book spinner above two search tabs, each a fragment held in a ViewPager. The spinner is
 * filled from the database. Every selection writes the chosen position into one Bundle shared by
 * both fragments, then re-attaches the pager adapter so the pages are laid out again with the new
 * position. Tab taps and page swipes are linked in both directions, so either one moves the other.
 */
package flood.ateya.ahmed.flood.search_one_book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.List;

public class SearchAtOneBook extends AppCompatActivity  implements AdapterView.OnItemSelectedListener {

    TabLayout tabLayout;
    TabItem tabCalls1, tabCalls2, tabCalls3;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;

    Intent intent;
    /**
     * Both fragments are created once with the activity and reused. They receive the same Bundle
     * object, so a change to it is seen by both.
     */
    Tab1_OneBook fragobj1 = new Tab1_OneBook();
    Tab3_OneBook fragobj3 = new Tab3_OneBook();

    Spinner spinner_one_book;
    DatabaseHelper mDBHelper;
    List<String> labels;
    Bundle bundle1;

    /**
     * Runs in the constructor, before onCreate and before any view is built.
     */
    public SearchAtOneBook() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_one_book);

        try {
            tabLayout = findViewById(R.id.tablayoutaa_oneBook);
            tabCalls1 = findViewById(R.id.tabCalls1aa_oneBook);
            tabCalls3 = findViewById(R.id.tabCalls3aa_oneBook);
            viewPager = findViewById(R.id.viewPageraa_oneBook);

            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
            bundle1 = new Bundle();

            spinner_one_book = findViewById(R.id.one_book_spinner);
            // The listener is set before the spinner gets its items. Android reports the first
            // item as selected once the spinner is laid out, so the fragments get spin 0 without
            // any user action.
            spinner_one_book.setOnItemSelectedListener(this);

            //to add value to one book spinner object
            loadSpinnerData();

            // The order of addFrag calls sets the tab order: tafseersearch first, anwansearch
            // second.
            myTabAccessAdapter.addFrag(fragobj1, "" + getString(R.string.tafseersearch));
            myTabAccessAdapter.addFrag(fragobj3, "" + getString(R.string.anwansearch));

            viewPager.setAdapter(myTabAccessAdapter);
            tabLayout.setupWithViewPager(viewPager);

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
        } catch (Exception e) {
        }
    }

    /**
     * Spinner positions follow the order of the returned labels. The fragments turn a position
     * into a book number by adding 1, so this order must line up with the book numbering.
     */
    private void loadSpinnerData() {
        // database handler
        mDBHelper = new DatabaseHelper(getApplicationContext());

        //fetching all labels from sqlite alldata table
        labels = mDBHelper.getAll_suraLabels();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_one_book.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        bundle1.putInt("spin", position);
        fragobj1.setArguments(bundle1); //tafseer
        fragobj3.setArguments(bundle1);    //anwan

        // Setting the adapter again and re-linking the tabs lays the pages out anew, so they pick
        // up the updated arguments.
        viewPager.setAdapter(myTabAccessAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed() {
        // Opens Container_Search, then lets the default back handling close this activity.
        intent = new Intent(getApplicationContext(),Container_Search.class );
       startActivity(intent);
        super.onBackPressed();
    }
}
