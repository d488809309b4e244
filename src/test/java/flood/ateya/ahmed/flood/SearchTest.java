/*
 * Covers the three search screens and the rows they produce. The search helper types a term,
 * clicks the button and idles the main looper, so the AsyncTask (run inline after Screens.setUp)
 * and anything it posts has finished; then it lays out the result list. explanation and title wrap
 * it for the two id triples and return only the count. Toasts are compared with the exact string
 * built from two resources and the count. Later tests check highlighted spans, stars stored in the
 * database, the details dialog, and that a reused row holder keeps its own state.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.adapters.book1_FasalSearch_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.search_multi_books.SearchAtMultiBooks;
import flood.ateya.ahmed.flood.search_one_book.SearchAtOneBook;

/** The searches in all suras, one sura and several suras, and their result rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /**
     * The box, button and list ids are passed separately because a screen holds more than one
     * search form, each with its own ids.
     */
    private static RecyclerView search(Activity screen, int box, int button, int list, String term) {
        ((EditText) screen.findViewById(box)).setText(term);
        screen.findViewById(button).performClick();
        Screens.idle();
        return Screens.list(screen, list);
    }

    private static int explanation(Activity screen, String term) {
        return search(screen, R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss, term)
                .getAdapter().getItemCount();
    }

    private static int title(Activity screen, String term) {
        return search(screen, R.id.ed_search_allfsr, R.id.btn_search_allfsr, R.id.recycler_searcherfsr, term)
                .getAdapter().getItemCount();
    }

    /**
     * For a count of 3 this builds: the reslutfound string, a space, 3, a space, the searchresult
     * string and a trailing space.
     */
    private static String found(Activity screen, int count) {
        return screen.getString(R.string.reslutfound) + " " + count + " " + screen.getString(R.string.searchresult) + " ";
    }

    @Test
    public void containerSearchesTitlesAndExplanationsAndOpensTheOtherSearches() {
        Container_Search screen = Screens.start(Container_Search.class);
        // The ss form with this term yields 3 rows and the matching toast; a term with no hits
        // then leaves the no-result toast.
        assertEquals(3, search(screen, R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss, "قل")
                .getAdapter().getItemCount());
        assertEquals(found(screen, 3), ShadowToast.getTextOfLatestToast());
        search(screen, R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss, "البحر");
        assertEquals(screen.getString(R.string.noresultfound), ShadowToast.getTextOfLatestToast());

        assertEquals(3, search(screen, R.id.ed_search_all, R.id.btn_search_all, R.id.recycler_searcher, "الخلق")
                .getAdapter().getItemCount());
        // For the other form, the toast is only checked to contain the count. A single space
        // counts as no term and gives the enter-your-word toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(" 3 "));
        search(screen, R.id.ed_search_all, R.id.btn_search_all, R.id.recycler_searcher, " ");
        assertEquals(screen.getString(R.string.pleaseenter_yourword), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_one_book_search).performClick();
        assertEquals(SearchAtOneBook.class, Screens.follow(screen).getClass());
        screen.findViewById(R.id.btn_multi_books_search).performClick();
        assertEquals(SearchAtMultiBooks.class, Screens.follow(screen).getClass());
    }

    @Test
    public void oneSuraSearchesTheSuraPickedInTheSpinner() {
        SearchAtOneBook screen = Screens.start(SearchAtOneBook.class);
        Spinner spinner = screen.findViewById(R.id.one_book_spinner);
        // The spinner holds four sura names. With its first selection, the explanation search
        // finds one row and the title search finds none.
        assertEquals(4, spinner.getCount());
        assertEquals("الفلق", spinner.getItemAtPosition(2));
        assertEquals(1, explanation(screen, "الخلق"));
        assertEquals(0, title(screen, "شر"));

        // Each change of selection is followed by an idle, so what the spinner's listener posts
        // has run before the next search. Selections 2 and 3 give different counts for the same
        // two terms.
        spinner.setSelection(2);
        Screens.idle();
        assertEquals(1, explanation(screen, "الخلق"));
        assertEquals(found(screen, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(4, title(screen, "شر"));

        spinner.setSelection(3);
        Screens.idle();
        assertEquals(0, explanation(screen, "الخلق"));
        assertEquals(1, title(screen, "شر"));
    }

    @Test
    public void severalSurasSearchTheSurasChosenInTheDialog() {
        SearchAtMultiBooks screen = Screens.start(SearchAtMultiBooks.class);
        search(screen, R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss, "الخلق");
        assertEquals(screen.getString(R.string.select_Allsurafirst), ShadowToast.getTextOfLatestToast());

        // Before any sura is chosen, the search only shows a toast. Items 1 and 2 are checked in
        // the multi-choice dialog and confirmed with the positive button, and after that the
        // search covers those two suras.
        screen.findViewById(R.id.multipleItemSelectionSpinner).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals(2, explanation(screen, "الخلق"));
        assertEquals(found(screen, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(4, title(screen, "شر"));
    }

    @Test
    public void resultRowsHighlightTheTermStarTheAyahAndShowIt() {
        Container_Search screen = Screens.start(Container_Search.class);
        RecyclerView explained = search(screen, R.id.ed_search_all, R.id.btn_search_all, R.id.recycler_searcher, "الخلق");
        View row = Screens.row(explained, 0);
        assertHighlighted(row, "الخلق");
        assertStarsAndShows(row, 3);
        // The reuse check binds one holder to two positions in both orders, so a star set on one
        // row must not show on the other.
        Screens.assertReusedRowsKeepTheirOwnStars(explained, R.id.fav_sub_adapter, 0, 1);
        assertStarsAndShows(Screens.row(search(screen, R.id.ed_search_allss, R.id.btn_search_allss,
                R.id.recycler_searcherss, "الصمد"), 0), 9);
        Screens.assertReusedRowsKeepTheirOwnStars(search(screen, R.id.ed_search_allss, R.id.btn_search_allss,
                R.id.recycler_searcherss, "الله"), R.id.fav_sub_adapter, 2, 0);

        // Details is started directly with these extras rather than reached through a list. Its
        // search button opens a search screen whose hits are then checked for highlighting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class)
                .putExtra("bid", 13).putExtra("btitle", "مِنْ شَرِّ مَا خَلَقَ").putExtra("bcate", "3").putExtra("back", 1);
        Details details = Screens.start(Details.class, intent);
        details.findViewById(R.id.btn1_search_thisBook).performClick();
        Activity inSura = Screens.follow(details);
        assertHighlighted(Screens.row(search(inSura, R.id.ed_search_allss, R.id.btn_search_allss,
                R.id.recycler_searcherss, "الاستعاذة"), 0), "الاستعاذة");
        assertHighlighted(Screens.row(search(inSura, R.id.ed_search_allfsr, R.id.btn_search_allfsr,
                R.id.recycler_searcherfsr, "شر"), 0), "شر");
    }

    @Test
    public void titleRowsBuiltWithoutATermStillShowTheirTitle() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The adapter is shown in a bare list because no screen builds it without a term. Binding
        // one holder to position 0 and then 1 must leave position 1's title in place.
        RecyclerView list = Screens.list(new book1_FasalSearch_Adapter(RuntimeEnvironment.getApplication(), db.getBookItemsByCate("2"), 2));
        assertEquals("الله الصمد", Screens.<TextView>bound(list, R.id.tv_sub_adapter_tiltle, 0, 1).getText().toString());
    }

    private static void assertHighlighted(View row, String term) {
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.tv_sub_adapter_tiltle)).getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertTrue(spans.length > 0);
        for (BackgroundColorSpan span : spans) {
            // Every highlight span must use this exact fully opaque colour and cover exactly the
            // term, so a span over a longer or shorter range fails.
            assertEquals(0xffffb300, span.getBackgroundColor());
            assertEquals(term, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
    }

    /**
     * id is the database id of the row's ayah. Clicking the star must store fav 1 for it, and the
     * show button must open a dialog that contains both the stored title and the stored details.
     */
    private static void assertStarsAndShows(View row, int id) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        row.findViewById(R.id.fav_sub_adapter).performClick();
        assertEquals(1, db.getfavbyid(id).getFav());
        row.findViewById(R.id.show_bab_details).performClick();
        BookItems ayah = db.getfavbyid(id);
        String shown = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.show_fasl_details))
                .getText().toString();
        assertTrue(shown, shown.contains(ayah.getTitle()) && shown.contains(ayah.getDetails()));
    }
}
