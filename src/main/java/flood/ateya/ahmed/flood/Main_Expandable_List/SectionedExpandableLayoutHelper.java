/*
 * Keeps sections and their entries, flattens them into the list the grid adapter shows, and
 * rebuilds that list when a section is toggled. Creating the helper attaches a GridLayoutManager
 * and a new adapter to the given RecyclerView. Callers add sections and then call
 * notifyDataSetChanged; nothing appears before that call.
 */
package flood.ateya.ahmed.flood.Main_Expandable_List;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flood.ateya.ahmed.flood.database.BookItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    /**
     * Insertion-ordered, so sections appear in the order addSection was called.
     */
    private LinkedHashMap<Section, ArrayList<BookItems>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Passed to the adapter by reference, so it must be cleared and refilled, never replaced.
     */
    private ArrayList<BookItems> mDataArrayList = new ArrayList<>();
    /**
     * Keyed by name, so calling addSection again with the same name leaves only the newest Section
     * reachable by that name.
     */
    private HashMap<String, Section> mSectionMap = new HashMap<>();
    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
RecyclerView mRecyclerView;
Boolean lockupdown=false;
    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView,
                                           ItemClickListener itemClickListener, int gridSpanCount,Boolean lockupdown) {
        GridLayoutManager bookLayoutManager = new GridLayoutManager(context, gridSpanCount);
        recyclerView.setLayoutManager(bookLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList,
                bookLayoutManager, itemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        mRecyclerView = recyclerView;
        this.lockupdown=lockupdown;
    }

    /*
    Rebuilds the list and tells the adapter to update after
    any sections or items are added or removed
    */
    public void notifyDataSetChanged() {
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /*
    Add Section to our data
     */
    public void addSection(String sectionName, ArrayList<BookItems> items) {
        // Every section starts with the lockupdown flag given at construction.
        Section section = new Section(sectionName,lockupdown);
        mSectionMap.put(sectionName, section);
        mSectionDataMap.put(section, items);

    }

    /**
     * Add item to a particular section
     * After the new data is set {@link #notifyDataSetChanged()} should be called
     *
     * @param sectionName name of the section
     * @param item        item to be added
     * */
    public void addItem(String sectionName, BookItems item) {
        // An unknown section name gives a null list here, so add throws NullPointerException.
        // notifyDataSetChanged must be called afterwards for the change to show.
        ArrayList<BookItems> items = mSectionDataMap.get(mSectionMap.get(sectionName));
        items.add(item);
    }

    /*
    remove item from section
     */
    public void removeItem(String sectionName, BookItems item) {
        ArrayList<BookItems> items = mSectionDataMap.get(mSectionMap.get(sectionName));
        items.remove(item);
    }

    /*
    Remove Section from our data
     */
    public void removeSection(String section) {
        // The Section object is found by name and removed before the name entry is dropped;
        // reversing the order would lose that object.
        mSectionDataMap.remove(mSectionMap.get(section));
        mSectionMap.remove(section);
    }

    /*
    This will generate the data arraylist for the section and items in it
    based on the expanded state of the sections
     */
    private void generateDataList() {
        // since it is a fresh data generation
        mDataArrayList.clear();

        // Example: section A expanded with 2 entries and section B collapsed with 3 entries give
        // the rows A, a1, a2, B, four in all.
        for (Map.Entry<Section, ArrayList<BookItems>> entry : mSectionDataMap.entrySet()) {
            Section key = entry.getKey();
            // first add the section item
            mDataArrayList.add(key);
            if (key.isExpanded) {
                // if the section is expanded add all the items too
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }

    /*
    Callback from {@code SectionStateChangeListener}
    onSectionStateChanged called on toggling the section item
     */
    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        // to update the Expanded state of the section

        if (!mRecyclerView.isComputingLayout()) {
            section.isExpanded = isOpen;

            // Generate a modified data list based on the expansion of the sections
            notifyDataSetChanged();

        }

    }
}
