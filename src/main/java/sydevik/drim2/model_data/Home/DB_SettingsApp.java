/*
 * Serves as both the Gson model and its SQLite access object; getInstance returns a new object, so
 * callers share only the database. Each access method acquires the database from DatabaseManager,
 * creates the table first if it is missing, and releases the database in finally. Reads turn
 * cursor rows into new instances through readRows. Insert upserts in a single transaction,
 * deleteData and deleteTable empty or rebuild the table, and deleteDataSession only resets the
 * session counter.
 */
package sydevik.drim2.model_data.Home;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.database.TableUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;

/**
 * One app setting sent by the server in the "settingapp" array of the public data, and the DAO of
 * the SQLite table settingsapp that caches them. A setting is found by its id_code and carries a
 * number (value_d) and a text (value_s).
 */
public class DB_SettingsApp {

    private static final String TABLE_NAME = "settingsapp";
    private static final String ID_SETTING = "id_setting";
    private static final String ID_CODE = "id_code";
    private static final String VALUE_D = "value_d";
    private static final String VALUE_S = "value_s";

    /** Session key holding the server's settings change counter; see deleteDataSession. */
    private static final String UPDATE_APP_SETTINGS = "Update_App_Settings";

    @Expose
    @SerializedName(ID_SETTING)
    private int id_setting;

    @Expose
    @SerializedName(ID_CODE)
    private String id_code;

    @Expose
    @SerializedName(VALUE_D)
    private double value_d;

    @Expose
    @SerializedName(VALUE_S)
    private String value_s;

    /**
     * Returns a new, empty object on every call rather than a shared singleton.
     */
    public static DB_SettingsApp getInstance() {
        return new DB_SettingsApp();
    }

    /**
     * id_setting is INTEGER PRIMARY KEY, so a row sent twice replaces the earlier one on Insert.
     */
    public String createTable() {
        return "CREATE TABLE " + TABLE_NAME + "(" +
                ID_SETTING + " INTEGER PRIMARY KEY," +
                ID_CODE + " TEXT," +
                VALUE_D + " REAL," +
                VALUE_S + " TEXT)";
    }

    /**
     * An empty where reads the whole table; otherwise it is appended after WHERE and args bind
     * its ? placeholders in order. Returns an empty list on error; a missing table is created.
     */
    public List<DB_SettingsApp> Get(String where, String[] args) {
        List<DB_SettingsApp> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every acquireDatabase is matched by the releaseDatabase in finally, so the manager's
            // count stays balanced when a query throws.
            SQLiteDatabase db = DatabaseManager.getInstance().acquireDatabase();
            createIfMissing(db);
            // Only the unfiltered read is sorted by id_setting; a filtered read has no ORDER BY
            // and returns rows in whatever order SQLite gives.
            if (where == null || where.isEmpty()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY " + ID_SETTING, null);
            } else {
                // The where text is joined to the SQL as given, so values must go in args, one per
                // ?, and never into where.
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + where, args);
            }
            list = readRows(cursor);
        } catch (Exception ex) {
            AppHelper.logError("Ex DB_SettingsApp Get : " + ex.getMessage(), 1);
        } finally {
            // The cursor is closed before the database is released.
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return list;
    }

    /**
     * The first row with the given id_code; when none matches, or on error, an empty object
     * (id_setting 0, null value_s) rather than null.
     */
    public DB_SettingsApp GetByIdCode(String idCode) {
        // GetByIdCode("X") runs "SELECT * FROM settingsapp WHERE id_code =? " with ["X"]; when two
        // rows share that code, the first one SQLite returns is used.
        List<DB_SettingsApp> list = Get(ID_CODE + " =? ", new String[]{idCode});
        return list.isEmpty() ? new DB_SettingsApp() : list.get(0);
    }

    /**
     * Writes all rows in one transaction. Returns the number of rows written, 0 for a null or
     * empty list, and -1 when any row fails (the transaction is then rolled back).
     */
    public long Insert(List<DB_SettingsApp> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        long written = 0;
        SQLiteDatabase db = null;
        // This flag makes sure endTransaction is called only after beginTransaction ran; if
        // acquire or createIfMissing throws, db may still be null, and no transaction was started.
        boolean inTransaction = false;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            createIfMissing(db);
            db.beginTransaction();
            inTransaction = true;
            for (DB_SettingsApp item : items) {
                // Null entries are skipped and not counted, so [a, null, b] returns 2.
                if (item == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(ID_SETTING, item.getId_setting());
                values.put(ID_CODE, item.getId_code());
                values.put(VALUE_D, item.getValue_d());
                values.put(VALUE_S, item.getValue_s());
                // CONFLICT_REPLACE deletes any row that has the same id_setting and inserts this
                // one in its place; the call returns -1 when the insert fails.
                long row = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (row == -1) {
                    // Throwing skips setTransactionSuccessful, so endTransaction rolls back every
                    // row already written in this call, and the catch turns the count into -1.
                    throw new IllegalStateException("insert failed for id_code " + item.getId_code());
                }
                written++;
            }
            // Reached only after every row is written, so the transaction is marked for commit
            // only on full success.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            written = -1;
            AppHelper.logError("Ex DB_SettingsApp Insert : " + ex.getMessage(), 1);
        } finally {
            if (inTransaction) {
                // endTransaction commits when the transaction was marked successful and rolls it
                // back otherwise.
                db.endTransaction();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return written;
    }

    /**
     * Empties the table, creating it first if missing; returns 0, or -1 on failure.
     */
    public long deleteData() {
        long good = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().acquireDatabase();
            // Creating the table first keeps the DELETE from failing on a missing table; a DELETE
            // with no WHERE removes every row but keeps the schema.
            createIfMissing(db);
            db.execSQL("DELETE FROM " + TABLE_NAME);
        } catch (Exception ex) {
            good = -1;
            AppHelper.logError("Ex DB_SettingsApp deleteData : " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return good;
    }

    /**
     * Drops the table and recreates it empty; returns 0, or -1 on failure.
     */
    public long deleteTable() {
        long good = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().acquireDatabase();
            // IF EXISTS keeps the drop from failing when the table is absent; the CREATE that
            // follows then always runs against a free name.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
        } catch (Exception ex) {
            good = -1;
            AppHelper.logError("Ex DB_SettingsApp deleteTable : " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return good;
    }

    /**
     * Forgets the settings change counter kept in the session ("Update_App_Settings" back to 0),
     * so the next public-data check fetches the settings again. The table itself is untouched.
     */
    public void deleteDataSession() {
        try {
            // This call uses the no-argument SessionPrefs constructor, while the other classes
            // pass a Context.
            new SessionPrefs().saveInt(UPDATE_APP_SETTINGS, 0);
        } catch (Exception ex) {
            AppHelper.logError("Ex DB_SettingsApp deleteDataSession : " + ex.getMessage(), 1);
        }
    }

    private void createIfMissing(SQLiteDatabase db) {
        // A tableExists result of 0 or less counts as missing. The create runs only then, because
        // CREATE TABLE on an existing table would throw.
        if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
        }
    }

    /**
     * Lint warns that getColumnIndex can return -1; readRows handles that case itself, which is
     * why the warning is suppressed.
     */
    @SuppressLint("Range")
    private List<DB_SettingsApp> readRows(Cursor cursor) {
        List<DB_SettingsApp> list = new ArrayList<>();
        // When moveToFirst fails on an empty result, the method returns an empty list.
        if (cursor.moveToFirst()) {
            // Indexes are looked up once per cursor; a column missing from the result gives -1,
            // and that field then keeps its default, 0 or null.
            int idIndex = cursor.getColumnIndex(ID_SETTING);
            int codeIndex = cursor.getColumnIndex(ID_CODE);
            int valueDIndex = cursor.getColumnIndex(VALUE_D);
            int valueSIndex = cursor.getColumnIndex(VALUE_S);
            do {
                DB_SettingsApp item = new DB_SettingsApp();
                // Fields are set directly, since the class has a setter only for value_s.
                item.id_setting = idIndex != -1 ? cursor.getInt(idIndex) : 0;
                item.id_code = codeIndex != -1 ? cursor.getString(codeIndex) : null;
                item.value_d = valueDIndex != -1 ? cursor.getDouble(valueDIndex) : 0;
                item.value_s = valueSIndex != -1 ? cursor.getString(valueSIndex) : null;
                list.add(item);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public int getId_setting() {
        return id_setting;
    }

    public String getId_code() {
        return id_code;
    }

    public double getValue_d() {
        return value_d;
    }

    public String getValue_s() {
        return value_s;
    }

    public void setValue_s(String value_s) {
        this.value_s = value_s;
    }
}
