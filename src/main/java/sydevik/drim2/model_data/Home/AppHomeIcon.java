/*
 * Mirrors server-supplied home entries into a local SQLite table and into session preferences, and
 * reads them back. ManageHomeIcon calls GetData, which calls GetHomeIconApi up to twice. A
 * successful fetch empties the table and inserts every item through Insert, which also writes each
 * item's value_s to preferences. If no row goes in, the table is dropped, recreated and filled
 * again, and the outcome is broadcast as status 1 or 2. The readers Get, GetByIdCode,
 * GetListByIdCode and GetCount each acquire the database from DatabaseManager, release it in
 * finally, and store the handle in the shared db field.
 */
package sydevik.drim2.model_data.Home;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseManager;
import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;

import app.api.ApiClient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

/**
 * Implements Serializable; db is transient, so only the row fields are serialized.
 */
public class AppHomeIcon implements Serializable {

    /**
     * These column names are shared by createTable, Insert and GetDataAfterQuery, so renaming one
     * changes the schema and the cursor lookups together.
     */
    public static final String TABLE_NAME = "AppHomeIcon";
    public static final String APP_HOME_ID = "app_home_id";
    public static final String COMP_ID   = "comp_id";
    public static final String IC_NAME = "ic_name";
    public static final String IS_ACTIVE = "is_active";
    public static final String CODE_ID = "code_id";
    public static final String VALUE_S = "value_s";
    public static final String VALUE_D = "value_d";
    public static final String INPUT_TYPE = "input_type";
    public static final String IS_CHECK = "is_check";
    /**
     * Rows whose code_id equals one of these three keys also have their value_s copied into
     * session preferences under the same key during Insert; so do the other rows (the server's
     * lists such as USER_AGENT_TYPE_LIST, REASON_LIST and report_filter_list).
     */
    public static final String IC_CHECK_PAGE_NAME = "PAGENAME";
    public static final String IC_DB_HOME = "DB_Home";
    public static final String IC_DB_HOME_SUB = "DB_Home_sub";
    public static final String IC_SQL_QUERY_1 = "sql_query_1";

    @Expose
    @SerializedName("app_home_id")
    public int app_home_id;
    @Expose
    @SerializedName("comp_id")
    public int comp_id;
    @Expose
    @SerializedName("code_id")
    public String code_id;
    @Expose
    @SerializedName("ic_name")
    public String ic_name;
    @Expose
    @SerializedName("value_s")
    public String value_s;
    @Expose
    @SerializedName("value_d")
    public double value_d;
    @Expose
    @SerializedName("input_type")
    public int input_type;
    @Expose
    @SerializedName("is_check")
    public int is_check;
    @Expose
    @SerializedName("is_active")
    public int is_active;

    /**
     * Handle from DatabaseManager, overwritten by each database method and not cleared after
     * release.
     */
    protected transient SQLiteDatabase db ;

    public AppHomeIcon() {
    }

    /**
     * There is no primary key or unique constraint, so calling Insert twice without deleteAllData
     * stores duplicate rows.
     */
    public static String createTable(){
        return " CREATE TABLE "+AppHomeIcon.TABLE_NAME+"(" +
                    AppHomeIcon.APP_HOME_ID +" INTEGER," +
                    AppHomeIcon.COMP_ID   +" INTEGER," +
                    AppHomeIcon.CODE_ID   +" TEXT," +
                    AppHomeIcon.IC_NAME   +" TEXT," +
                    AppHomeIcon.VALUE_S   +" TEXT," +
                    AppHomeIcon.VALUE_D   +" FLOAT," +
                    AppHomeIcon.INPUT_TYPE   +" INTEGER," +
                    AppHomeIcon.IS_CHECK   +" INTEGER," +
                    AppHomeIcon.IS_ACTIVE +" INTEGER "+
        ")";
    }

    /**
     * Returns a new object on every call, not a shared one.
     */
    public static AppHomeIcon getInstance(){
        return new AppHomeIcon();
    }


    /**
     * Query is a WHERE body without the WHERE keyword, with ? placeholders bound from Parmaters,
     * for example Get("is_active=?", new String[]{"1"}). An empty Query selects every row. A null
     * Query throws inside the try, the error is logged and an empty list is returned.
     */
    public List<AppHomeIcon> Get(String Query, String[] Parmaters){
        List<AppHomeIcon> ListRet = new ArrayList<>();
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            Cursor cursor;
            if(Query.isEmpty()){
                cursor = db.rawQuery("SELECT * FROM "+AppHomeIcon.TABLE_NAME,null);
            }else{
                cursor = db.rawQuery("SELECT * FROM "+AppHomeIcon.TABLE_NAME + " WHERE " + Query,Parmaters);
            }

            // GetDataAfterQuery closes the cursor itself.
            ListRet = GetDataAfterQuery( cursor);
        }catch (Exception e){
            android.util.Log.d("Ok", "EX2:AppHomeIcon:Get " + e.getMessage() );
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return ListRet;
    }

    /**
     * Never returns null. When no row matches, or on error, it returns a fresh object with code_id
     * null and numbers 0, so callers must check a field to detect "not found".
     */
    public AppHomeIcon GetByIdCode(String IDCode){
        AppHomeIcon ObjRet = new AppHomeIcon();
        List<AppHomeIcon> ListRet = new ArrayList<>();
        try{
            db = DatabaseManager.getInstance().acquireDatabase();

            String strQryDta = "SELECT * FROM "+AppHomeIcon.TABLE_NAME +" WHERE "+ AppHomeIcon.CODE_ID+" =? ";
            Cursor RsltQryData = db.rawQuery(strQryDta, new String[]{IDCode});
            ListRet = GetDataAfterQuery(RsltQryData);

            if(ListRet.size() > 0){
                ObjRet = ListRet.get(0);
            }

        }catch (Exception e){
            AppHelper.logMessage("Ok", "EX2:AppHomeIcon:GetByIdCode " + e.getMessage());
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return ObjRet;
    }

    /**
     * Builds one placeholder per list entry and binds the entries in order. For example, ["A","B"]
     * builds "code_id in( ?,?," and trimming the last character then adding ")" gives "code_id in(
     * ?,?)". A null list throws inside the try and yields an empty list.
     */
    public List<AppHomeIcon> GetListByIdCode(List<String > IDCodeList){
        List<AppHomeIcon> ListRet = new ArrayList<>();
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            StringBuilder sb1=new StringBuilder(AppHomeIcon.CODE_ID + " in( ");
            String[] arr1=new String[IDCodeList.size()];
            for (int i=0;i < IDCodeList.size(); i++){
                arr1[i] = IDCodeList.get(i);
                sb1.append("?,");
            }
            // drop the trailing comma (or the space when the list is empty)
            String WhareQry = sb1.substring(0,sb1.length()-1) + ")";
            ListRet = GetDataAfterQuery(db.rawQuery("SELECT * FROM "+AppHomeIcon.TABLE_NAME+ " WHERE " + WhareQry,arr1));

        }catch (Exception e){
            AppHelper.logMessage("Ok", "EX2:AppHomeIcon:GetListByIdCode " + e.getMessage());
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return ListRet;
    }


    /**
     * execute() is a blocking Retrofit call, so this must run off the Android main thread. It
     * returns the inserted row count on success. It returns 0 for an unsuccessful HTTP reply or a
     * null body, the server's RC when it is not 1, and -1 on any exception.
     */
    public long GetHomeIconApi(){
        long Rslt = 0;
        try{
            android.util.Log.d("Ok"," AppHomeIcon GetHomeIconApi req : ");
            Response<HelpRespData<List<AppHomeIcon>>> res = ApiClient.getApi()
                    .getHomeIcons().execute();
            if(res.isSuccessful()) {
                if(res.body() == null){
                    return 0;
                }
                if(res.body().getRC() == 1) {
                    // Old rows are cleared first. If the data list is null, the next line throws,
                    // the result becomes -1 and the table stays empty.
                    deleteAllData();
                    // fails into the error path when the response carries no data list
                    res.body().getData().size();
                    long add = Insert(res.body().getData());
                    if(add>0)
                        Rslt = add;
                    else{
                        // When no row was inserted, the table is dropped and rebuilt from
                        // createTable and the same list is inserted once more. That second count,
                        // possibly 0, becomes the result.
                        deleteTable();
                        Rslt = Insert(res.body().getData());
                    }
                } else
                    Rslt = res.body().getRC();
            }
        }catch (Exception e){
            AppHelper.logMessage("Ok"," AppHomeIcon GetHomeIconApi req EX : " + e.getMessage());
            Rslt = -1;
        }
        return Rslt;
    }

    /**
     * Returns how many items db.insert accepted. A null or empty list returns 0 without acquiring
     * the database. An exception on one item is logged and the loop moves on, so the count can be
     * below the list size.
     */
    public long Insert(List<AppHomeIcon> Obj) {
        long Rslt = 0;
        try {
            SessionPrefs sp = new SessionPrefs();

            if (Obj != null) {
                if (Obj.size() > 0) {
                    db = DatabaseManager.getInstance().acquireDatabase();
                    for (AppHomeIcon item : Obj) {
//                        Insert 1 by 1 :
                        try {
                            AppHelper.logMessage("Ok", "AppHomeIcon:INSERT " + Obj.size());
                            ContentValues contentValues = new ContentValues();

                            // A null or empty code_id is replaced by "0" on the item object
                            // itself, so the caller's list also sees the change.
                            if (item.getCode_id() == null || item.getCode_id().isEmpty()) {
                                item.setCode_id("0");
                            }
                            // Each of the three constants equals the code_id it is compared with,
                            // so every branch saves value_s under the item's own code_id.
                            if(item.getCode_id().equals(IC_CHECK_PAGE_NAME)){
                                sp.saveString(IC_CHECK_PAGE_NAME,item.getValue_s());
                            }else if(item.getCode_id().equals(IC_DB_HOME)){
                                sp.saveString(IC_DB_HOME,item.getValue_s());
                            }else if(item.getCode_id().equals(IC_DB_HOME_SUB)){
                                sp.saveString(IC_DB_HOME_SUB,item.getValue_s());
                            }else{
                                sp.saveString(item.getCode_id(),item.getValue_s());
                            }

                            contentValues.put(AppHomeIcon.APP_HOME_ID, item.getApp_home_id());
                            contentValues.put(AppHomeIcon.IC_NAME, item.getIc_name());
                            contentValues.put(AppHomeIcon.IS_ACTIVE, item.getIs_active());
                            contentValues.put(AppHomeIcon.CODE_ID, item.getCode_id());
                            contentValues.put(AppHomeIcon.VALUE_S, item.getValue_s());
                            contentValues.put(AppHomeIcon.VALUE_D, item.getValue_d());
                            contentValues.put(AppHomeIcon.INPUT_TYPE, item.getInput_type());
                            contentValues.put(AppHomeIcon.IS_CHECK, item.getIs_check());

                            // db.insert reports failure by returning -1 rather than throwing, so
                            // only a positive row id adds to the count.
                            long rs = db.insert(AppHomeIcon.TABLE_NAME, null, contentValues);
                            if (rs > 0)
                                Rslt += 1;

                        } catch (Exception e) {
                            AppHelper.logMessage("Ok", "EX:AppHomeIcon:INSERT " + e.getMessage());
                        }
                    }
                    AppHelper.logMessage("Ok", "AppHomeIcon:INSERT Count " + Rslt);
                }
            }
        }catch (Exception e){
            AppHelper.logMessage("Ok", "EX2:AppHomeIcon:INSERT " + e.getMessage());
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  Rslt;
    }

    /**
     * Returns 0 on success and -1 on error. Unlike deleteAllData, it also resets the schema to
     * what createTable defines.
     */
    public long deleteTable(){
        long rs=0;
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            String qry = "DROP TABLE IF EXISTS " +  AppHomeIcon.TABLE_NAME;
            db.execSQL(qry);
            db.execSQL(AppHomeIcon.createTable());
            android.util.Log.d("dbmd","deleteTable");
        }catch (Exception e){
            android.util.Log.d("Ok", "EX2:AppHomeIcon:deleteTable " + e.getMessage() );
            rs = -1;
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return rs;
    }

    /**
     * Returns 0 whether or not the delete succeeded; errors are only logged.
     */
    public long deleteAllData(){
        long rs=0;
        try{
            db = DatabaseManager.getInstance().acquireDatabase();
            String qry = "delete from " +  AppHomeIcon.TABLE_NAME;
            db.execSQL(qry);
            AppHelper.logDebug("dbmd","deleteTable");
        }catch (Exception e){
            AppHelper.logDebug("Ok", "EX2:AppHomeIcon:delete " + e.getMessage() );
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return rs;
    }

    /**
     * Query is a full SQL statement, not a WHERE body, and must return a column named counts, for
     * example "SELECT count(*) AS counts FROM AppHomeIcon WHERE is_active=?". Each row overwrites
     * count, so the last row wins. A result without that column, or an error, gives 0.
     */
    @SuppressLint("Range")
    public int GetCount(String Query,String[] Parmaters){
        int count = 0;
        Cursor cu = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cu = db.rawQuery(Query,Parmaters);
            if (cu.moveToFirst()) {
                do {
                    if (cu.getColumnIndex("counts") != -1)
                        count = cu.getInt(cu.getColumnIndex("counts"));
                    else
                        count = 0;
                } while (cu.moveToNext());
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok","Ex AppHomeIcon:GetCount :  "+ex.getMessage());
        }
        finally {
            if (cu != null) {
                cu.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;
    }

    @SuppressLint("Range")
    public List<AppHomeIcon> GetDataAfterQuery(Cursor cu){
        List<AppHomeIcon> Rlst = new ArrayList<>();
        try {
            AppHomeIcon Obj=new AppHomeIcon();
            if (cu.moveToFirst()) {
                do {
                    Obj = new AppHomeIcon();
                    Obj.setApp_home_id (cu.getColumnIndex(AppHomeIcon.APP_HOME_ID) != -1 ? cu.getInt(cu.getColumnIndex(AppHomeIcon.APP_HOME_ID)) : -1);
                    Obj.setIc_name( cu.getColumnIndex(AppHomeIcon.IC_NAME) != -1 ? cu.getString(cu.getColumnIndex(AppHomeIcon.IC_NAME)) : "");
                    Obj.setIs_active( cu.getColumnIndex(AppHomeIcon.IS_ACTIVE) != -1 ? cu.getInt(cu.getColumnIndex(AppHomeIcon.IS_ACTIVE)) : -1);
                    Obj.setCode_id( cu.getColumnIndex(AppHomeIcon.CODE_ID) != -1 ? cu.getString(cu.getColumnIndex(AppHomeIcon.CODE_ID)) : "-1");
                    Obj.setValue_d( cu.getColumnIndex(AppHomeIcon.VALUE_D) != -1 ? cu.getDouble(cu.getColumnIndex(AppHomeIcon.VALUE_D)) : -1);
                    Obj.setValue_s( cu.getColumnIndex(AppHomeIcon.VALUE_S) != -1 ? cu.getString(cu.getColumnIndex(AppHomeIcon.VALUE_S)) : "-1");
                    Obj.setInput_type( cu.getColumnIndex(AppHomeIcon.INPUT_TYPE) != -1 ? cu.getInt(cu.getColumnIndex(AppHomeIcon.INPUT_TYPE)) : -1);
                    Obj.setIs_check( cu.getColumnIndex(AppHomeIcon.IS_CHECK) != -1 ? cu.getInt(cu.getColumnIndex(AppHomeIcon.IS_CHECK)) : -1);

                    Rlst.add(Obj);
                } while (cu.moveToNext());
            }
        } catch (Exception ex) {
            // keep the rows read so far
        }
        finally {
            if (cu != null) {
                cu.close();
            }
        }
        return Rlst;
    }

    /**
     * Broadcasts Constants.responseAction with status 1 when GetData returns a positive value and
     * 2 otherwise. On success it also sets is_new to 0 and, when uim is non-null, stores its
     * icon_home_ch. ReqType is not read. An exception is logged and the value set so far is
     * returned.
     */
    public long ManageHomeIcon(Context context, UserInfoMessage uim,int ReqType){
        long RetDate = 0;
        try{
            SessionPrefs sp = new SessionPrefs(context);
            Intent intent = new Intent();
            RetDate = GetData();

            if(RetDate>0) {
                sp.saveInt("is_new",0);
                intent = new Intent();
                intent.putExtra("status",1);
                if(uim!=null)
                    sp.saveInt("icon_home_ch",uim.getIcon_home_ch());
            }else {
                intent = new Intent();
                intent.putExtra("status",2);
            }
            intent.setAction(Constants.responseAction);
            context.sendBroadcast(intent);
        }catch (Exception e){
            android.util.Log.d("Ok"," EX : OffersBound : ManageOffers Start : "+e.getMessage());
        }
        return RetDate;
    }

    /**
     * Calls GetHomeIconApi at most twice. A positive result sets i to 5, so the loop stops after
     * that try; otherwise the second try's result is returned. For example, -1 then 12 gives 12,
     * and 0 then 0 gives 0.
     */
    private long GetData(){
        long rs =0;
        int i=0;
        while (i< 2){
            rs = this.GetHomeIconApi();
            if(rs>0){
                i=5;
            }
            i+=1;
        }
        return rs;
    }

    /**
     * Insert and GetDataAfterQuery use these accessors rather than the public fields.
     */
    public int getApp_home_id() {
        return app_home_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public String getIc_name() {
        return ic_name;
    }

    public int getInput_type() {
        return input_type;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_check() {
        return is_check;
    }

    public double getValue_d() {
        return value_d;
    }

    public String getValue_s() {
        return value_s;
    }

    public void setApp_home_id(int app_home_id) {
        this.app_home_id = app_home_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setValue_d(double value_d) {
        this.value_d = value_d;
    }

    public void setValue_s(String value_s) {
        this.value_s = value_s;
    }
}
