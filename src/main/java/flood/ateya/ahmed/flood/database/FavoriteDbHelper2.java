/*
 * Manages a local SQLite database holding a notes table and the Search_AustSave table, with
 * generic insert, update, select and delete helpers that take table and column names as strings.
 * Table and column names are spliced into the SQL text, while values are passed as bind arguments.
 * insert and update close the database after writing, whereas selectAll and mydeleted leave it
 * open. Every method stores its handle in the shared db field.
 */
package flood.ateya.ahmed.flood.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper2 extends SQLiteOpenHelper {

    SQLiteDatabase db;


    public static final String LOGTAG2 = "SCROLL";
    private static final String DATABASE_NAME = "scroll.db";
    
    /**
     * Raising this value makes onUpgrade run on devices that hold an older database.
     */
    private static final int DATABASE_VERSION = 170;
    
    private  Context mContext = null ;
    public FavoriteDbHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;

    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes ( id INTEGER PRIMARY KEY AUTOINCREMENT ,   title TEXT , tsx TEXT     , tsy  TEXT  );");
        db.execSQL(Search_AustSave.CREATE_Search_AustSave);


    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables whatever the old and new versions are, so saved rows are lost;
        // onCreate then rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS notes");
        db.execSQL("DROP TABLE IF EXISTS " + Search_AustSave.TABLE_NAME);

        onCreate(db);
    }

    public long insert(String string, String [] colname, String [] value) {

        try {
            db = getWritableDatabase();

            ContentValues cv = new ContentValues();

            // colname and value are parallel arrays. A value array shorter than colname throws
            // inside the try, and the method returns -1.
            for (int i = 0; i < colname.length; i++) {
                cv.put((colname[i]), (value[i]));
            }

            // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
            // inserted.
            long returnid = db.insert(string, null, cv);

            db.close();
            return returnid;

        } catch (Exception e) {
            if (db != null) {
                db.close();
            }

        }

        return -1;
    }


    public long update(String str_search , String[] colname, String[] colvalue, String ID,String EngDname) {
        db = getWritableDatabase();

        ContentValues cv = new ContentValues();

        for (int i = 0; i < colname.length; i++) {
            cv.put((colname[i]), (colvalue[i]));
        }
        // Updates the rows where the column named by ID equals EngDname and returns how many rows
        // changed. Unlike insert, errors here are not caught.
        long returnid = db.update(str_search, cv, ID + " = ?", new String[]{EngDname});

        db.close();
        return returnid;
    }


    public Cursor selectAll(String str_search , String col_search , String bindarg ) {
        db = getWritableDatabase();
        // The database stays open because the returned Cursor reads from it; the caller must close
        // the cursor when done.
        return db.rawQuery("select * from " + str_search + " where " + col_search + " =?", new String[]{bindarg});
    }

    public long mydeleted(String str_delete , String col_delete , String arg_delete ) {
        db = getWritableDatabase();

        // Returns the number of rows deleted.
        return db.delete(str_delete, col_delete + " = ?", new String[]{arg_delete});
    }


}
