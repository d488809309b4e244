/*
 * Drives the expandable sura list end to end. It checks that the list starts with one header per
 * sura, that a sura expands in place, that an ayah row opens its details, and that open all and
 * close all carry over to new screens through the myexpand preferences.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import flood.ateya.ahmed.flood.Main_Expandable_List.Pop_Menu;
import flood.ateya.ahmed.flood.activies.Details;

/** The suras as an expandable list (Pop_Menu). */
@RunWith(RobolectricTestRunner.class)
public class ExpandableListTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    @Test
    public void expandsASuraOpensAnEntryAndKeepsOpenAllOrCloseAll() {
        Pop_Menu menu = Screens.start(Pop_Menu.class);
        RecyclerView list = Screens.list(menu, R.id.expaned_recyclerview);
        // The four suras, all collapsed, give four header rows.
        assertEquals(4, list.getAdapter().getItemCount());
        String[] suras = {"الفاتحة", "الإخلاص", "الفلق", "الناس"};
        for (int i = 0; i < 4; i++) {
            assertEquals(suras[i], Screens.text(Screens.row(list, i), R.id.text_section));
        }

        Screens.row(list, 1).findViewById(R.id.toggle_button_section).performClick();
        Screens.laidOut(list);
        // Expanding الإخلاص inserts its four ayahs at rows 2 to 5 and pushes الفلق to row 6. Row 3
        // is its second ayah, whose author field shows cate 2.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("اللَّهُ الصَّمَدُ", Screens.text(Screens.row(list, 3), R.id.mybook_title));
        assertEquals("2", Screens.text(Screens.row(list, 3), R.id.mybook_author));
        assertEquals("الفلق", Screens.text(Screens.row(list, 6), R.id.text_section));
        Screens.row(list, 3).findViewById(R.id.fav_Main_Books).performClick();
        Screens.assertReusedRowsKeepTheirOwnStars(list, R.id.fav_Main_Books, 3, 2);

        Screens.row(list, 3).performClick();
        Details details = (Details) Screens.follow(menu);
        assertEquals("اللَّهُ الصَّمَدُ", Screens.text(details.getWindow().getDecorView(), R.id.tv_detais_title));

        // Tapping a header's title, rather than its toggle button, shows the updownmenu hint
        // toast.
        Screens.row(list, 0).findViewById(R.id.text_section).performClick();
        assertEquals(menu.getString(R.string.updownmenu), ShadowToast.getTextOfLatestToast());

        // Open all yields 26 rows: the four headers plus the 22 ayahs under them.
        assertEquals(26, chooseAll(menu, R.id.btn_show_list));
        assertEquals(menu.getString(R.string.allsura_isopened), ShadowToast.getTextOfLatestToast());
        // The lock flag is stored, and a new Pop_Menu then also starts fully expanded with 26
        // rows.
        assertTrue(menu.getSharedPreferences("myexpand", Context.MODE_PRIVATE).getBoolean("lock", false));
        Pop_Menu next = Screens.start(Pop_Menu.class);
        assertEquals(26, Screens.list(next, R.id.expaned_recyclerview).getAdapter().getItemCount());

        // Close all collapses the list back to the four headers, and a fresh screen also starts
        // collapsed.
        assertEquals(4, chooseAll(next, R.id.btn_hide_list));
        assertEquals(menu.getString(R.string.allsura_isclosed), ShadowToast.getTextOfLatestToast());
        assertEquals(4, Screens.list(Screens.start(Pop_Menu.class), R.id.expaned_recyclerview).getAdapter().getItemCount());
    }

    /** Picks open all or close all in the menu's dialog; returns how many rows the list then has. */
    private static int chooseAll(Pop_Menu menu, int button) {
        // The menu item opens the dialog, and the button is looked up in the latest dialog shown.
        shadowOf(menu).clickMenuItem(R.id.menu_expand1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        return Screens.list(menu, R.id.expaned_recyclerview).getAdapter().getItemCount();
    }
}
