/*
 * Maps mobile offers from local SQLite into OffersBound objects and manages the TBLYMobile_Offers
 * table's schema. Reads go through the SYNCED_OFFERS subquery, which joins offer, price and
 * pay-service rows and renames their columns to the names declared here, so the same constants
 * serve both the schema and the cursor lookups. deleteData and deleteTable empty or rebuild the
 * table itself. Every method acquires the database from DatabaseManager and releases it in a
 * finally block. Errors are logged, not rethrown.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import sydevik.drim2.model_data.Products.OffersBound;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.DatabaseManager;
import app.database.TableUtils;

public class DB_YMobile_Offers {
    public static final String TABLE_YMobile_Offers = "TBLYMobile_Offers";

    /**
     * Shared by every static and instance method of the class and reassigned on each acquire, so
     * it only holds a usable handle between an acquire and its matching release.
     */
    static SQLiteDatabase db;
    /**
     * كود العرض
     */
    public static final String Offers_ID = "Offers_ID";
    /**
     * الاسم العربي
     */
    public static final String Offers_Name_Arabic = "Offers_Name_Arabic";
    /**
     * الاسم الإنكليزي
     */
    public static final String Offers_Name_English = "Offers_Name_English";
    /**
     * السعر
     */
    public static final String Offers_Price = "Offers_Price";
    /**
     * نوع الخط
     */
    public static final String Offers_Sim_Type = "Offers_Sim_Type";
    /**
     * كود شركة الهاتف
     */
    public static final String Offers_Company = "Offers_Company";
    /**
     * عدد الوحدات
     */
    public static final String Offers_Unit_Count = "Offers_Unit_Count";
    /**
     * Filled from OffersBound.Price_Solfa by the subquery and read back as a float, with -1.0 when
     * the column is absent.
     */
    public static final String Offers_Price_Solfa = "Offers_Price_Solfa";
    /**
     * كود ترفيعة العرض
     */
    public static final String Offers_Offer_Id = "Offers_Offer_Id";
    /**
     * ملاحظة
     */
    public static final String Offers_Note = "Offers_Note";
    /**
     * نوع المنتج
     */
    public static final String Offers_Product_Type = "Product_Type";
    /**
     * Unprefixed like Offers_Product_Type because the subquery selects pay.Product_Type and
     * pay.Charge_Type without an alias, so these names must equal the PayServices column names.
     */
    public static final String Offers_Charge_Type = "Charge_Type";
    /**
     * نوع الرقم
     */
    public static final String Offers_Number_Type = "Number_Type";
    /**
     * نوع الإنترنت
     */
    public static final String Offers_Internet_Type = "Offers_Internet_Type";

    /**
     * الصورة
     */
    public static final String Offers_Img = "Img";
    /**
     * These constants also go unaliased into the subquery, so each must match the column name in
     * OffersBound, PriceServices or PayServices exactly.
     */
    public static final String product_id = "product_id";
    public static final String product_kind = "product_kind";
    public static final String is_commission = "is_commission";
    public static final String PRICE_ONLINE = "price_online";
    public static final String PRICE_TYPE = "price_type";
    public static final String PERCENTAGE = "percentage";
    public static final String IS_ACTIVE = "IsActive";

    public static final String PRICE_NOTE = "price_note";

    /**
     * Not a stored column in the joined tables but an alias the subquery computes from
     * unit_price_original.
     */
    public static final String PRICE_OLD = "price_old";
    public static final String BRAND_NAME = "brand_name";
    public static final String PAY_SERVICES_ID = "pay_services_id";

    /**
     * Empties the table but keeps its schema. It returns 0 on every path, including failure, so
     * callers cannot detect an error from the result.
     */
    public static long deleteData() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // A missing table is created first, so the delete below has something to run on
            // instead of throwing.
            if (TableUtils.getInstance().tableExists(TABLE_YMobile_Offers) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_YMobile_Offers);
                db.execSQL(createTable());
            }
            db.execSQL("delete from " + TABLE_YMobile_Offers);
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + e.getMessage(), 1);
        } finally {
            // Runs after success or failure, so each acquire above is paired with exactly one
            // release.
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    /**
     * Drops and recreates the table, leaving it empty with the schema from createTable. Like
     * deleteData it returns 0 even when a statement fails.
     */
    public static long deleteTable() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_YMobile_Offers);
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
     * Nothing inserts into TABLE_YMobile_Offers: the offers are the synced ones (OffersBound with
     * their PriceServices and PayServices rows), read under this table's column names.
     */
    static final String SYNCED_OFFERS = "(select ofr.Id as " + Offers_ID + ", ofr.Name_Arabic as " + Offers_Name_Arabic
            + ", ofr.Name_English as " + Offers_Name_English + ", CASE pay.product_kind WHEN 1 THEN ps.unit_price ELSE ofr.Unit_Count * ps.unit_price END as " + Offers_Price
            + ", ofr.Sim_Type as " + Offers_Sim_Type + ", pay.company_id as " + Offers_Company + ", ofr.Unit_Count as " + Offers_Unit_Count
            + ", ofr.Price_Solfa as " + Offers_Price_Solfa + ", ofr.Offer_Id as " + Offers_Offer_Id + ", ofr.Note as " + Offers_Note
            + ", pay.Product_Type, pay.Charge_Type, ofr.Number_Type, ofr.Internet_Type as " + Offers_Internet_Type + ", pay.img as " + Offers_Img
            + ", ofr.product_id, pay.product_kind, ps.price_online, ps.price_type, ps.percentage, ofr.IsActive, ps.price_note"
            + ", CASE pay.product_kind WHEN 1 THEN ps.unit_price_original ELSE ofr.Unit_Count * ps.unit_price_original END as " + PRICE_OLD
            + ", ofr.brand_name, ofr.pay_services_id from OffersBound ofr inner join PriceServices ps on ofr.pay_services_id = ps.pay_services_id"
            + " inner join PayServices pay on ps.pay_services_id = pay.pay_services_id)";

    /**
     * The getter calls are already guarded by the getColumnIndex checks, so this only silences the
     * lint warning about a possible -1 index.
     */
    @SuppressLint("Range")
    public static List<OffersBound> getYMobileOffers(String _where, String[] whereArgs) {
        List<OffersBound> Offerslist = new ArrayList<OffersBound>();
        Cursor cursor = null;
        OffersBound Offersbound = new OffersBound();

        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            // _where filters the outer SELECT, so it must use the aliased names, e.g.
            // "Offers_Company = ?" with {"3"}, and its ? marks bind to whereArgs. A null _where
            // throws here inside the try, is logged, and yields an empty list.
            if (!_where.isEmpty())
                cursor = db.rawQuery("SELECT * FROM " + SYNCED_OFFERS + " WHERE " + _where, whereArgs);
            else
                cursor = db.rawQuery("SELECT * FROM " + SYNCED_OFFERS, null);
            // An empty result skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    Offersbound = new OffersBound();
                    // Every column falls back to a default when absent (-1, "", "0" or 0.0
                    // depending on the field), so a caller cannot tell a missing column from a
                    // real value equal to that default.
                    Offersbound.setId(cursor.getColumnIndex(Offers_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_ID)) : -1);

                    Offersbound.setProduct_Name(cursor.getColumnIndex(Offers_Name_Arabic) != -1 ? cursor.getString(cursor.getColumnIndex(Offers_Name_Arabic)) : "");
                    Offersbound.setProduct_NameE(cursor.getColumnIndex(Offers_Name_English) != -1 ? cursor.getString(cursor.getColumnIndex(Offers_Name_English)) : "");
                    // Price comes from the subquery: product_kind 1 takes unit_price as is, any
                    // other kind multiplies it by Unit_Count, e.g. Unit_Count 5 and unit_price 2.0
                    // give 10.0.
                    Offersbound.setPrice(cursor.getColumnIndex(Offers_Price) != -1 ? cursor.getFloat(cursor.getColumnIndex(Offers_Price)) : 0.0);
                    Offersbound.setSim_Type(cursor.getColumnIndex(Offers_Sim_Type) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Sim_Type)) : -1);
                    Offersbound.setCompany_id(cursor.getColumnIndex(Offers_Company) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Company)) : -1);

                    Offersbound.setUnit_Count(cursor.getColumnIndex(Offers_Unit_Count) != -1 ? cursor.getFloat(cursor.getColumnIndex(Offers_Unit_Count)) : -1.0);
                    Offersbound.setPrice_Solfa(cursor.getColumnIndex(Offers_Price_Solfa) != -1 ? cursor.getFloat(cursor.getColumnIndex(Offers_Price_Solfa)) : -1.0);
                    Offersbound.setOffer_Id(cursor.getColumnIndex(Offers_Offer_Id) != -1 ? cursor.getString(cursor.getColumnIndex(Offers_Offer_Id)) : "0");
                    Offersbound.setNote(cursor.getColumnIndex(Offers_Note) != -1 ? cursor.getString(cursor.getColumnIndex(Offers_Note)) : "0");
                    // Product_Type and Charge_Type come from PayServices, not from the offer row.
                    Offersbound.setProduct_Type(cursor.getColumnIndex(Offers_Product_Type) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Product_Type)) : -1);
                    Offersbound.setCharge_Type(cursor.getColumnIndex(Offers_Charge_Type) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Charge_Type)) : -1);
                    Offersbound.setNumber_Type(cursor.getColumnIndex(Offers_Number_Type) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Number_Type)) : -1);
                    Offersbound.setInternet_Type(cursor.getColumnIndex(Offers_Internet_Type) != -1 ? cursor.getInt(cursor.getColumnIndex(Offers_Internet_Type)) : -1);
                    Offersbound.setImg(cursor.getColumnIndex(Offers_Img) != -1 ? cursor.getString(cursor.getColumnIndex(Offers_Img)) : "0");

                    Offersbound.setProduct_id(cursor.getColumnIndex(product_id) != -1 ? cursor.getInt(cursor.getColumnIndex(product_id)) : -1);
                    Offersbound.setProduct_kind(cursor.getColumnIndex(product_kind) != -1 ? cursor.getInt(cursor.getColumnIndex(product_kind)) : -1);
                    // Read with getDouble to match the FLOAT schema type, so a fractional
                    // percentage such as 12.5 is kept.
                    Offersbound.setPercentage(cursor.getColumnIndex(PERCENTAGE) != -1 ? cursor.getDouble(cursor.getColumnIndex(PERCENTAGE)) : 0.0);
                    // Read as int, which truncates any fractional price_online value.
                    Offersbound.setPrice_online(cursor.getColumnIndex(PRICE_ONLINE) != -1 ? cursor.getInt(cursor.getColumnIndex(PRICE_ONLINE)) : 0);
                    Offersbound.setPrice_type(cursor.getColumnIndex(PRICE_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(PRICE_TYPE)) : 0);
                    // The same IsActive value is written through both setters, so either field of
                    // OffersBound reflects it.
                    Offersbound.setIsActive(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : 0);
                    Offersbound.setIs_active(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : 0);
                    Offersbound.setPrice_note(cursor.getColumnIndex(PRICE_NOTE) != -1 ? cursor.getString(cursor.getColumnIndex(PRICE_NOTE)) : "0");
                    // Uses the same rule as Price but with unit_price_original, e.g. product_kind
                    // 2, Unit_Count 5 and an original unit price 2.5 give 12.5.
                    Offersbound.setPrice_Old(cursor.getColumnIndex(PRICE_OLD) != -1 ? cursor.getFloat(cursor.getColumnIndex(PRICE_OLD)) : 0.0);
                    Offersbound.setBrand_Name(cursor.getColumnIndex(BRAND_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(BRAND_NAME)) : "0");
                    Offersbound.setPay_services_id(cursor.getColumnIndex(PAY_SERVICES_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(PAY_SERVICES_ID)) : -1);
                    Offerslist.add(Offersbound);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Because rows are added one at a time, a failure partway through returns the rows
            // read before it instead of an empty list.
            AppHelper.logError("Ex getYMobileOffers :  " + e.getMessage(), 1);
        } finally {
            // The cursor stays null when the query itself threw, so it is checked before closing.
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return Offerslist;
    }


    /**
     * Runs the given query and returns the "counts" column of its last row.
     */
    @SuppressLint("Range")
    public int GetCount(String _where, String[] whereArgs) {
        Cursor cursor = null;
        // Stays 0 when the query returns no rows, has no "counts" column, or throws.
        int i = 0;

        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            cursor = db.rawQuery(_where, whereArgs);
            if (cursor.moveToFirst()) {
                do {
                    i = cursor.getColumnIndex("counts") != -1 ? cursor.getInt(cursor.getColumnIndex("counts")) : 0;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            AppHelper.logError("Ex getYMobileOffers :  " + e.getMessage(), 1);
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;
    }


    /**
     * Has no IF NOT EXISTS clause and no primary key, so callers drop the table before running it,
     * and rows with the same Offers_ID may coexist. Column names match the subquery's aliases,
     * plus is_commission.
     */
    public static String createTable() {
        return "CREATE TABLE " + TABLE_YMobile_Offers
                + "(" +
                Offers_ID + " INTEGER," +
                Offers_Name_Arabic + " TEXT," +
                Offers_Name_English + " TEXT," +
                Offers_Price + " FLOAT," +
                Offers_Sim_Type + " INTEGER," +
                Offers_Company + " INTEGER," +
                Offers_Unit_Count + " FLOAT," +
                Offers_Price_Solfa + " FLOAT," +
                Offers_Offer_Id + " TEXT," +
                Offers_Note + " TEXT," +
                Offers_Product_Type + " INTEGER," +
                Offers_Charge_Type + " INTEGER," +
                Offers_Number_Type + " INTEGER," +
                Offers_Internet_Type + " INTEGER, " +
                Offers_Img + " TEXT, " +
                product_id + " INTEGER, " +
                product_kind + " INTEGER, " +
                is_commission + " INTEGER, " +
                PRICE_ONLINE + " INTEGER, " +
                PRICE_TYPE + " INTEGER, " +
                PERCENTAGE + " FLOAT, " +
                IS_ACTIVE + " INTEGER, " +
                PRICE_NOTE + " TEXT, " +
                PRICE_OLD + " FLOAT, " +
                BRAND_NAME + " TEXT, " +
                PAY_SERVICES_ID + " INTEGER )";
    }

    /**
     * Returns a fresh object on each call, which is needed to reach the instance method GetCount.
     * All instances share the static db field.
     */
    public static DB_YMobile_Offers getInstance() {
        return new DB_YMobile_Offers();
    }
}
