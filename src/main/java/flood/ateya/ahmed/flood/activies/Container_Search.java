/*
 * Hosts the search across all suras as one ViewPager with two pages: the explanation search first,
 * then the title search. The TabLayout is linked to that pager so its tabs and the pages stay in
 * step. Two buttons leave for the one-sura and several-sura search screens, and both are started
 * without extras.
 */
package flood.ateya.ahmed.flood.activies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;
import flood.ateya.ahmed.flood.search.Tab1;
import flood.ateya.ahmed.flood.search.Tab2;
import flood.ateya.ahmed.flood.search_multi_books.SearchAtMultiBooks;
import flood.ateya.ahmed.flood.search_one_book.SearchAtOneBook;
import flood.ateya.ahmed.flood.search_one_book.TabAccessAdapter;

/**
 * The search in all suras: an explanation tab and a title tab, and two buttons that open the
 * search in one sura and the search in several suras.
 */
public class Container_Search extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;
    Intent intent;

    /**
     * The locale override is applied in the constructor because it must be in place before the
     * activity's resources are first used, which happens in onCreate.
     */
    public Container_Search() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_search);
        tabLayout = findViewById(R.id.tablayoutaa);
        viewPager = findViewById(R.id.viewPageraa);
        myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
        // Page order follows the order of the addFrag calls, so the explanation search is the
        // first tab and the page shown on open.
        myTabAccessAdapter.addFrag(new Tab2(), getString(R.string.tafseersearch));
        myTabAccessAdapter.addFrag(new Tab1(), getString(R.string.anwansearch));
        viewPager.setAdapter(myTabAccessAdapter);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.btn_one_book_search).setOnClickListener(v -> MoveToAnotherActivity(SearchAtOneBook.class));
        findViewById(R.id.btn_multi_books_search).setOnClickListener(v -> MoveToAnotherActivity(SearchAtMultiBooks.class));
    }

    /**
     * The Intent is built on the application context but started through the activity's
     * startActivity, so the new screen joins this task.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> clas) {
        intent = new Intent(getApplicationContext(), clas);
        startActivity(intent);
    }
}
