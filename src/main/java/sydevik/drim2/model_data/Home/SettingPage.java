/*
 * Stores and loads settings records in a local SQLite table named by TABLE_NAME, and the same
 * class doubles as the Gson-serializable record itself. Every database method takes the shared
 * handle from DatabaseManager.acquireDatabase() and hands it back with releaseDatabase() in a
 * finally block. Get, Insert and deleteData first rebuild the table when TableUtils reports it
 * absent. Get turns each row into a new instance by looking columns up by name, Insert writes one
 * row per list element, deleteData empties the table, deleteTable recreates it, and GetCount runs
 * arbitrary caller SQL.
 */
package sydevik.drim2.model_data.Home;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

public class SettingPage implements Serializable {
    public static final String TABLE_NAME = "SettingPage";

    /**
     * Each constant is a column name used by createTable, by Get's cursor lookups and by Insert's
     * ContentValues, and also serves as the JSON key of the matching field, so renaming one
     * changes the schema and the JSON format together.
     */
    public  static final String PAS_ID = "pas_id";
    public  static final String PAV_ID = "pav_id";
    public  static final String MSG_ERROR = "msg_error";
    public  static final String IS_ACTIVE = "is_active";
    public  static final String NUM_LENGTH = "num_length";
    public  static final String START_WITH = "start_with";
    public  static final String IS_NUM_QUERY = "is_num_query";
    public  static final String QUERY = "query";
    public  static final String PARAM = "param";
    public  static final String CMP = "cmp";
    public  static final String PRT = "prt";
    public  static final String IS_SOUTH = "is_south";
    public  static final String IS_LIST = "is_list";

    /**
     * Holds whichever handle the latest database method acquired; it is reassigned on every call
     * and still points at the handle after it has been released.
     */
    public SQLiteDatabase db=null;
    @Expose
    @SerializedName(PAS_ID)
    public int pas_id;
    @Expose
    @SerializedName(PAV_ID)
    public int pav_id;
    @Expose
    @SerializedName(MSG_ERROR)
    public String msg_error;
    @Expose
    @SerializedName(IS_ACTIVE)
    public int is_active;
    @Expose
    @SerializedName(NUM_LENGTH)
    public int num_length;
    @Expose
    @SerializedName(START_WITH)
    public String start_with;
    @Expose
    @SerializedName(IS_NUM_QUERY)
    public int is_num_query;
    @Expose
    @SerializedName(QUERY)
    public String query;
    @Expose
    @SerializedName(PARAM)
    public String param;
    @Expose
    @SerializedName(CMP)
    public int cmp;
    @Expose
    @SerializedName(PRT)
    public int prt;
    @Expose
    @SerializedName(IS_SOUTH)
    public int is_south;
    @Expose
    @SerializedName(IS_LIST)
    public int is_list;

    /**
     * This list has no column: Insert never stores it and Get leaves it null, so it only carries
     * data through JSON or Java serialization.
     */
    @Expose
    @SerializedName("start_with_ar")
    public ArrayList<String> start_with_ar;

    /**
     * The lint check is suppressed because getColumnIndex may return -1; every read below checks
     * for -1 before using the index.
     */
    @SuppressLint("Range")
    public List<SettingPage> Get(String where, String[] whereArgs){
        // where is the clause without the WHERE keyword, with whereArgs bound to its ?
        // placeholders; a null where throws inside the try, so the caller gets an empty list, the
        // same result as no matching rows or any other failure.
        List<SettingPage> res = new ArrayList<>();
        Cursor c = null;
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            // A result of zero or less counts as missing; dropping then creating guarantees the
            // SELECT below finds the table with the current schema.
            if(TableUtils.getInstance().tableExists(TABLE_NAME) <= 0){
                db.execSQL("DROP TABLE IF EXISTS " +  TABLE_NAME);
                db.execSQL(createTable());
            }


            if (where.isEmpty()){
                c = db.rawQuery("SELECT * FROM " + TABLE_NAME,null);
            }else{
                c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + where, whereArgs);
            }

            // This first instance is never used; a fresh object is made for each row so that list
            // entries do not share fields.
            SettingPage item = new SettingPage();
            if (c.moveToFirst()) {
                do {
                    item = new SettingPage();
                    // A column absent from the result yields -1 for int fields and "" for String
                    // fields, so a table without a prt column gives prt == -1 on every item.
                    item.setPas_id(c.getColumnIndex(PAS_ID) != -1 ? c.getInt(c.getColumnIndex(PAS_ID)) : -1);
                    item.setPav_id(c.getColumnIndex(PAV_ID) != -1 ? c.getInt(c.getColumnIndex(PAV_ID)) : -1);
                    item.setMsg_error(c.getColumnIndex(MSG_ERROR) != -1 ? c.getString(c.getColumnIndex(MSG_ERROR)) : "");
                    item.setIs_active(c.getColumnIndex(IS_ACTIVE) != -1 ? c.getInt(c.getColumnIndex(IS_ACTIVE)) : -1);
                    item.setNum_length(c.getColumnIndex(NUM_LENGTH) != -1 ? c.getInt(c.getColumnIndex(NUM_LENGTH)) : -1);
                    item.setStart_with(c.getColumnIndex(START_WITH) != -1 ? c.getString(c.getColumnIndex(START_WITH)) : "");
                    item.setIs_num_query(c.getColumnIndex(IS_NUM_QUERY) != -1 ? c.getInt(c.getColumnIndex(IS_NUM_QUERY)) : -1);
                    item.setQuery(c.getColumnIndex(QUERY) != -1 ? c.getString(c.getColumnIndex(QUERY)) :"");
                    item.setParam(c.getColumnIndex(PARAM) != -1 ? c.getString(c.getColumnIndex(PARAM)) : "");
                    item.setCmp(c.getColumnIndex(CMP) != -1 ? c.getInt(c.getColumnIndex(CMP)) : -1);
                    item.setPrt(c.getColumnIndex(PRT) != -1 ? c.getInt(c.getColumnIndex(PRT)) : -1);
                    item.setIs_south(c.getColumnIndex(IS_SOUTH) != -1 ? c.getInt(c.getColumnIndex(IS_SOUTH)) : -1);
                    item.setIs_list(c.getColumnIndex(IS_LIST) != -1 ? c.getInt(c.getColumnIndex(IS_LIST)) : -1);
                    res.add(item);
                } while (c.moveToNext());
            }
        }catch (Exception ignored){
        } finally {
            // Closing the cursor and then releasing the database in finally keeps acquire and
            // release paired even when the query throws.
            if (c != null) c.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return res;
    }

    @SuppressLint("Range")
    public int GetCount(String query, String[] where){
        int res=0;
        Cursor c = null;
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            c = db.rawQuery(query, where);
            res=0;
            if (c.moveToFirst()) {
                do {
                    res = c.getColumnIndex("counts") != -1 ? c.getInt(c.getColumnIndex("counts")) : 0;
                } while (c.moveToNext());
            }
        }catch (Exception e){
            AppHelper.logError("Ex getYMobileOffers :  "+e.getMessage(),1);
        }finally {
            if (c != null) c.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return res;
    }

    /**
     * Returns the sum of the row IDs from db.insert, not a row count. Because pas_id is the
     * INTEGER PRIMARY KEY, IDs 5 and 7 return 12. A row that insert rejects, such as a duplicate
     * pas_id, adds -1. A null or empty list returns 0.
     */
    public long Insert(List<SettingPage> MyList){
        long a = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " +  TABLE_NAME);
                db.execSQL(createTable());
            }

            if (MyList != null) {
                if (MyList.size() > 0){
                    // Each row is inserted separately with no surrounding transaction, so rows
                    // written before a failure remain in the table.
                    for (SettingPage dist : MyList) {
                        ContentValues values = new ContentValues();
                        values.put(PAS_ID, dist.getPas_id());
                        values.put(PAV_ID, dist.getPav_id());
                        values.put(MSG_ERROR, dist.getMsg_error());
                        values.put(IS_ACTIVE, dist.getIs_active());
                        values.put(NUM_LENGTH, dist.getNum_length());
                        values.put(START_WITH, dist.getStart_with());
                        values.put(IS_NUM_QUERY, dist.getIs_num_query());
                        values.put(QUERY, dist.getQuery());
                        values.put(PARAM, dist.getParam());
                        values.put(CMP, dist.getCmp());
                        values.put(PRT, dist.getPrt());
                        values.put(IS_SOUTH, dist.getIs_south());
                        values.put(IS_LIST, dist.getIs_list());
                        a += db.insert(TABLE_NAME, null, values);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception replaces the accumulated sum with -1, even if some rows were already
            // stored.
            a = -1;
            e.getMessage();
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return a;
    }

    /**
     * Removes all rows but keeps the table, creating it first if absent; it returns 0 whether or
     * not the delete succeeded.
     */
    public long deleteData(){
        long a = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " +  TABLE_NAME);
                db.execSQL(createTable());
            }

            db.execSQL("delete from " + TABLE_NAME);
            Log.d("dbmd", "deleteTable");
        }
        catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return a;
    }

    /**
     * Drops and recreates the table, so its columns match createTable again and all rows are lost;
     * returns 0 on success and -1 if either statement throws.
     */
    public long deleteTable(){
        long a = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " +  TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        }
        catch (Exception e) {
            a = -1;
            Log.d("dbmd", "EX deleteTable");
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return a;
    }

    /**
     * Each call builds a new object, so callers share no db field or record state through it.
     */
    public static SettingPage getInstance(){
        return new SettingPage();
    }

    public String createTable() {
        // pas_id as INTEGER PRIMARY KEY is the rowid alias: a second row with the same pas_id is
        // rejected, and db.insert returns that pas_id as the row ID.
        String sql = "CREATE TABLE " + TABLE_NAME + "(" +
                PAS_ID + " INTEGER PRIMARY KEY ," +
                PAV_ID + " INTEGER," +
                MSG_ERROR + " TEXT," +
                IS_ACTIVE + " INTEGER," +
                NUM_LENGTH + " INTEGER," +
                START_WITH + " TEXT," +
                IS_NUM_QUERY + " INTEGER," +
                QUERY + " TEXT," +
                PARAM + " TEXT," +
                CMP + " INTEGER," +
                PRT + " INTEGER," +
                IS_SOUTH + " INTEGER," +
                IS_LIST + " INTEGER" +
                ")";
        return sql;
    }

    public int getCmp() {
        return cmp;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_list() {
        return is_list;
    }

    public int getIs_num_query() {
        return is_num_query;
    }

    public int getIs_south() {
        return is_south;
    }

    public String getMsg_error() {
        return msg_error;
    }

    public int getNum_length() {
        return num_length;
    }

    public String getParam() {
        return param;
    }

    public int getPas_id() {
        return pas_id;
    }

    public int getPav_id() {
        return pav_id;
    }

    public int getPrt() {
        return prt;
    }

    public String getQuery() {
        return query;
    }

    public String getStart_with() {
        return start_with;
    }

    /**
     * Returns the list held by the field itself, so changes through it show up in this record.
     */
    public ArrayList<String> getStart_with_ar() {
        return start_with_ar;
    }

    public void setCmp(int cmp) {
        this.cmp = cmp;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_list(int is_list) {
        this.is_list = is_list;
    }

    public void setIs_num_query(int is_num_query) {
        this.is_num_query = is_num_query;
    }

    public void setIs_south(int is_south) {
        this.is_south = is_south;
    }

    public void setMsg_error(String msg_error) {
        this.msg_error = msg_error;
    }

    public void setNum_length(int num_length) {
        this.num_length = num_length;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPas_id(int pas_id) {
        this.pas_id = pas_id;
    }

    public void setPav_id(int pav_id) {
        this.pav_id = pav_id;
    }

    public void setPrt(int prt) {
        this.prt = prt;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStart_with(String start_with) {
        this.start_with = start_with;
    }

    /**
     * Stores the caller's list reference as it is, and null is accepted.
     */
    public void setStart_with_ar(ArrayList<String> start_with_ar) {
        this.start_with_ar = start_with_ar;
    }
}
