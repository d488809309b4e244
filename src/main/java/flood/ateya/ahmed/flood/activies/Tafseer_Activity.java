/*
 * Shows the book items of one category chosen by the caller, with a saved choice among five list
 * styles, a live text filter, an overflow menu for navigation and sharing, and an adaptive banner
 * ad. onCreate reads the category id and title from the launching intent into static fields, opens
 * the preferences, loads the banner, then runs MyAsyncTask, whose success callback builds the
 * list. Each list rebuild follows the same steps: query DatabaseHelper with the id as a string,
 * wrap the rows in a new Tafseer_Adapter, and attach it to the RecyclerView with a one-column
 * grid. Most steps sit in try blocks that drop exceptions, so a failing step leaves the screen
 * partly set up instead of closing it.
 */
package flood.ateya.ahmed.flood.activies;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.adapters.MyAsyncTask;
import flood.ateya.ahmed.flood.adapters.Tafseer_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.database.FavoriteDbHelper2;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.List;
import java.util.Objects;

public class Tafseer_Activity extends AppCompatActivity {

    /**
     * Calls LocaleUtils.updateConfig with this instance at construction time, which is before
     * onCreate and before any layout is inflated.
     */
    public Tafseer_Activity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    List<BookItems> mProductList;
    DatabaseHelper mDBHelper;
    RecyclerView recycler_alltabs;
    Intent intent;
    /**
     * These fields are static, so they are shared by every instance and outlive the activity; each
     * launch overwrites myid and main_title in myIntent, and if reading the extras throws, the
     * values from the previous launch stay in place.
     */
    static int myid;
    static String main_title = "";
    static String details = "";
    static String sura_type = "";
    static String draw_pos = "";
    static int nextprev = 0;
    static int sura_ayah = 7;
     MDToast mdToast;
    static int sfav;
     FavoriteDbHelper2 mydb;
    Button btn_list_color1 , btn_list_color2 , btn_list_color3 , btn_list_color4 , btn_list_color5;
    AdRequest adRequest;
    /**
     * Fallback style used when no style has been stored yet under KEY_LIST_STYLE.
     */
    int default_style=1;
    int list_style=1;
    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor style_editor ;
    /**
     * Application-wide preference file and key that hold the chosen list style; the scroll
     * position saved in onPause goes to the activity's own preference file instead.
     */
    String PREFS_NAME = "myprefcont2" ;
    String KEY_LIST_STYLE = "mycount2" ;
    private FrameLayout adContainerView;
    private AdView bannerAdView;
    Tafseer_Adapter sub_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer);
        // Read the intent, open the preferences and load the banner
        try {
            // Order matters here: myIntent creates mDBHelper and sharedPreferences is opened
            // before the async task below can call back into the list build, which needs both.
            myIntent();
            recycler_alltabs = findViewById(R.id.recycler_tafseer);
            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            style_editor = sharedPreferences.edit();
            MyBannerAds();
        } catch (Exception ignored) {
        }

        try {
            MyAsyncTask task = new MyAsyncTask(this);
            task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The list is built only when the task reports success; onError does nothing,
                    // so on failure the RecyclerView stays empty.
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String errorDescription) {

                }
            });
            task.execute();
        } catch (Exception ignored) {
        }

        try {
            final ActionBar ab = getSupportActionBar();
            // The title from the intent is padded with two spaces on each side; if there is no
            // action bar, the resulting exception is swallowed and the screen keeps its default
            // title.
            ab.setTitle("  " + main_title + "  ");
            ab.setIcon(R.mipmap.ic_launcher);
            ab.setDisplayShowHomeEnabled(true);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }
    /**
     * Expects an int extra "id" and a String extra "mtitle"; a missing "id" reads as 0 and a
     * missing title becomes null. Both helpers are created only after the extras are read, so a
     * launch without extras leaves them null and later list builds stop inside their own try
     * blocks.
     */
    private void myIntent() {
        try {
            Intent fn = getIntent();
            myid = fn.getExtras().getInt("id");
            main_title = fn.getExtras().getString("mtitle");
            nextprev = myid;
            mydb = new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);
        } catch (Exception ignored) {
        }
    }
    /**
     * Uses the stored style only if it is one of 1 to 5; for example, a stored 7 falls back to
     * style 1, and list_for_color_style then writes 1 back to the preferences.
     */
    private void mydefulte_recyclerview() {
        try {
            mProductList = mDBHelper.getBookItemsByCate(myid + "");
            list_style = sharedPreferences.getInt(KEY_LIST_STYLE, default_style);

            if (list_style == 1 || list_style == 2 || list_style == 3 || list_style == 4 || list_style == 5){
                list_for_color_style(list_style);
            }
            else {
                list_for_color_style(1);
            }
        } catch (Exception ignored) {
        }

    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.setting_second_list, menu);
        // Each keystroke re-queries the full category and filters that fresh list, so deleting
        // characters widens the results again instead of filtering an already narrowed list.
        final SearchView searchView = (SearchView) menu.findItem(R.id.list_search_tafseer).getActionView();
        // Gives the keyboard a Done action; submitting does nothing here because onQueryTextSubmit
        // returns false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                try {

                mProductList = mDBHelper.getBookItemsByCate(myid + "");
                // Passes the stored style value as it is, reading 1 when nothing is stored; unlike
                // mydefulte_recyclerview, this path does not check that it lies within 1 to 5.
                sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList, main_title, myid, sharedPreferences.getInt(KEY_LIST_STYLE, default_style));
                recycler_alltabs.setHasFixedSize(true);
                recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                recycler_alltabs.setAdapter(sub_adapter);
                sub_adapter.notifyDataSetChanged();
                sub_adapter.getFilter().filter(newText);
                } catch (Exception ignored) {
                }
                return false;
            }
        });
        return true;
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; any other id, such as the home
        // button, goes to the superclass.
        final int id = item.getItemId();
        if (id == R.id.menu_change_list_tafseer) {
            try {
                goto_changelist();
            } catch (Exception ignored) {
            }
            return true;
        }else if (id == R.id.menu_share_tafseer) {
            try {
                share_app();
            } catch (Exception ignored) {
            }
            return true;

        }
        else if (id == R.id.menu_fav_tafseer) {
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        else if (id == R.id.menu_search_tafseer) {
            try {
                MoveToAnotherActivity(Container_Search.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        else if (id == R.id.menu_remark_tafseer) {
            try {
                MoveToAnotherActivity(Note_Activity.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        else if (id == R.id.menu_home_tafseer) {
            try {
                MoveToAnotherActivity(MainActivity.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        else if (id == R.id.menu_apps_tafseer) {
            // Not wrapped here because moreapp catches its own exceptions.
            moreapp();
            return true;
        } else if (id == R.id.menu_like_tafseer) {
            try {
                rateMe();
            } catch (Exception ignored) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Tries the store app's market scheme first; if no app handles it, ActivityNotFoundException
     * switches to the store web page. An exception from that fallback leaves this method and is
     * caught in onOptionsItemSelected.
     */
    public void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }catch (Exception ignored) {
        }
    }
    /**
     * Opens the store's developer listing in any app that can view the link; if none can, the
     * failure is swallowed.
     */
    public void moreapp() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(i);
        } catch (Exception ignored) {
        }
    }
    /**
     * Sends a plain-text share through a chooser: the subject is the app name and the body is the
     * sharewithyou string, a newline, then the store link built from this package name.
     */
    public void share_app() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            String stringApplicationPackageName = getApplicationContext().getPackageName();
            String link;
            try {
                link = "https://play.google.com/store/apps/details?id=" + stringApplicationPackageName;
            } catch (ActivityNotFoundException anfe) {
                link = "https://play.google.com/store/apps/details?id=" +stringApplicationPackageName;
            }
            share.setType("text/plain");
            String shareMessage =this.getString(R.string.sharewithyou) + " \n" + link;
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_app)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a dialog with five buttons, each applying one list style and closing the dialog. The
     * back key cannot dismiss it because of setCancelable(false), but a touch outside can, since
     * setCanceledOnTouchOutside is applied after it.
     */
    private void goto_changelist() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Tafseer_Activity.this);
            View mViews = getLayoutInflater().inflate(R.layout.change_list_color, null);
            builder.setView(mViews);
            builder.setCancelable(false);
            @SuppressLint("InflateParams")

            final AlertDialog alertDialog = builder.create();
            // Skips showing the dialog while the activity is finishing, because showing a window
            // for a dying activity throws; the buttons are still wired up in that case.
            if(!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);

            btn_list_color1 = mViews.findViewById(R.id.btn_list_color1);
            btn_list_color2 = mViews.findViewById(R.id.btn_list_color2);
            btn_list_color3 = mViews.findViewById(R.id.btn_list_color3);
            btn_list_color4 = mViews.findViewById(R.id.btn_list_color4);
            btn_list_color5 = mViews.findViewById(R.id.btn_list_color5);

            // Buttons 1 to 5 map directly to styles 1 to 5, the same range that
            // mydefulte_recyclerview accepts from the preferences.
            btn_list_color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    list_for_color_style(1);
                    alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });

            btn_list_color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    list_for_color_style(2);
                    alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });

            btn_list_color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    list_for_color_style(3);
                    alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });

            btn_list_color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    list_for_color_style(4);
                    alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });

            btn_list_color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    list_for_color_style(5);
                    alertDialog.dismiss();
                        } catch (Exception ignored) {
                    }
                }
            });

        } catch (Exception ignored) {
        }
    }
    /**
     * Rebuilds the list with the given style and only then stores the style. If the database query
     * or adapter setup throws, the new style is not saved, so the next search or launch still uses
     * the previous one.
     */
    private void list_for_color_style(int style) {
        try {

            mProductList = mDBHelper.getBookItemsByCate(myid + "");
            sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList, main_title, myid,style);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            style_editor.putInt(KEY_LIST_STYLE, style);
            // commit writes synchronously, so the new value is already stored when the next search
            // keystroke reads KEY_LIST_STYLE.
            style_editor.commit();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // save the first completely visible position
            int index = ((LinearLayoutManager) Objects.requireNonNull(recycler_alltabs.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99", index).apply();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so the ad view releases its resources
        // while the activity still exists; the null check covers a setup that failed before the
        // banner was created.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts a fresh instance of the target screen with no extras, using the application context;
     * any failure is swallowed, so the user simply stays on this screen.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> con){
        try {
            intent = new Intent(getApplicationContext(), con);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when there is an active network and it reports being connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

    }
    private void MyBannerAds() {
        // Locate the banner container in the layout
        adContainerView = findViewById(R.id.ad_view_container_tafseer);

        // Create a new ad view.
        bannerAdView = new AdView(Tafseer_Activity.this);
        bannerAdView.setAdUnitId(getString(R.string.banner));
        // Clearing the container first ensures it holds only the new banner, even if this method
        // runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(bannerAdView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        // Request a collapsible banner anchored at the bottom
        Bundle extras = new Bundle();
        // Passes the collapsible setting to the ad network through the extras bundle keyed by
        // AdMobAdapter, asking for a banner that collapses toward the bottom.
        extras.putString("collapsible", "bottom");

                 adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
               bannerAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units, truncating the
        // result. For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
