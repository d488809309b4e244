/*
 * Wires each of the six home cards to the screen it opens; a tap starts that activity without
 * extras. The cards are looked up in the inflated layout, so the wiring must come after
 * setContentView.
 */
package flood.ateya.ahmed.flood.activies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import flood.ateya.ahmed.flood.Main_Expandable_List.Pop_Menu;
import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;

/**
 * The home screen that Splash opens: six entries, for the sura list, the expandable list, the
 * index, the searches, the favourites and the notes.
 */
public class MainActivity extends AppCompatActivity {

    Intent intent;

    public MainActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MoveOnClick(R.id.car1_main, Sura_Activity.class);
        MoveOnClick(R.id.car2_main, Pop_Menu.class);
        MoveOnClick(R.id.car3_main, Search_Activity.class);
        MoveOnClick(R.id.car4_main, Container_Search.class);
        MoveOnClick(R.id.car5_main, Frag_Fav.class);
        MoveOnClick(R.id.car6_main, Note_Activity.class);
    }

    /**
     * Every id passed must exist in activity_main. Otherwise findViewById returns null and setting
     * the listener throws.
     */
    private void MoveOnClick(int id, Class<? extends AppCompatActivity> clas) {
        findViewById(id).setOnClickListener(v -> {
            intent = new Intent(getApplicationContext(), clas);
            startActivity(intent);
        });
    }
}
