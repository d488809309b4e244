/*
 * Builds a search view that looks a term up across several books chosen elsewhere and passed in as
 * a parcelable list under "arraylist". onCreateView inflates the layout, reads that list and
 * starts a MyAsyncTask. Only the task's success callback attaches the click handler that runs the
 * query, so the button does nothing until that callback fires. Each search shows a toast with the
 * hit count, rebuilds the RecyclerView with a fresh FasalSearch_Adapter and stores the term under
 * "facebook_id3" in the hosting activity's preferences. That stored term is read back to pre-fill
 * the text box each time the view is created.
 */
package flood.ateya.ahmed.flood.search_multi_books;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.adapters.FasalSearch_Adapter;
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab3_MultiBooks extends Fragment {
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;
     /**
      * Static, so the last trimmed search term is shared by every instance of this class and
      * outlives the view. It is also the fallback when the stored preference is missing.
      */
     static String result;
    public static final String LOG_TAG2 = FasalSearch_Adapter.class .getName();
    List<BookItems> mProductList;
    FasalSearch_Adapter sub_adapter;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    BookItems b1;
    int myspin_pos_data = 1;
    ArrayList<BookItems> arraylist;
    private Bundle bundle;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.search_fasl, container, false);

        try {

            // Starts as an empty list so that, when no arguments were passed, the click handler's
            // size check shows the "select first" warning.
            arraylist = new ArrayList<>();
            b1 = new BookItems();

            if (getArguments() != null) {
                bundle = getArguments();
                // Replaces the empty list with the selection sent by the caller; this same list is
                // handed to every query made from this view.
                arraylist  = bundle.getParcelableArrayList("arraylist");
            }

            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
            btn_search = rootView.findViewById(R.id.btn_search_allfsr);
            ed_search = rootView.findViewById(R.id.ed_search_allfsr);

            // the search button is wired up once the async task reports success
            try {
                // A new task is made for each view. The click handler below is bound only when
                // onSuccess runs, and onError leaves the button with no listener at all.
                MyAsyncTask task = new MyAsyncTask(rootView.getContext());
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String result1) {

                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //get searching values from text input
                                result = ed_search.getText().toString().trim();

                                // Blank or whitespace-only input, such as "  ", trims to empty and
                                // stops here with a warning, so no query runs.
                                if (result.isEmpty()) {
                                    mdToast = MDToast.makeText(rootView.getContext(),
                                            "" + getString(R.string.pleaseenter_yourword), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    try {
                                        // An empty selection leaves nothing to search in, so the
                                        // user is asked to pick books first.
                                        if (arraylist.size() == 0){
                                            mdToast = MDToast.makeText(rootView.getContext(),
                                                    "" + getString(R.string.select_Allsurafirst), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                            mdToast.show();
                                        } else {

                                            //selecting multi surates
                                            mProductList = mDBHelper.getListof_MultiBooksfasl(result, arraylist);

                                            int result_search_size = mProductList.size();
                                            if (result_search_size > 0) {
                                                mdToast = MDToast.makeText(rootView.getContext(),
                                                        getString(R.string.reslutfound) + " " + result_search_size + " " + getString(R.string.searchresult) + " ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                                mdToast.show();
                                            } else {
                                                mdToast = MDToast.makeText(rootView.getContext(),
                                                        "" + getString(R.string.noresultfound), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                                mdToast.show();
                                            }

                                            // A new adapter is made on every search and is given
                                            // the term as well as the rows. With zero hits it is
                                            // empty, so it also clears earlier results. A
                                            // one-column grid shows the rows as a plain list.
                                            sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);
                                            recycler_alltabs.setHasFixedSize(true);
                                            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                            recycler_alltabs.setAdapter(sub_adapter);
                                            sub_adapter.notifyDataSetChanged();

                                            //save on shared Preferences
                                            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
                                            // Reached only after a query ran, so blank input or an
                                            // empty selection leave the stored term unchanged.
                                            // commit writes the value before returning.
                                            SharedPreferences.Editor save = settings.edit();
                                            save.putString("facebook_id3", result);
                                            //on save get the value of edit text and save it
                                            save.commit();

                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String errorResult) {
                    }
                });
                task.execute();
            } catch (Exception e) {
            }

//Retrieve persistent data
            SharedPreferences settings2 = getActivity().getPreferences(Context.MODE_PRIVATE);
            // Pre-fills the box with the stored term, falling back to the static last term when
            // this key has never been written.
            String val2 = settings2.getString("facebook_id3", result);
            ed_search.setText(val2.toString().trim());

        } catch (Exception e) {
        }

        return rootView;
    }
}
