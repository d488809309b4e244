/*
 * Searches the content of the one book picked in SearchAtOneBook's spinner. The book number comes
 * from the fragment arguments, and the click handler is attached only when MyAsyncTask reports
 * success. Each click queries the database, shows a toast with the hit count, rebuilds the result
 * list with a Content_OneBook_Adapter and saves the term under "facebook_id" in the host
 * activity's preferences. Each time the view is created, the saved term is put back in the text
 * box.
 */
package flood.ateya.ahmed.flood.search_one_book;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import flood.ateya.ahmed.flood.adapters.Content_OneBook_Adapter;
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.List;

public class Tab1_OneBook extends Fragment {
    RecyclerView recycler_alltabs;
    Button btn_search;
    EditText ed_search;
     /**
      * Static, so the last term is shared across instances and reused as the default when the
      * preference is absent.
      */
     static String result;
    public static final String LOG_TAG2 = Content_OneBook_Adapter.class .getName();
    List<BookItems> mProductList;
    Content_OneBook_Adapter sub_adapter;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Stays 0 when no arguments were set, so a search then asks for book "0". With arguments it
     * holds spin + 1.
     */
    int myspin_pos_data = 0;
    private Bundle bundle;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.tab1_onebooksearch, container, false);

        if (getArguments() != null) {
            bundle = getArguments();
            myspin_pos_data = bundle.getInt("spin");
            // Spinner positions start at 0 and book numbers at 1: picking the third label gives
            // spin 2 and book "3".
            myspin_pos_data = myspin_pos_data + 1;
        }
        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);

        // the search button is wired up once the async task reports success
        try {
            // Restoring the saved term below sits inside this same try, so an exception while
            // creating or starting the task also skips the restore.
            MyAsyncTask task = new MyAsyncTask(rootView.getContext());
            task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String result1) {

                    // Bound only in onSuccess. onError does nothing, so until success arrives the
                    // button has no listener.
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //get searching values from text input
                            result = ed_search.getText().toString().trim();

                            // Input made only of spaces trims to empty and gets a warning instead
                            // of a query.
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(),
                                        "" + getString(R.string.pleaseenter_yourword), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {
                                try {
                                    //searching the content of the selected book
                                    mProductList = mDBHelper.Contentsearch_AtOneBook(result,"" + myspin_pos_data);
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

                                    // A fresh adapter is made for each search and receives the
                                    // term as well as the rows. With no hits it is empty, so it
                                    // also clears earlier results.
                                    sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result);
                                    recycler_alltabs.setHasFixedSize(true);
                                    recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                    recycler_alltabs.setAdapter(sub_adapter);
                                    sub_adapter.notifyDataSetChanged();

                                    //save on shared Preferences
                                    SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor save = settings.edit();
                                    // Stored only after a query ran. apply updates the in-memory
                                    // value at once and writes to disk in the background.
                                    save.putString("facebook_id", result);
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

//Retrieve persistent data
            SharedPreferences settings2 = getActivity().getPreferences(Context.MODE_PRIVATE);
            // Falls back to the static last term when nothing has been stored yet under this key.
            String val2 = settings2.getString("facebook_id", result);

            ed_search.setText(val2.toString().trim());
        } catch (Exception e) {
        }

        return rootView;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
