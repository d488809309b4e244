/*
 * Checks that the option menus of three screens start the intents their items name, and that back
 * from two of them starts the main screen and finishes the current one. The shared helper takes
 * item ids in a fixed order and clicks each one through the shadow activity. It pulls the next
 * started intent after every click, so each click is checked before the next is made. Items that
 * open screens are checked by really starting the target through Screens.follow.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flood.ateya.ahmed.flood.Main_Expandable_List.Pop_Menu;
import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.activies.Frag_Fav;
import flood.ateya.ahmed.flood.activies.MainActivity;
import flood.ateya.ahmed.flood.activies.Note_Activity;
import flood.ateya.ahmed.flood.activies.Sura_Activity;
import flood.ateya.ahmed.flood.activies.Tafseer_Activity;

/** The option menus of Sura_Activity, Tafseer_Activity and Pop_Menu, and back from them. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /** Items in the order share, like, apps, then the screens Frag_Fav, Container_Search, Note_Activity, MainActivity. */
    private static void assertMenuOpensWhatItNames(Activity screen, int... items) {
        // The share text must end with the store page link built from the package name of the
        // screen under test.
        String store = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();
        shadowOf(screen).clickMenuItem(items[0]);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as EXTRA_INTENT; its action and plain-text type
        // are checked below.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        shadowOf(screen).clickMenuItem(items[1]);
        Intent like = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), like.getDataString());

        shadowOf(screen).clickMenuItem(items[2]);
        Intent apps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertTrue(apps.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Ids 3 to 6 of the argument list map one-to-one onto these classes. Passing fewer than
        // seven ids makes the index run past the array and throw ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {Frag_Fav.class, Container_Search.class, Note_Activity.class, MainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(screen).clickMenuItem(items[3 + i]);
            // follow asserts that something was started and then launches it, so a menu item that
            // starts nothing fails here.
            assertEquals(screens[i], Screens.follow(screen).getClass());
        }
    }

    @Test
    public void suraActivityMenuOpensWhatItNamesAndBackStartsMain() {
        Sura_Activity sura = Screens.start(Sura_Activity.class);
        assertMenuOpensWhatItNames(sura, R.id.menu_share, R.id.menu_like, R.id.menu_apps,
                R.id.menu_fav, R.id.menu_search, R.id.menu_remark, R.id.menu_home);
        // Back is checked after the menu loop. Every earlier started intent has already been taken
        // from the queue, so the next one can only come from the back press.
        sura.onBackPressed();
        assertEquals(MainActivity.class, Screens.follow(sura).getClass());
        assertTrue(sura.isFinishing());
    }

    @Test
    public void tafseerActivityMenuOpensWhatItNames() {
        Sura_Activity sura = Screens.start(Sura_Activity.class);
        // Row 1 of the sura list opens the tafseer screen; its action-bar title, checked below, is
        // the sura name with spaces around it.
        Screens.row(Screens.list(sura, R.id.recycler_sura), 1).performClick();
        Activity tafseer = Screens.follow(sura);
        assertEquals(Tafseer_Activity.class, tafseer.getClass());
        assertEquals("  الإخلاص  ", ((AppCompatActivity) tafseer).getSupportActionBar().getTitle());
        assertMenuOpensWhatItNames(tafseer, R.id.menu_share_tafseer, R.id.menu_like_tafseer, R.id.menu_apps_tafseer,
                R.id.menu_fav_tafseer, R.id.menu_search_tafseer, R.id.menu_remark_tafseer, R.id.menu_home_tafseer);
    }

    @Test
    public void popMenuMenuOpensWhatItNamesAndBackStartsMain() {
        Pop_Menu pop = Screens.start(Pop_Menu.class);
        assertMenuOpensWhatItNames(pop, R.id.menu_share1, R.id.menu_like1, R.id.menu_apps1,
                R.id.menu_fav1, R.id.menu_search1, R.id.menu_remark1, R.id.menu_home1);
        pop.onBackPressed();
        assertEquals(MainActivity.class, Screens.follow(pop).getClass());
        assertTrue(pop.isFinishing());
    }
}
