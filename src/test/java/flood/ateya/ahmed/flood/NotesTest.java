/*
 * Exercises the notes screen against real database rows. setUp writes notes on two ayahs, so each
 * test starts with exactly two entries. The first test edits a note through its dialog, empties it
 * and fills it again, deletes the other note and shares the remaining one. The second test swipes
 * both rows away and checks the empty background. Starting a new Note_Activity after a change
 * shows that the change reached the database and not only the adapter.
 */
package flood.ateya.ahmed.flood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import flood.ateya.ahmed.flood.activies.Note_Activity;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

/** The notes screen: the ayahs with a note, edited, deleted, shared or swiped away. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private static final String SAMAD = "اللَّهُ الصَّمَدُ";
    private static final String FALAQ = "قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ";

    @Before
    public void setUp() {
        Screens.setUp();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // updatenote is called with the ayah text rather than an id, so the constants above hold
        // the full vocalized text as the list shows it.
        db.updatenote(SAMAD, "أولى");
        db.updatenote(FALAQ, "ثانية");
    }

    @Test
    public void listsTheNotedAyahsEditsDeletesAndSharesThem() {
        Note_Activity notes = Screens.start(Note_Activity.class);
        RecyclerView list = Screens.list(notes, R.id.recycler_ayah_note);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(SAMAD, Screens.text(Screens.row(list, 0), R.id.tv_sub_adapter_tiltle));
        assertEquals("الإخلاص", Screens.text(Screens.row(list, 0), R.id.likeCount));
        assertEquals(FALAQ, Screens.text(Screens.row(list, 1), R.id.tv_sub_adapter_tiltle));
        // Starring row 1 first gives the reuse check one starred item and one plain item to bind
        // in turn.
        Screens.row(list, 1).findViewById(R.id.fav_sub_adapter).performClick();
        Screens.assertReusedRowsKeepTheirOwnStars(list, R.id.fav_sub_adapter, 1, 0);

        EditText note = openNote(list, 0);
        assertEquals("أولى", note.getText().toString());
        // Saving an empty note gives the no-note toast; the second save's text is later read back
        // trimmed by reopening the row.
        note.setText("");
        save();
        assertEquals(notes.getString(R.string.nonoteadded), ShadowToast.getTextOfLatestToast());
        note.setText("مُعدَّلة");
        save();
        assertEquals(notes.getString(R.string.noteisupdated), ShadowToast.getTextOfLatestToast());
        assertEquals("مُعدَّلة", openNote(list, 0).getText().toString().trim());

        openNote(list, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_delete_note).performClick();
        assertEquals(notes.getString(R.string.noteisdeleted), ShadowToast.getTextOfLatestToast());
        // A new Note_Activity reloads from the database, so a single row shows the delete was
        // stored. The first list is still used for the share tap below.
        RecyclerView again = Screens.list(Screens.start(Note_Activity.class), R.id.recycler_ayah_note);
        assertEquals(1, again.getAdapter().getItemCount());

        Screens.row(list, 0).findViewById(R.id.share_ayah).performClick();
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SAMAD + "\nالله هو السيد الذي يقصده الخلق في حاجاتهم كلها.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSwipeRemovesTheNoteAndTheEmptyListShowsNoNote() {
        Note_Activity notes = Screens.start(Note_Activity.class);
        RecyclerView list = Screens.list(notes, R.id.recycler_ayah_note);
        // Row 1 is swiped right first so that row 0 keeps its position for the left swipe after
        // it.
        swipe(list, 1, 1);
        swipe(list, 0, -1);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty list shows the nonote drawable as the RecyclerView background, identified by
        // the resource it was created from.
        assertEquals(R.drawable.nonote, shadowOf(list.getBackground()).getCreatedFromResId());
        assertEquals(0, Screens.list(Screens.start(Note_Activity.class), R.id.recycler_ayah_note).getAdapter().getItemCount());
    }

    /** Drags the row across most of the list's width (direction 1 right, -1 left) and lets it animate away. */
    private static void swipe(RecyclerView list, int position, int direction) {
        View row = Screens.row(list, position);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // The drag starts at the list's horizontal middle (540 of the 1080-wide layout) and the
        // row's vertical middle. It then moves 40, 300 and 700 pixels in the given direction, so
        // the last points lie past the list's edge.
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        float[] xs = {x, x + direction * 40, x + direction * 300, x + direction * 700, x + direction * 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // Events are built in screen coordinates and shifted back by the list's on-screen
            // origin, so the list receives local coordinates. Each event comes 20 ms after the one
            // before it.
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, actions[i], at[0] + xs[i], at[1] + y, 0);
            event.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // Two seconds of main-looper time let the swipe animation end and the removal apply before
        // the relayout.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Screens.laidOut(list);
    }

    private static EditText openNote(RecyclerView list, int position) {
        Screens.row(list, position).findViewById(R.id.note_book_adapter).performClick();
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mynote);
    }

    private static void save() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_savenote).performClick();
    }
}
