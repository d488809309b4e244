/*
 * Holds the table and column names of the Search_AustSave table and builds, once at class load,
 * the CREATE TABLE statement that FavoriteDbHelper2.onCreate runs: an autoincrement id key plus a
 * title text column.
 */
package flood.ateya.ahmed.flood.database;

public class Search_AustSave {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String TABLE_NAME = "Search_AustSave";

    public static final String CREATE_Search_AustSave;
    
    static {
        StringBuilder s = new StringBuilder();
        s.append("CREATE TABLE " + TABLE_NAME + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "  " + TITLE + " TEXT   "
                + ");"

        );
        CREATE_Search_AustSave = s.toString();
        }
}
