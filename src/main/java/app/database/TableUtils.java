/*
 * Schema helpers for SQLite: add a column, count rows, test whether a table or column exists, and
 * list table names. The methods that take a SQLiteDatabase work on the caller's handle, and these
 * are the ones DatabaseUpgrader uses during an upgrade. The other methods acquire the shared
 * database from DatabaseManager, keep it in the database field, and release it in finally, pairing
 * each acquire with a release. Query failures are not thrown: they come back as -1, false, or an
 * empty or partial list, and are logged.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

/**
 * Clase utileria para el manejo de tablas y campos
 * 
 *
 */
 public class TableUtils {

    /**
     * Holds the handle from the latest acquireDatabase call. Each acquiring method overwrites it,
     * and it is not read after the release.
     */
    private  SQLiteDatabase database;



    /**
     * Builds the ALTER TABLE text by plain concatenation, so Table, column_name and Type_data must
     * already be valid SQL pieces. For example, ("opd_sim","gender","INTEGER") runs "alter table
     * opd_sim ADD gender  INTEGER". Returns 1 when the statement succeeds and -1 when it throws.
     */
    public  int addColumn(SQLiteDatabase db, String Table,String column_name,String Type_data) {

        int returnVar = -1  ;
        try {
            String st_alter="alter table  "+Table +" ADD "+column_name +"  "+Type_data  ;
                    db.execSQL(st_alter);
            returnVar = 1  ;
            AppHelper.logMessage("Ok", "AddColumn : " + returnVar);
            return returnVar;

        } catch (Exception e) {
            AppHelper.logMessage("Ok", "AddColumn : " + e.getMessage());
            returnVar = -1  ;
        }
        return returnVar;
    }


    public int getRowCount(String TableName) {
        int returnVar = 0;
        Cursor cursor = null ;
        try {
            // A missing table or a failed check (0 or -1) returns 0 before any count query runs.
            // An exception from the check itself is ignored, and the count is still tried.
            if(tableExists(TableName)<=0){return 0; }
        } catch (Exception e) {
        }

        try {
            // An empty name is replaced by "drahim", so the query text never ends in an empty
            // FROM.
            if(TableName.isEmpty())  TableName="drahim" ;


            String st_count = "select count(*) as counts from " + TableName;
            database = DatabaseManager.getInstance().acquireDatabase();
            cursor = database.rawQuery(st_count, null);
            // count(*) yields exactly one row, so the loop reads a single value. A query error
            // returns -1 instead.
            if (cursor.moveToFirst()) {
                do {
                    returnVar = cursor.getInt(0);

                } while (cursor.moveToNext());
            }
            Log.d("Ok", "GetRowCount");

        } catch (Exception e) {

            returnVar = -1 ;
            Log.d("Ok", "EX GetRowCount");
        } finally {
            if (cursor != null)
                cursor.close();
            // This release balances the acquire above, which lets DatabaseManager close the
            // database once its open counter falls back to zero.
            DatabaseManager.getInstance().releaseDatabase();
        }
        return returnVar;
    }



    /**
     * Runs the same query as tableExists, but on the given db and without acquiring or releasing
     * anything, so it can be called on the handle passed to onUpgrade. The name is bound as a
     * parameter. The result is 1 for an existing table, 0 for none and -1 on error.
     */
    public int tableExistsIn(SQLiteDatabase db, String TableName){
        Cursor cursor = null ;
        int returnVar =0   ;
        try {
            if(TableName.isEmpty())  TableName="drahim" ;
            String st_count = "SELECT count(*) as counts FROM sqlite_master WHERE type='table' AND name=? ";
            cursor = db.rawQuery(st_count, new String[] {TableName});
            if (cursor.moveToFirst()) {
                do {
                    returnVar = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e) {
            returnVar = -1   ;
            Log.d("Ok", "EX IsTableExists "+e.getMessage());
        }
        finally {
            if (cursor != null)  cursor.close();
        }
        return returnVar;
    }


    /**
     * Counts sqlite_master rows of type table with this name, through the shared database. 1 means
     * present, 0 absent, and -1 a failed query.
     */
    public int tableExists(String TableName) {

        Cursor cursor = null ;
        int returnVar =0   ;
        try {
            if(TableName.isEmpty())  TableName="drahim" ;
            String st_count = "SELECT count(*) as counts FROM sqlite_master WHERE type='table' AND name=? ";
            database = DatabaseManager.getInstance().acquireDatabase();
            cursor = database.rawQuery(st_count, new String[] {TableName});
            if (cursor.moveToFirst()) {
                do {
                    returnVar = cursor.getInt(0);

                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            returnVar = -1   ;
            Log.d("Ok", "EX IsTableExists "+e.getMessage());
        }
        finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return returnVar;
    }

    /**
     * Returns every table name in sqlite_master, including ones that SQLite or Android add
     * themselves, such as android_metadata. If a read fails midway, the names collected so far are
     * returned.
     */
    public  List<String> getTableNames() {
        List<String> tableNamesList = new ArrayList<String>();
        Cursor cursor = null ;
        try {
                String st_count = "SELECT * FROM sqlite_master WHERE type='table' " ;
                database = DatabaseManager.getInstance().acquireDatabase();
            cursor = database.rawQuery(st_count, null);

            if (cursor.moveToFirst()) {
            do {
                tableNamesList.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("Ok", "EX TableExistsList "+e.getMessage());
        }
        finally {
            if (cursor != null) cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return tableNamesList;
    }

    public  boolean fieldExists(SQLiteDatabase db, String table, String field) {
         boolean returnVar =true   ;
        Cursor cursor  = null ;
        try {

           cursor  = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            // For a table that does not exist, the cursor is empty, so reading it throws and the
            // catch returns false.
            cursor.moveToFirst();
            do {
                // The comparison uses String.equals, so letter case must match exactly. The loop
                // stops at the first match and otherwise ends with false.
                if (cursor.getString(1).equals(field)) {
                    returnVar =true;

                    break    ;

                }
                else{
                    returnVar =false;

                }

            }
            while (cursor.moveToNext());
        }

        catch (Exception e) {
            returnVar =false;
            AppHelper.logMessage("Ok", "EX : isFieldExist : " + e.getMessage());
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return returnVar;
    }
    /**
     * Returns a new object on each call, so the database field is never shared between callers.
     */
    public static TableUtils getInstance() {
        return new TableUtils();
    }
}
