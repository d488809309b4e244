/*
 * Shows the user's favourites as two pages of one ViewPager, starred suras first and starred ayahs
 * second. The tabs are linked to the pager so that swiping and tapping stay in step.
 */
package flood.ateya.ahmed.flood.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.fragment_favorite.Tab2;
import flood.ateya.ahmed.flood.fragment_favorite.Tab3;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;
import flood.ateya.ahmed.flood.search_one_book.TabAccessAdapter;

/** The favourites: a tab of the starred suras and a tab of the starred ayahs. */
public class Frag_Fav extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;

    /**
     * Applies the Arabic override before any resources are read, as the other screens here do.
     */
    public Frag_Fav() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag__fav);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());
        // These Tab2 and Tab3 come from the favourites package, not from the search package, and
        // the order of these calls is the order of the tabs.
        myTabAccessAdapter.addFrag(new Tab2(), getString(R.string.surasaved));
        myTabAccessAdapter.addFrag(new Tab3(), getString(R.string.ayahsaved));
        viewPager.setAdapter(myTabAccessAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
