/*
 * Serves as both the Gson model for one pay-service record and the SQLite access code for the
 * table that stores those records. Refreshing runs ManagePayServices, then GetData for up to two
 * attempts, then GetPayServicesApi, which makes a blocking Retrofit call. On RC 1 that path clears
 * the table with deleteAllData and writes the list through InsertPayServices; if no row is stored,
 * it rebuilds the table with deleteTable and inserts again. Reads pass through GetPayServices into
 * GetPayServicesDataAfterQuery, which turns cursor rows into objects. Each database method takes
 * the shared handle from DatabaseManager, stores it in the db field and releases it in its finally
 * block.
 */
package sydevik.drim2.model_data.Products;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import app.database.DatabaseManager;
import app.database.TableUtils;

import app.api.ApiClient;

public class PayServices implements Serializable {
    /**
     * These names serve at once as createTable column names, ContentValues keys and cursor lookup
     * names, so renaming one changes all three. A table built under the old name keeps its old
     * columns, and reads then fall back to the defaults.
     */
    public static final String TABLE_NAME = "PayServices";
    public static final String PAY_PAY_SERVICES_ID = "pay_services_id";
    public static final String PAY_SERVICE_NAME = "service_name";
    public static final String PAY_SERVICE_CODE = "service_code";
    public static final String PAY_IS_STATUS_ACTIVE = "is_status_active";
    public static final String PAY_PAY_SERVICES_INDEX = "pay_services_index";
    public static final String PAY_PRODUCT_KIND = "product_kind";
    public static final String PAY_COMPANY_ID = "company_id";
    public static final String PAY_PRODUCT_TYPE = "Product_Type";
    public static final String PAY_CHARGE_TYPE = "Charge_Type";
    public static final String PAY_SRVC_UNIT_PRICE = "srvc_unit_price";
    public static final String PAY_PAY_TYPE = "pay_type";
    public static final String PAY_Img = "Img";
    public static final String PAY_SMS_ACTIVE = "sms_active";

    @Expose
    @SerializedName("pay_services_id")
    public int pay_services_id;
    @Expose
    @SerializedName("service_name")
    public String service_name;
    @Expose
    @SerializedName("service_code")
    public String service_code;
    @Expose
    @SerializedName("is_status_active")
    public int is_status_active;
    @Expose
    @SerializedName("pay_services_index")
    public int pay_services_index;
    @Expose
    @SerializedName("product_kind")
    public int product_kind;
    @Expose
    @SerializedName("company_id")
    public int company_id;
    @Expose
    @SerializedName("Product_Type")
    public int Product_Type;
    @Expose
    @SerializedName("Charge_Type")
    public int Charge_Type;
    @Expose
    @SerializedName("srvc_unit_price")
    public double srvc_unit_price;
    @Expose
    @SerializedName("pay_type")
    public int pay_type;
    /**
     * The JSON key is lowercase "img", while the column constant PAY_Img is spelled "Img".
     */
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("sms_active")
    public int sms_active;

    /**
     * Reassigned by every method that acquires the database, and only valid until that method's
     * finally block releases it.
     */
    protected SQLiteDatabase db;

    /**
     * The selection string is appended raw after WHERE, and whereArgs bind its ? placeholders; for
     * example, "pay_type = ?" with {"2"}. An empty selection returns every row. A null selection
     * throws inside the try, which is logged, so the result is an empty list.
     */
    public List<PayServices> GetPayServices(String selection, String[] whereArgs) {
        List<PayServices> selectTbl = new ArrayList<>();
        try {
            Cursor cursor = null;
            // Checked before acquiring the handle. A missing table is created empty, so a first
            // read returns an empty list rather than failing.
            int tableCount = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if (tableCount <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            if (selection.isEmpty()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + selection, whereArgs);
            }
            // The cursor is fully read and closed while this return expression is evaluated, which
            // happens before the finally block releases the database.
            return GetPayServicesDataAfterQuery(cursor);
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX:PayServices:GetPayServices " + e.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return selectTbl;
    }

    /**
     * Returns the number of rows inserted when RC is 1 and the RC value itself for any other RC.
     * It returns 0 for an unsuccessful response or a null body, and -1 on any exception, including
     * network failure. Because execute() blocks, it must run off the main thread. Callers treat
     * any positive value as success, so RC 3, for example, returns 3 and counts as done.
     */
    public long GetPayServicesApi() {
        long result = 0;
        try {
            Log.d("Ok", " PayServices GetPayServicesApi req : ");
            Response<HelpRespData<List<PayServices>>> response =
                    ApiClient.getApi().getPayServices().execute();
            if (response.isSuccessful() && response.body() != null) {
                switch (response.body().getRC()) {
                    case 1:
                        // Rows are cleared before inserting, so if both insert attempts store
                        // nothing the table is left empty.
                        deleteAllData();
                        result = response.body().getData().size();
                        result = InsertPayServices(response.body().getData());
                        // Zero stored rows triggers a drop and recreate, which covers an old table
                        // whose columns no longer match the insert. An empty or null data list
                        // also reaches this branch: the table is rebuilt and the second insert
                        // again returns 0.
                        if (result <= 0) {
                            deleteTable();
                            result = InsertPayServices(response.body().getData());
                        }
                        break;
                    default:
                        result = response.body().getRC();
                }
            }
        } catch (Exception e) {
            result = -1;
            Log.d("Ok", "EX : PayServices GetPayServicesApi req : " + e.getMessage());
        }
        return result;
    }

    /**
     * Builds one object per row and closes the cursor in finally, so the caller must not use the
     * cursor afterwards. The Range lint is suppressed because getColumnIndex can return -1, and
     * each ternary below guards against that. Missing int and price columns give -1 and missing
     * text columns give "". A null cursor or a failure part-way is logged, and the rows mapped so
     * far are returned.
     */
    @SuppressLint("Range")
    public List<PayServices> GetPayServicesDataAfterQuery(Cursor cursor) {
        List<PayServices> calMessages = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PayServices itemTransactions = new PayServices();
                    itemTransactions.setPay_services_id(cursor.getColumnIndex(PAY_PAY_SERVICES_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_PAY_SERVICES_ID)) : -1);
                    itemTransactions.setService_name(cursor.getColumnIndex(PAY_SERVICE_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_SERVICE_NAME)) : "");
                    itemTransactions.setService_code(cursor.getColumnIndex(PAY_SERVICE_CODE) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_SERVICE_CODE)) : "");
                    itemTransactions.setIs_status_active(cursor.getColumnIndex(PAY_IS_STATUS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_IS_STATUS_ACTIVE)) : -1);
                    itemTransactions.setPay_services_index(cursor.getColumnIndex(PAY_PAY_SERVICES_INDEX) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_PAY_SERVICES_INDEX)) : -1);
                    itemTransactions.setProduct_kind(cursor.getColumnIndex(PAY_PRODUCT_KIND) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_PRODUCT_KIND)) : -1);
                    itemTransactions.setCompany_id(cursor.getColumnIndex(PAY_COMPANY_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_COMPANY_ID)) : -1);
                    itemTransactions.setProduct_Type(cursor.getColumnIndex(PAY_PRODUCT_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_PRODUCT_TYPE)) : -1);
                    itemTransactions.setCharge_Type(cursor.getColumnIndex(PAY_CHARGE_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_CHARGE_TYPE)) : -1);
                    itemTransactions.setSrvc_unit_price(cursor.getColumnIndex(PAY_SRVC_UNIT_PRICE) != -1 ? cursor.getDouble(cursor.getColumnIndex(PAY_SRVC_UNIT_PRICE)) : -1);
                    itemTransactions.setPay_type(cursor.getColumnIndex(PAY_PAY_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_PAY_TYPE)) : -1);
                    itemTransactions.setImg(cursor.getColumnIndex(PAY_Img) != -1 ? cursor.getString(cursor.getColumnIndex(PAY_Img)) : "");
                    // Unlike the other int columns, a missing sms_active column defaults to 0, not
                    // -1.
                    itemTransactions.setSms_active(cursor.getColumnIndex(PAY_SMS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_SMS_ACTIVE)) : 0);

                    calMessages.add(itemTransactions);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX:PayServices:GetPayServicesDataAfterQuery " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return calMessages;
    }

    /**
     * Inserts each item separately with no transaction and counts rows for which insert returned a
     * positive row id; Android's insert returns -1 on failure. A row that throws is logged and
     * skipped, so with four items and one failure the result is 3. The schema has no key, so
     * duplicates become separate rows, and callers clear the table first. A null or empty list
     * returns 0.
     */
    public long InsertPayServices(List<PayServices> tblData) {
        long result = 0;
        try {
            int tableCount = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if (tableCount <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + PayServices.TABLE_NAME);
                db.execSQL(createTable());
            }
            if (tblData != null && tblData.size() > 0) {
                result = 0;
                for (PayServices payServices : tblData) {
                    // Rewrites a null or empty img to "0" on the caller's own object, so the list
                    // passed in is changed as well as the stored row.
                    if (payServices.getImg() == null || payServices.getImg().isEmpty())
                        payServices.setImg("0");
                    try {
                        AppHelper.logMessage("Ok", "PayServices:INSERT " + tblData.size());
                        long inId = 0;
                        ContentValues cv = new ContentValues();
                        cv.put(PAY_PAY_SERVICES_ID, payServices.getPay_services_id());
                        cv.put(PAY_SERVICE_NAME, payServices.getService_name());
                        cv.put(PAY_SERVICE_CODE, payServices.getService_code());
                        cv.put(PAY_IS_STATUS_ACTIVE, payServices.getIs_status_active());
                        cv.put(PAY_PAY_SERVICES_INDEX, payServices.getPay_services_index());
                        cv.put(PAY_PRODUCT_KIND, payServices.getProduct_kind());
                        cv.put(PAY_COMPANY_ID, payServices.getCompany_id());
                        cv.put(PAY_PRODUCT_TYPE, payServices.getProduct_Type());
                        cv.put(PAY_CHARGE_TYPE, payServices.getCharge_Type());
                        cv.put(PAY_SRVC_UNIT_PRICE, payServices.getSrvc_unit_price());
                        cv.put(PAY_PAY_TYPE, payServices.getPay_type());
                        cv.put(PAY_Img, payServices.getImg());
                        cv.put(PAY_SMS_ACTIVE, payServices.getSms_active());

                        inId = db.insert(PayServices.TABLE_NAME, null, cv);

                        if (inId > 0) {
                            result++;
                        }
                    } catch (Exception xcpt) {
                        AppHelper.logMessage("Ok", "EX:PayServices:INSERT " + xcpt.getMessage());
                    }
                }
                AppHelper.logMessage("Ok", "PayServices:INSERT Count " + result);
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX2:PayServices:INSERT " + e.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return result;
    }

    /**
     * Runs the fetch-and-store cycle through GetData. Only on a positive result does it save
     * "is_new" as 0 and, when user info is given, save its pay-service value under
     * "service_pay_ch". A zero or negative result leaves both preferences unchanged. deviceType is
     * not read.
     */
    public long ManagePayServices(Context context, UserInfoMessage UserInfo, int deviceType) {
        long result = 0;
        try {

            SessionPrefs sessionPrefs = new SessionPrefs(context);
            result = GetData();
            if (result > 0) {
                sessionPrefs.saveInt("is_new", 0);
                if (UserInfo != null)
                    sessionPrefs.saveInt("service_pay_ch", UserInfo.getPay_service_ch());
            }
        } catch (Exception e) {
            Log.d("Ok", " EX : OffersBound : ManageOffers Start : " + e.getMessage());
        }
        return result;
    }

    /**
     * Makes sure the table exists, then removes every row while keeping the schema. It returns 0
     * whether or not the delete succeeded.
     */
    public long deleteAllData() {
        try {
            int tableCount = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if (tableCount <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            db.execSQL("delete from " + TABLE_NAME);
            AppHelper.logDebug("Ok", "deleteTable");

        } catch (Exception e) {
            AppHelper.logDebug("Ok", "EX2:PayServices:delete " + e.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    /**
     * Drops and recreates the table, which discards all rows and any old column layout. It returns
     * 0 on success and -1 on failure, and the release in finally runs after either return.
     */
    public long deleteTable() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            AppHelper.logDebug("Ok", "deleteTable");

            return 0;
        } catch (Exception e) {
            AppHelper.logDebug("Ok", "EX2:PayServices:deleteTable " + e.getMessage());
            return -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

    }

    // Tries the API call up to two times until it returns a positive result.
    private long GetData() {
        long result = 0;
        for (int i = 0; i < 2; i++) {
            result = GetPayServicesApi();
            if (result > 0)
                return result;
        }
        // Reached after two non-positive attempts, and only the second value is kept: -1 followed
        // by 0 returns 0.
        return result;
    }

    /**
     * Returns a fresh object on every call, each with its own db field, rather than a shared
     * instance.
     */
    public static PayServices getInstance() {
        return new PayServices();
    }

    /**
     * The table has no primary key or constraints; srvc_unit_price is declared FLOAT, which SQLite
     * stores with REAL affinity. The column order here differs from the constant order, which does
     * not matter because inserts and reads go by column name. This statement runs whenever
     * tableExists reports the table missing, and also in deleteTable.
     */
    public String createTable() {
        return " CREATE TABLE " + TABLE_NAME + "(" +
                PayServices.PAY_PAY_SERVICES_ID + " INTEGER," +
                PayServices.PAY_SERVICE_NAME + " TEXT," +
                PayServices.PAY_SERVICE_CODE + " TEXT," +
                PayServices.PAY_IS_STATUS_ACTIVE + " INTEGER," +
                PayServices.PAY_PAY_SERVICES_INDEX + " INTEGER," +
                PayServices.PAY_PRODUCT_KIND + " INTEGER," +
                PayServices.PAY_COMPANY_ID + " INTEGER," +
                PayServices.PAY_PRODUCT_TYPE + " INTEGER," +
                PayServices.PAY_CHARGE_TYPE + " INTEGER," +
                PayServices.PAY_SRVC_UNIT_PRICE + " FLOAT," +
                PayServices.PAY_PAY_TYPE + " INTEGER, " +
                PayServices.PAY_SMS_ACTIVE + " INTEGER, " +
                PayServices.PAY_Img + " TEXT " + ")";
    }

    /**
     * These accessors are what the insert and cursor-mapping code use; the public fields can also
     * be set directly, bypassing them.
     */
    public int getPay_services_id() {
        return pay_services_id;
    }

    public void setPay_services_id(int pay_services_id) {
        this.pay_services_id = pay_services_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public int getIs_status_active() {
        return is_status_active;
    }

    public void setIs_status_active(int is_status_active) {
        this.is_status_active = is_status_active;
    }

    public int getPay_services_index() {
        return pay_services_index;
    }

    public void setPay_services_index(int pay_services_index) {
        this.pay_services_index = pay_services_index;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    public void setProduct_kind(int product_kind) {
        this.product_kind = product_kind;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getProduct_Type() {
        return Product_Type;
    }

    public void setProduct_Type(int product_Type) {
        Product_Type = product_Type;
    }

    public int getCharge_Type() {
        return Charge_Type;
    }

    public void setCharge_Type(int charge_Type) {
        Charge_Type = charge_Type;
    }

    public double getSrvc_unit_price() {
        return srvc_unit_price;
    }

    public void setSrvc_unit_price(double srvc_unit_price) {
        this.srvc_unit_price = srvc_unit_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * For a stored row, this returns "0" where the server sent a null or empty image. It returns
     * "" when the table has no Img column.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSms_active() {
        return sms_active;
    }

    public void setSms_active(int sms_active) {
        this.sms_active = sms_active;
    }
}
