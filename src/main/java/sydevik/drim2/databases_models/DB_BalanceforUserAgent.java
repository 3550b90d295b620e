/*
 * Stores per-user balance rows in a SQLite table and maps them to and from BalanceforUserAgent
 * objects. Each method gets the shared database from DatabaseManager inside a try and releases it
 * in finally, so every acquire is paired with a release even on failure. Reads, inserts and
 * deleteData first ask TableUtils whether the table exists and create it if not, while deleteTable
 * always drops and recreates it. Errors are caught inside each method, so callers get an empty
 * list, a summed result or 0 rather than an exception.
 */
package sydevik.drim2.databases_models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import sydevik.drim2.model_data.report.BalanceforUserAgent;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.database.TableUtils;

public class DB_BalanceforUserAgent {

    /**
     * The column constants serve both as names in createTable and as ContentValues keys, so
     * renaming one changes both.
     */
    public static final String TABLE_NAME = "DB_BalanceforUserAgent";
    public static final String Id = "id";
    public static final String UserId = "userid";
    public static final String UserLogName = "userlogname";
    public static final String UserFullName = "userfullname";
    public static final String AcountCredit = "acountcredit";
    public static final String OppayAmount = "oppayamount";
    public static final String AcountDebit = "acountdebit";
    public static final String OpBalance = "opbalance";
    public static final String No = "no";
    public static final String User_Level = "user_level";
    public static final String Id_User_Level = "id_user_level";
    public static final String Collapse = "Collapse";
    /**
     * Reassigned after each acquire; no method relies on its value from an earlier call.
     */
    private SQLiteDatabase db;

    /**
     * getData reads columns by position, so this order fixes the indexes: Id_User_Level is column
     * 9 and User_Level column 10, although the constants are declared the other way round.
     */
    public static String createTable() {
        return "CREATE TABLE " + TABLE_NAME +
                "(" + Id + " INTEGER PRIMARY KEY ," +
                UserId + " TEXT," +
                UserLogName + " TEXT," +
                UserFullName + " TEXT," +
                AcountCredit + " FLOAT," +
                OppayAmount + " FLOAT," +
                AcountDebit + " FLOAT," +
                OpBalance + " FLOAT," +
                No + " INTEGER," +
                Id_User_Level + " INTEGER," +
                User_Level + " TEXT," +
                Collapse + " INTEGER" +
                ")";
    }

    /**
     * Returns a new object on each call; all lasting state lives in the database.
     */
    public static DB_BalanceforUserAgent getInstance() {
        return new DB_BalanceforUserAgent();
    }

    /**
     * whereDrop is a SQL condition placed after WHERE, with ? placeholders bound from
     * whereDropArgs; an empty string selects every row. A null whereDrop throws inside the try, so
     * the result is an empty list.
     */
    public List<BalanceforUserAgent> getData(String whereDrop, String[] whereDropArgs) {
        List<BalanceforUserAgent> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // Creating a missing table here means a first read returns an empty list instead of
            // failing on a missing table.
            int count = TableUtils.getInstance().tableExists(TABLE_NAME);
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_BalanceforUserAgent.TABLE_NAME);
                db.execSQL(DB_BalanceforUserAgent.createTable());
            }

            if (whereDrop.isEmpty()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + whereDrop, whereDropArgs);
            }

            BalanceforUserAgent issue = new BalanceforUserAgent();

            // moveToFirst is false for an empty result, so the loop is skipped and the empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    issue = new BalanceforUserAgent();
                    issue.setId(cursor.getInt(0));
                    issue.setUserid(cursor.getString(1));
                    issue.setUserlogname(cursor.getString(2));
                    issue.setUserfullname(cursor.getString(3));
                    // Amounts stored as FLOAT are read back with getString, so the model receives
                    // SQLite's text form of each number.
                    issue.setAcountcredit(cursor.getString(4));
                    issue.setOppayamount(cursor.getString(5));
                    issue.setAcountdebit(cursor.getString(6));
                    issue.setOpbalance(cursor.getString(7));
                    issue.setNo(cursor.getString(8));
                    issue.setId_user_level(cursor.getInt(9));
                    issue.setUser_level(cursor.getString(10));
                    issue.setCollapse(cursor.getInt(11));
                    result.add(issue);
                } while (cursor.moveToNext());
            }

        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs on every path, matching the acquire at the top of the method.
            DatabaseManager.getInstance().releaseDatabase();
        }

        return result;
    }

    /**
     * Returns the sum of db.insert results, each a new row id or -1. For example, three rows given
     * ids 1, 2 and 3 return 6. Id is never put, so SQLite assigns it. A null or empty list inserts
     * nothing and returns 0, and an exception adds -1 to whatever was summed so far.
     */
    public long insert(List<BalanceforUserAgent> item) {
        long result = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            int count = TableUtils.getInstance().tableExists(TABLE_NAME);
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(DB_BalanceforUserAgent.createTable());
            }

            if (item != null && item.size() > 0) {
                for (BalanceforUserAgent i : item) {
                    ContentValues values = new ContentValues();
                    values.put(UserId, i.getUserid());
                    values.put(UserLogName, i.getUserlogname());
                    values.put(UserFullName, i.getUserfullname());
                    values.put(AcountCredit, i.getAcountcredit());
                    values.put(OppayAmount, i.getOppayamount());
                    values.put(AcountDebit, i.getAcountdebit());
                    values.put(OpBalance, i.getOpbalance());
                    values.put(No, i.getNo());
                    values.put(Collapse, i.getCollapse());
                    values.put(Id_User_Level, i.getId_user_level());
                    // A null level is stored as an empty string rather than SQL NULL.
                    values.put(User_Level, i.getUser_level() == null ? "" : i.getUser_level());

                    long tmp = db.insert(TABLE_NAME, null, values);
                    result += tmp;
                }
            }

        } catch (Exception e) {
            String tmp = e.getMessage();
            result += -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return result;
    }

    /**
     * Removes all rows but keeps the table, or creates it if missing; returns 0 whether or not it
     * succeeded.
     */
    public long deleteData() {
        try {
            int count = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_BalanceforUserAgent.TABLE_NAME);
                db.execSQL(DB_BalanceforUserAgent.createTable());
            } else {
                db.execSQL("delete from " + TABLE_NAME);
            }
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    /**
     * Drops and recreates the table without checking whether it exists, so the current createTable
     * schema always applies afterwards; returns 0 on success and on failure.
     */
    public long deleteTable() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + DB_BalanceforUserAgent.TABLE_NAME);
            db.execSQL(DB_BalanceforUserAgent.createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

}
