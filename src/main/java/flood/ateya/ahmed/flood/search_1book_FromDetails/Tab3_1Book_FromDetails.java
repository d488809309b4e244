/*
 * Runs a text search inside one selected book for a tab fragment and shows the matching rows in a
 * single-column list. The book number arrives as the "spin" argument, and the search button gets
 * its click handler only after a MyAsyncTask reports success. A click trims the query, checks that
 * a query and a book were given, then asks DatabaseHelper for matches. It reports the count in a
 * toast, binds the results to a new adapter, and saves the query under "facebook_id3" in the host
 * activity's private preferences, which are read back into the field when the view is created.
 */
package flood.ateya.ahmed.flood.search_1book_FromDetails;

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
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.adapters.book1_FasalSearch_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.List;

public class Tab3_1Book_FromDetails extends Fragment {

    public static final String
            LOG_TAG2 = book1_FasalSearch_Adapter.class.getName();

    DatabaseHelper mDBHelper;
    Button btn_search;
    EditText ed_search;
    /**
     * Static, so the last query is shared by every instance of this fragment class and is also the
     * fallback when no query has been saved yet.
     */
    static String result;
    View rootView;
    private Bundle bundle;
    RecyclerView recycler_alltabs;
    book1_FasalSearch_Adapter sub_adapter;
    /**
     * Starts at 1, but a bundle that has no "spin" key makes getInt return 0, which the click
     * handler treats as no book chosen.
     */
    int myspin_pos_data = 1;
    List<BookItems> mProductList;
    MDToast mdToast;

    public Tab3_1Book_FromDetails() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Every view lookup below runs on rootView, so the layout must be inflated before any of
        // them.
        rootView = inflater.inflate(R.layout.search_fasl, container, false);
        try {
        if (getArguments() != null) {
            this.bundle = getArguments();
            // Example: if the arguments carry spin=4, a click searches book "4", and a bundle
            // without "spin" yields 0 and only shows the select-first warning.
            myspin_pos_data = bundle.getInt("spin");
        }
        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
        btn_search = rootView.findViewById(R.id.btn_search_allfsr);
        ed_search = rootView.findViewById(R.id.ed_search_allfsr);

        // the search button is wired once MyAsyncTask reports success
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String response) {
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Trimmed, so input made only of spaces counts as empty and shows the
                            // enter-a-word warning instead of querying.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.pleaseenter_yourword), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            }
                            else {
                                try {

                                    if (myspin_pos_data == 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.select_surafirst), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();
                                    } else {

                                        // The book number is passed as a string, so 4 becomes "4".
                                        mProductList = mDBHelper.getListof_OneBookfasl(result, "" + myspin_pos_data);
                                        int counter_result = mProductList.size();
                                        if (counter_result > 0) {
                                            // The message is the found text, the count and the
                                            // result text joined by spaces, so three matches show
                                            // the count 3 between the two strings.
                                            mdToast = MDToast.makeText(rootView.getContext(), getString(R.string.reslutfound) + " " + counter_result + " " + getString(R.string.searchresult) + " ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "" + getString(R.string.noresultfound), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }
                                        // A new adapter is built on every search, with the query
                                        // passed along with the list, so old results are replaced
                                        // rather than appended.
                                        sub_adapter = new book1_FasalSearch_Adapter(rootView.getContext(), mProductList, result);
                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        // These are the activity's own private preferences, so the
                                        // saved query is tied to the host activity and not to this
                                        // fragment.
                                        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPref.edit();
                                        editor.putString("facebook_id3", result);
                                        // commit writes synchronously, so the value is already
                                        // stored when the next view is created.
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
        }catch (Exception ex){
        }
            // Restores the last saved query into the field and falls back to the static result
            // when "facebook_id3" has never been written.
            String saved_Search = getActivity().getPreferences(Context.MODE_PRIVATE).getString("facebook_id3",result);
            ed_search.setText(saved_Search.toString().trim());



        }catch (Exception ex) {
        }
        return rootView;
    }
}
