package flood.ateya.ahmed.flood.search_multi_books;

import androidx.fragment.app.FragmentManager;

import flood.ateya.ahmed.flood.search_one_book.TabAccessAdapter;

/** SearchAtMultiBooks' name for the search screens' pager adapter. */
public class TabAccessAdapter_ForMultiBooks extends TabAccessAdapter {

    public TabAccessAdapter_ForMultiBooks(FragmentManager fm) {
        super(fm);
    }
}
