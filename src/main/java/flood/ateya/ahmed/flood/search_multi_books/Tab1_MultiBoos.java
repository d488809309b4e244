/*
 * Runs a content search over the set of books chosen in the hosting activity and lists the matches
 * in a single-column RecyclerView. The chosen books come in as a list of BookItems under the
 * "arraylist" argument, and the search button gets its click handler only after a MyAsyncTask
 * reports success. A click trims the query, requires both a query and at least one chosen book,
 * then asks DatabaseHelper.Contentsearch_At_MultiBooks for matches. It reports the count in a
 * toast and binds the results to a new adapter. The query is saved under "facebook_id" in the
 * activity's private preferences and put back into the text field when the view is next created.
 */
package flood.ateya.ahmed.flood.search_multi_books;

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
import flood.ateya.ahmed.flood.adapters.Content_OneBook_Adapter;
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab1_MultiBoos extends Fragment {

    /**
     * Static, so the last query is shared by every instance of this fragment class and is the
     * fallback when "facebook_id" has no saved value.
     */
    static String result;
    DatabaseHelper mDBHelper;
    Content_OneBook_Adapter sub_adapter;
    RecyclerView recycler_alltabs;
    View rootView;
    EditText ed_search;
    Button btn_search;
    MDToast mdToast;
    public static final String
            LOG_TAG2 = Content_OneBook_Adapter.class.getName();
    ArrayList<BookItems> arraylist;
    BookItems b1;
    private Bundle bundle;
    int myspin_pos_data = 0;
    List<BookItems> mProductList;

    public Tab1_MultiBoos() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.tab1_onebooksearch, container, false);


        // Starts empty, so a fragment created without arguments shows the choose-books warning on
        // search instead of querying.
        arraylist = new ArrayList<>();
        b1 = new BookItems();
        if (getArguments() != null) {
            this.bundle = getArguments();
            // Replaces the empty default with the selection the activity put into the bundle.
            arraylist = bundle.getParcelableArrayList("arraylist");
        }


        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);

        // the search button is wired once MyAsyncTask reports success
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String response) {
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Trimmed, so a query made only of spaces counts as empty and triggers
                            // the enter-a-word warning.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.pleaseenter_yourword), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            }  else {
                                try {

                                    // An empty selection stops the search here, before any
                                    // database call.
                                    if (arraylist.size() == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.select_Allsurafirst), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();
                                    }
                                    else {
                                        // Example: with books 2 and 5 selected, arraylist holds
                                        // two BookItems with ids 2 and 5, and both are searched
                                        // for the trimmed query.
                                        mProductList = mDBHelper.Contentsearch_At_MultiBooks(result, arraylist);
                                        int counter_result = mProductList.size();
                                        if (counter_result > 0) {
                                            // The message is the found text, the count and the
                                            // result text joined by spaces, so 12 matches put 12
                                            // between the two strings.
                                            mdToast = MDToast.makeText(rootView.getContext(), getString(R.string.reslutfound) + " " + counter_result + " " + getString(R.string.searchresult) + " ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.noresultfound), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }
                                        // A new adapter is built on each search, with the query
                                        // passed along with the list, so earlier results are
                                        // discarded.
                                        sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result);
                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPref.edit();
                                        editor.putString("facebook_id", result);
                                        // commit writes synchronously, so the stored query is
                                        // ready when the view is rebuilt.
                                        editor.commit();
                                    }
                                }catch (Exception ex){

                                }

                            }
                        }
                    });
                }
                @Override
                public void onError(String error) {
                }
            });
            myAsyncTask.execute();

            // Inside the same try as the task setup, so if that setup throws, the saved query is
            // not restored into the field.
            String saved_Search = getActivity().getPreferences(Context.MODE_PRIVATE).getString("facebook_id", result);
            ed_search.setText(saved_Search.toString().trim());
        }catch (Exception ex){
        }

        return rootView;
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
