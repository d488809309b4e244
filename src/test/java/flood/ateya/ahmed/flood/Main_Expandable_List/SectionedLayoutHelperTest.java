/*
 * Checks how the sectioned helper turns database sections into one flat sequence of rows, and how
 * a section's toggle button changes that sequence. A helper is built over one shared RecyclerView
 * with a click listener that does nothing, and sections are added in the order given. rows()
 * encodes the adapter's view types as a string of S and I, so a whole layout can be compared in
 * one assertion. header() lays the list out and reads a section row's title.
 */
package flood.ateya.ahmed.flood.Main_Expandable_List;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.Screens;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

/** How the expandable list's helper flattens sections into rows and rebuilds them on a toggle. */
@RunWith(RobolectricTestRunner.class)
public class SectionedLayoutHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final RecyclerView list = new RecyclerView(app);

    @Before
    public void setUp() {
        Screens.setUp();
    }

    /**
     * Each sid is parsed as an int to fetch the section title but passed as a string to fetch its
     * entries, so a non-numeric sid throws NumberFormatException here.
     */
    private SectionedExpandableLayoutHelper helper(boolean expanded, String... sids) {
        SectionedExpandableLayoutHelper helper = new SectionedExpandableLayoutHelper(app, list, new ItemClickListener() {
            @Override
            public void itemClicked(Section section) {
            }

            @Override
            public void itemClicked(BookItems item) {
            }
        }, 1, expanded);
        DatabaseHelper db = new DatabaseHelper(app);
        for (String sid : sids) {
            helper.addSection(db.getListBookItemssurabyCate(Integer.parseInt(sid)).getStitle(), db.getBookItemsByCate2(sid));
        }
        return helper;
    }

    /** S for a section row, I for an entry row. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(list.getAdapter().getItemViewType(i) == R.layout.main_layout_section ? 'S' : 'I');
        }
        return rows.toString();
    }

    private String header(int position) {
        return ((TextView) Screens.row(Screens.laidOut(list), position).findViewById(R.id.text_section)).getText().toString();
    }

    @Test
    public void sectionsStartExpandedWhenLockedAndKeepTheirInsertionOrder() {
        SectionedExpandableLayoutHelper helper = helper(true, "4", "1", "3", "2");
        // Adding sections alone leaves the adapter empty; rows exist only after
        // notifyDataSetChanged.
        assertEquals("", rows());
        helper.notifyDataSetChanged();
        assertEquals("SIIIIII" + "SIIIIIII" + "SIIIII" + "SIIII", rows());
        // The header positions follow from the row string: 0, then 7 (0+7), 15 (7+8) and 21
        // (15+6).
        assertEquals("الناس الفاتحة الفلق الإخلاص", header(0) + " " + header(7) + " " + header(15) + " " + header(21));
    }

    @Test
    public void togglingASectionShowsOrHidesOnlyItsEntries() {
        helper(false, "1", "3", "2").notifyDataSetChanged();
        assertEquals("SSS", rows());
        assertEquals("الفلق", header(1));

        // Collapsed, the three sections sit at positions 0 to 2. Clicking position 1's toggle
        // inserts its five entries right after it, and a second click removes them again.
        Screens.row(Screens.laidOut(list), 1).findViewById(R.id.toggle_button_section).performClick();
        assertEquals("SSIIIIIS", rows());
        Screens.row(Screens.laidOut(list), 1).findViewById(R.id.toggle_button_section).performClick();
        assertEquals("SSS", rows());
    }
}
