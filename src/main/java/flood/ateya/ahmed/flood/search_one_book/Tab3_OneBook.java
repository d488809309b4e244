/*
 * Runs the second search tab of SearchAtOneBook, querying a single book through
 * getListof_OneBookfasl and listing matches with a FasalSearch_Adapter. The book number arrives as
 * spin in the arguments. The search button gets its handler only once MyAsyncTask calls onSuccess.
 * Each completed query saves the term under "facebook_id3" in the host activity's preferences, and
 * that value is read back to fill the text box whenever the view is made.
 */
package flood.ateya.ahmed.flood.search_one_book;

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

import java.util.List;

//Anwan
public class Tab3_OneBook extends Fragment {
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;
     /**
      * Static, so the last term is shared across instances and serves as the fallback when nothing
      * is stored.
      */
     static String result;
    public static final String LOG_TAG2 = FasalSearch_Adapter.class .getName();
    List<BookItems> mProductList;
    FasalSearch_Adapter sub_adapter;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Stays 1 when no arguments were set, so the search then goes to book "1". Otherwise it holds
     * spin + 1.
     */
    int myspin_pos_data = 1;
    private Bundle bundle;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.search_fasl, container, false);

        try {
            if (getArguments() != null) {
                bundle = getArguments();
                myspin_pos_data = bundle.getInt("spin");
                // Turns a 0-based spinner position into a 1-based book number: position 0 gives
                // "1", position 4 gives "5".
                myspin_pos_data = myspin_pos_data + 1;
            }
            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
            btn_search = rootView.findViewById(R.id.btn_search_allfsr);
            ed_search = rootView.findViewById(R.id.ed_search_allfsr);

            // the search button is wired up once the async task reports success
            try {
                MyAsyncTask task = new MyAsyncTask(rootView.getContext());
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String result1) {

                        // Bound only in onSuccess. If onError is called instead, the button keeps
                        // no listener.
                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //get searching values from text input
                                result = ed_search.getText().toString().trim();

                                // Whitespace-only input trims to empty and gets a warning instead
                                // of a query.
                                if (result.isEmpty()) {
                                    mdToast = MDToast.makeText(rootView.getContext(),
                                            "" + getString(R.string.pleaseenter_yourword), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    try {
                                        //selecting one surah
                                        mProductList = mDBHelper.getListof_OneBookfasl(result,"" + myspin_pos_data);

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

                                        // A new adapter is made per search and is given the term
                                        // with the rows. An empty result clears the list of
                                        // earlier matches.
                                        sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);
                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        //save on shared Preferences
                                        SharedPreferences settings = requireActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor save = settings.edit();
                                        save.putString("facebook_id3", result);
                                        //on save get the value of edit text and save it
                                        save.apply();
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
            // Uses the same key that Tab3_MultiBooks writes. getPreferences is scoped to the
            // activity class, so the value is shared only when both run under the same activity.
            String val2 = settings2.getString("facebook_id3", result);
            ed_search.setText(val2.toString().trim());

        } catch (Exception e) {
    }

        return rootView;
    }
}
