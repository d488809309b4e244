/*
 * Robolectric tests for the Filterable adapters Sura_Adapter, Tafseer_Adapter, Note_Adapter and
 * FilterAdaper. The adapters are fed lists from DatabaseHelper or hand-built BookItems. The tests
 * check which field each adapter filters on, that an empty constraint restores every item, and
 * that diacritics and letter case are ignored. Several assertions read the list that was passed to
 * the constructor after filtering, so they depend on the adapter rewriting that same list in
 * place.
 */
package flood.ateya.ahmed.flood.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import flood.ateya.ahmed.flood.Screens;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

/** The list adapters' filters: their field, the empty constraint and case. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Before
    public void setUp() {
        Screens.setUp();
    }

    private static void filter(Filterable adapter, String text) {
        // Filter.filter works off the calling thread and publishes on the main looper.
        // Screens.idle lets the result land before the count is read.
        adapter.getFilter().filter(text);
        Screens.idle();
    }

    private static List<String> refs(List<BookItems> ayahs) {
        List<String> refs = new ArrayList<>();
        for (BookItems a : ayahs) {
            // Formats an ayah as sura number and ayah number, such as "3:2".
            refs.add(a.getCate() + ":" + a.getAyah());
        }
        return refs;
    }

    @Test
    public void suraAdapterFiltersBySuraTitle() {
        List<BookItems> suras = db.getListBookItemssura2();
        // Uses the two-argument constructor, unlike the three-argument one used in SuraListTest.
        Sura_Adapter adapter = new Sura_Adapter(app, suras);
        filter(adapter, "الف");
        assertEquals(2, adapter.getItemCount());
        // After "الف", the caller's own list starts with Al-Fatiha and Al-Falaq. After "", its
        // index 3 is An-Nas again, so the full list comes back in its original order.
        assertEquals("الفاتحة الفلق", suras.get(0).getStitle() + " " + suras.get(1).getStitle());
        filter(adapter, "");
        assertEquals(4, adapter.getItemCount());
        assertEquals("الناس", suras.get(3).getStitle());
    }

    @Test
    public void tafseerAdapterFiltersByTitleWithoutDiacritics() {
        // getBookItemsByCate2 takes the sura number as a string. Sura "3" has 5 ayahs, and "شر"
        // keeps ayahs 2 to 5.
        List<BookItems> ayahs = db.getBookItemsByCate2("3");
        Tafseer_Adapter adapter = new Tafseer_Adapter(app, ayahs);
        filter(adapter, "شر");
        assertEquals(asList("3:2", "3:3", "3:4", "3:5"), refs(ayahs));
        filter(adapter, "");
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void noteAdapterFiltersByTitleWithoutDiacritics() {
        for (String title : asList("قُلْ هُوَ اللَّهُ أَحَدٌ", "قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ", "مِنْ شَرِّ مَا خَلَقَ")) {
            // Notes are attached by exact stored title. Only the first two titles begin with
            // "قُلْ", so "قل" keeps 2:1 and 3:1 and drops the third.
            db.updatenote(title, "ملاحظة");
        }
        List<BookItems> notes = db.getAll_Notes();
        Note_Adapter adapter = new Note_Adapter(app, notes);
        filter(adapter, "قل");
        assertEquals(asList("2:1", "3:1"), refs(notes));
        filter(adapter, "");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void searchFilterMatchesTheTrimmedWordInTitlesWithoutDiacritics() {
        List<BookItems> ayahs = db.getListBookItems();
        FilterAdaper adapter = new FilterAdaper(app, ayahs);
        // The spaces around the word are trimmed, and the match lands on 2:2. An empty query gives
        // all 22 ayahs, which is 7+4+5+6.
        filter(adapter, " الصمد ");
        assertEquals(asList("2:2"), refs(ayahs));
        filter(adapter, "البحر");
        assertEquals(0, adapter.getItemCount());
        filter(adapter, "");
        assertEquals(22, adapter.getItemCount());
    }

    @Test
    public void everyFilterIgnoresCase() {
        for (int kind = 0; kind < 4; kind++) {
            List<BookItems> items = new ArrayList<>();
            for (String name : asList("Qul Huwa", "Min Sharri")) {
                // The ids come from items.size()+1, so they are 1 and 2. The name is also the
                // normal text, and setStitle copies it so that Sura_Adapter, which filters on the
                // sura title, sees the same text.
                BookItems item = new BookItems(items.size() + 1, "1", name, "", 0, null, name, 1);
                item.setStitle(name);
                items.add(item);
            }
            RecyclerView.Adapter<?> adapter = kind == 0 ? new Sura_Adapter(app, items)
                    : kind == 1 ? new Tafseer_Adapter(app, items)
                    : kind == 2 ? new Note_Adapter(app, items) : new FilterAdaper(app, items);
            // The query's case is mixed, so only "Min Sharri" matches. It must end up at index 0
            // for every kind, and the simple class name in the message names the adapter that
            // failed.
            filter((Filterable) adapter, "sHARR");
            assertEquals(adapter.getClass().getSimpleName(), 1, adapter.getItemCount());
            assertEquals("Min Sharri", items.get(0).getTitle());
        }
    }
}
