/*
 * Drives the ayah index screen through Robolectric. It starts the screen and checks the full list,
 * types a term into the action-bar search view, and drains the loopers so the filtered result is
 * in place. It then taps the one remaining row and follows it to the details screen. After
 * filtering, the same RecyclerView is laid out again, so its view holders are rebound to the
 * filtered adapter before its rows are read.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.activies.Search_Activity;

/** The index of all ayahs (Search_Activity) and its action-bar filter. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    @Test
    public void listsEveryAyahFiltersByTitleAndOpensTheTappedOne() {
        Search_Activity index = Screens.start(Search_Activity.class);
        RecyclerView list = Screens.list(index, R.id.recycler_sura);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(" ﴿ 1 ﴾ بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", Screens.text(Screens.row(list, 0), R.id.tv_sub_adapter_tiltle));

        Toolbar bar = index.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("الصمد", false);
        // Every looper Robolectric knows is idled, not only the main one, and then the main looper
        // and a fresh layout follow. This way any work posted by the query change has run before
        // the count drops from 22 to 1.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        Screens.idle();
        Screens.laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(" ﴿ 2 ﴾ اللَّهُ الصَّمَدُ", Screens.text(Screens.row(list, 0), R.id.tv_sub_adapter_tiltle));

        Screens.row(list, 0).performClick();
        Details details = (Details) Screens.follow(index);
        assertEquals("اللَّهُ الصَّمَدُ", ((TextView) details.findViewById(R.id.tv_detais_title)).getText().toString());
    }
}
