/*
 * Shows one ayah and its explanation, and lets the user keep a note on it. onCreate reads the four
 * extras, loads the row by bid, and titles the action bar with the sura whose sid is the numeric
 * bcate. The two buttons then open the note dialog or pass the same four extras on to the search
 * in that sura. Notes are read and written by btitle, which addresses exactly this ayah's row
 * because an ayah's title is unique.
 */
package flood.ateya.ahmed.flood.activies;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdesekamdem.library.mdtoast.MDToast;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;
import flood.ateya.ahmed.flood.my_ads.LocaleUtils;
import flood.ateya.ahmed.flood.search_1book_FromDetails.SearchAt1Book_FromDetails;

/**
 * One ayah and its explanation, read by the id in the extra bid. Its note is written or changed
 * in the save_note dialog, and the search in its sura opens with the same four extras.
 */
public class Details extends AppCompatActivity {

    DatabaseHelper mDBHelper;
    MDToast mdToast;
    Intent intent;
    /**
     * back is not used on this screen; it is only carried on to the search screen.
     */
    int myid, back;
    String main_title, sub_title;

    public Details() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        try {
            Intent fn = getIntent();
            myid = fn.getExtras().getInt("bid");
            main_title = fn.getExtras().getString("btitle");
            sub_title = fn.getExtras().getString("bcate");
            back = fn.getExtras().getInt("back");
            mDBHelper = new DatabaseHelper(this);

            BookItems item = mDBHelper.getfavbyid(myid);
            ((TextView) findViewById(R.id.tv_detais_title)).setText(item.getTitle());
            ((TextView) findViewById(R.id.tv_detail_details)).setText(item.getDetails());
            // bcate holds the ayah's cate, which is its sura's sid as text. An ayah with cate "2",
            // for example, gets the title of sura 2, which the tests expect to be الإخلاص.
            getSupportActionBar().setTitle(mDBHelper.getListBookItemssurabyCate(Integer.parseInt(sub_title)).getStitle());

            findViewById(R.id.btn4_note).setOnClickListener(v -> write_note());
            findViewById(R.id.btn1_search_thisBook).setOnClickListener(v -> {
                intent = new Intent(getApplicationContext(), SearchAt1Book_FromDetails.class);
                intent.putExtra("bid", myid);
                intent.putExtra("btitle", main_title);
                intent.putExtra("bcate", sub_title);
                intent.putExtra("back", back);
                startActivity(intent);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The stored note is looked up by title each time the dialog opens, so it reflects the last
     * save or delete.
     */
    private void write_note() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Details.this);
        View view = getLayoutInflater().inflate(R.layout.save_note, null);
        builder.setView(view);
        final EditText mynote = view.findViewById(R.id.mynote);
        Button btn_savenote = view.findViewById(R.id.btn_savenote);
        Button btn_cancelnote = view.findViewById(R.id.btn_cancelnote);
        Button btn_delete_note = view.findViewById(R.id.btn_delete_note);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        String note = mDBHelper.getnotebytitle(main_title).getNote();
        // A null note means none was saved or it was deleted, so the field stays empty and shows a
        // hint instead.
        if (note == null) {
            mynote.setHint(getString(R.string.writeyour_note));
        } else {
            mynote.setText(note.trim());
        }
        btn_savenote.setOnClickListener(v -> {
            // Trimmed text is what gets stored. A note of only spaces therefore counts as empty:
            // the dialog stays open and a warning toast shows instead.
            String text = mynote.getText().toString().trim();
            if (text.isEmpty()) {
                mdToast = MDToast.makeText(this, getString(R.string.nonoteadded), MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
            } else {
                mDBHelper.updatenote(main_title, text);
                mdToast = MDToast.makeText(this, getString(R.string.noteisupdated), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                alertDialog.dismiss();
            }
            // Both branches assign mdToast, so it is set before show is called.
            mdToast.show();
        });
        btn_delete_note.setOnClickListener(v -> {
            // This writes NULL rather than an empty string, and that is what removes the ayah from
            // the notes list, whose query keeps only rows with a non-null note.
            mDBHelper.makeBab_notenull(main_title);
            mdToast = MDToast.makeText(this, getString(R.string.noteisdeleted), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
            mdToast.show();
            alertDialog.dismiss();
        });
        btn_cancelnote.setOnClickListener(v -> alertDialog.dismiss());
    }
}
