/*
 * Robolectric tests that start Sura_Activity and check four things. The four shipped suras appear
 * with their numbers. A style chosen from the menu dialog changes the span count and row colour,
 * and it is still there after a fresh launch. The toolbar SearchView narrows the rows by title. A
 * star set on one row stays on that row and brings the sura into Frag_Fav. The titles and
 * assertStyle helpers turn the list into plain values that can be compared.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flood.ateya.ahmed.flood.activies.Frag_Fav;
import flood.ateya.ahmed.flood.activies.Sura_Activity;
import flood.ateya.ahmed.flood.adapters.Fav_Sura_Adapter;
import flood.ateya.ahmed.flood.adapters.Sura_Adapter;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

/** The sura list: its suras, its styles, its filter and its stars. */
@RunWith(RobolectricTestRunner.class)
public class SuraListTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /**
     * Reads the title TextView of every adapter position in order. The result therefore follows
     * the adapter's current count and order, which after a filter are only the rows that matched.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Screens.row(list, i).findViewById(R.id.tv_sub_adapter_tiltle)).getText().toString());
        }
        return titles;
    }

    /**
     * Checks a style by two visible effects: the GridLayoutManager span count and the colour of
     * the first row's ColorDrawable background. If the list uses another layout manager or
     * background type, a cast throws and the test fails.
     */
    private static void assertStyle(int columns, String background, RecyclerView list) {
        assertEquals(columns, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Color.parseColor(background), ((ColorDrawable) Screens.row(list, 0).getBackground()).getColor());
    }

    @Test
    public void showsTheShippedSurasInTheChosenStyleAndKeepsItForTheNextVisit() {
        Sura_Activity suras = Screens.start(Sura_Activity.class);
        RecyclerView list = Screens.list(suras, R.id.recycler_sura);
        assertEquals(Arrays.asList("الفاتحة", "الإخلاص", "الفلق", "الناس"), titles(list));
        // The fourth row shows the number "4", so the number column follows the shipped sura
        // order.
        assertEquals("4", ((TextView) Screens.row(list, 3).findViewById(R.id.tv_sub_adapter_number)).getText().toString());
        // Before any choice, the list has one column on white.
        assertStyle(1, "#FFFFFF", list);

        // Choosing btn_list_tree2 from the dialog opened by menu_change_list must close the dialog
        // and switch the same list to two columns on #D6F3F5.
        shadowOf(suras).clickMenuItem(R.id.menu_change_list);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_list_tree2).performClick();
        assertFalse(dialog.isShowing());
        assertStyle(2, "#D6F3F5", Screens.laidOut(list));

        // A new Sura_Activity started after the choice comes up in the same style, so the choice
        // has to outlive the activity instance.
        assertStyle(2, "#D6F3F5", Screens.list(Screens.start(Sura_Activity.class), R.id.recycler_sura));
    }

    @Test
    public void filterNarrowsTheListByTitle() {
        Sura_Activity suras = Screens.start(Sura_Activity.class);
        // The SearchView is the action view of the list_search item in the appcompat action bar
        // toolbar's menu.
        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) suras.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.list_search).getActionView();
        // Passing false sets the text without submitting. Filter results are published later on
        // the main looper, so Screens.idle runs before the rows are read.
        search.setQuery("الف", false);
        Screens.idle();
        RecyclerView list = Screens.list(suras, R.id.recycler_sura);
        // "الف" begins two titles, and they stay in their shipped order: Al-Fatiha, then Al-Falaq.
        assertEquals(Arrays.asList("الفاتحة", "الفلق"), titles(list));

        search.setQuery("البحر", false);
        Screens.idle();
        // A query that matches nothing leaves zero rows, not the full list.
        assertEquals(0, Screens.laidOut(list).getAdapter().getItemCount());

        search.setQuery("", false);
        Screens.idle();
        // Clearing the query brings back all four suras.
        assertEquals(4, Screens.laidOut(list).getAdapter().getItemCount());
    }

    @Test
    public void suraAdaptersBuiltWithADrawPositionShowTheirOwnStars() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Stars Al-Falaq by name before both adapters are built from getListBookItemssura, so the
        // star is already in the data they load.
        db.updatefav2("الفلق", 1);
        // Both adapters use the three-argument constructor with " " as the third argument.
        // Positions 2 (Al-Falaq, starred) and 0 (Al-Fatiha, not starred) are compared after rows
        // are reused.
        Screens.assertReusedRowsKeepTheirOwnStars(Screens.list(new Fav_Sura_Adapter(RuntimeEnvironment.getApplication(),
                db.getListBookItemssura(), " ")), R.id.fav_sub_adapter, 2, 0);
        Screens.assertReusedRowsKeepTheirOwnStars(Screens.list(new Sura_Adapter(RuntimeEnvironment.getApplication(),
                db.getListBookItemssura(), " ")), R.id.fav_sub_adapter, 2, 0);
    }

    @Test
    public void starredSuraShowsInFavourites() {
        Sura_Activity suras = Screens.start(Sura_Activity.class);
        // Taps the star on row 2, Al-Falaq, through the activity rather than the database.
        Screens.row(Screens.list(suras, R.id.recycler_sura), 2).findViewById(R.id.fav_sub_adapter).performClick();
        Screens.assertReusedRowsKeepTheirOwnStars(Screens.list(suras, R.id.recycler_sura), R.id.fav_sub_adapter, 2, 0);

        shadowOf(suras).clickMenuItem(R.id.menu_fav);
        // The screen that menu_fav starts is cast to Frag_Fav. Its recycler_frag_chapter_favff
        // list must hold only the starred sura.
        Frag_Fav favourites = (Frag_Fav) Screens.follow(suras);
        RecyclerView list = Screens.list(favourites, R.id.recycler_frag_chapter_favff);
        assertEquals(Arrays.asList("الفلق"), titles(list));
        // The list background is checked by the resource it was created from (drawable b8), not by
        // its pixels.
        assertEquals(R.drawable.b8, shadowOf(list.getBackground()).getCreatedFromResId());
    }
}
