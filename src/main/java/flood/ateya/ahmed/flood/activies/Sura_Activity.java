/*
 * Shows a list of sura entries loaded from the local database in a RecyclerView whose layout style
 * the user can pick, and keeps that choice and the scroll position across visits. Creation sets up
 * the database helper, preferences and a bottom banner ad, then starts MyAsyncTask; only its
 * success callback builds the list, by reading the saved style and restoring the saved scroll
 * index. The style dialog, the search box and the saved-style path all rebuild the list the same
 * way: fetch the rows again, make a new Sura_Adapter and attach it. The options menu moves to
 * other screens, opens store pages or shares a store link, and onPause records the first fully
 * visible row for the next restore.
 */
package flood.ateya.ahmed.flood.activies;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import flood.ateya.ahmed.flood.adapters.Sura_Adapter;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.List;
import java.util.Objects;

/**
 * Style codes 1 to 5 give a single-column list and 6 to 10 a two-column grid; the code is passed
 * on to Sura_Adapter and stored under KEY_LIST_STYLE.
 */
public class Sura_Activity extends AppCompatActivity {

    /**
     * Reloaded from the database each time the list is rebuilt, so it always holds the latest full
     * row set.
     */
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    DatabaseHelper mDBHelper;
    Sura_Adapter sub_adapter;
    MDToast mdToast;
    /**
     * Row index read back from the activity's own preferences in mydefulte_recyclerview and used
     * for the scroll restore.
     */
    int savedListPosition;

    Intent intent;

    /**
     * list_style keeps the style last read from preferences; default_style is the code used when
     * nothing has been stored yet.
     */
    int default_style = 1, bg_xml = R.drawable.b3, list_style = 1;


    /**
     * Editor over the "myprefcont" file; both list builders write the chosen style through it with
     * a synchronous commit.
     */
    SharedPreferences.Editor style_editor;
    SharedPreferences sharedPreferences;

    /**
     * The style file is separate from the activity-private preferences from getPreferences, which
     * hold the scroll index.
     */
    String PREFS_NAME = "myprefcont", KEY_LIST_STYLE = "mycount";
    private AdView bannerAdView;
    private FrameLayout adContainerView;
    AdRequest adRequest;

    Button btn_list_normal1, btn_list_normal2, btn_list_normal3, btn_list_normal4, btn_list_normal5,
            btn_list_tree1, btn_list_tree2, btn_list_tree3, btn_list_tree4, btn_list_tree5;


    /**
     * The locale update runs at construction, before any lifecycle callback of this activity.
     */
    public Sura_Activity() {

        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);

        // Steps run in order inside one try, so if an earlier one throws, the later ones are
        // skipped and stay null; the list builders then fail inside their own catch blocks and the
        // list stays empty.
        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);
            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            style_editor = sharedPreferences.edit();
            MyBannerAds();

        } catch (Exception ignored) {
        }
        // The list is built only after the task reports success; onError does nothing, so on
        // failure the screen shows no rows.
        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(this);
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String s) {
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String e) {
                }
            });
            myAsyncTask.execute();
        } catch (Exception ignored) {
        }

        // getSupportActionBar can return null when the theme has no action bar; the catch then
        // skips the logo setup.
        try {
            ActionBar bar = getSupportActionBar();
            bar.setIcon(R.mipmap.ic_launcher);//Actionber logo
            bar.setDisplayShowHomeEnabled(true);//Actionber logo
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly before the default back handling finishes this screen.
        try {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the style picker from change_list_style; the five normal buttons apply codes 1 to 5
     * and the five tree buttons codes 6 to 10, and each dismisses the dialog after applying.
     */
    private void goto_changelist() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Sura_Activity.this);
            View view = getLayoutInflater().inflate(R.layout.change_list_style, null);
            builder.setView(view);
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            // Showing a dialog on a finishing activity can fail because its window is going away,
            // so it is shown only while the activity is live.
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);

            btn_list_normal1 = view.findViewById(R.id.btn_list_normal1);
            btn_list_normal2 = view.findViewById(R.id.btn_list_normal2);
            btn_list_normal3 = view.findViewById(R.id.btn_list_normal3);
            btn_list_normal4 = view.findViewById(R.id.btn_list_normal4);
            btn_list_normal5 = view.findViewById(R.id.btn_list_normal5);

            btn_list_tree1 = view.findViewById(R.id.btn_list_tree1);
            btn_list_tree2 = view.findViewById(R.id.btn_list_tree2);
            btn_list_tree3 = view.findViewById(R.id.btn_list_tree3);
            btn_list_tree4 = view.findViewById(R.id.btn_list_tree4);
            btn_list_tree5 = view.findViewById(R.id.btn_list_tree5);

            btn_list_normal1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(1);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_normal2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(2);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_normal3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(3);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_normal4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(4);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_normal5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_normal_style(5);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_tree1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(6);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_tree2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(7);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_tree3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(8);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_tree4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(9);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            btn_list_tree5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        list_for_tree_style(10);
                        alertDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Runs from the async success callback: it picks the builder matching the saved style, then
     * scrolls to the saved row.
     */
    private void mydefulte_recyclerview() {
        try {
            mProductList = mDBHelper.getListBookItemssura();

            // The switch both reads and records the style. For example, a stored 7 goes to
            // list_for_tree_style(7), a two-column grid; a stored 0 or 11 hits default, builds
            // style 1 and writes 1 back, replacing the bad value.
            switch (list_style = sharedPreferences.getInt(KEY_LIST_STYLE, default_style)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    list_for_normal_style(list_style);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    list_for_tree_style(list_style);

                    break;
                default:
                    list_for_normal_style(1);
                    break;
            }
            // Read only after a builder has set a layout manager; if none was set, requireNonNull
            // throws and the catch skips the scroll.
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            savedListPosition = prefs.getInt("listPosition99", 0);
            Objects.requireNonNull(recycler_alltabs.getLayoutManager()).scrollToPosition(savedListPosition);

        } catch (Exception ignored) {
        }
    }

    /**
     * The search box filters the list as the user types; IME_ACTION_DONE gives the keyboard a done
     * action instead of a search action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);
        final MenuItem searchViewItem = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default, since
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Every keystroke rebuilds from a fresh database read with style 1 in one column,
                // whatever style is saved, then hands the text to the adapter's filter. The style
                // preference is not written here, so the saved choice returns on the next full
                // build.
                try {
                    mProductList = mDBHelper.getListBookItemssura();
                    sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, 1);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);

                } catch (Exception ignored) {
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to mark the event consumed; any other id goes to the
        // default handling.
        int id = item.getItemId();
        if (id == R.id.menu_change_list) {
            try {
                goto_changelist();
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_share) {
            try {
                share_app();
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_fav) {
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_search) {
            try {
                MoveToAnotherActivity(Container_Search.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_remark) {
            try {
                MoveToAnotherActivity(Note_Activity.class);
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.menu_home) {
            try {
                MoveToAnotherActivity(MainActivity.class);
            } catch (Exception ignored) {
            }
            return true;
        }

        if (id == R.id.menu_apps) {
            moreapp();
            return true;
        }
        if (id == R.id.menu_like) {
            try {
                rateMe();
            } catch (Exception ignored) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Tries the market: scheme first; if no installed app handles it, ActivityNotFoundException
     * switches to the web store page built from the same package name.
     */
    public void rateMe() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            // This fallback call sits inside the catch block, so an exception it throws is not
            // caught by the sibling catch below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));

        } catch (Exception ignored) {
        }

    }

    /**
     * Opens a store developer page with ACTION_VIEW; any failure, such as no app able to open the
     * link, is swallowed.
     */
    public void moreapp() {

        try {
            //to redirect to My App list
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a plain-text share containing the sharewithyou string, a line break and the store link
     * for this package, wrapped in a chooser titled share_app.
     */
    public void share_app() {

        try {
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            final String appName = getApplicationContext().getPackageName();
            String storeLink;

            try {
                storeLink = "https://play.google.com/store/apps/details?id=" + appName;
            } catch (ActivityNotFoundException anfe) {
                storeLink = "https://play.google.com/store/apps/details?id=" + appName;
            }

            shareintent.setType("text/plain");

            // With a package name of, say, a.b, the body becomes the sharewithyou text, a space, a
            // newline and the store URL ending in id=a.b.
            String shareBody = getString(R.string.sharewithyou) + " \n" + storeLink;

            shareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareintent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.share_app)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Two-column grid variant used for codes 6 to 10; apart from the span count it matches
     * list_for_normal_style.
     */
    private void list_for_tree_style(int style) {
        try {
            mProductList = mDBHelper.getListBookItemssura();

            sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, style);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            // commit writes to disk before returning, so the choice is stored even if the activity
            // ends right after.
            style_editor.putInt(KEY_LIST_STYLE, style);
            style_editor.commit();

        } catch (Exception ignored) {
        }
    }

    /**
     * Single-column variant used for codes 1 to 5, the default fallback and the initial value.
     */
    private void list_for_normal_style(int style) {
        try {
            mProductList = mDBHelper.getListBookItemssura();

            sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, style);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            style_editor.putInt(KEY_LIST_STYLE, style);
            style_editor.commit();

        } catch (Exception ignored) {
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for both styles. When no
     * row is fully visible, the call returns NO_POSITION (-1) and that value is stored as given.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            int index = ((LinearLayoutManager) Objects.requireNonNull(recycler_alltabs.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
            // apply saves asynchronously, which keeps the pause path from waiting on disk.
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99", index).apply();

        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The banner view is released before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens another screen without finishing this one, so Back can return here.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> clas) {
        try {
            intent = new Intent(getApplicationContext(), clas);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Attaches a fresh AdView to the container and then loads it; the size must be set before
     * loadAd.
     */
    private void MyBannerAds() {
        adContainerView = findViewById(R.id.ad_view_container_sura);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner));
        adContainerView.removeAllViews();
        adContainerView.addView(bannerAdView);


        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // Passed to the AdMob adapter as a network extra that requests the collapsible banner
        // format anchored at the bottom.
        extras.putString("collapsible", "bottom");
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * The display width in pixels is divided by density to get dp, the unit the adaptive size call
     * expects; for example, 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
