/*
 * Holds the table and column names for DB_Home records, such as section, tag, localized names,
 * image URL or binary data, notes and an index. The class runs no SQL itself, and getInstance
 * returns a fresh object each time.
 */
package sydevik.drim2.databases_models;

import android.database.sqlite.SQLiteDatabase;

public class DB_Home {

    public static final String TABLE_NAME = "DB_Home";
    public static final String Id = "Id";
    public static final String section = "section";
    public static final String tag = "tag";
    public static final String name = "name";
    public static final String name_en = "name_en";
    public static final String name_two = "name_two";
    public static final String name_two_en = "name_two_en";
    public static final String type_img = "type_img";
    public static final String imag_url = "imag_url";
    public static final String imag_binary = "imag_binary";
    public static final String active = "active";
    public static final String image = "image";
    public static final String note = "note";
    public static final String note_en = "note_en";
    public static final String type_home = "type_home";
    /**
     * INDEX is an SQL keyword, so statements using this column name need it quoted.
     */
    public static final String index = "index";
    SQLiteDatabase db;

    public static DB_Home getInstance() {
        return new DB_Home();
    }
}
