/*
 * Maps one home-screen slider entry between the server's JSON, a local SQLite table and Java
 * fields, using the same string constants as JSON keys and column names. GetSliderHomeApi fetches
 * entries synchronously through Retrofit, clears the table with deleteAllData and refills it with
 * Insert, rebuilding the table with deleteTable if nothing went in. ManageSliderHome wraps that
 * fetch in up to two attempts and reports the outcome as a broadcast. GetData reads rows back, by
 * default the active ones ordered by sli_index. Each database method acquires the shared database
 * from DatabaseManager, keeps it in the db field for the call, and releases it in its finally
 * block.
 */
package sydevik.drim2.model_data.Home;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import app.helper.Constants;
import app.helper.SessionPrefs;
import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

import app.api.ApiClient;

public class SliderHome  implements Serializable {

    /**
     * Column and JSON key for the image kind; the slider screen shows the title overlay only when
     * this value is not TYPE_IMG_TEXT.
     */
    public static final String TYPE_IMG="type_img";
    public  static  final  int TYPE_IMG_TEXT=0;
    public  static  final  int TYPE_IMG_IMG=1;
    public  static  final  int TYPE_IMG_VIDEO=2;
    /**
     * Column and JSON key for the link kind; on the slider screen TYPE_URL_WEB opens a web page,
     * TYPE_URL_APK opens another app, and any other value hides the link button.
     */
    public  static  final  String TYPE_URL="type_url";
    public  static  final  int TYPE_URL_WEB=1;
    public  static  final  int TYPE_URL_APK=2;
    /**
     * Preference key under which ManageSliderHome stores the user info's slider change value after
     * a successful refresh.
     */
    public static final String SLIDER_CHANGE = "slider_change";
    public static final String TABLE_NAME = "SliderHome";
    public static final String IMG_URL = "img_url";
    public static final String SMALL_TITLE = "small_title";
    public static final String SLIDER_HOME_ID = "slider_home_id";
    public static final String LINK_URL = "link_url";
    public static final String TITLE = "title";
    public static final String SLI_INDEX = "sli_index";

    public static final String IS_ACTIVE = "is_active";
    @Expose
    @SerializedName(SLIDER_HOME_ID)
    int slider_home_id;
    @Expose
    @SerializedName(IMG_URL)
    String img_url;
    @Expose
    @SerializedName(LINK_URL)
    String link_url;
    @Expose
    @SerializedName(TYPE_URL)
    int type_url;

    @Expose
    @SerializedName(TYPE_IMG)
    int type_img;
    @Expose
    @SerializedName(TITLE)
    String title;
    @Expose
    @SerializedName(SMALL_TITLE)
    String small_title;

    @Expose
    @SerializedName(SLI_INDEX)
    int   sli_index;
    @Expose
    @SerializedName(IS_ACTIVE)
    int is_active;
    /**
     * Transient so Java serialization skips it; each database method overwrites it with the
     * instance acquired from DatabaseManager.
     */
    protected transient SQLiteDatabase db;


    /**
     * Default query for GetData when no where clause is given: only rows with is_active equal to
     * 1, ordered by sli_index ascending and capped at 10 rows.
     */
    public String Query() {
        StringBuilder sbsql = new StringBuilder();
        sbsql.append("SELECT * FROM " + TABLE_NAME);
        sbsql.append(" WHERE ").append(IS_ACTIVE).append(" =1 ");

        sbsql.append(" order by ").append(SLI_INDEX).append(" asc limit 10");

        return sbsql.toString();
    }
    /**
     * Returns a fresh instance on each call; no shared instance is kept.
     */
    public static SliderHome getInstance() {
        SliderHome cm = new SliderHome();
        return cm;
    }

    /**
     * Turns each cursor row into a SliderHome. A column missing from the result set gets a
     * default: -1 for the id, an empty string for text and 0 for the other integers. An exception
     * stops the loop and returns the rows read so far. The cursor is closed here, so callers must
     * not use it afterwards.
     */
    @SuppressLint("Range")
    private List<SliderHome> GetDataAfterQuery(Cursor cursor)
    {
        List<SliderHome> arrList = new ArrayList<SliderHome>();
        try
        {
            SliderHome db_r=new SliderHome();
            // An empty result skips the loop and yields an empty list.
            if  (cursor.moveToFirst()) {
                do {
                    db_r = new SliderHome();
                    db_r.setSlider_home_id(cursor.getColumnIndex(SLIDER_HOME_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(SLIDER_HOME_ID)) : -1);
                    db_r.setImg_url(cursor.getColumnIndex(IMG_URL) != -1 ? cursor.getString(cursor.getColumnIndex(IMG_URL)) : "");
                    db_r.setLink_url(cursor.getColumnIndex(LINK_URL) != -1 ? cursor.getString(cursor.getColumnIndex(LINK_URL)) : "");
                    db_r.setType_url(cursor.getColumnIndex(TYPE_URL) != -1 ? cursor.getInt(cursor.getColumnIndex(TYPE_URL)) : 0);
                    db_r.setType_img(cursor.getColumnIndex(TYPE_IMG) != -1 ? cursor.getInt(cursor.getColumnIndex(TYPE_IMG)) : 0);
                    db_r.setTitle(cursor.getColumnIndex(TITLE) != -1 ? cursor.getString(cursor.getColumnIndex(TITLE)) : "");
                    db_r.setSmall_title(cursor.getColumnIndex(SMALL_TITLE) != -1 ? cursor.getString(cursor.getColumnIndex(SMALL_TITLE)) : "");
                    db_r.setSli_index(cursor.getColumnIndex(SLI_INDEX) != -1 ? cursor.getInt(cursor.getColumnIndex(SLI_INDEX)) : 0);
                    db_r.setIs_active(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : 0);

                    arrList.add(db_r);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {

        } finally
        {
            if  (cursor != null)
                cursor.close();
        }
        return arrList;
    }
    /**
     * Runs a caller-supplied query and reads its "counts" column. If several rows come back, the
     * last row's value is returned. No rows, a missing column or an exception all give 0.
     */
    @SuppressLint("Range")
    public  int GetCount(String query,String[] args)
    {
        int count = 0;
        String msg_log="";
        Cursor cursor=null;
        try
        {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery(query,args);
            if  (cursor.moveToFirst())
            {
                do
                {
                    count = (cursor.getColumnIndex("counts") != -1 ?
                            cursor.getInt(cursor.getColumnIndex("counts")) : 0);
                }while (cursor.moveToNext());
            }

        }
        catch (Exception ex)
        {
            msg_log="";

            AppHelper.logMessage("Ok", msg_log + "Ex SliderHome:GetCount :  " + ex.getMessage());
        }
        finally {

            if  (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;
    }
    /**
     * An empty str_where uses Query() and ignores args; otherwise the clause is appended after
     * WHERE and args fill its placeholders. A null str_where throws inside the try, is logged, and
     * yields an empty list.
     */
    public List<SliderHome> GetData(String str_where, String[] args)
    {
        List<SliderHome> list=new ArrayList<SliderHome>();
        Cursor cursor=null;
        String msg_log="";
        try
        {
            db = DatabaseManager.getInstance().acquireDatabase();
            if  (str_where.isEmpty()) {

                cursor = db.rawQuery(Query(), null);
            }
            else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + str_where, args);
            }
            // GetDataAfterQuery closes the cursor, so it is closed before the database is released
            // below.
            list=GetDataAfterQuery(cursor);

        }
        catch (Exception ex)
        {
            msg_log="";
            Log.d("Ok", msg_log+"EX2:SliderHome:GetData "   +ex.getMessage());
        }
        finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return list;
    }
    /**
     * Inserts each entity as a new row and returns how many inserts succeeded. The table has no
     * key, so repeated ids become duplicate rows. A null or empty list inserts nothing and returns
     * 0. Example: with three entities where the second insert throws, the result is 2, because
     * each row's failure is caught inside the loop.
     */
    public long Insert(List<SliderHome> list)
    {
        String msg_log = "";
        long row = 0;
        SliderHome entity;
        try
        {

            db = DatabaseManager.getInstance().acquireDatabase();
            if  (list !=null && list.size()>0){
                Iterator<SliderHome> cursor1Record = list.iterator();
                while (cursor1Record.hasNext())
                {
                    entity = cursor1Record.next();
                    try {
                        msg_log="SliderHome:INSERT ";
                        AppHelper.logMessage("Ok", msg_log+list.size());

                        ContentValues values = new ContentValues();
                        // Null text fields are replaced by empty strings on the entity itself
                        // before being stored, so the caller's objects change too.
                        if (entity.getImg_url()==null || entity.getImg_url().isEmpty())
                            entity.setImg_url( "");
                        if (entity.getLink_url()==null || entity.getLink_url().isEmpty())
                            entity.setLink_url( "");
                        if (entity.getTitle()==null || entity.getTitle().isEmpty())
                            entity.setTitle("");
                        if (entity.getSmall_title()==null || entity.getSmall_title().isEmpty())
                            entity.setSmall_title("");

                        values.put(SLIDER_HOME_ID, entity.getSlider_home_id());
                        values.put(IMG_URL, entity.getImg_url());
                        values.put(LINK_URL, entity.getLink_url());
                        values.put(TYPE_URL, entity.getType_url());
                        values.put(TYPE_IMG, entity.getType_img());
                        values.put(TITLE, entity.getTitle());
                        values.put(SMALL_TITLE, entity.getSmall_title());
                        values.put(SLI_INDEX, entity.getSli_index());
                        values.put(IS_ACTIVE, entity.getIs_active());
                        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only
                        // a positive result is counted.
                        if ((db.insert(TABLE_NAME, null, values)) > 0)
                            row++;
                    }
                    catch (Exception Ex) {
                        msg_log="";
                        msg_log += "EX:SliderHome:INSERT ";
                        AppHelper.logMessage("Ok", msg_log +Ex.getMessage());
                    }
                }
                msg_log="";
                msg_log += "SliderHome:INSERT Count ";
                AppHelper.logMessage("Ok", msg_log+row);
            }
        } catch (Exception Ex2) {
            msg_log="";
            msg_log += "EX2:SliderHome:INSERT ";
            AppHelper.logMessage("Ok", msg_log + Ex2.getMessage());
        }finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return row;
    }
    /**
     * Drops and recreates the table, discarding all rows and any older schema. Returns -1 if
     * either statement throws, 0 otherwise.
     */
    public long deleteTable()
    {
        try
        {
            String msg_log = "";
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("Ok", msg_log + "deleteTable");
        }catch (Exception Ex) {
            Log.d("Ok", "EX2:SliderHome:deleteTable " + Ex.getMessage());
            return -1;
        }finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }
    /**
     * Schema used whenever the table is rebuilt: the columns follow the constants above, with no
     * primary key or constraints.
     */
    public static String createTable() {

        String sql_create = " CREATE TABLE " + TABLE_NAME + "(" +
                SLIDER_HOME_ID + " INTEGER," +
                IMG_URL + " TEXT," +
                LINK_URL + " TEXT," +
                TYPE_URL + " INTEGER," +
                TYPE_IMG + " INTEGER," +
                TITLE + " TEXT," +
                SMALL_TITLE + " TEXT," +
                SLI_INDEX + " INTEGER," +
                IS_ACTIVE + " INTEGER" +" )";
        return sql_create;
    }
    /**
     * Empties the table, first rebuilding it when TableUtils reports 0 or less for it. Errors are
     * only logged and the method returns 0 in every case, so a caller cannot tell from the result
     * whether it worked.
     */
    public long deleteAllData()
    {
        String msg_log = "";
        try
        {
            int valid=0;
            valid = TableUtils.getInstance().tableExists(TABLE_NAME);
            db = DatabaseManager.getInstance().acquireDatabase();
            if  (valid<=0){
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());

            }
            db.execSQL("delete from " + TABLE_NAME);
            msg_log="";
            msg_log += "deleteTable";
            AppHelper.logDebug("Ok", msg_log);
        }catch (Exception Ex) {
            msg_log="";
            msg_log += "EX2:SliderHome:delete ";
            AppHelper.logDebug("Ok", msg_log +Ex.getMessage());
        }finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }
    /**
     * Calls GetSliderHomeApi up to two times and returns the first positive result; if neither is
     * positive, it returns the second attempt's result. Example: a first call that returns -1
     * after an exception, followed by one that inserts 5 rows, returns 5.
     */
    private  long GetData()
    {
        long valid=0;
        try{
            for (int i=0;i<2;i++)
            {
                valid=0;
                valid= GetSliderHomeApi();
                if  (valid>0)
                    return valid;
            }
        }catch (Exception EX)
        {

        }
        return  valid;
    }
    /**
     * Blocks the calling thread, since Retrofit's execute is synchronous. The result is the number
     * of rows inserted when the response code is 1, and the server's own code for any other code.
     * It is -1 when an exception is thrown, and 0 for an unsuccessful HTTP response or a null
     * body.
     */
    public long GetSliderHomeApi()
    {
        long valid=0;
        try
        {
            Log.d("Ok", " SliderHome GetHomeIconApi req : ");
            Response<HelpRespData<List<SliderHome>>> respData = ApiClient.getApi().getSliderHome().execute();
            if  (respData.isSuccessful() && respData.body()!=null)
            {
                if  (respData.body().getRC()==1)
                {

                    // Old rows are cleared before inserting, so the table holds only the latest
                    // response.
                    deleteAllData();

                    int count=respData.body().getData().size();

                    valid=0;
                    valid=this.Insert( respData.body().getData());
                    // If no row went in, the table is dropped and recreated and the insert is
                    // tried once more. An empty data list still ends with 0.
                    if  (valid<=0)
                    {
                        deleteTable();
                        valid=this.Insert( respData.body().getData());
                    }

                }
                else{
                    // Any code other than 1 becomes the result, so a positive code here also
                    // counts as success in GetData and ManageSliderHome.
                    valid = respData.body().getRC();
                }

            }
        }catch (Exception ex)
        {
            valid = -1;
            AppHelper.logMessage("Ok", " SliderHome GetSliderHome req EX : " + ex.getMessage());

        }

        return  valid;
    }

    /**
     * Refreshes the slider table through GetData, then broadcasts an intent with action
     * Constants.responseAction, extra slider_change set to 1, and status 1 on a positive result or
     * 2 otherwise. On success with a non-null userInfoMessage, its slider change value is saved
     * under SLIDER_CHANGE. It makes a blocking network call, so it must not run on the main
     * thread.
     */
    public long ManageSliderHome(Context _ctx, UserInfoMessage userInfoMessage,int dd_show_type)
    {
        long valid=0;
        try {
            final SessionPrefs _session = new SessionPrefs(_ctx);
            Intent intent = new Intent();
            intent.putExtra("slider_change",1);
            valid=this.GetData();
            if  (valid>0)
            {
                if (userInfoMessage!=null) {
                    _session.saveInt(SliderHome.SLIDER_CHANGE, userInfoMessage.getSlider_ch());
                }
                intent.putExtra("status", 1);
            }
            else{
                intent.putExtra("status", 2);
            }
            intent.setAction(Constants.responseAction);
            _ctx.sendBroadcast(intent);
        }
        catch (Exception ex)
        {
            Log.d("Ok", " EX : SliderHome : ManageSliderHome Start : "+ex.getMessage());
        }
        return  valid;
    }
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSlider_home_id(int slider_home_id) {
        this.slider_home_id = slider_home_id;
    }

    public int getSlider_home_id() {
        return slider_home_id;
    }

    public int getType_url() {
        return type_url;
    }

    public void setType_url(int type_url) {
        this.type_url = type_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getType_img() {
        return type_img;
    }

    public void setType_img(int type_img) {
        this.type_img = type_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSli_index(int sli_index) {
        this.sli_index = sli_index;
    }

    public int getSli_index() {
        return sli_index;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setSmall_title(String small_title) {
        this.small_title = small_title;
    }

    public String getSmall_title() {
        return small_title;
    }
}
