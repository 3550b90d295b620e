/*
 * Keeps a local SQLite copy of per-service prices and returns it as PriceServices objects, which
 * extend PayServices so one object can also carry the joined service fields. ManagePriceServices
 * drives a refresh: GetData calls GetPriceServicesApi up to twice. On a reply code of 1 that
 * method empties the table and stores each received row through InsertPriceServices, rebuilding
 * the table and inserting again if nothing went in. Reads go through GetPriceServices or
 * GetPriceServicesById, which both create the table when it is absent and hand the cursor to
 * GetPayDataAfterQuery for mapping. Each database method acquires the database from
 * DatabaseManager into the db field and releases it in a finally block.
 */
package sydevik.drim2.model_data.Products;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import app.api.ApiClient;

import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import app.database.DatabaseManager;
import app.database.TableUtils;

public class PriceServices extends PayServices {

    public static final String TABLE_NAME = "PriceServices";
    public static final String PR_PRICE_SERVICES_ID = "price_services_id",
            PR_COMP_ID = "comp_id",
            PR_ID_GR = "id_gr",
            PR_UNIT_PRICE_ORIGINAL = "unit_price_original",
            PR_UNIT_PRICE = "unit_price",
            PR_IS_EXTRA_UNIT_PRICE = "is_extra_unit_price",
            PR_PERCENTAGE = "percentage",
            PR_IS_ACTIVE = "is_active",
            PR_PRICE_TYPE = "price_type",
            PR_PRICE_ONLINE = "price_online",
            PR_PRICE_NOTE = "price_note"
    ;
    @Expose
    @SerializedName(PR_PRICE_SERVICES_ID)
    public int price_services_id;
    @Expose
    @SerializedName(PR_COMP_ID)
    public int comp_id;
    @Expose
    @SerializedName(PR_ID_GR)
    public int id_gr;
    @Expose
    @SerializedName(PR_UNIT_PRICE_ORIGINAL)
    public double unit_price_original;
    @Expose
    @SerializedName(PR_UNIT_PRICE)
    public double unit_price;
    @Expose
    @SerializedName(PR_IS_EXTRA_UNIT_PRICE)
    public int is_extra_unit_price;
    @Expose
    @SerializedName(PR_PERCENTAGE)
    public double percentage;
    @Expose
    @SerializedName(PR_IS_ACTIVE)
    public int is_active;
    @Expose
    @SerializedName(PR_PRICE_TYPE)
    public int price_type;
    @Expose
    @SerializedName(PR_PRICE_ONLINE)
    public int price_online;
    @Expose
    @SerializedName(PR_PRICE_NOTE)
    public String price_note;
    public PriceServices() {
    }

    /**
     * Returns a new object on every call rather than a shared one, so no state carries over
     * between callers.
     */
    public static PriceServices getInstance() {
        return new PriceServices();
    }

    @Override
    public String createTable() {
        // There is no primary key or unique constraint, so inserting the same price_services_id
        // twice stores two rows; the download path clears the table before inserting. The
        // pay_services_id column has no constant here, but NewQueryPrice joins on it and
        // InsertPriceServices fills it.
        return " CREATE TABLE " + TABLE_NAME + "(" + PR_PRICE_SERVICES_ID + " INTEGER," + PR_COMP_ID + " INTEGER," + "pay_services_id INTEGER,"
                + PR_ID_GR + " INTEGER," + PR_UNIT_PRICE_ORIGINAL + " FLOAT,"
                + PR_UNIT_PRICE + " FLOAT," + PR_IS_EXTRA_UNIT_PRICE + " INTEGER," + PR_PERCENTAGE + " FLOAT,"
                + PR_IS_ACTIVE + " INTEGER," + PR_PRICE_TYPE + " INTEGER," + PR_PRICE_ONLINE + " INTEGER," +PR_PRICE_NOTE + " TEXT )";
    }

    public String NewQueryPrice() {
        // The single ? is bound to a pay_services_id. The inner join keeps only price rows whose
        // service exists in PayServices. id_gr, is_extra_unit_price and price_type are not
        // selected, so GetPayDataAfterQuery sets them to -1.
        return "select " +
                "pay.pay_services_id, pay.service_name"
                + ",pay.service_code,pay.is_status_active"
                + ", pay.pay_services_index,pay.srvc_unit_price"
                + ",pay.pay_type, pay.company_id,pay.Product_Type"
                + ", pay.Charge_Type, pay.product_kind,pay.img"
                + ",pay.sms_active, "

                + "ps." + PR_COMP_ID +
                ",ps." + PR_PRICE_SERVICES_ID +
                ", ps." + PR_PRICE_NOTE +
                ",ps." + PR_PERCENTAGE +
                ",ps." + PR_IS_ACTIVE + ","
                + " ps." + PR_UNIT_PRICE + ","
                + "ps." + PR_UNIT_PRICE_ORIGINAL + ","
                + "ps." + PR_PRICE_ONLINE + " "
                + " from PriceServices ps  "
                + " inner join PayServices pay on ps.pay_services_id = pay.pay_services_id "
                + " WHERE ps.pay_services_id =? ";
    }

    // Tries the download up to twice, stopping at the first positive result.
    private long GetData() {
        // The loop stops at the first positive result, and only the sign is checked, so a positive
        // reply code other than 1 also stops it. Example: if the first attempt throws (-1) and the
        // second stores 5 rows, 5 is returned; if both fail, the caller sees the second result.
        long conections = 0;
        for (int i = 0; i < 2; i++) {
            conections = GetPriceServicesApi();
            if (conections > 0) {
                return conections;
            }
        }
        return conections;
    }

    public List<PriceServices> GetPriceServices(String strWhere, String[] param) {
        List<PriceServices> payList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            Cursor cursor = null;
            // A result of 0 from tableExists is taken to mean the table is missing, so it is
            // created before querying; the insert and delete paths test <= 0 instead.
            if (TableUtils.getInstance().tableExists(TABLE_NAME) == 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            // There are three forms. An empty strWhere reads every row. A string containing
            // lowercase "select" is run as a complete query with param. Anything else is appended
            // after WHERE and must hold as many ? as param has entries. A null strWhere throws and
            // is caught, giving an empty list.
            cursor = strWhere.isEmpty()
                    ? db.rawQuery("SELECT * FROM " + TABLE_NAME, null)
                    : strWhere.contains("select")
                    ? db.rawQuery(strWhere, param)
                    : db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + strWhere, param);
            payList = GetPayDataAfterQuery(cursor);
        } catch (Exception ex) {
            // Errors are only logged, so the caller gets an empty list and cannot tell a failure
            // from a table with no matching rows.
            Log.d("Ok", "EX2:GetPayServices:GetPayServices " + ex.getMessage());
        } finally {
            // Paired with the acquire above and runs on every path, including after an exception.
            DatabaseManager.getInstance().releaseDatabase();
        }

        return payList;
    }

    public List<PriceServices> GetPriceServicesById(int id) {
        List<PriceServices> payList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            Cursor cursor = null;
            String query = "";
            if (TableUtils.getInstance().tableExists(TABLE_NAME) == 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            String[] param = new String[]{String.valueOf(id)};
            query = NewQueryPrice();
            // Each returned object carries both the price fields and the joined service fields for
            // that id; when nothing matches, the list is empty.
            cursor = db.rawQuery(query, param);
            payList = GetPayDataAfterQuery(cursor);
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX2:GetPayServices:GetPriceServicesById " + ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return payList;
    }

    @SuppressLint("Range")
    public List<PriceServices> GetPayDataAfterQuery(Cursor cursor) {
        List<PriceServices> lst = new ArrayList<>();
        try {
            // moveToFirst is false on an empty result, so a query with no rows yields an empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    PriceServices pds = new PriceServices();
                    // Each column is read only if the cursor has it. A missing numeric column
                    // becomes -1 and a missing note becomes the string "-1". Example: for SELECT *
                    // FROM PriceServices, service_name is absent, so it becomes "" and
                    // is_status_active becomes -1, while all the price fields are filled.
                    pds.setPrice_services_id(cursor.getColumnIndex(PR_PRICE_SERVICES_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_PRICE_SERVICES_ID)) : -1);
                    pds.setComp_id(cursor.getColumnIndex(PR_COMP_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_COMP_ID)) : -1);
                    pds.setId_gr(cursor.getColumnIndex(PR_ID_GR) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_ID_GR)) : -1);
                    pds.setUnit_price_original(cursor.getColumnIndex(PR_UNIT_PRICE_ORIGINAL) != -1 ? cursor.getDouble(cursor.getColumnIndex(PR_UNIT_PRICE_ORIGINAL)) : -1);
                    pds.setUnit_price(cursor.getColumnIndex(PR_UNIT_PRICE) != -1 ? cursor.getDouble(cursor.getColumnIndex(PR_UNIT_PRICE)) : -1);
                    pds.setIs_extra_unit_price(cursor.getColumnIndex(PR_IS_EXTRA_UNIT_PRICE) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_IS_EXTRA_UNIT_PRICE)) : -1);
                    pds.setPercentage(cursor.getColumnIndex(PR_PERCENTAGE) != -1 ? cursor.getDouble(cursor.getColumnIndex(PR_PERCENTAGE)) : -1);
                    pds.setIs_active(cursor.getColumnIndex(PR_IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_IS_ACTIVE)) : -1);
                    pds.setPrice_type(cursor.getColumnIndex(PR_PRICE_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_PRICE_TYPE)) : -1);
                    pds.setPrice_online(cursor.getColumnIndex(PR_PRICE_ONLINE) != -1 ? cursor.getInt(cursor.getColumnIndex(PR_PRICE_ONLINE)) : -1);
                    pds.setPrice_note(cursor.getColumnIndex(PR_PRICE_NOTE) != -1 ? cursor.getString(cursor.getColumnIndex(PR_PRICE_NOTE)) : "-1");

                    // These fields belong to the PayServices part and are only present in joined
                    // queries such as NewQueryPrice.
                    pds.setPay_services_id(cursor.getColumnIndex("pay_services_id") != -1 ? cursor.getInt(cursor.getColumnIndex("pay_services_id")) : -1);
                    pds.setService_name(cursor.getColumnIndex("service_name") != -1 ? cursor.getString(cursor.getColumnIndex("service_name")) : "");
                    pds.setService_code(cursor.getColumnIndex("service_code") != -1 ? cursor.getString(cursor.getColumnIndex("service_code")) : "");
                    pds.setIs_status_active(cursor.getColumnIndex("is_status_active") != -1 ? cursor.getInt(cursor.getColumnIndex("is_status_active")) : -1);
                    pds.setPay_services_index(cursor.getColumnIndex("pay_services_index") != -1 ? cursor.getInt(cursor.getColumnIndex("pay_services_index")) : -1);

                    pds.setCompany_id(cursor.getColumnIndex("company_id") != -1 ? cursor.getInt(cursor.getColumnIndex("company_id")) : -1);
                    pds.setProduct_Type(cursor.getColumnIndex("Product_Type") != -1 ? cursor.getInt(cursor.getColumnIndex("Product_Type")) : -1);
                    pds.setProduct_kind(cursor.getColumnIndex("product_kind") != -1 ? cursor.getInt(cursor.getColumnIndex("product_kind")) : -1);
                    pds.setCharge_Type(cursor.getColumnIndex("Charge_Type") != -1 ? cursor.getInt(cursor.getColumnIndex("Charge_Type")) : -1);

                    pds.setSrvc_unit_price(cursor.getColumnIndex("srvc_unit_price") != -1 ? cursor.getDouble(cursor.getColumnIndex("srvc_unit_price")) : -1);
                    pds.setPay_type(cursor.getColumnIndex("pay_type") != -1 ? cursor.getInt(cursor.getColumnIndex("pay_type")) : -1);

                    pds.setImg(cursor.getColumnIndex("Img") != -1 ? cursor.getString(cursor.getColumnIndex("Img")) : "");
                    // Unlike the other integer fields, a missing sms_active defaults to 0 rather
                    // than -1.
                    pds.setSms_active(cursor.getColumnIndex("sms_active") != -1 ? cursor.getInt(cursor.getColumnIndex("sms_active")) : 0);
                    lst.add(pds);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // A failure part-way keeps the rows already added, so the returned list can be
            // partial.
            AppHelper.logMessage("Ok", "EX :GetPayDataAfterQuery " + ex.getMessage());
        } finally {
            // The cursor is closed here, so callers must not read it after this method returns.
            if (cursor != null)
                cursor.close();
        }
        return lst;
    }

    public long GetPriceServicesApi() {
        long conections;
        try {
            Log.d("Ok", " PriceService GetPriceServicesApi req : ");

            // execute() runs the call synchronously and blocks the calling thread until the reply
            // arrives.
            Response<HelpRespData<List<PriceServices>>> response = ApiClient.getInstance().getPriceServices().execute();
            // 0 stays the result when the HTTP call is unsuccessful or the body is null.
            conections = 0;
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getRC() == 1) {
                    // The table is emptied before the new list is inserted, so the stored prices
                    // are exactly those of this reply.
                    deleteAllData();
                    List<PriceServices> UserList = response.body().getData();
                    // a missing data list fails here and is reported as -1
                    UserList.size();
                    conections = InsertPriceServices(UserList);
                    // If no row went in, the table is dropped and recreated from createTable, then
                    // the same list is inserted once more; that second count is returned as is.
                    if (conections <= 0) {
                        deleteTable();
                        conections = InsertPriceServices(UserList);
                    }
                } else {
                    // Any other reply code is passed back as the result, and GetData treats it as
                    // success only if it is positive.
                    conections = response.body().getRC();
                }
            }
        } catch (Exception ex) {
            Log.d("Ok", " PriceService GetPriceServicesApi req EX : " + ex.getMessage());
            // -1 marks an exception, for example a network error or a null data list.
            conections = -1;
        }

        return conections;
    }

    public long InsertPriceServices(List<PriceServices> PriceT) {
        long count = 0;
        try {
            try {
                SessionPrefs sessionPrefs = new SessionPrefs();
                db = DatabaseManager.getInstance().acquireDatabase();
                // The table is created here as well, so inserting works even before any read has
                // run.
                if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    db.execSQL(createTable());
                }
                // A null or empty list inserts nothing, and the method returns 0.
                if (PriceT != null && PriceT.size() > 0) {
                    for (PriceServices payService : PriceT) {
                        // Each row has its own try, so a row that throws is logged and skipped
                        // while the rest are still inserted.
                        try {
                            AppHelper.logMessage("Ok", "PriceServices:INSERT " + PriceT.size());
                            ContentValues values = new ContentValues();
                            values.put(PR_PRICE_SERVICES_ID, payService.getPrice_services_id());
                            values.put("pay_services_id", payService.getPay_services_id());
                            values.put(PR_COMP_ID, payService.getComp_id());
                            values.put(PR_ID_GR, payService.getId_gr());
                            values.put(PR_UNIT_PRICE_ORIGINAL, payService.getUnit_price_original());
                            values.put(PR_UNIT_PRICE, payService.getUnit_price());
                            values.put(PR_IS_EXTRA_UNIT_PRICE, payService.getIs_extra_unit_price());
                            values.put(PR_PERCENTAGE, payService.getPercentage());
                            values.put(PR_IS_ACTIVE, payService.getIs_active());
                            values.put(PR_PRICE_TYPE, payService.getPrice_type()); // price_type
                            values.put(PR_PRICE_ONLINE, payService.getPrice_online());
                            values.put(PR_PRICE_NOTE, payService.getPrice_note());

                            // insert returns the new row id, or -1 on error, so count is the
                            // number of rows actually stored. Example: 10 rows with one failed
                            // insert gives 9.
                            if (db.insert(TABLE_NAME, null, values) > 0) {
                                count++;
                            }
                        } catch (Exception exception) {
                            AppHelper.logMessage("Ok", "EX:PriceServices:INSERT " + exception.getMessage());
                        }
                    }
                    AppHelper.logMessage("Ok", "PriceServices:INSERT Count " + count);
                }
            } catch (Exception exception) {
                AppHelper.logMessage("Ok", "EX2:PriceServices:INSERT " + exception.getMessage());
            }
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;
    }

    public long ManagePriceServices(Context context, UserInfoMessage userInfoMessage, int checkupdate) {
        long isnew = 0;
        try {
            SessionPrefs session = new SessionPrefs(context);
            // isnew is the stored row count, a positive non-1 reply code, or 0 or -1 from the last
            // failed attempt.
            isnew = GetData();
            // The session keys change only after a positive result, so a failed download leaves
            // the saved values as they were.
            if (isnew > 0) {
                session.saveInt("is_new", 0);
                // With a null userInfoMessage, only is_new is reset.
                if (userInfoMessage != null) {
                    session.saveInt("service_price_ch", userInfoMessage.getPrice_service_ch());
                    session.saveInt("Update_Price_User", userInfoMessage.getPrice_user_change());
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", " EX : PriceServices : ManagePriceServices Start : " + ex.getMessage());
        }

        return isnew;
    }

    @Override
    public long deleteAllData() {
        try {
            // The table check runs before the database is acquired, and a missing table is created
            // so the delete below has a target.
            int tablecount = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if (tablecount <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            // Removes every row but keeps the table and its layout.
            db.execSQL("delete from " + TABLE_NAME);
            AppHelper.logDebug("Ok", "deleteTable");
        } catch (Exception ex) {
            AppHelper.logDebug("Ok", "EX2:PriceServices:delete " + ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        // Returns 0 whether the delete succeeded or not.
        return 0;
    }

    @Override
    public long deleteTable() {
        try {
            // Dropping and recreating gives an empty table built from createTable. It returns 0 on
            // success and -1 if either statement throws.
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
            return 0;

        } catch (Exception ex) {
            Log.d("Ok", "EX2:PriceServices:deleteTable " + ex.getMessage());
            return -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

    }

    /**
     * Plain accessors. GetPayDataAfterQuery uses the setters to fill objects from a cursor, and
     * InsertPriceServices uses the getters to build ContentValues.
     */
    @SuppressWarnings("unused")
    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    @SuppressWarnings("unused")
    public int getId_gr() {
        return id_gr;
    }

    public void setId_gr(int id_gr) {
        this.id_gr = id_gr;
    }

    @SuppressWarnings("unused")
    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    @SuppressWarnings("unused")
    public int getIs_extra_unit_price() {
        return is_extra_unit_price;
    }

    public void setIs_extra_unit_price(int is_extra_unit_price) {
        this.is_extra_unit_price = is_extra_unit_price;
    }

    @SuppressWarnings("unused")
    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    @SuppressWarnings("unused")
    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }
    @SuppressWarnings("unused")
    public int getPrice_online() {
        return price_online;
    }

    public void setPrice_online(int price_online) {
        this.price_online = price_online;
    }
    @SuppressWarnings("unused")
    public String getPrice_note() {
        return price_note;
    }

    public void setPrice_note(String note) {
        this.price_note = note;
    }


    @SuppressWarnings("unused")
    public int getPrice_services_id() {
        return price_services_id;
    }

    public void setPrice_services_id(int price_services_id) {
        this.price_services_id = price_services_id;
    }

    @SuppressWarnings("unused")
    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    @SuppressWarnings("unused")
    public double getUnit_price_original() {
        return unit_price_original;
    }

    public void setUnit_price_original(double unit_price_original) {
        this.unit_price_original = unit_price_original;
    }

}
