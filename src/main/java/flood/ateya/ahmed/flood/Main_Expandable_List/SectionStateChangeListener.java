package flood.ateya.ahmed.flood.Main_Expandable_List;

/**
 * Lets the grid adapter report a section toggle to the layout helper, which rebuilds the visible
 * rows.
 */
public interface SectionStateChangeListener {
    /**
     * method called on the click of the toggle button of the section
     *
     * @param section section item
     * @param isOpen  new expanded state of the section
     * */
    void onSectionStateChanged(Section section, boolean isOpen);
}
