/*
 * Robolectric tests that open Details the way an ayah row would. The first test checks the ayah's
 * text, the save rules of the note dialog, the notes list, and the extras handed to the search in
 * the sura. The second follows that search and counts each tab's hits, checking that every hit
 * belongs to the ayah's sura. Screens.setUp runs before each test.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.activies.Note_Activity;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.search_1book_FromDetails.SearchAt1Book_FromDetails;

/** An ayah's details, its note dialog, and the search in its sura opened from there. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /** Details as an ayah row opens it. */
    static Details details(int id) {
        // The ayah is read first so the extras carry its real title and cate, since Details looks
        // up the note by that title and the sura by that cate.
        BookItems ayah = new DatabaseHelper(RuntimeEnvironment.getApplication()).getfavbyid(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class)
                .putExtra("bid", ayah.getId()).putExtra("btitle", ayah.getTitle())
                .putExtra("bcate", ayah.getCate()).putExtra("back", 1);
        return Screens.start(Details.class, intent);
    }

    @Test
    public void showsTheAyahSavesItsNoteAndOpensTheSearchInItsSura() {
        // Ayah 9 has cate 2, and the action bar shows that sura's title, الإخلاص.
        Details details = details(9);
        assertEquals("اللَّهُ الصَّمَدُ", ((TextView) details.findViewById(R.id.tv_detais_title)).getText().toString());
        assertEquals("الله هو السيد الذي يقصده الخلق في حاجاتهم كلها.",
                ((TextView) details.findViewById(R.id.tv_detail_details)).getText().toString());
        assertEquals("الإخلاص", details.getSupportActionBar().getTitle().toString());

        details.findViewById(R.id.btn4_note).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Saving with the field empty only warns, and the dialog stays open for the next attempt.
        dialog.findViewById(R.id.btn_savenote).performClick();
        assertEquals(details.getString(R.string.nonoteadded), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mynote)).setText("  ملاحظتي  ");
        dialog.findViewById(R.id.btn_savenote).performClick();
        assertEquals(details.getString(R.string.noteisupdated), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        RecyclerView notes = Screens.list(Screens.start(Note_Activity.class), R.id.recycler_ayah_note);
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals("اللَّهُ الصَّمَدُ", ((TextView) Screens.row(notes, 0).findViewById(R.id.tv_sub_adapter_tiltle)).getText().toString());

        // The search intent must carry the four extras unchanged: bcate stays the string "2", and
        // back keeps the 1 that details set.
        details.findViewById(R.id.btn1_search_thisBook).performClick();
        Intent search = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchAt1Book_FromDetails.class.getName(), search.getComponent().getClassName());
        assertEquals(9, search.getIntExtra("bid", 0));
        assertEquals("اللَّهُ الصَّمَدُ", search.getStringExtra("btitle"));
        assertEquals("2", search.getStringExtra("bcate"));
        assertEquals(1, search.getIntExtra("back", 0));
    }

    @Test
    public void searchFromDetailsFindsOnlyThatSurasMatches() {
        // Ayah 12 lies in الفلق, so the search screen's heading names that sura.
        Details details = details(12);
        details.findViewById(R.id.btn1_search_thisBook).performClick();
        Activity search = Screens.follow(details);
        assertEquals(search.getString(R.string.searchAt) + " الفلق",
                ((TextView) search.findViewById(R.id.tv_1bookfromdetails)).getText().toString());

        // The title tab finds one match for الخلق and the explanation tab finds four for شر. An
        // empty term shows the prompt toast.
        assertEquals(1, search(search, R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss, "الخلق"));
        assertEquals(4, search(search, R.id.ed_search_allfsr, R.id.btn_search_allfsr, R.id.recycler_searcherfsr, "شر"));
        search(search, R.id.ed_search_allfsr, R.id.btn_search_allfsr, R.id.recycler_searcherfsr, "");
        assertEquals(search.getString(R.string.pleaseenter_yourword), ShadowToast.getTextOfLatestToast());
    }

    /** Types the term in the tab's field, taps its button and returns how many rows show, each in sura 3. */
    private static int search(Activity screen, int field, int button, int list, String term) {
        // Both tabs are fragments of the same manager, so the tab is found by which view holds the
        // given field, not by its position.
        View tab = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView()).filter(v -> v != null && v.findViewById(field) != null).findFirst().get();
        ((EditText) tab.findViewById(field)).setText(term);
        tab.findViewById(button).performClick();
        RecyclerView rows = tab.findViewById(list);
        Screens.laidOut(rows);
        int count = rows.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Each hit row's likeCount text ends with the sura name, which is how the test shows
            // that no hit comes from another sura.
            assertTrue(((TextView) Screens.row(rows, i).findViewById(R.id.likeCount)).getText().toString().endsWith("الفلق"));
        }
        return count;
    }
}
