package flood.ateya.ahmed.flood.Main_Expandable_List;

import flood.ateya.ahmed.flood.database.BookItems;

/**
 * Header row of the expandable list: the helper keeps it in the same list as the entries, so it
 * is a BookItems; isExpanded tells whether the section's entries are shown under it.
 */
public class Section extends BookItems {

    private final String name;
    public boolean isExpanded;

    public Section(String name, Boolean isExpanded) {
        this.name = name;
        this.isExpanded = isExpanded;
    }

    public String getName() {
        return name;
    }
}
