/*
 * Keeps a small SQLite lookup table of payment status codes that doubles as a Gson model.
 * GetPayCode takes the shared database from DatabaseManager and creates and seeds the table on
 * first use. It then runs an optional WHERE clause and maps the rows through GetDataAfterQuery.
 * Every method that acquires the database releases it in finally and assigns the shared db field.
 * Failures are logged or swallowed rather than thrown, so callers get 0, -1 or an empty list
 * instead.
 */
package sydevik.drim2.model_data.Transaction;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Products.OffersBound;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.database.TableUtils;
import app.helper.AppHelper;

public class PayCode extends OffersBound {

    /**
     * Returns a fresh object on every call, not a shared singleton.
     */
    public static PayCode getInstance() {
        return new PayCode();
    }
    public static final String TABLE_NAME = "PayCode";

    public static final String PAY_CODE_ID = "pay_code_id";
    public static final String PAY_CODE_NAME = "pay_code_name";
    public static final String PAY_CODE_FLAG = "pay_code_flag";
    public static final String PAY_CODE_COLOR = "pay_code_color";
    @Expose
    @SerializedName(PAY_CODE_ID)
    public int pay_code_id;
    @Expose
    @SerializedName(PAY_CODE_NAME)
    public String pay_code_name;
    @Expose
    @SerializedName(PAY_CODE_FLAG)
    public String pay_code_flag;
    @Expose
    @SerializedName(PAY_CODE_COLOR)
    public String pay_code_color;

    /**
     * These ids become the pay_code_id values of the seed rows built in GetDataForFirstInsert.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_SUS = 2; //معلقة
    public static final int STATUS_FAILED = 3; //فشلت
    public static final int STATUS_UNDER_EXEC = 4; //قيد التنفيذ


    /**
     * transient keeps the handle out of Gson and Java serialization. Each database method
     * overwrites it, and it still holds the last handle after release.
     */
    protected transient SQLiteDatabase db;

    public PayCode() {
    }

    public PayCode(int pay_code_id, String pay_code_name, String pay_code_flag, String pay_code_color) {
        setPay_code_id(pay_code_id);
        setPay_code_name(pay_code_name);
        setPay_code_flag(pay_code_flag);
        setPay_code_color(pay_code_color);
    }

    @Override
    public long DeleteAllData() {

        // IsTableExists runs first so the delete does not fail on a missing table. The method
        // returns 0 whether or not the delete worked.
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            IsTableExists(db);
            db.execSQL("delete from " + TABLE_NAME);
            Log.d("dbmd", "deleteTable");

        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + e.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    @Override
    public long DeleteTable() {
        // Drops and recreates the table, leaving it empty. No seed rows are added here, so they
        // come back only through GetPayCode's seeding path.
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS PayCode");
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + e.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    /**
     * The query must alias its result as "counts". For example, "SELECT COUNT(*) AS counts FROM
     * PayCode" after seeding gives 4. The value comes from the last row. It stays 0 if there are
     * no rows, the column is missing, or an exception occurs.
     */
    @Override
    @SuppressLint("Range")
    public int GetCount(String query, String[] args) {
        Cursor cursor = null;
        int cmd = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            IsTableExists(db);
            cursor = db.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                do {
                    cmd = cursor.getColumnIndex("counts") != -1 ? cursor.getInt(cursor.getColumnIndex("counts")) : 0;

                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            AppHelper.logMessage("Ok", "Ex getYMobileOffers :  " + exception.getMessage());
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return cmd;
    }

    /**
     * Builds the four default rows in a fixed order: ids 1 to 4 with their flags and an empty
     * color.
     */
    public List<PayCode> GetDataForFirstInsert() {

        List<PayCode> payCodes = new ArrayList<>();

        PayCode payCode = new PayCode(STATUS_SUCCESS, "ناجحة", "0000", "");
        PayCode payCode2 = new PayCode(STATUS_SUS, "معلقة - مشكوكة", "9000", "");
        PayCode payCode3 = new PayCode(STATUS_FAILED, "فاشلة", "1000", "");
        PayCode payCode4 = new PayCode(STATUS_UNDER_EXEC, "قيد التنفيذ", "4000", "");

        payCodes.add(payCode);
        payCodes.add(payCode2);
        payCodes.add(payCode3);
        payCodes.add(payCode4);
        return payCodes;
    }

    /**
     * query is the body of a WHERE clause without the keyword, with ? bound from args. For
     * example, "pay_code_id = ?" with {"3"} returns the failed row, and "" returns every row. A
     * null query throws inside the try, so the result is an empty list.
     */
    public List<PayCode> GetPayCode(String query , String[] args) {
        List<PayCode> payCodes = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // seed the default codes when the table is empty
            long isExists = TableUtils.getInstance().tableExistsIn(db, TABLE_NAME);
            // Seeding depends only on what tableExistsIn reports for the table, not on the row
            // count. The table is created, then the four defaults are inserted on this same handle
            // before it is released.
            if (isExists <= 0) {
                IsTableExists(db);
                SaveData(db);
            }

            Cursor cursor;
           if (query.isEmpty())
               cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
           else
               cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME+" WHERE " +query, args);
            // GetDataAfterQuery closes the cursor, so it must not be used after this line.
            payCodes = GetDataAfterQuery(cursor);

        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX:PayServices:GetPayServices " + e.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return payCodes;
    }

    /**
     * A missing column gives id -1 or an empty string. If an exception happens partway through,
     * the rows read so far are returned. The cursor is closed in every case.
     */
    @SuppressLint("Range")
    private List<PayCode> GetDataAfterQuery(Cursor cursor) {
        List<PayCode> payCodes = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PayCode payCode = new PayCode();
                    payCode.setPay_code_id(cursor.getColumnIndex(PAY_CODE_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_CODE_ID)) : -1);
                    payCode.setPay_code_name(cursor.getColumnIndex(PAY_CODE_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_CODE_NAME)) : "");
                    payCode.setPay_code_flag(cursor.getColumnIndex(PAY_CODE_FLAG) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_CODE_FLAG)) : "");
                    payCode.setPay_code_color(cursor.getColumnIndex(PAY_CODE_COLOR) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_CODE_COLOR)) : "");

                    payCodes.add(payCode);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return payCodes;
    }

    /**
     * Checks existence through tableExists(TABLE_NAME), not the passed handle, then drops and
     * recreates the table when that reports 0 or less. Any SQL error is swallowed.
     */
    public void IsTableExists(SQLiteDatabase db) {
        try {
            long isExists = TableUtils.getInstance().tableExists(TABLE_NAME);
            if (isExists <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Returns a net count: +1 for each insert that succeeds and -1 for each that fails. So 4
     * successes give 4, 3 successes and 1 failure give 2, and an exception gives -1.
     */
    public long SaveData(SQLiteDatabase mDatabase) {

        long ResultCount = 0;
        try {
            List<PayCode> payCodes = GetDataForFirstInsert();
            for (int i = 0; i < payCodes.size(); i++) {
                long opsResult = InsertNewOps(payCodes.get(i), mDatabase);
                if (opsResult > 0)
                    ResultCount += 1;
                else
                    ResultCount -= 1;
            }
        } catch (Exception ex) {
            ResultCount = -1;
        }
        return ResultCount;
    }

    /**
     * Writes through the caller's handle without acquiring or releasing it, so it must run while
     * the caller still holds the database. SQLite insert returns the new row id, or -1 on failure.
     */
    private long InsertNewOps(PayCode payCode, SQLiteDatabase mDatabase) {
        long ResultCount = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(PAY_CODE_ID, payCode.getPay_code_id());
            contentValues.put(PAY_CODE_NAME, payCode.getPay_code_name());
            contentValues.put(PAY_CODE_FLAG, payCode.getPay_code_flag());
            contentValues.put(PAY_CODE_COLOR, payCode.getPay_code_color());


            ResultCount = mDatabase.insert(TABLE_NAME, null, contentValues);
        } catch (Exception ex) {
            ex.getMessage();
            ResultCount = -1;
        }
        return ResultCount;
    }


    /**
     * Unlike the overload above, acquires and releases the database itself, so it must not be
     * called while another method holds it here.
     */
    private long InsertNewOps(PayCode payCode) {
        long ResultCount = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(PAY_CODE_ID, payCode.getPay_code_id());
            contentValues.put(PAY_CODE_NAME, payCode.getPay_code_name());
            contentValues.put(PAY_CODE_FLAG, payCode.getPay_code_flag());
            contentValues.put(PAY_CODE_COLOR, payCode.getPay_code_color());


            ResultCount = db.insert(TABLE_NAME, null, contentValues);
        } catch (Exception ex) {
            ex.getMessage();
            ResultCount = -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return ResultCount;
    }

    /**
     * There is no PRIMARY KEY or UNIQUE constraint, so inserting the same pay_code_id again stores
     * a second row.
     */
    @Override
    public String createTable() {
        String cmd = " CREATE TABLE " + TABLE_NAME + "(" +
                PAY_CODE_ID + " INTEGER ," +
                PAY_CODE_NAME + " TEXT," +
                PAY_CODE_FLAG + " TEXT," +
                PAY_CODE_COLOR + " TEXT" + ")";

        return cmd;
    }

    public int getPay_code_id() {
        return pay_code_id;
    }

    public void setPay_code_id(int pay_code_id) {
        this.pay_code_id = pay_code_id;
    }

    public String getPay_code_name() {
        return pay_code_name;
    }

    public void setPay_code_name(String pay_code_name) {
        this.pay_code_name = pay_code_name;
    }

    public String getPay_code_flag() {
        return pay_code_flag;
    }

    public void setPay_code_flag(String pay_code_flag) {
        this.pay_code_flag = pay_code_flag;
    }

    public String getPay_code_color() {
        return pay_code_color;
    }

    public void setPay_code_color(String pay_code_color) {
        this.pay_code_color = pay_code_color;
    }


}
