/*
 * Shows an index of book items from DatabaseHelper.getListBookItems in a one-column list that can
 * be searched. The list is built only after MyAsyncTask reports success. The scroll position is
 * saved to the activity's preferences in onPause and restored when the list is next built. Each
 * change to the search text reloads the full list, builds a new adapter and applies its filter to
 * that text.
 */
package flood.ateya.ahmed.flood.activies;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.adapters.FilterAdaper;
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.List;
import java.util.Objects;

public class Search_Activity extends AppCompatActivity {
    /**
     * Applies the locale at construction, before onCreate runs.
     */
    public Search_Activity() {
        LocaleUtils.updateConfig(this);
    }

    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    FilterAdaper sub_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);
        try {
            mDBHelper = new DatabaseHelper(this);

            recycler_alltabs = findViewById(R.id.recycler_sura);
            try {
                // The list is built only in onSuccess; onError does nothing, so a failed task
                // leaves the RecyclerView without an adapter.
                MyAsyncTask asyncTask = new MyAsyncTask(Search_Activity.this);
                asyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        initViews_tab2();
                    }

                    @Override
                    public void onError(String exception) {

                    }
                });
                asyncTask.execute();

            } catch (Exception e) {
            }
            // Runs right after execute() without waiting for the task. getSupportActionBar can
            // return null, and the outer catch absorbs any failure that causes.
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setIcon(R.mipmap.ic_launcher);
            supportActionBar.setDisplayShowHomeEnabled(true);

        } catch (Exception ignored) {
        }

    }

    private void initViews_tab2() {
        try {
            mProductList = mDBHelper.getListBookItems();
            sub_adapter = new FilterAdaper(this, mProductList);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            // Restore the saved scroll position
            SharedPreferences sp22 = getPreferences(MODE_PRIVATE);
            int pst22 = sp22.getInt("listPosition99", 0);
            // requireNonNull throws if no layout manager is set; the catch below swallows it, so
            // the restore is simply skipped.
            Objects.requireNonNull(recycler_alltabs.getLayoutManager()).scrollToPosition(pst22);
        } catch (Exception ignored) {
        }
        try {

            ActionBar supportActionBar = getSupportActionBar();
            // The title is set only here, after the data has loaded, so it is missing if the async
            // task never succeeds.
            supportActionBar.setTitle(" الفهرس ");
            supportActionBar.setIcon(R.mipmap.ic_launcher);
            supportActionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Save the current scroll position
            SharedPreferences sp_78 = getPreferences(MODE_PRIVATE);
            // The cast works because GridLayoutManager extends LinearLayoutManager. If onPause
            // runs before initViews_tab2 has set a layout manager, requireNonNull throws and no
            // position is saved.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) Objects.requireNonNull(recycler_alltabs.getLayoutManager());
            // Saves the first fully visible row rather than a partly visible one, so a restore
            // lands on a whole item.
            int pst_78 = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            SharedPreferences.Editor editr_78 = sp_78.edit();
            editr_78.putInt("listPosition99", pst_78);
            // apply() writes the value to disk in the background instead of blocking onPause.
            editr_78.apply();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Shows a Done action on the soft keyboard for the search field.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            // Each keystroke reloads the whole list and builds a fresh adapter, so the filter
            // always starts from every item and never from the last result. For example, typing
            // "ab" and then deleting back to "a" filters the full list by "a".
            public boolean onQueryTextChange(String newText) {
                try {
                    mProductList = mDBHelper.getListBookItems();
                    sub_adapter = new FilterAdaper(Search_Activity.this, mProductList);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                } catch (Exception ignored) {
                }
                // Returning false leaves SearchView free to do its default handling of the change.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because filtering already happens on every text change.
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

}
