/*
 * Stores records in the SQLite table opd_sim and reads them back as OpdSim objects. Each method
 * that touches the database acquires it from the shared DatabaseManager, keeps the handle in the
 * db field, and releases it in a finally block, so every acquire is paired with a release even
 * when a statement throws. Both Insert overloads and deleteData first ask TableUtils whether the
 * table exists and rebuild it from createTable when it does not, while deleteTable always rebuilds
 * it. Counts and reads take caller-supplied SQL and map result columns by name, so a query may
 * return only some columns or columns that opd_sim does not have.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

public class DB_Sim {
    /**
     * Table name used by every statement built here; GetCountSim spells the same name inside its
     * SQL string, so a rename must change both.
     */
    public static final String TABLE_NAME = "opd_sim";
    /**
     * Handle from the most recent acquireDatabase call; each method reassigns it, so it is only
     * meaningful between that method's acquire and release.
     */
    public SQLiteDatabase db;

    /**
     * Column names shared by createTable and both Insert methods; getData and GetCountSim read
     * columns by literal strings, so renaming a constant here needs matching edits there.
     */
    public static final String OPD_SIM_ID = "opd_sim_id";
    public static final String OPD_ID = "opd_id";
    public static final String OPS_ID = "ops_id";
    public static final String USERID = "userid";
    public static final String NUM = "num";
    public static final String OFFER_ID_ID = "Offer_Id_Id";
    public static final String FIRST_NAME = "first_name";
    public static final String SECOND_NAME = "second_name";
    public static final String THIRD_NAME = "third_name";
    public static final String LAST_NAME = "last_name";
    public static final String FULL_NAME = "full_name";
    public static final String UIM = "uim";
    public static final String AMT_F = "amt_f";
    public static final String NATIONALITY = "nationality";
    public static final String ID_TYPE = "id_type";
    public static final String ID_NUM = "id_num";
    public static final String ID_RELEASE_DATE = "id_release_date";
    public static final String ID_RELEASE_PLACE = "id_release_place";
    public static final String BIRTH_DATE = "birth_date";
    public static final String BIRTH_PLACE = "birth_place";
    public static final String PLACE = "place";
    public static final String ADDRESS = "address";
    public static final String CONTRACT_ID = "contract_id";
    public static final String NOTE = "note";
    public static final String IS_LOAN = "is_loan";
    public static final String EXTRA_AMT = "extra_amt";
    public static final String PERSONAL_ID = "personal_id";
    public static final String AGENT_NAME = "agent_name";

    /**
     * These columns are written by both Insert methods, but SaveInsert gives date_time no
     * placeholder, so a null date_time reaches the table as NULL even on the single-row path.
     */
    public static final String DATE_TIME = "date_time";
    public static final String STATUS = "status";
    public static final String ID_IMG_URL = "id_img_url";
    public static final String CONTRACT_IMG_URl = "contract_img_url";
    public static final String CONTRACT_IMG = "contract_img";
    public static final String ID_IMG = "id_img";
    public static final String GENDER = "gender";


    // Replaces missing values with placeholders before the row is stored.
    private void SaveInsert(OpdSim opdSim) {
        // Each null text field becomes the string "-1", the same marker getData uses for most
        // absent text columns, so stored placeholders and missing columns look alike to readers.
        // The setters change the caller's object, so the caller sees the placeholders after Insert
        // returns.
        try {

            opdSim.setNum(opdSim.getNum() == null ? "-1" : opdSim.getNum());
            opdSim.setUim(opdSim.getUim() == null ? "-1" : opdSim.getUim());

            opdSim.setFull_name(opdSim.getFull_name() == null ? "-1" : opdSim.getFull_name());
            opdSim.setFirst_name(opdSim.getFirst_name() == null ? "-1" : opdSim.getFirst_name());
            opdSim.setSecond_name(opdSim.getSecond_name() == null ? "-1" : opdSim.getSecond_name());
            opdSim.setThird_name(opdSim.getThird_name() == null ? "-1" : opdSim.getThird_name());
            opdSim.setLast_name(opdSim.getLast_name() == null ? "-1" : opdSim.getLast_name());

            opdSim.setNationality(opdSim.getNationality() == null ? "-1" : opdSim.getNationality());
            opdSim.setId_num(opdSim.getId_num() == null ? "-1" : opdSim.getId_num());
            opdSim.setId_type(opdSim.getId_type() == null ? "-1" : opdSim.getId_type());

            opdSim.setId_release_date(opdSim.getId_release_date() == null ? "-1" : opdSim.getId_release_date());
            opdSim.setId_release_place(opdSim.getId_release_place() == null ? "-1" : opdSim.getId_release_place());
            opdSim.setBirth_date(opdSim.getBirth_date() == null ? "-1" : opdSim.getBirth_date());
            opdSim.setBirth_place(opdSim.getBirth_place() == null ? "-1" : opdSim.getBirth_place());

            opdSim.setPlace(opdSim.getPlace() == null ? "-1" : opdSim.getPlace());
            opdSim.setAddress(opdSim.getAddress() == null ? "-1" : opdSim.getAddress());

            opdSim.setContract_id(opdSim.getContract_id() == null ? "-1" : opdSim.getContract_id());
            opdSim.setNote(opdSim.getNote() == null ? "-1" : opdSim.getNote());

            opdSim.setPersonal_id(opdSim.getPersonal_id() == null ? "-1" : opdSim.getPersonal_id());
            opdSim.setAgent_name(opdSim.getAgent_name() == null ? "-1" : opdSim.getAgent_name());

            opdSim.setId_img_url(opdSim.getId_img_url() == null ? "-1" : opdSim.getId_img_url());
            opdSim.setContract_img_url(opdSim.getContract_img_url() == null ? "-1" : opdSim.getContract_img_url());

            // Gender 0 is treated as unset and stored as 1; any other value is kept, so 0 becomes
            // 1 while 2 stays 2.
            opdSim.setGender(opdSim.getGender() == 0 ? 1 : opdSim.getGender());

        } catch (Exception exception) {
        }


    }

    /**
     * Runs the caller's SQL and returns the integer in its "counts" column, so the query must
     * alias its result as counts, as GetCountSim does. Every row is visited and each overwrites
     * count, so rows with counts 3 then 5 give 5. No rows or no counts column give 0; after an
     * error the value read so far is returned.
     */
    @SuppressLint({"Range", "Recycle"})
    public int GetCount(String sql, String[] _args) {

        int count = 0;
        try {

            Cursor tCursor = null;
            try {
                // Acquired inside the inner try so the cursor is closed in the inner finally
                // before the outer finally releases the database.
                db = DatabaseManager.getInstance().acquireDatabase();
                tCursor = db.rawQuery(sql, _args);
                if (tCursor.moveToFirst()) {

                    do {
                        if (tCursor.getColumnIndex("counts") != -1) {
                            count = tCursor.getInt(tCursor.getColumnIndex("counts"));
                        } else {
                            count = 0;
                        }
                    } while (tCursor.moveToNext());

                }
            } catch (Exception ex) {

                AppHelper.logError("Ex DB_Sim :  " + ex.getMessage(), 1);
            } finally {
                if (tCursor != null) {
                    tCursor.close();
                }
            }


        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;

    }

    /**
     * Counts rows of one user and one uim whose status is 1. The placeholders bind in order, so
     * userId 7 and uim "123" bind as {"7", "123", "1"}; SQLite applies the INTEGER affinity of
     * userid and status to the bound text, so "7" and "1" compare as numbers.
     */
    @SuppressLint("Range")
    public int GetCountSim(String uim,int userId) {
        Cursor tCursor = null;
        int count = 0;
        try {
            String selectQuery = "select count(o.uim) as counts from opd_sim o WHERE o.userid =? and o.uim =? and o.status =? ";
            String[] _args = {String.valueOf(userId),uim,String.valueOf(1)};

            try {
                db = DatabaseManager.getInstance().acquireDatabase();
                tCursor = db.rawQuery(selectQuery, _args);
                if (tCursor.moveToFirst()) {
                    do {
                        if (tCursor.getColumnIndex("counts") != -1) {
                            count = tCursor.getInt(tCursor.getColumnIndex("counts"));
                        } else {
                            count = 0;
                        }


                    } while (tCursor.moveToNext());

                }
            } catch (Exception ex) {
                AppHelper.logError("Ex DB_Sim :  " + ex.getMessage(), 1);
            }


        } finally {
            // Here one finally both closes the cursor and releases the database, closing the
            // cursor first.
            if (tCursor != null) {
                tCursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;
    }

    /**
     * Inserts each item as a new row without passing it through SaveInsert, so null fields are
     * stored as NULL rather than "-1". opd_sim_id is never put, so SQLite assigns it. The result
     * is the sum of the row ids from db.insert: three rows given ids 4, 5 and 6 return 15, and a
     * failed insert adds -1. A null or empty list returns 0, and any exception makes the result
     * -1.
     */
    public long Insert(List<OpdSim> opdSim) {
        long id = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            // When TableUtils reports the table missing (0 or less), it is dropped if present and
            // recreated from createTable so the inserts below have a target.
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            if (opdSim != null && opdSim.size() > 0) {
                for (OpdSim c : opdSim) {
                    ContentValues values = new ContentValues();
                    values.put(OPD_ID, c.getOpd_id());
                    values.put(OPS_ID, c.getOps_id());

                    values.put(USERID, c.getUserid());
                    values.put(NUM, c.getNum());
                    values.put(OFFER_ID_ID, c.getOffer_id_id());

                    values.put(FIRST_NAME, c.getFirst_name());
                    values.put(SECOND_NAME, c.getSecond_name());
                    values.put(THIRD_NAME, c.getThird_name());
                    values.put(LAST_NAME, c.getLast_name());
                    values.put(FULL_NAME, c.getFull_name());
                    values.put(UIM, c.getUim());
                    values.put(AMT_F, c.getAmt_f());
                    values.put(NATIONALITY, c.getNationality());
                    values.put(ID_TYPE, c.getId_type());
                    values.put(ID_NUM, c.getId_num());
                    values.put(ID_RELEASE_DATE, c.getId_release_date());
                    values.put(ID_RELEASE_PLACE, c.getId_release_place());
                    values.put(BIRTH_PLACE, c.getBirth_place());
                    values.put(BIRTH_DATE, c.getBirth_date());
                    values.put(PLACE, c.getPlace());
                    values.put(ADDRESS, c.getAddress());
                    values.put(CONTRACT_ID, c.getContract_id());
                    values.put(NOTE, c.getNote());
                    values.put(IS_LOAN, c.getIs_loan());
                    values.put(EXTRA_AMT, c.getExtra_amt());
                    values.put(PERSONAL_ID, c.getPersonal_id());
                    values.put(AGENT_NAME, c.getAgent_name());
                    values.put(DATE_TIME, c.getDate_time());
                    values.put(STATUS, c.getStatus());
                    values.put(ID_IMG_URL, c.getId_img_url());
                    values.put(CONTRACT_IMG_URl, c.getContract_img_url());
                    values.put(GENDER, c.getGender());

                    id += db.insert(TABLE_NAME, null, values);
                }
            }
        } catch (
                Exception ex) {
            ex.getMessage();
            id = -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return id;
    }

    /**
     * Deletes the row whose opd_sim_id equals the argument and returns how many rows were removed,
     * 0 when none matched or when the delete threw.
     */
    public int deleteByID(int contractID) {
        int i = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            i = db.delete(TABLE_NAME, OPD_SIM_ID + " =? ", new String[]{String.valueOf(contractID)});
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;
    }

    /**
     * Removes all rows but keeps the table, creating it first when TableUtils reports it missing
     * so the delete statement has a table to run on. The return value stays 0 in every case;
     * success or failure shows only in the log.
     */
    public long deleteData() {
        long i = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            // A delete with no WHERE clause empties the whole table in one statement.
            db.execSQL("delete from " + TABLE_NAME);

            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;
    }

    /**
     * Drops and recreates the table, discarding all rows and applying the current createTable
     * schema, so a column added to createTable takes effect on an existing table here. Returns 0
     * in every case.
     */
    public long deleteTable() {
        long i = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;
    }

    /**
     * Runs the caller's SQL and builds one OpdSim per row. Each field is read only if its column
     * is present, so a query may select any subset; absent columns fall back to -1 or "-1", to ""
     * for the product name, service name and service code, and to 0 for the amounts,
     * pay_services_id and sms_active. After an error the rows read so far are returned.
     */
    @SuppressLint("Range")
    public List<OpdSim> getData(String sql, String[] args) {
        Cursor tCursor = null;
        List<OpdSim> list = new ArrayList<>();

        try {

            try {
                db = DatabaseManager.getInstance().acquireDatabase();
                tCursor = db.rawQuery(sql, args);

                OpdSim opdSim = new OpdSim();
                if (tCursor.moveToFirst()) {
                    do {
                        // A fresh object per row is needed because list.add stores the reference;
                        // reusing one object would leave every list entry showing the last row.
                        opdSim = new OpdSim();

                        // Id, Offer_Id, Name_Arabic, Sim_Type, company_id, Product_Type,
                        // Number_Type, Img, service_name, service_code, pay_services_id and
                        // sms_active are not columns of opd_sim, so these fields are filled only
                        // when the caller's query returns columns with these names.
                        opdSim.setId(tCursor.getColumnIndex("Id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("Id")) : -1);
                        opdSim.setOffer_Id(tCursor.getColumnIndex("Offer_Id") != -1 ? tCursor.getString(tCursor.getColumnIndex("Offer_Id")) : "-1");
                        opdSim.setProduct_Name(tCursor.getColumnIndex("Name_Arabic") != -1 ? tCursor.getString(tCursor.getColumnIndex("Name_Arabic")) : "");

                        opdSim.setSim_Type(tCursor.getColumnIndex("Sim_Type") != -1 ? tCursor.getInt(tCursor.getColumnIndex("Sim_Type")) : -1);
                        opdSim.setCompany_id(tCursor.getColumnIndex("company_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("company_id")) : -1);
                        opdSim.setCompany_id(tCursor.getColumnIndex("company_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("company_id")) : -1);
                        opdSim.setProduct_Type(tCursor.getColumnIndex("Product_Type") != -1 ? tCursor.getInt(tCursor.getColumnIndex("Product_Type")) : -1);
                        opdSim.setNumber_Type(tCursor.getColumnIndex("Number_Type") != -1 ? tCursor.getInt(tCursor.getColumnIndex("Number_Type")) : -1);
                        opdSim.setImg(tCursor.getColumnIndex("Img") != -1 ? tCursor.getString(tCursor.getColumnIndex("Img")) : "-1");

                        opdSim.setService_name(tCursor.getColumnIndex("service_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("service_name")) : "");
                        opdSim.setService_code(tCursor.getColumnIndex("service_code") != -1 ? tCursor.getString(tCursor.getColumnIndex("service_code")) : "");


                        opdSim.setPay_services_id(tCursor.getColumnIndex("pay_services_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("pay_services_id")) : 0);


                        opdSim.setSms_active(tCursor.getColumnIndex("sms_active") != -1 ? tCursor.getInt(tCursor.getColumnIndex("sms_active")) : 0);
                        opdSim.setOpd_sim_id(tCursor.getColumnIndex("opd_sim_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("opd_sim_id")) : -1);
                        opdSim.setOffer_id_id(tCursor.getColumnIndex("Offer_Id_Id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("Offer_Id_Id")) : -1);

                        opdSim.setOps_id(tCursor.getColumnIndex("ops_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("ops_id")) : -1);
                        opdSim.setOpd_id(tCursor.getColumnIndex("opd_id") != -1 ? tCursor.getInt(tCursor.getColumnIndex("opd_id")) : -1);
                        opdSim.setUserid(tCursor.getColumnIndex("userid") != -1 ? tCursor.getInt(tCursor.getColumnIndex("userid")) : -1);
                        opdSim.setFirst_name(tCursor.getColumnIndex("first_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("first_name")) : "-1");
                        opdSim.setSecond_name(tCursor.getColumnIndex("second_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("second_name")) : "-1");

                        opdSim.setThird_name(tCursor.getColumnIndex("third_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("third_name")) : "-1");
                        opdSim.setLast_name(tCursor.getColumnIndex("last_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("last_name")) : "-1");
                        opdSim.setFull_name(tCursor.getColumnIndex("full_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("full_name")) : "-1");
                        opdSim.setNum(tCursor.getColumnIndex("num") != -1 ? tCursor.getString(tCursor.getColumnIndex("num")) : "-1");
                        opdSim.setUim(tCursor.getColumnIndex("uim") != -1 ? tCursor.getString(tCursor.getColumnIndex("uim")) : "-1");
                        // The FLOAT column is read as a double; a missing amount defaults to 0
                        // rather than -1.
                        opdSim.setAmt_f(tCursor.getColumnIndex("amt_f") != -1 ? tCursor.getDouble(tCursor.getColumnIndex("amt_f")) : 0);
                        opdSim.setNationality(tCursor.getColumnIndex("nationality") != -1 ? tCursor.getString(tCursor.getColumnIndex("nationality")) : "-1");

                        opdSim.setId_type(tCursor.getColumnIndex("id_type") != -1 ? tCursor.getString(tCursor.getColumnIndex("id_type")) : "-1");
                        opdSim.setId_num(tCursor.getColumnIndex("id_num") != -1 ? tCursor.getString(tCursor.getColumnIndex("id_num")) : "-1");
                        opdSim.setId_release_date(tCursor.getColumnIndex("id_release_date") != -1 ? tCursor.getString(tCursor.getColumnIndex("id_release_date")) : "-1");
                        opdSim.setId_release_place(tCursor.getColumnIndex("id_release_place") != -1 ? tCursor.getString(tCursor.getColumnIndex("id_release_place")) : "-1");
                        opdSim.setBirth_place(tCursor.getColumnIndex("birth_place") != -1 ? tCursor.getString(tCursor.getColumnIndex("birth_place")) : "-1");
                        opdSim.setBirth_date(tCursor.getColumnIndex("birth_date") != -1 ? tCursor.getString(tCursor.getColumnIndex("birth_date")) : "-1");
                        opdSim.setPlace(tCursor.getColumnIndex("place") != -1 ? tCursor.getString(tCursor.getColumnIndex("place")) : "-1");
                        opdSim.setAddress(tCursor.getColumnIndex("address") != -1 ? tCursor.getString(tCursor.getColumnIndex("address")) : "-1");

                        opdSim.setContract_id(tCursor.getColumnIndex("contract_id") != -1 ? tCursor.getString(tCursor.getColumnIndex("contract_id")) : "-1");
                        opdSim.setNote(tCursor.getColumnIndex("note") != -1 ? tCursor.getString(tCursor.getColumnIndex("note")) : "-1");
                        // A missing is_loan gives -1, so readers can tell an absent column from a
                        // stored 0 or 1.
                        opdSim.setIs_loan(tCursor.getColumnIndex("is_loan") != -1 ? tCursor.getInt(tCursor.getColumnIndex("is_loan")) : -1);
                        opdSim.setExtra_amt(tCursor.getColumnIndex("extra_amt") != -1 ? tCursor.getDouble(tCursor.getColumnIndex("extra_amt")) : 0);

                        opdSim.setPersonal_id(tCursor.getColumnIndex("personal_id") != -1 ? tCursor.getString(tCursor.getColumnIndex("personal_id")) : "-1");
                        opdSim.setAgent_name(tCursor.getColumnIndex("agent_name") != -1 ? tCursor.getString(tCursor.getColumnIndex("agent_name")) : "-1");

                        opdSim.setDate_time(tCursor.getColumnIndex("date_time") != -1 ? tCursor.getString(tCursor.getColumnIndex("date_time")) : "-1");
                        // A missing status gives -1, which never matches the status 1 that
                        // GetCountSim counts.
                        opdSim.setStatus(tCursor.getColumnIndex("status") != -1 ? tCursor.getInt(tCursor.getColumnIndex("status")) : -1);
                        opdSim.setId_img_url(tCursor.getColumnIndex("id_img_url") != -1 ? tCursor.getString(tCursor.getColumnIndex("id_img_url")) : "-1");
                        opdSim.setContract_img_url(tCursor.getColumnIndex("contract_img_url") != -1 ? tCursor.getString(tCursor.getColumnIndex("contract_img_url")) : "-1");
                        // A missing gender gives -1, while rows stored through the single-row
                        // Insert never hold 0 because SaveInsert turns 0 into 1.
                        opdSim.setGender(tCursor.getColumnIndex("gender") != -1 ? tCursor.getInt(tCursor.getColumnIndex("gender")) : -1);


                        list.add(opdSim);

                    } while (tCursor.moveToNext());
                }
            } catch (Exception ex) {

                AppHelper.logError("Ex getYMobileOffers :  " + ex.getMessage(), 1);
            } finally {
                if (tCursor != null) {
                    tCursor.close();
                }
            }
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return list;

    }

    /**
     * Passes the values and where clause straight to SQLiteDatabase.update and returns the number
     * of rows changed; -1 means the update threw. A null whereClause updates every row in the
     * table.
     */
    public long updateData(ContentValues values, String whereClause, String[] whereArgs) {
        long i = -1;

        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            i = db.update(TABLE_NAME, values, whereClause, whereArgs);

        } catch (Exception ex) {

        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;

    }

    /**
     * Inserts one row after SaveInsert has replaced null text fields with "-1" and gender 0 with
     * 1. Because id starts at 0, the result is exactly the row id from db.insert, or -1 when
     * SQLite reports failure or an exception is thrown.
     */
    public long Insert(OpdSim c) {
        long id = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            // Must run before the ContentValues are built, since the values are read back from the
            // same object after the placeholders are set.
            SaveInsert(c);
            ContentValues values = new ContentValues();
            values.put(OPD_ID, c.getOpd_id());
            values.put(OPS_ID, c.getOps_id());

            values.put(USERID, c.getUserid());
            values.put(NUM, c.getNum());

            values.put(OFFER_ID_ID, c.getOffer_id_id());

            values.put(FIRST_NAME, c.getFirst_name());

            values.put(SECOND_NAME, c.getSecond_name());

            values.put(THIRD_NAME, c.getThird_name());

            values.put(LAST_NAME, c.getLast_name());
            values.put(FULL_NAME, c.getFull_name());
            values.put(UIM, c.getUim());
            values.put(AMT_F, c.getAmt_f());
            values.put(NATIONALITY, c.getNationality());
            values.put(ID_TYPE, c.getId_type());

            values.put(ID_NUM, c.getId_num());
            values.put(ID_RELEASE_DATE, c.getId_release_date());
            values.put(ID_RELEASE_PLACE, c.getId_release_place());
            values.put(BIRTH_PLACE, c.getBirth_place());
            values.put(BIRTH_DATE, c.getBirth_date());
            values.put(PLACE, c.getPlace());

            values.put(ADDRESS, c.getAddress());

            values.put(CONTRACT_ID, c.getContract_id());
            values.put(NOTE, c.getNote());
            values.put(IS_LOAN, c.getIs_loan());
            values.put(EXTRA_AMT, c.getExtra_amt());
            values.put(PERSONAL_ID, c.getPersonal_id());
            values.put(AGENT_NAME, c.getAgent_name());
            values.put(DATE_TIME, c.getDate_time());
            values.put(STATUS, c.getStatus());
            values.put(ID_IMG_URL, c.getId_img_url());
            values.put(CONTRACT_IMG_URl, c.getContract_img_url());
            values.put(GENDER, c.getGender());

            id += db.insert(TABLE_NAME, null, values);

        } catch (Exception ex) {
            ex.getMessage();
            id = -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return id;
    }


    /**
     * Returns a new DB_Sim on every call rather than a shared one; each instance acquires and
     * releases the database inside each method, so separate instances carry no state between
     * calls.
     */
    public static DB_Sim getInstance() {

        DB_Sim db;
        db = new DB_Sim();
        return db;
    }

    /**
     * opd_sim_id is INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so rows
     * inserted without it get the next id automatically and db.insert returns that id. Gender sits
     * before date_time here but after it in the Insert methods, which does not matter because
     * ContentValues maps values by column name.
     */
    public String createTable() {
        return "CREATE TABLE " + TABLE_NAME + "("
                + OPD_SIM_ID + " INTEGER PRIMARY KEY ,"
                + OPD_ID + " INTEGER,"
                + OPS_ID + " INTEGER,"
                + USERID + " INTEGER,"
                + NUM + " TEXT,"
                + OFFER_ID_ID + " INTEGER, "
                + FIRST_NAME + " TEXT, "
                + SECOND_NAME + " TEXT, "
                + THIRD_NAME + " TEXT, "
                + LAST_NAME + " TEXT, "
                + FULL_NAME + " TEXT, "
                + UIM + " TEXT, "
                + AMT_F + " FLOAT, "
                + NATIONALITY + " TEXT, "
                + ID_TYPE + " TEXT, "
                + ID_NUM + " TEXT, "
                + ID_RELEASE_DATE + " TEXT, "
                + ID_RELEASE_PLACE + " TEXT, "
                + BIRTH_DATE + " TEXT, "
                + BIRTH_PLACE + " TEXT, "
                + PLACE + " TEXT, "
                + ADDRESS + " TEXT, "
                + CONTRACT_ID + " TEXT, "
                + NOTE + " TEXT, "
                + IS_LOAN + " INTEGER, "
                + EXTRA_AMT + " FLOAT, "
                + PERSONAL_ID + " TEXT, "
                + AGENT_NAME + " TEXT, "
                + GENDER + " INTEGER, "
                + DATE_TIME + " TEXT, "
                + STATUS + " INTEGER, "
                + ID_IMG_URL + " TEXT, "
                + CONTRACT_IMG_URl + " TEXT "
                + ")";
    }
}
