/*
 * Opens the favourites screen through the home card, as a user would. It checks both tabs before
 * anything is starred and again after starring directly through DatabaseHelper: empty lists show
 * the nofav background and filled lists their own drawables.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flood.ateya.ahmed.flood.activies.MainActivity;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

/** The favourites screen: its tab of starred suras and its tab of starred ayahs. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    private static Activity favourites() {
        MainActivity main = Screens.start(MainActivity.class);
        main.findViewById(R.id.car5_main).performClick();
        return Screens.follow(main);
    }

    /**
     * Reads which drawable resource the list's background was created from, using Robolectric's
     * shadow.
     */
    private static int background(RecyclerView list) {
        return shadowOf(list.getBackground()).getCreatedFromResId();
    }

    @Test
    public void bothTabsListWhatWasStarredAndShowNofavWhenEmpty() {
        // Nothing is starred at the start, so both lists show nofav.
        Activity empty = favourites();
        assertEquals(R.drawable.nofav, background(Screens.list(empty, R.id.recycler_frag_chapter_favff)));
        assertEquals(R.drawable.nofav, background(Screens.list(empty, R.id.recycler_ayah_fav)));

        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Stars are set directly in the database, and then a new favourites screen is opened so
        // both lists are read again.
        db.updatefav2("الإخلاص", 1);
        db.updatefav4(9, 1);
        db.updatefav4(18, 1);
        Activity starred = favourites();
        RecyclerView suras = Screens.list(starred, R.id.recycler_frag_chapter_favff);
        assertEquals(1, suras.getAdapter().getItemCount());
        assertEquals("الإخلاص", Screens.text(Screens.row(suras, 0), R.id.tv_sub_adapter_tiltle));
        // Once the sura tab has a row, its background changes from nofav to b8.
        assertEquals(R.drawable.b8, background(suras));
        RecyclerView ayahs = Screens.list(starred, R.id.recycler_ayah_fav);
        // Ayah rows come in sura and then ayah order, so ayah 9 comes before ayah 18.
        assertEquals(2, ayahs.getAdapter().getItemCount());
        assertEquals(db.getfavbyid(9).getTitle(), Screens.text(Screens.row(ayahs, 0), R.id.tv_sub_adapter_tiltle));
        assertEquals(db.getfavbyid(18).getTitle(), Screens.text(Screens.row(ayahs, 1), R.id.tv_sub_adapter_tiltle));
        // The filled ayah tab shows b3 instead of nofav.
        assertEquals(R.drawable.b3, background(ayahs));
    }
}
