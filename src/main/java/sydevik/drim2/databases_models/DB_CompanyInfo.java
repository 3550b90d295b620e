/*
 * Stores and reads company profile records in the CompanyInfo SQLite table, mapping each row to
 * and from a CompanyInfo model with one column per name, address, description, social link,
 * contact and image field. getCompanyInfo runs the SELECT, hands the cursor to GetDataAfterQuery
 * for mapping, then closes the cursor and releases the connection. insertCompanyInfo, deleteData
 * and deleteTable create the table through the static createTable when needed before writing. Each
 * database method keeps the connection from DatabaseManager in the db field and releases it in a
 * finally block. Failures are logged or swallowed and surface as empty lists or -1.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import sydevik.drim2.model_data.Account.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

public class DB_CompanyInfo {
    public static final String TABLE_NAME_OLD = "TBLCompanyInfo";
    public static final String TABLE_NAME = "CompanyInfo";

    /**
     * createTable, GetDataAfterQuery and insertCompanyInfo all refer to these constants, so a
     * rename keeps the three in step. A table already on disk keeps its old column, because
     * createTable only runs when the table is missing or rebuilt.
     */
    public static final String Id = "comp_Id";
    public static final String NameOne = "NameOne";
    public static final String NameTwo = "NameTwo";
    public static final String NameOneEn = "NameOneEn";
    public static final String NameTwoEn = "NameTwoEn";
    public static final String Address = "Address";
    public static final String AddressEn = "AddressEn";
    public static final String Descriptions = "Descriptions";
    public static final String DescriptionsEn = "DescriptionsEn";
    public static final String FacebookUrl = "FacebookUrl";
    public static final String TwitterUrl = "TwitterUrl";
    public static final String InstagramUrl = "InstagramUrl";
    public static final String ImgUrl = "ImgUrl";
    public static final String Email = "Email";
    public static final String Phone = "Phone";
    public static final String PhoneComplaints = "PhoneComplaints";
    public static final String PhoneDeposit = "PhoneDeposit";
    public static final String NoteComp = "NoteComp";
    public static final String ImageUrlTwo = "ImageUrlTwo";
    public static final String ImageOne_PATH = "ImageOne";
    public static final String ImageTwo_PATH = "ImageTwo";


    /**
     * Holds the connection between acquireDatabase and releaseDatabase in each method;
     * GetDataAfterQuery does not use it.
     */
    public SQLiteDatabase db;

    /**
     * Maps every row of a cursor the caller opened. The cursor is not closed here, so the caller
     * must close it and release the connection. Missing columns fall back to 0 for the id and an
     * empty string for text. An exception stops mapping and returns the rows built so far.
     */
    @SuppressLint("Range")
    public List<CompanyInfo> GetDataAfterQuery(Cursor cursor) {
        List<CompanyInfo> Lst_Franch = new ArrayList<>();

        try {
            CompanyInfo item = new CompanyInfo();
            // moveToFirst resets the position, so rows before the cursor's current position are
            // read too.
            if (cursor.moveToFirst()) {
                do {
                    CompanyInfo _CompanyInfo = new CompanyInfo();
                    _CompanyInfo.setId((cursor.getColumnIndex(Id) != -1) ? cursor.getInt(cursor.getColumnIndex(Id)) : 0);
                    _CompanyInfo.setNameone((cursor.getColumnIndex(NameOne) != -1) ? cursor.getString(cursor.getColumnIndex(NameOne)) : "");
                    _CompanyInfo.setNametwo((cursor.getColumnIndex(NameTwo) != -1) ? cursor.getString(cursor.getColumnIndex(NameTwo)) : "");
                    _CompanyInfo.setNameoneen((cursor.getColumnIndex(NameOneEn) != -1) ? cursor.getString(cursor.getColumnIndex(NameOneEn)) : "");
                    _CompanyInfo.setNametwoen((cursor.getColumnIndex(NameTwoEn) != -1) ? cursor.getString(cursor.getColumnIndex(NameTwoEn)) : "");
                    _CompanyInfo.setAddress((cursor.getColumnIndex(Address) != -1) ? cursor.getString(cursor.getColumnIndex(Address)) : "");
                    _CompanyInfo.setAddressen((cursor.getColumnIndex(AddressEn) != -1) ? cursor.getString(cursor.getColumnIndex(AddressEn)) : "");
                    _CompanyInfo.setDescriptions((cursor.getColumnIndex(Descriptions) != -1) ? cursor.getString(cursor.getColumnIndex(Descriptions)) : "");
                    _CompanyInfo.setDescriptionsen((cursor.getColumnIndex(DescriptionsEn) != -1) ? cursor.getString(cursor.getColumnIndex(DescriptionsEn)) : "");
                    _CompanyInfo.setFacebookurl((cursor.getColumnIndex(FacebookUrl) != -1) ? cursor.getString(cursor.getColumnIndex(FacebookUrl)) : "");
                    _CompanyInfo.setTwitterurl((cursor.getColumnIndex(TwitterUrl) != -1) ? cursor.getString(cursor.getColumnIndex(TwitterUrl)) : "");
                    _CompanyInfo.setInstagramurl((cursor.getColumnIndex(InstagramUrl) != -1) ? cursor.getString(cursor.getColumnIndex(InstagramUrl)) : "");
                    _CompanyInfo.setImgurl((cursor.getColumnIndex(ImgUrl) != -1) ? cursor.getString(cursor.getColumnIndex(ImgUrl)) : "");
                    _CompanyInfo.setEmail((cursor.getColumnIndex(Email) != -1) ? cursor.getString(cursor.getColumnIndex(Email)) : "");
                    _CompanyInfo.setPhone((cursor.getColumnIndex(Phone) != -1) ? cursor.getString(cursor.getColumnIndex(Phone)) : "");
                    _CompanyInfo.setPhonecomplaints((cursor.getColumnIndex(PhoneComplaints) != -1) ? cursor.getString(cursor.getColumnIndex(PhoneComplaints)) : "");
                    _CompanyInfo.setPhonedeposit((cursor.getColumnIndex(PhoneDeposit) != -1) ? cursor.getString(cursor.getColumnIndex(PhoneDeposit)) : "");
                    _CompanyInfo.setNoteComp((cursor.getColumnIndex(NoteComp) != -1) ? cursor.getString(cursor.getColumnIndex(NoteComp)) : "");
                    _CompanyInfo.setImgurltwo((cursor.getColumnIndex(ImageUrlTwo) != -1) ? cursor.getString(cursor.getColumnIndex(ImageUrlTwo)) : "");
                    _CompanyInfo.setImageone((cursor.getColumnIndex(ImageOne_PATH) != -1) ? cursor.getString(cursor.getColumnIndex(ImageOne_PATH)) : "");
                    _CompanyInfo.setImagetwo((cursor.getColumnIndex(ImageTwo_PATH) != -1) ? cursor.getString(cursor.getColumnIndex(ImageTwo_PATH)) : "");

                    Lst_Franch.add(_CompanyInfo);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        }
        return Lst_Franch;
    }

    /**
     * Clears all rows, first creating the table if it is missing. Success returns 0. If anything
     * throws, the table is dropped and recreated instead and -1 is returned.
     */
    public long deleteData() {
        long good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            db.execSQL("delete from " + TABLE_NAME);
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {

            // The recovery rebuilds the schema from createTable, so a clear that failed still ends
            // with an empty table in the current layout. If these statements throw as well, the
            // exception leaves the method after the connection is released.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            AppHelper.logMessage("Ok", "EX deleteTable");
            good = -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return good;
    }

    /**
     * Drops and recreates the table unconditionally, returning 0 on success and -1 if either
     * statement throws.
     */
    public long deleteTable() {
        long good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            AppHelper.logMessage("Ok", "deleteTable");
        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX deleteTable");
            good = -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return good;
    }

    /**
     * Where is a WHERE fragment bound with Arg; it must be non-null, and an empty string reads the
     * whole table. No table check is done here, so a missing table makes rawQuery throw, which is
     * logged and yields an empty list.
     */
    public List<CompanyInfo> getCompanyInfo(String Where, String[] Arg) {
        List<CompanyInfo> Lst_Franch = new ArrayList<>();
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (Where.isEmpty()) {

                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + Where, Arg);
            }
            Lst_Franch = GetDataAfterQuery(cursor);
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX getCompanyInfo");
        } finally {
            // Closed here because GetDataAfterQuery leaves the cursor open.
            if (cursor != null) {
                cursor.close();
            }

            DatabaseManager.getInstance().releaseDatabase();
        }
        return Lst_Franch;
    }

    /**
     * Writes one record with its own id as the INTEGER PRIMARY KEY, so a successful insert returns
     * that id: an item with id 7 returns 7. A duplicate id makes insert return -1, and any
     * exception also gives -1.
     */
    public long insertCompanyInfo(CompanyInfo item) {
        long good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // Checks through the connection just acquired rather than through TableUtils' own
            // lookup used elsewhere.
            if (TableUtils.getInstance().tableExistsIn(db, TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            // Null or empty image fields are replaced with the string "-1" before storing. The
            // change is made on the caller's item, which still holds "-1" after the call.
            if (item.getImgurltwo() == null || item.getImgurltwo().length() == 0) {
                item.setImgurltwo("-1");
            }
            if (item.getImgurl() == null || item.getImgurl().length() == 0) {
                item.setImgurl("-1");
            }
            if (item.getImageone() == null || item.getImageone().length() == 0) {
                item.setImageone("-1");
            }
            if (item.getImagetwo() == null || item.getImagetwo().length() == 0) {
                item.setImagetwo("-1");
            }
            ContentValues value = new ContentValues();
            value.put(Id, item.getId());
            value.put(NameOne, item.getNameone());
            value.put(NameTwo, item.getNametwo());
            value.put(NameOneEn, item.getNameoneen());
            value.put(NameTwoEn, item.getNametwoen());
            value.put(Address, item.getAddress());
            value.put(AddressEn, item.getAddressen());
            value.put(Descriptions, item.getDescriptions());
            value.put(DescriptionsEn, item.getDescriptionsen());
            value.put(FacebookUrl, item.getFacebookurl());
            value.put(TwitterUrl, item.getTwitterurl());
            value.put(InstagramUrl, item.getInstagramurl());
            value.put(ImgUrl, item.getImgurl());
            value.put(Email, item.getEmail());
            value.put(Phone, item.getPhone());
            value.put(PhoneComplaints, item.getPhonecomplaints());
            value.put(PhoneDeposit, item.getPhonedeposit());
            value.put(NoteComp, item.getNoteComp());
            value.put(ImageUrlTwo, item.getImgurltwo());
            value.put(ImageOne_PATH, item.getImageone());
            value.put(ImageTwo_PATH, item.getImagetwo());

            good += db.insert(TABLE_NAME, null, value);
        } catch (Exception ex) {
            Log.d("Ok", " insertCompanyInfo :   " + ex.getMessage());
            good = -1;
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }

        return good;
    }

    /**
     * Static, so it can be used without an instance. Id is INTEGER PRIMARY KEY and aliases the
     * rowid; every other column is TEXT.
     */
    public static String createTable() {

        final String createSql =
                "CREATE TABLE " + TABLE_NAME + "(" +
                        Id + " INTEGER PRIMARY KEY ," +
                        NameOne + " TEXT," +
                        NameTwo + " TEXT," +
                        NameOneEn + " TEXT," +
                        NameTwoEn + " TEXT," +
                        Address + " TEXT, " +
                        AddressEn + " TEXT, " +
                        Descriptions + " TEXT, " +
                        DescriptionsEn + " TEXT, " +
                        FacebookUrl + " TEXT, " +
                        TwitterUrl + " TEXT, " +
                        InstagramUrl + " TEXT, " +
                        ImgUrl + " TEXT, " +
                        Email + " TEXT, " +
                        Phone + " TEXT, " +
                        PhoneComplaints + " TEXT, " +
                        PhoneDeposit + " TEXT, " +
                        NoteComp + " TEXT, " +
                        ImageUrlTwo + " TEXT, " +
                        ImageOne_PATH + " TEXT, " +
                        ImageTwo_PATH + " TEXT )";

        return createSql;
    }

    /**
     * Returns a new object on each call; no instance is cached.
     */
    public static DB_CompanyInfo getInstance() {
        return new DB_CompanyInfo();
    }
}
