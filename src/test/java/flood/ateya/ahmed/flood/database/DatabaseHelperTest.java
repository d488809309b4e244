/*
 * Robolectric tests of DatabaseHelper against the shipped data: four suras with 7, 4, 5 and 6
 * ayahs. Title searches and explanation searches are each checked over all suras, one sura and a
 * chosen set. Favourites, notes, sura labels and ayah order are also checked. Stored changes are
 * read back through new DatabaseHelper instances, so they are seen to persist beyond one helper
 * object.
 */
package flood.ateya.ahmed.flood.database;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The searches' scopes and columns, favourites, notes and ordering of DatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);

    private static List<String> refs(List<BookItems> ayahs) {
        List<String> refs = new ArrayList<>();
        for (BookItems a : ayahs) {
            refs.add(a.getCate() + ":" + a.getAyah());
        }
        return refs;
    }

    /** The chosen suras as SearchAtMultiBooks passes them: each item's id is a sid. */
    private static List<BookItems> chosen(int... sids) {
        List<BookItems> chosen = new ArrayList<>();
        for (int sid : sids) {
            BookItems b = new BookItems();
            b.setId(sid);
            chosen.add(b);
        }
        return chosen;
    }

    @Test
    public void titleSearchLooksInTheTitleWithoutDiacriticsOfOneSeveralOrAllSuras() {
        // Title search ignores diacritics. "شر" over all suras gives four ayahs of Al-Falaq and
        // one of An-Nas, in sura order.
        assertEquals(asList("2:2"), refs(db.fetchdatabyfilterlist("الصمد")));
        assertEquals(asList("3:2", "3:3", "3:4", "3:5", "4:4"), refs(db.fetchdatabyfilterlist("شر")));
        // The one-sura search takes the sura number as a string. "قل" in sura "3" returns only
        // 3:1, even though 2:1 and 4:1 also begin with it.
        assertEquals(asList("3:1"), refs(db.getListof_OneBookfasl("قل", "3")));
        // The suras are chosen as (4, 2), but the results come in sura order: 2:1 before 4:1.
        assertEquals(asList("2:1", "4:1"), refs(db.getListof_MultiBooksfasl("قل", chosen(4, 2))));
        // "الخلق" appears only in explanations, so title search finds nothing. The explanation
        // search below finds three ayahs for it.
        assertEquals(emptyList(), db.fetchdatabyfilterlist("الخلق"));
        assertEquals(emptyList(), db.getListof_OneBookfasl("أعوذ", "2"));
        assertEquals(emptyList(), db.getListof_MultiBooksfasl("البحر", chosen(1, 2, 3, 4)));
    }

    @Test
    public void explanationSearchLooksInTheDetailsOfOneSeveralOrAllSuras() {
        assertEquals(asList("1:3", "2:2", "3:2"), refs(db.Contentsearch("الخلق")));
        assertEquals(asList("4:1"), refs(db.Contentsearch_AtOneBook("الاستعاذة", "4")));
        // The suras are chosen as (3, 1), and the result still lists 1:3 before 3:2.
        assertEquals(asList("1:3", "3:2"), refs(db.Contentsearch_At_MultiBooks("الخلق", chosen(3, 1))));
        // "الصمد" is a title match, and it is absent from every explanation.
        assertEquals(emptyList(), db.Contentsearch("الصمد"));
        assertEquals(emptyList(), db.Contentsearch_AtOneBook("الخلق", "4"));
        assertEquals(emptyList(), db.Contentsearch_At_MultiBooks("البحر", chosen(1, 2, 3, 4)));
    }

    @Test
    public void favouritesOfSurasAndAyahsPersistAndUpdatefav3And4AreOneFlag() {
        // updatefav2 stars a sura by name, while updatefav4 and updatefav3 star ayahs by id: id 9
        // is 2:2 and id 12 is 3:1.
        db.updatefav2("الفلق", 1);
        db.updatefav4(9, 1);
        db.updatefav3(12, 1);
        DatabaseHelper again = new DatabaseHelper(app);
        assertEquals("الفلق", again.getRandomBookItems2(1).get(0).getStitle());
        // getRandomBookItems2(0) returns the unstarred suras, given by sid 1, 2 and 4.
        assertEquals(asList(1, 2, 4), sids(again.getRandomBookItems2(0)));
        assertEquals(asList("2:2", "3:1"), refs(again.getRandomBookItems3(1)));

        // Clearing id 9 with updatefav3 removes the star that updatefav4 set, which shows the two
        // write the same flag.
        again.updatefav3(9, 0);
        again.updatefav2("الفلق", 0);
        DatabaseHelper third = new DatabaseHelper(app);
        assertEquals(asList("3:1"), refs(third.getRandomBookItems3(1)));
        assertEquals(emptyList(), third.getRandomBookItems2(1));
    }

    private static List<Integer> sids(List<BookItems> suras) {
        List<Integer> sids = new ArrayList<>();
        for (BookItems s : suras) {
            sids.add(s.getSid());
        }
        return sids;
    }

    @Test
    public void notesPersistByTitleUntilMadeNull() {
        // The title is read from the database rather than typed, so it matches the stored
        // diacritised form exactly.
        String title = db.getBookItemsByCate2("2").get(1).getTitle();
        db.updatenote(title, "ملاحظة");
        DatabaseHelper again = new DatabaseHelper(app);
        assertEquals("ملاحظة", again.getnotebytitle(title).getNote());
        assertEquals(asList("2:2"), refs(again.getAll_Notes()));

        // makeBab_notenull sets the note to null, not to an empty string, and getAll_Notes no
        // longer returns the ayah.
        again.makeBab_notenull(title);
        DatabaseHelper third = new DatabaseHelper(app);
        assertNull(third.getnotebytitle(title).getNote());
        assertEquals(emptyList(), third.getAll_Notes());
    }

    @Test
    public void suraLabelPositionPlusOneIsItsSid() {
        // Labels come in sura order, so position i maps to sid i+1. For example, i=2 calls
        // getListBookItemssurabyCate(3), which is Al-Falaq.
        List<String> labels = db.getAll_suraLabels();
        assertEquals(asList("الفاتحة", "الإخلاص", "الفلق", "الناس"), labels);
        for (int i = 0; i < labels.size(); i++) {
            assertEquals(labels.get(i), db.getListBookItemssurabyCate(i + 1).getStitle());
        }
    }

    @Test
    public void ayahsComeOrderedBySuraThenNumber() {
        List<String> expected = new ArrayList<>();
        // Ayah counts per sura. The loops build "s:a" for sura s and ayah a.
        int[] counts = {7, 4, 5, 6};
        for (int s = 1; s <= counts.length; s++) {
            for (int a = 1; a <= counts[s - 1]; a++) {
                expected.add(s + ":" + a);
            }
        }
        assertEquals(expected, refs(db.getListBookItems()));
        // Al-Falaq's ayahs sit at indices 11 to 15 of the full list, because 7+4=11 ayahs come
        // before them, and subList's end of 16 is exclusive.
        assertEquals(expected.subList(11, 16), refs(db.getBookItemsByCate2("3")));
    }
}
