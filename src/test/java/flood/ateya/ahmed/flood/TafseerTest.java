/*
 * Robolectric tests for Tafseer_Activity, which is reached by tapping a sura row in Sura_Activity.
 * They cover the ayah rows' fields and colour, a colour chosen from a menu dialog that is kept
 * across openings, and a filter that ignores diacritics. They also cover the details dialog and
 * the clipboard copy, starring an ayah into Frag_Fav, and a row tap that opens Details only when a
 * network is active. Every test enters through open(), where the row index picks the sura by its
 * list position: 0 is Al-Fatiha, 1 Al-Ikhlas, 2 Al-Falaq.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.activies.Frag_Fav;
import flood.ateya.ahmed.flood.activies.Sura_Activity;
import flood.ateya.ahmed.flood.activies.Tafseer_Activity;

/** A sura's ayahs (Tafseer_Activity, reached from the sura list): colours, filter, dialog, copy, star, details. */
@RunWith(RobolectricTestRunner.class)
public class TafseerTest {

    /**
     * Ayah titles are kept with their full diacritics, because the rows, dialog and clipboard show
     * the stored title as it is. The explanation is plain text.
     */
    private static final String AL_FATIHA_1 = "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ";
    private static final String AL_IKHLAS_2 = "اللَّهُ الصَّمَدُ";
    private static final String AL_IKHLAS_2_DETAILS = "الله هو السيد الذي يقصده الخلق في حاجاتهم كلها.";

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /**
     * Starts a fresh Sura_Activity and taps the whole row at suraRow. It then asserts that the
     * started screen is Tafseer_Activity, so a wrong target fails here, before the caller's own
     * checks.
     */
    private static Activity open(int suraRow) {
        Sura_Activity suras = Screens.start(Sura_Activity.class);
        Screens.row(Screens.list(suras, R.id.recycler_sura), suraRow).performClick();
        Activity tafseer = Screens.follow(suras);
        assertEquals(Tafseer_Activity.class, tafseer.getClass());
        return tafseer;
    }

    private static RecyclerView ayahs(Activity tafseer) {
        return Screens.list(tafseer, R.id.recycler_tafseer);
    }

    private static int color(RecyclerView list) {
        // Reads the background of the inner lin_all_items view, not the row root that SuraListTest
        // inspects.
        return ((ColorDrawable) Screens.row(list, 0).findViewById(R.id.lin_all_items).getBackground()).getColor();
    }

    @Test
    public void suraOpensItsAyahsAndKeepsTheChosenColour() {
        Activity tafseer = open(0);
        RecyclerView list = ayahs(tafseer);
        // Al-Fatiha has 7 rows. The first shows the diacritised title, number "1", and the sura
        // name in the likeCount view.
        assertEquals(7, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals(AL_FATIHA_1, Screens.text(first, R.id.tv_sub_adapter_tiltle));
        assertEquals("1", Screens.text(first, R.id.tv_sub_adapter_number));
        assertEquals("الفاتحة", Screens.text(first, R.id.likeCount));
        // 0xFFFFFFFF is opaque white, the colour before any choice.
        assertEquals(0xFFFFFFFF, color(list));

        shadowOf(tafseer).clickMenuItem(R.id.menu_change_list_tafseer);
        // btn_list_color2 must close the dialog and recolour the rows to opaque 0xFF93D9CA.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_list_color2).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0xFF93D9CA, color(ayahs(tafseer)));

        // Reopening Al-Fatiha through a new Sura_Activity keeps 0xFF93D9CA, so the colour is
        // stored beyond the activity.
        assertEquals(0xFF93D9CA, color(ayahs(open(0))));
    }

    @Test
    public void filterMatchesTitlesTypedWithoutDiacritics() {
        Activity tafseer = open(2);
        SearchView search = (SearchView) ((Toolbar) tafseer.findViewById(androidx.appcompat.R.id.action_bar))
                .getMenu().findItem(R.id.list_search_tafseer).getActionView();

        // "شر" has no diacritics, yet it matches the stored titles, which contain shadda and
        // harakat. In Al-Falaq this leaves ayahs 2 to 5, so the loop expects "2" when i=0 and "5"
        // when i=3.
        search.setQuery("شر", false);
        Screens.idle();
        RecyclerView list = ayahs(tafseer);
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (i + 2), Screens.text(Screens.row(list, i), R.id.tv_sub_adapter_number));
        }

        // "أعوذ" matches only the first ayah, and the row still shows its title with diacritics.
        // Matching ignores the marks, but the display keeps them.
        search.setQuery("أعوذ", false);
        Screens.idle();
        list = ayahs(tafseer);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ", Screens.text(Screens.row(list, 0), R.id.tv_sub_adapter_tiltle));
    }

    @Test
    public void ayahDialogAndCopyGiveAyahExplanationAndSura() {
        // open(1) is Al-Ikhlas, and row 1 is its second ayah.
        Activity tafseer = open(1);
        View row = Screens.row(ayahs(tafseer), 1);

        // The dialog's show_fasl_details text must contain the ayah, its explanation and the sura
        // name. The text is used as the failure message, so a failing run prints what was shown.
        row.findViewById(R.id.show_bab_details).performClick();
        String shown = Screens.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.show_fasl_details);
        assertTrue(shown, shown.contains(AL_IKHLAS_2) && shown.contains(AL_IKHLAS_2_DETAILS) && shown.contains("الإخلاص"));

        row.findViewById(R.id.copy_ayah).performClick();
        // The copy button puts the same three parts into the first item of the clipboard's primary
        // clip, then shows the ayahiscopied toast.
        String copied = tafseer.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(AL_IKHLAS_2) && copied.contains(AL_IKHLAS_2_DETAILS) && copied.contains("الإخلاص"));
        assertEquals(tafseer.getString(R.string.ayahiscopied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starredAyahShowsInFavourites() {
        Activity tafseer = open(1);
        Screens.row(ayahs(tafseer), 1).findViewById(R.id.fav_sub_adapter).performClick();
        // After the star tap, row 1 must keep its star and row 0 must stay unstarred when rows are
        // reused.
        Screens.assertReusedRowsKeepTheirOwnStars(ayahs(tafseer), R.id.fav_sub_adapter, 1, 0);

        shadowOf(tafseer).clickMenuItem(R.id.menu_fav_tafseer);
        Activity favs = Screens.follow(tafseer);
        assertEquals(Frag_Fav.class, favs.getClass());
        // Starred ayahs are listed in recycler_ayah_fav of Frag_Fav, which is a different list
        // from the starred suras' recycler_frag_chapter_favff.
        RecyclerView list = Screens.list(favs, R.id.recycler_ayah_fav);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(AL_IKHLAS_2, Screens.text(Screens.row(list, 0), R.id.tv_sub_adapter_tiltle));
    }

    @Test
    public void rowTapOpensDetailsOnlineAndWarnsOffline() {
        Activity tafseer = open(1);
        // A tap on the row itself, not on one of its buttons, starts Details. getIntExtra falls
        // back to 0, so a missing bid or back extra would fail the check.
        Screens.row(ayahs(tafseer), 1).performClick();
        Activity details = Screens.follow(tafseer);
        assertEquals(Details.class, details.getClass());
        assertEquals(9, details.getIntent().getIntExtra("bid", 0));
        assertEquals(AL_IKHLAS_2, details.getIntent().getStringExtra("btitle"));
        assertEquals("2", details.getIntent().getStringExtra("bcate"));
        assertEquals(1, details.getIntent().getIntExtra("back", 0));
        // Details shows the ayah's explanation in tv_detail_details.
        assertEquals(AL_IKHLAS_2_DETAILS, Screens.text(details.getWindow().getDecorView(), R.id.tv_detail_details));

        // A null active network makes the same tap start nothing and show the check_net toast
        // instead.
        shadowOf(tafseer.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Screens.row(ayahs(tafseer), 1).performClick();
        assertNull(shadowOf(tafseer).getNextStartedActivity());
        assertEquals(tafseer.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
    }
}
