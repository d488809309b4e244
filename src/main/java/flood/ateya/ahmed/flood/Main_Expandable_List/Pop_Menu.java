/*
 * Shows every book section from the database as a one-column expandable list and opens a detail
 * screen for a tapped entry. onCreate loads the preferences and calls ShowExpandableList. That
 * method reads sections and their entries from DatabaseHelper and hands them to a fresh
 * SectionedExpandableLayoutHelper, with this activity as the helper's click listener. The
 * expand-all dialog writes a boolean under the key lock in the myexpand preferences and rebuilds
 * the whole list, so every section starts in that state. The options menu routes to sharing,
 * rating, other screens or that dialog.
 */
package flood.ateya.ahmed.flood.Main_Expandable_List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Container_Search;
import flood.ateya.ahmed.flood.activies.Details;
import flood.ateya.ahmed.flood.activies.Frag_Fav;
import flood.ateya.ahmed.flood.activies.MainActivity;
import flood.ateya.ahmed.flood.activies.Note_Activity;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

import java.util.ArrayList;

public class Pop_Menu extends AppCompatActivity  implements ItemClickListener {
    RecyclerView  expandableRecyclerView;
    BookItems b1;
    Intent intent;
    DatabaseHelper mDBHelper;
    MDToast mdToast;
    SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    /**
     * suraList holds the section rows read from the database. ayahList is reassigned for each
     * section to that section's entries, and each of those lists is stored by the helper as it is.
     */
    ArrayList<BookItems> suraList;
    ArrayList<BookItems> ayahList;
    String mybabname="";
    int mynumber=1;
    Button btn_show_list,btn_hide_list,btn_back_list;
    static SharedPreferences mySharedPreferences;
    SharedPreferences.Editor myEditor;
    /**
     * Static, so the chosen state and the loaded mode outlive this activity instance and are
     * shared by all instances; mylistlock is also the default used when no value has been saved
     * yet.
     */
    static Boolean mylistlock=false;
    static Boolean mode=false;
    final String PREFS_NAME="myexpand";

    /**
     * Runs LocaleUtils.updateConfig during construction, before onCreate and before any layout is
     * inflated.
     */
    public Pop_Menu() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_menu);
        // Exceptions from any step here are caught and dropped, and the steps after the failing
        // one are skipped.
        try {
            mDBHelper = new DatabaseHelper(getApplicationContext());
            suraList=new ArrayList<>();
            ayahList=new ArrayList<>();
            b1 = new BookItems();
            // The preferences and editor must exist before ShowExpandableList, which reads the
            // lock value through them.
            mySharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            myEditor = mySharedPreferences.edit();
            ShowExpandableList();
            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setTitle(R.string.all_book_data);
            mActionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e){}

    }
    /**
     * Each call builds a new helper, and with it a new adapter and layout manager on the same
     * RecyclerView. Calling it again therefore reloads all data from the database and discards any
     * per-section toggles.
     */
    private void ShowExpandableList(){
        try {
            // saved choice whether the sections start expanded
            mode = mySharedPreferences.getBoolean("lock", mylistlock);
            if (mode == null) {
                mode = false;
            }
            myEditor.commit();
            // Each returned row supplies a section id through getSid and a title through
            // getStitle.
            suraList = mDBHelper.getListBookItemssura2();
            expandableRecyclerView = findViewById(R.id.expaned_recyclerview);

            sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, expandableRecyclerView,  this, 1,mode);

            // Initialize the sections to be added
            for (int i = 0; i < suraList.size(); i++) {
                mynumber = suraList.get(i).getSid();
                mybabname = suraList.get(i).getStitle();
                // The section id is passed as text; for example, sid 3 queries the entries of
                // category "3".
                ayahList =mDBHelper.getBookItemsByCate2(mynumber+"");
                sectionedExpandableLayoutHelper.addSection(mybabname, ayahList);
            }

            // Nothing is displayed until this call flattens the sections into rows.
            sectionedExpandableLayoutHelper.notifyDataSetChanged();
        }catch (Exception e){
        }
    }
    @Override
    public void itemClicked(BookItems item) {
        // Details receives the entry's id, title and category, plus back set to 1.
        intent = new Intent(getApplicationContext(), Details.class);
        intent.putExtra("bid",item.getId());
        intent.putExtra("btitle",item.getTitle());
        intent.putExtra("bcate",item.getCate());
        intent.putExtra("back",1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void itemClicked(Section section) {
        // Tapping a section header only shows a hint toast; expanding and collapsing are done by
        // the header's toggle button.
        mdToast = MDToast.makeText(getApplicationContext(), "" + getString(R.string.updownmenu), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
        mdToast.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pop_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every known menu id returns true to mark the event handled, and unknown ids fall through
        // to the default handling.
        if (id ==R.id.menu_share1){
            try {
                share_app();
            }catch (Exception e){}
            return true;
        }else if (id ==R.id.menu_expand1){
            try {
                MyExpand_Hide_Appear();
            }catch (Exception e){}
            return true;
        }else if (id ==R.id.menu_fav1){
            try {
                MoveToAnotherActivity(Frag_Fav.class);
            }catch (Exception e){}
            return true;
        }else if (id ==R.id.menu_search1){
            try {
                MoveToAnotherActivity(Container_Search.class);
            }catch (Exception e){}
            return true;
        }else if (id ==R.id.menu_remark1){
            try {
                MoveToAnotherActivity(Note_Activity.class);
            }catch (Exception e){}
            return true;
        } else   if (id ==R.id.menu_home1){
            try {
                MoveToAnotherActivity(MainActivity.class);
            }catch (Exception e){}
            return true;
        } else if (id ==R.id.menu_apps1){
            // Unlike the other branches, this call is not wrapped here; moreapp catches its own
            // exceptions.
            moreapp();
            return true;

        }else if (id ==R.id.menu_like1){
            try {
                rateMe();
            }catch (Exception e){}
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Tries the store app's market: link first. If no app handles it, the
     * ActivityNotFoundException branch opens the web store page for the same package name, and
     * other exceptions are dropped.
     */
    public void  rateMe() {
        final String APP_PACKAGE_NAME = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME)));
        }catch (Exception e){}
    }
    /**
     * Opens a fixed developer page in whichever app handles VIEW for that address; failures are
     * dropped.
     */
    public void  moreapp() {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
            startActivity(viewIntent);
        }catch (Exception e){
        }

    }
    /**
     * Builds a chooser for a text/plain share whose body is the sharewithyou string, a newline and
     * the store link for this package, with the app name as the subject.
     */
    public void share_app() {
        try {
            String link = "";
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            String pkgName = getApplicationContext().getPackageName();
            try {
                link = "https://play.google.com/store/apps/details?id=" + pkgName;
            }catch (ActivityNotFoundException anfe) {
                link = "https://play.google.com/store/apps/details?id=" + pkgName;
            }
            sendIntent.setType("text/plain");
            String shareBody = getString(R.string.sharewithyou)+" \n"+link;
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity( Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e){}



    }
    @Override
    public void onBackPressed() {
        try{
            // Back always starts MainActivity first and then finishes this screen through the
            // default handling.
            intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }catch (Exception e){}



    }
    /**
     * Asks whether all sections should start open or closed. The back key cannot cancel the
     * dialog, but a touch outside it dismisses it.
     */
    private void MyExpand_Hide_Appear (){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(Pop_Menu.this);
            View view_Layout = getLayoutInflater().inflate(R.layout.show_hide_expand_list, null);
            builder.setView(view_Layout);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // The dialog is shown only while the activity is not finishing; the button listeners
            // below are attached either way.
            if (!isFinishing()) {
                alertDialog.show();}
            alertDialog.setCanceledOnTouchOutside(true);
            btn_back_list=view_Layout.findViewById(R.id.btn_back_list);
            btn_show_list=view_Layout.findViewById(R.id.btn_show_list);
            btn_hide_list=view_Layout.findViewById(R.id.btn_hide_list);
            btn_show_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        mdToast = MDToast.makeText(getApplicationContext(), "" + getString(R.string.allsura_isopened), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        // The value is saved with commit, which writes synchronously, before
                        // ShowExpandableList reads it back, so the rebuilt list starts with every
                        // section expanded.
                        mylistlock=true;

                        myEditor.putBoolean("lock", mylistlock);
                        myEditor.commit();
                        ShowExpandableList();
                        alertDialog.dismiss();
                    }catch (Exception e){}
                }

            });

            btn_hide_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mdToast = MDToast.makeText(getApplicationContext(), "" + getString(R.string.allsura_isclosed), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        // Same path as the show button but with false, so every section of the
                        // rebuilt list starts collapsed.
                        mylistlock=false;
                        myEditor.putBoolean("lock", mylistlock);
                        myEditor.commit();
                        ShowExpandableList();
                        alertDialog.dismiss();

                    }catch (Exception e){}

                }

            });
            btn_back_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        alertDialog.dismiss();

                    }catch (Exception e){}

                }

            });

        }catch (Exception e){}
    }
    /**
     * Plain navigation with no extras or flags; this activity stays on the back stack.
     */
    private void MoveToAnotherActivity(Class<?extends AppCompatActivity> cls) {
        intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
    }
}
