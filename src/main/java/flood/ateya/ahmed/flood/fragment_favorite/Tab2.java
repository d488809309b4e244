/*
 * Shows a single-column list of entries loaded from DatabaseHelper through Sura_Adapter, with a
 * background that changes when the list is empty. onCreateView inflates the layout and creates the
 * helper before initViews_tab2 runs, because that method reads both rootView and mDBHelper. Both
 * methods swallow every exception, so a failure during setup is not reported, and onCreateView
 * returns whatever rootView holds.
 */
package flood.ateya.ahmed.flood.fragment_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.adapters.Sura_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.List;

public class Tab2 extends Fragment {

    /**
     * Holds the fully qualified class name of Sura_Adapter.
     */
    public static final String LOG_TAG2 = Sura_Adapter.class.getName();

    private RecyclerView recycler_frag_chapter_fav;
    View rootView;

    DatabaseHelper mDBHelper;
    /**
     * Static, so all Tab2 instances share one list, and each new view replaces it.
     */
    static List<BookItems> mProductList;
    private Sura_Adapter sub_adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {




            try{

                setHasOptionsMenu(true);

                rootView = inflater.inflate(R.layout.tab2, container, false);

                mDBHelper = new DatabaseHelper(rootView.getContext());


                initViews_tab2();

            }catch(Exception e){

            }


        return rootView;
    }


    private void initViews_tab2() {
        try{

            recycler_frag_chapter_fav = rootView.findViewById(R.id.recycler_frag_chapter_favff);
            recycler_frag_chapter_fav.setHasFixedSize(true);

            // The list comes from DatabaseHelper.getRandomBookItems2 called with 1, and the
            // adapter is built over this same list object.
            mProductList = mDBHelper.getRandomBookItems2(1);

            sub_adapter = new Sura_Adapter(rootView.getContext(), mProductList);
            // A GridLayoutManager with a span count of 1 lays the items out as one column.
            recycler_frag_chapter_fav.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));

            //itemAnimator
            final RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            recycler_frag_chapter_fav.setItemAnimator(animator);

            recycler_frag_chapter_fav.setAdapter(sub_adapter);

            sub_adapter.notifyDataSetChanged();

            // background depends on whether any favorites are saved
            if (mProductList.size() > 0) {

                recycler_frag_chapter_fav.setBackgroundResource(R.drawable.b8);
            } else {
                recycler_frag_chapter_fav.setBackgroundResource(R.drawable.nofav);

            }
        }catch (Exception e){

        }
    }


}
