/*
 * Writes two BookItems into a Bundle as a parcelable array list, marshals the Bundle through a
 * Parcel, and reads it back. Every getter is joined into one string, so a single mismatch shows
 * the whole row at once.
 */
package flood.ateya.ahmed.flood.database;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** BookItems survive the parcel round trip that carries the chosen suras between screens. */
@RunWith(RobolectricTestRunner.class)
public class BookItemsTest {

    @Test
    public void everyFieldSurvivesABundlesParcelableArrayList() {
        BookItems ayah = new BookItems(9, "2", "اللَّهُ الصَّمَدُ", "تفسير", 1, "ملاحظة", "الله الصمد", 2);
        ayah.setPid(7);
        ayah.setPagetitle("صفحة");
        ayah.setSid(3);
        ayah.setStitle("الفلق");
        ayah.setSfav(0);
        // Only the id is set here, which shows that unset fields come back null after the round
        // trip.
        BookItems chosen = new BookItems();
        chosen.setId(3);
        Bundle out = new Bundle();
        out.putParcelableArrayList("arraylist", new ArrayList<>(Arrays.asList(ayah, chosen)));

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(out);
        parcel.setDataPosition(0);
        // The Parcel is rewound to position 0 before reading. BookItems' class loader lets the
        // Bundle rebuild the custom items.
        Bundle in = parcel.readBundle(BookItems.class.getClassLoader());
        parcel.recycle();
        ArrayList<BookItems> back = in.getParcelableArrayList("arraylist");

        BookItems a = back.get(0);
        // The expected string shows the constructor's argument order: id 9, cate "2", title,
        // details, fav 1, note, normal text, and ayah 2.
        assertEquals("7 صفحة 9 2 اللَّهُ الصَّمَدُ تفسير 1 ملاحظة الله الصمد 2 3 الفلق 0",
                a.getPid() + " " + a.getPagetitle() + " " + a.getId() + " " + a.getCate() + " " + a.getTitle() + " "
                        + a.getDetails() + " " + a.getFav() + " " + a.getNote() + " " + a.getnormal() + " "
                        + a.getAyah() + " " + a.getSid() + " " + a.getStitle() + " " + a.getSfav());
        assertEquals(3, back.get(1).getId());
        assertEquals(null, back.get(1).getTitle());
    }
}
