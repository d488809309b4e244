/*
 * Callbacks the grid adapter invokes when a row is tapped, with one overload for section headers
 * and one for book entries.
 */
package flood.ateya.ahmed.flood.Main_Expandable_List;

import flood.ateya.ahmed.flood.database.BookItems;

public  interface ItemClickListener {

    /**
     * Callback for when the RecyclerView section is clicked
     *
     * @param section item
     * */
    void itemClicked(Section section);

    /**
     * Callback for when the RecyclerView item is clicked
     *
     * @param item clicked item
     * */
    void itemClicked(BookItems item);

}
