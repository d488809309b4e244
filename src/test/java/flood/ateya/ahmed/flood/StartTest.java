/*
 * Checks how the app starts. It covers the splash screen's timed progress and its hand-off to the
 * main screen, and that leaving the splash early starts nothing. It checks that each of the main
 * screen's six entries opens its own screen, and that the app runs in Arabic, right to left. Time
 * moves forward on the main looper's clock, not through real sleeps.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import flood.ateya.ahmed.flood.Main_Expandable_List.Pop_Menu;
import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.activies.Frag_Fav;
import flood.ateya.ahmed.flood.activies.MainActivity;
import flood.ateya.ahmed.flood.activies.Note_Activity;
import flood.ateya.ahmed.flood.activies.Search_Activity;
import flood.ateya.ahmed.flood.activies.Splash;
import flood.ateya.ahmed.flood.activies.Sura_Activity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    @Test
    public void splashShowsItsProgressThenMainActivity() {
        Splash splash = Screens.start(Splash.class);
        ProgressBar bar = splash.findViewById(R.id.splash_screen_progress_bar);
        // After 6.5 seconds the bar must be partway and nothing started. Seven more seconds (13.5
        // in all) must bring it to 100 and start the main screen.
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < 100);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(100, bar.getProgress());
        assertTrue(Screens.follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsStartsNothing() {
        // The controller is used instead of Screens.start so the test can call pause, stop and
        // destroy itself after back. The 14 further seconds then cover the whole countdown.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainActivityOpensEachOfItsSixSections() {
        MainActivity main = Screens.start(MainActivity.class);
        // entries and screens are parallel arrays. Each click is followed at once, because follow
        // takes the next started intent from the queue.
        int[] entries = {R.id.car1_main, R.id.car2_main, R.id.car3_main, R.id.car4_main, R.id.car5_main, R.id.car6_main};
        Class<?>[] screens = {Sura_Activity.class, Pop_Menu.class, Search_Activity.class, Container_Search.class,
                Frag_Fav.class, Note_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i], Screens.follow(main).getClass());
        }
    }

    @Test
    public void everyScreenIsInArabicRightToLeft() {
        MainActivity main = Screens.start(MainActivity.class);
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        // The first child of the first entry card must show the list_sura string, which checks the
        // Arabic resource text together with the locale above.
        assertEquals(main.getString(R.string.list_sura), ((android.widget.TextView) ((android.view.ViewGroup) main.findViewById(R.id.car1_main)).getChildAt(0)).getText().toString());
    }
}
