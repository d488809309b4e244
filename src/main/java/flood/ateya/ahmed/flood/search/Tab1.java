/*
 * Provides a word search screen. onCreateView starts a MyAsyncTask, and when it reports success
 * the search button gets a click handler. That handler trims the typed word, queries
 * DatabaseHelper.fetchdatabyfilterlist, reports the hit count in a toast and binds the rows to a
 * one-column RecyclerView through a fresh FasalSearch_Adapter. Each non-blank search is saved to
 * the host activity's preferences, and that saved word is put back into the field whenever the
 * view is created. The static result field carries the latest word across instances and is the
 * fallback when nothing was saved.
 */
package flood.ateya.ahmed.flood.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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

public class Tab1 extends Fragment {

    View rootView;

    EditText ed_search;
    Button btn_search;
    MDToast mdToast;
    RecyclerView recycler_alltabs;
    FasalSearch_Adapter sub_adapter;
    /**
     * Static, so one value is shared by every Tab1 instance and outlives each view; it holds the
     * latest searched word.
     */
    static String result = "";
    List<BookItems> mProductList;
    public final static String LOG_TAG2 = FasalSearch_Adapter.class.getName();

    DatabaseHelper mDBHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        /**Inflating the layout**/
        rootView = inflater.inflate(R.layout.activity_search, container, false);

        /**Calling DatabaseHelper to get data **/
        mDBHelper = new DatabaseHelper(rootView.getContext());
        /**Finding views ids**/
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);
        // This try spans starting the task and restoring the text; any exception here skips the
        // remaining steps, yet rootView is still returned.
        try {
            /**Running the background task; the search button is enabled once it succeeds**/
            MyAsyncTask task = new MyAsyncTask(rootView.getContext());
            // The click listener is set only inside onSuccess, so the shown code gives the button
            // no handler until the task calls back; onError does nothing.
            task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String color) {
    /**Search on Button Click with the word typed into the EditText**/
    btn_search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /**Getting the word to search
             * form Edittext**/

            result = ed_search.getText().toString().trim();
    // Input that is empty or only spaces trims to an empty string, shows a warning toast and runs
    // no query.
    if (result.isEmpty()) {
        mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.pleaseenter_yourword)
                , MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
        mdToast.show();

    } else {
        try {
            /**Geting the suggestions by calling
             *Searc query**/
            mProductList = mDBHelper.fetchdatabyfilterlist(result);

            /**Counting the result**/
            int count = mProductList.size();
            // Example: 3 matching rows give a success toast reading the found string, 3 and the
            // result string; 0 rows give the no-result toast, and the empty list is still bound
            // below with a new adapter, clearing earlier rows.
            if (count > 0) {
                mdToast = MDToast.makeText(rootView.getContext(), getString(R.string.reslutfound) + " " + count + " " + getString(R.string.searchresult) + " "
                        , MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();
            } else {
                mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.noresultfound),
                        MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                mdToast.show();
            }

            /**Constructing new adapter row**/
            sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);
            /**Fixed size for the recycler view**/
            recycler_alltabs.setHasFixedSize(true);
            /**Grid rows of the recycler view**/
            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
            /**To animate items**/
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            /**Setting the adapter**/
            recycler_alltabs.setAdapter(sub_adapter);
            /** Notifing the adapter that the data set has changed**/
            sub_adapter.notifyDataSetChanged();
            /**Saving the search text**/
            SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            // The word is saved only after the list is bound, under a key separate from the one
            // Tab2 writes; getPreferences keeps the file per host activity and apply() writes it
            // in the background.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("facebook_id2", result);
            editor.apply();
        } catch (Exception e) {
        }
    }
        }

    });
                }



                @Override
                public void onError(String error) {

                }
            });
            task.execute();
            /**Restoring the saved search text**/
            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            // With nothing saved under this key the static result is used, which starts as an
            // empty string, so before any search the field stays blank.
            String restoredText = prefs.getString("facebook_id2", result);
            /**Setting the form saved data**/
            ed_search.setText(restoredText.toString().trim());

        } catch (Exception e3) {
        }


        /**Return the rootView**/
        return rootView;

    }
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * yields false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
