/*
 * Stores payment operations as rows of a local SQLite table and reads them back for lookup and
 * retry screens. SaveInsert turns an offer request and offer into a row marked pending with RC
 * -10, inserts it, and reloads it by the new id. After the network call, AfterPay or one of the
 * AfterPaySim overloads copies the response or failure onto that same object, may play a sound,
 * and calls updateAfterOps, which maps RC to a pay code and updates the row. The query methods
 * pass their cursors through GetDataAfterQuery, which fills whatever columns each query returns
 * and defaults the rest.
 */
package sydevik.drim2.model_data.Transaction;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import app.database.DatabaseManager;
import app.database.TableUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.OpdSim;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import dates.DateUtils;

/**
 * One class serves as both row model and data access: the fields hold one operation, and the
 * methods open the database through DatabaseManager. The pay code, service and product accessors
 * used below are inherited from PayCode.
 */
public class Ops extends PayCode {


    /**
     * Table name used by every statement in this class.
     */
    public static final String TABLE_NAME = "ops";
    /**
     * Column alias produced only by the count aggregates in QueryNumber and GetCountOpsSus; no
     * table column has this name.
     */
    public static final String OPS_COUNTS = "counts";


    //req_over
    public static final int REQ_OVER_NET = 1;
    /**
     * Values stored in the req_over column; SaveInsert writes whatever the caller passes without
     * checking it against these.
     */
    public static final int REQ_OVER_SMS = 2;


    /**
     * These names serve as the CREATE TABLE columns, the ContentValues keys, the cursor lookups
     * and the Gson keys, so renaming one changes all four uses together.
     */
    public static final String OPS_OPS_ID = "ops_id";
    public static final String OPS_OPID = "opid";
    public static final String OPS_REQ_OVER = "req_over";
    public static final String OPS_USERID = "userid";
    public static final String OPS_NUM = "num";
    public static final String OPS_SIM_NUM = "sim_num";
    public static final String OPS_NOTES = "notes";
    public static final String OPS_REF_ID = "ref_id";
    /**
     * No field of this class carries this column; its value goes through the pay code accessors
     * inherited from PayCode.
     */
    public static final String OPS_PAY_CODE_ID = "pay_code_id";
    public static final String OPS_SERVICES_LIST_ID = "services_list_id";

    public static final String OPS_ID_OFFER_ID = "id_offer_id";

    public static final String OPS_DATE_TIME = "date_time";
    public static final String OPS_DATE_ONLY = "date_only";
    public static final String OPS_DATE_TIME_LONG = "date_time_long";

    public static final String OPS_AMT = "amt";
    public static final String OPS_PAY_COST = "pay_cost";
    public static final String OPS_UNIT_COUNT = "unit_count";
    public static final String OPS_UNIT_PRICE = "unit_price";
    public static final String OPS_USER_BALANCE = "user_balance";
    public static final String OPS_SUB_NAME = "sub_name";

    public static final String OPS_RC = "rc";
    public static final String OPS_RD = "rd";
    public static final String OPS_INT_ERROR = "int_error";
    public static final String OPS_STATUS_CODE = "status_code";

    public static final String OPS_EX_DATA = "ex_data";


    @Expose @SerializedName(OPS_OPS_ID) public long ops_id;
    @Expose @SerializedName(OPS_OPID) public int opid;
    @Expose @SerializedName(OPS_REQ_OVER) public int req_over;
    @Expose @SerializedName(OPS_USERID) public int userid;

    @Expose @SerializedName(OPS_NUM) public String num;
    @Expose @SerializedName(OPS_SIM_NUM) public String sim_num;
    @Expose @SerializedName(OPS_REF_ID) public String ref_id;

    @Expose @SerializedName(OPS_SERVICES_LIST_ID) public int services_list_id;
    @Expose @SerializedName(OPS_ID_OFFER_ID) public int id_offer_id;

    @Expose @SerializedName(OPS_DATE_TIME) public String date_time;
    @Expose @SerializedName(OPS_DATE_ONLY) public String date_only;
    @Expose @SerializedName(OPS_DATE_TIME_LONG) public long date_time_long;

    @Expose @SerializedName(OPS_AMT) public double amt;
    @Expose @SerializedName(OPS_PAY_COST) public double pay_cost;
    @Expose @SerializedName(OPS_UNIT_COUNT) public double unit_count;
    @Expose @SerializedName(OPS_UNIT_PRICE) public double unit_price;
    @Expose @SerializedName(OPS_USER_BALANCE) public double user_balance;

    @Expose @SerializedName(OPS_SUB_NAME) public String sub_name;

    /**
     * The JSON keys are upper case "RC" and "RD", while the table columns use the lower case
     * OPS_RC and OPS_RD names.
     */
    @Expose @SerializedName("RC") public int RC;
    @Expose @SerializedName("RD") public String RD;

    /**
     * Set by the AfterPay methods; when it is 1, updateAfterOps marks the row pending whatever RC
     * holds.
     */
    @Expose @SerializedName(OPS_INT_ERROR) public int int_error; // 0 : OK, 1 Error
    @Expose @SerializedName(OPS_STATUS_CODE) public int status_code;

    @Expose @SerializedName(OPS_NOTES) public String notes;
    @Expose @SerializedName(OPS_EX_DATA) public String ex_data;

    /**
     * Filled only from aggregate queries and never inserted or updated.
     */
    @Expose @SerializedName(OPS_COUNTS) public int counts;


    /**
     * Returns a new object on every call, not a shared instance.
     */
    public static Ops getInstance(){
        return new Ops();
    }

    @Override
    public String createTable() {
        // Because ops_id is INTEGER PRIMARY KEY, SQLite assigns it as the rowid and db.insert
        // returns it, which lets SaveInsert pass the insert result straight to GetDataById. The
        // counts alias is not a column here.
        return " CREATE TABLE "+TABLE_NAME+"("+ OPS_OPS_ID + " INTEGER PRIMARY KEY ,"
                + OPS_OPID + " INTEGER,"
                + OPS_REQ_OVER + " INTEGER,"
                + OPS_USERID + " INTEGER,"
                + OPS_NUM + " TEXT,"
                + OPS_SIM_NUM + " TEXT,"
                + OPS_REF_ID + " TEXT,"

                + OPS_PAY_CODE_ID + " INTEGER,"

                + OPS_SERVICES_LIST_ID + " INTEGER,"
                + OPS_ID_OFFER_ID + " INTEGER,"

                + OPS_DATE_TIME + " TEXT,"
                + OPS_DATE_ONLY + " TEXT,"
                + OPS_DATE_TIME_LONG + " LONG,"

                + OPS_AMT + " FLOAT, "
                + OPS_PAY_COST + " FLOAT, "
                + OPS_UNIT_COUNT + " FLOAT, "
                + OPS_UNIT_PRICE + " FLOAT, "
                + OPS_USER_BALANCE + " FLOAT, "

                + OPS_SUB_NAME + " TEXT, "

                + OPS_RC + " INTEGER, "
                + OPS_RD + " TEXT, "

                + OPS_INT_ERROR + " INTEGER, "
                + OPS_STATUS_CODE + " INTEGER, "

                + OPS_NOTES + " TEXT, "
                + OPS_EX_DATA + " TEXT "

                + ")";
    }


    /**
     * Returns the reloaded row on success. If the insert fails, the row cannot be read, or
     * anything throws, it returns a blank Ops whose ops_id is 0, and the finally blocks of the
     * AfterPay methods then skip the database update.
     */
    public Ops SaveInsert(int userid,OfferReq offerReq,OffersBound offers,int req_over){
        Ops tmpOps = new Ops();
        Ops ops = new Ops();
        try {
            DateUtils cald = DateUtils.getInstance();
            long row =-1;

            // RC -10 marks a row that has no response yet; GetDataAfterQuery also uses -10 as the
            // default when the rc column is absent.
            tmpOps.setOpid(0);
            tmpOps.setReq_over(req_over);
            tmpOps.setRef_id(offerReq.getTransctionid());
            tmpOps.setUserid(userid);
            tmpOps.setNum(offerReq.getNum());
            tmpOps.setUnit_price(offers.getUnit_price());
            tmpOps.setId_offer_id(offers.getId());
            tmpOps.setServices_list_id(offers.getPay_services_id());

            tmpOps.setDate_only(cald.getDateOnly());
            tmpOps.setDate_time(cald.getDateTime());
            tmpOps.setDate_time_long(cald.getDateTimeLong());

            tmpOps.setUser_balance(offerReq.getUserBalance());
            tmpOps.setRC(-10);
            tmpOps.setRD("");

            // Rows start as STATUS_SUS, so a row whose response is never recorded stays visible to
            // GetOpsSus and GetCountOpsSus.
            tmpOps.setPay_code_id(PayCode.STATUS_SUS);
            tmpOps.setSim_num(offerReq.getUim());

            // amt and unit_count both take getAmount_final, while pay_cost takes the string from
            // getAmount only when it is non-null and AppHelper.isDecimalNumber accepts it. For
            // example, an accepted "150.5" is stored as 150.5, and a rejected or null value leaves
            // 0.
            tmpOps.setAmt(offerReq.getAmount_final());
            tmpOps.setUnit_count(offerReq.getAmount_final());
            tmpOps.setPay_cost(0);

            if (offerReq.getAmount()!=null && AppHelper.isDecimalNumber(offerReq.getAmount()))
            tmpOps.setPay_cost(Double.parseDouble(offerReq.getAmount()));


            // Null notes and sub name become "", and InsertNewOps then leaves those columns NULL
            // because it skips empty strings.
            tmpOps.setNotes(offerReq.getNTE()==null?"":offerReq.getNTE());
            tmpOps.setSub_name(offerReq.getSubname()!=null?offerReq.getSubname():"");


            row = InsertNewOps(tmpOps);

            // A row id of -1 means the insert failed, so the blank Ops created above is returned
            // unchanged.
            if (row > 0)
            ops = GetDataById(row);

            AppHelper.logMessage("Ok","SaveInsert : insert : ID : "+row);
        }catch (Exception ex){
            // The exception is only logged, so callers must check getOps_id() rather than expect
            // an exception.
            AppHelper.logMessage("Ok","SaveInsert : insert : EX : "+ex.getMessage());
        }

        return ops;
    }


    /**
     * Takes its outcome from the error flag: true means the call failed before any response
     * arrived, and throwable supplies RD; false means ans holds the HTTP response. An RC of 1 in a
     * successful body is rewritten to 2 on the body object itself, so the caller's response also
     * shows 2, and updateAfterOps then marks the row pending instead of successful.
     */
    public void AfterPaySim(Context context, Ops ops, OpdSim opd, Response<ResponseBase> ans, boolean error, Throwable throwable){
        try {
            ops.setInt_error(0);
            if (error) {
                ops.setRD(throwable.getMessage());
                ops.setRC(-100);
                ops.setInt_error(1);
                ops.setStatus_code(0);

                HandelPlayOpsMusic(context,ops.getRC());
            } else {
                // The HTTP status is kept even for successful calls; on transport failure it is 0.
                ops.setStatus_code (ans.code());
                if (ans.body() != null && ans.isSuccessful()) {
                    if (ans.body().getRC() == 1)
                        ans.body().setRC(2);
                    ops.setRD(ans.body().getRD());
                    ops.setRC(ans.body().getRC());
                } else {
                    // For an empty or unsuccessful response the HTTP code becomes RC. For example,
                    // 500 matches neither the success codes nor the pending codes in
                    // updateAfterOps, so the row is marked failed.
                    ops.setRD("");
                    ops.setRC(ans.code());
                }
                HandelPlayOpsMusic(context,ops.getRC());
            }

        }catch (Exception ex){
            AppHelper.logMessage("Ok"," EX AfterPay : "+ex.getMessage());
        }finally {
            // The finally block runs after the catch, so the row is still written if an earlier
            // step threw; an Ops with ops_id 0 from a failed SaveInsert is never written.
            AppHelper.logMessage("Ok"," AfterPay : finally "+ops.getOps_id());
            if (ops.getOps_id()>0){
                int rows = updateAfterOps(ops);
                AppHelper.logMessage("Ok"," AfterPay : "+rows);
            }
        }
    }


    /**
     * Same steps as the OpdSim overload above, including the RC 1 to 2 rewrite; only the type of
     * the third argument differs.
     */
    public void AfterPaySim(Context context, Ops ops, OfferReq offerReq, Response<ResponseBase> ans, boolean error, Throwable throwable){
        try {
            ops.setInt_error(0);
            if (error) {
                ops.setRD(throwable.getMessage());
                ops.setRC(-100);
                ops.setInt_error(1);
                ops.setStatus_code(0);

                HandelPlayOpsMusic(context,ops.getRC());
            } else {
                ops.setStatus_code (ans.code());
                if (ans.body() != null && ans.isSuccessful()) {
                    if (ans.body().getRC() == 1)
                        ans.body().setRC(2);
                    ops.setRD(ans.body().getRD());
                    ops.setRC(ans.body().getRC());
                } else {
                    ops.setRD("");
                    ops.setRC(ans.code());
                }
                HandelPlayOpsMusic(context,ops.getRC());
            }

        }catch (Exception ex){
            AppHelper.logMessage("Ok"," EX AfterPay : "+ex.getMessage());
        }finally {
            AppHelper.logMessage("Ok"," AfterPay : finally "+ops.getOps_id());
            if (ops.getOps_id()>0){
                int rows = updateAfterOps(ops);
                AppHelper.logMessage("Ok"," AfterPay : "+rows);
            }
        }
    }


    /**
     * When offreq.getAc() is 2, it returns before touching ops or the database, so the row keeps
     * its inserted pending status and RC -10. Unlike AfterPaySim, the body's Recode and Redesc are
     * copied unchanged, so a Recode of 1 ends up as success in updateAfterOps.
     */
    public void AfterPay( Context context , Ops ops,OfferReq offreq, Response<HelpPropTwo<StatusSav>> ans, boolean error, Throwable throwable ){
        if (offreq.getAc()==2){
            return;
        }
        try {
            ops.setInt_error(0);
            if (error) {
                ops.setRD(throwable.getMessage());
                ops.setRC(-100);
                ops.setInt_error(1);
                ops.setStatus_code(0);

                HandelPlayOpsMusic(context,ops.getRC());
            } else {
                ops.setStatus_code (ans.code());
                if (ans.body() != null && ans.isSuccessful()) {
                    ops.setRD(ans.body().getRedesc());
                    ops.setRC(ans.body().getRecode());
                } else {
                    ops.setRD("");
                    ops.setRC(ans.code());
                }
                HandelPlayOpsMusic(context,ops.getRC());
            }

        }catch (Exception ex){
            AppHelper.logMessage("Ok"," EX AfterPay : "+ex.getMessage());
        }finally {
            AppHelper.logMessage("Ok"," AfterPay : finally "+ops.getOps_id());
           if (ops.getOps_id()>0){
               int rows = updateAfterOps(ops);
               AppHelper.logMessage("Ok"," AfterPay : "+rows);
           }
        }
    }



    /**
     * Returns the new row id, or -1 when db.insert fails or any step throws. The status_code and
     * int_error columns are not inserted, so they stay NULL until updateAfterOps writes them.
     */
    private long InsertNewOps(Ops ops) {
        ContentValues content = null;
        long id = -1;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            int exist = TableUtils.getInstance().tableExistsIn(db,Ops.TABLE_NAME);
            // When tableExistsIn reports no table, the drop has nothing to remove and the create
            // then builds the table from createTable before the insert.
            if (exist <= 0){
                db.execSQL("DROP TABLE IF EXISTS " + Ops.TABLE_NAME);
                db.execSQL(createTable());

            }

            content = new ContentValues();
            content.put(Ops.OPS_OPID, ops.getOpid());
            content.put(Ops.OPS_REQ_OVER, ops.getReq_over());
            content.put(Ops.OPS_USERID, ops.getUserid());
            content.put(Ops.OPS_NUM, ops.getNum());

            content.put(Ops.OPS_REF_ID, ops.getRef_id());
            content.put(Ops.OPS_PAY_CODE_ID, ops.getPay_code_id());
            content.put(Ops.OPS_SERVICES_LIST_ID, ops.getServices_list_id());
            content.put(Ops.OPS_ID_OFFER_ID, ops.getId_offer_id());


            content.put(Ops.OPS_DATE_TIME, ops.getDate_time());
            content.put(Ops.OPS_DATE_ONLY, ops.getDate_only());
            content.put(Ops.OPS_DATE_TIME_LONG, ops.getDate_time_long());

            content.put(Ops.OPS_AMT, ops.getAmt());
            content.put(Ops.OPS_PAY_COST, ops.getPay_cost());
            content.put(Ops.OPS_UNIT_COUNT, ops.getUnit_count());
            content.put(Ops.OPS_UNIT_PRICE, ops.getUnit_price());
            content.put(Ops.OPS_USER_BALANCE, ops.getUser_balance());


            content.put(Ops.OPS_RC, ops.getRC());
            content.put(Ops.OPS_RD, ops.getRD());

            // Empty or null strings are left out of the insert, so those columns stay NULL and are
            // read back by GetDataAfterQuery as null rather than "".
            if (ops.getNotes()!=null && ops.getNotes().length() > 0)
                content.put(Ops.OPS_NOTES, ops.getNotes());

            if (ops.getSub_name()!=null && ops.getSub_name().length() > 0)
                content.put(Ops.OPS_SUB_NAME, ops.getSub_name());

            if (ops.getSim_num()!=null && ops.getSim_num().length() > 0)
                content.put(Ops.OPS_SIM_NUM, ops.getSim_num());


            if (ops.getEx_data()!=null && ops.getEx_data().length() > 0)
                content.put(Ops.OPS_EX_DATA, ops.getEx_data());


            id = db.insert(Ops.TABLE_NAME, null, content);

        }catch (Exception ex){
            id = -1;
            ex.getMessage();
        }finally {
            // The database is released in finally, so a failed insert still frees it.
            DatabaseManager.getInstance().releaseDatabase();
        }
        return id;
    }



    /**
     * Runs a plain SELECT * without the joins, so the joined service, offer and pay code name
     * fields come back with the defaults from GetDataAfterQuery. It returns the first match, or a
     * blank Ops with ops_id 0 when no row has that id.
     */
    public Ops GetDataById(long idops){
        Ops ops = new Ops();
        Cursor cursor = null;
        List<Ops> opsList = new ArrayList<>();


        String[] selectionArgs = new String[]{

                String.valueOf(idops)
        };

        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery("SELECT * FROM " + Ops.TABLE_NAME +
                    " WHERE " +
                    Ops.OPS_OPS_ID + " =? "

                    , selectionArgs);

            opsList =GetDataAfterQuery(cursor);
            if (opsList.size() >0)
                ops = opsList.get(0);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX GetDataById : "+ex.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return  ops;
    }



    /**
     * Wraps num in % signs, so it matches any stored number that contains it; for example "12"
     * matches "51234". The order of selectionArgs must follow the placeholders in QueryNumber:
     * userid, the pattern, then the service id only when servicelistid is positive. Each returned
     * Ops fills only num and counts.
     */
    public List<Ops> GetDataByNumber(int iduser, String num, int servicelistid){
        List<Ops> opsList = new ArrayList<>();

        Cursor cursor = null;

        String tmpNum = "%" + num + "%";
        String[] selectionArgs = null;

        if (servicelistid > 0){
             selectionArgs = new String[]{

                    String.valueOf(iduser),
                    tmpNum,
                    String.valueOf(servicelistid)

            };
        }else{
             selectionArgs = new String[]{

                    String.valueOf(iduser),
                    tmpNum

            };
        }



        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // The same servicelistid decides both the query text and the argument count, which
            // keeps the placeholders and arguments in step.
            cursor = db.rawQuery(QueryNumber(servicelistid), selectionArgs);

            opsList =GetDataAfterQuery(cursor);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX GetDataById : "+ex.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  opsList;
    }


    /**
     * Groups the user's rows by number and returns up to 15 numbers, most often used first. A
     * ListID of 0 or less drops the service filter along with its placeholder.
     */
    public String QueryNumber(int ListID){
        return " select count(s."+Ops.OPS_NUM+" ) as counts ,  s."+Ops.OPS_NUM+"    from "+Ops.TABLE_NAME+" s   where  s."+Ops.OPS_USERID+" =? "+
                                                 " and s."+Ops.OPS_NUM+" like ? "+

                ((ListID > 0)?" and s."+Ops.OPS_SERVICES_LIST_ID+" = ? ":"")+

                " group by"+" s."+Ops.OPS_NUM+
                " order by "+" count(s."+Ops.OPS_NUM+" ) DESC"+

                " limit 15 ";

    }



    /**
     * Returns at most one row: the user's newest operation on exactly this number whose pay code
     * is STATUS_SUCCESS or STATUS_SUS. The argument order is userid, num, the two statuses, then
     * the service id when it is positive. The list is empty when nothing matches or the query
     * throws.
     */
    public List<Ops> GetDataLastPay(int iduser,int servicelistid,String num){
        List<Ops> opsList = new ArrayList<>();
        Cursor cursor = null;
        String[] selectionArgs = null;
        List<String> states = new ArrayList<>();
        // The two placeholders built here must match the two status values in selectionArgs;
        // adding a status needs both changed.
        for(int k = 0; k<2; k++)
        states.add("?");

        String InSql = TextUtils.join(",", states);


        if (servicelistid > 0){
             selectionArgs = new String[]{

                    String.valueOf(iduser),
                    num,
                    String.valueOf(PayCode.STATUS_SUCCESS),
                    String.valueOf(PayCode.STATUS_SUS),
                    String.valueOf(servicelistid)

            };
        }else{
             selectionArgs = new String[]{

                    String.valueOf(iduser),
                    num,
                    String.valueOf(PayCode.STATUS_SUCCESS),
                    String.valueOf(PayCode.STATUS_SUS)

            };
        }

        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery(QueryLastOps(servicelistid, InSql), selectionArgs);

            opsList =GetDataAfterQuery(cursor);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX GetDataLastPay : "+ex.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  opsList;
    }


    /**
     * The inner joins drop any ops row whose service, offer or pay code has no matching row in
     * PayServices, OffersBound or PayCode. Ordering by ops_id DESC with limit 1 picks the row with
     * the highest id. The insql string supplies the placeholders inside IN.
     */
    public String QueryLastOps(int servicelistid,String insql){
        return " select s.* , "+
                " pay.service_name , "+
                " pay.service_code , "+
                " pay.company_id , "+
                " pay.Product_Type , "+
                " pay.product_kind , "+
                " pay.Charge_Type , "+

                " ofr.Name_Arabic , "+
                " ofr.Offer_Id , "+

                " pc.pay_code_name , "+
                " pc.pay_code_flag "+

                "     from "+Ops.TABLE_NAME+" s "+

                " inner join PayServices pay on"+" s."+Ops.OPS_SERVICES_LIST_ID+" = "+"pay.pay_services_id"+
                " inner join OffersBound ofr on"+" s."+Ops.OPS_ID_OFFER_ID+" = "+"ofr.Id"+
                " inner join PayCode pc on"+" s."+Ops.OPS_PAY_CODE_ID+" = "+"pc.pay_code_id"+

        " where "

                + "s."+Ops.OPS_USERID+" =? "+
                " and s."+Ops.OPS_NUM+" =? "+
                " and s."+Ops.OPS_PAY_CODE_ID+" in( "+insql+") "+

                ((servicelistid > 0)?" and s."+Ops.OPS_SERVICES_LIST_ID+" = ? ":"")+

                " order by "+" s."+Ops.OPS_OPS_ID+
                "  DESC "+
                " limit 1 ";
    }



    /**
     * Lists every pending row of the user, oldest id first, with the joined service, offer and pay
     * code columns filled.
     */
    public List<Ops> GetOpsSus( int iduser){
        List<Ops> opsList = new ArrayList<>();
        Cursor cursor = null;
        List<String> states = new ArrayList<>();
        // The single placeholder pairs with the single STATUS_SUS argument.
        for(int k = 0; k<1; k++)
            states.add("?");

        String InSql = TextUtils.join(",", states);

        String[] selectionArgs = new String[]{

                String.valueOf(iduser),
                String.valueOf(PayCode.STATUS_SUS)

        };

        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery(QueryOpsSus(InSql), selectionArgs);

            opsList =GetDataAfterQuery(cursor);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX GetOpsSus : "+ex.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  opsList;
    }


    /**
     * Uses the same joins as QueryLastOps but has no number filter and no limit, and sorts
     * ascending.
     */
    public String QueryOpsSus(String insql){
        return " select s.* , "+
                " pay.service_name , "+
                " pay.service_code , "+
                " pay.company_id , "+
                " pay.Product_Type , "+
                " pay.product_kind , "+
                " pay.Charge_Type , "+

                " ofr.Name_Arabic , "+
                " ofr.Offer_Id , "+

                " pc.pay_code_name , "+
                " pc.pay_code_flag "+

                "     from "+Ops.TABLE_NAME+" s "+

                " inner join PayServices pay on"+" s."+Ops.OPS_SERVICES_LIST_ID+" = "+"pay.pay_services_id"+
                " inner join OffersBound ofr on"+" s."+Ops.OPS_ID_OFFER_ID+" = "+"ofr.Id"+
                " inner join PayCode pc on"+" s."+Ops.OPS_PAY_CODE_ID+" = "+"pc.pay_code_id"+

        " where "

                + "s."+Ops.OPS_USERID+" =? "+
                " and s."+Ops.OPS_PAY_CODE_ID+" in( "+insql+") "+

                " order by "+" s."+Ops.OPS_OPS_ID+
                "  ASC "+

                "  ";
    }


    /**
     * Counts pending rows without the joins used by GetOpsSus, so it can be higher than that
     * list's size when a row has no matching service, offer or pay code. It returns 0 on no row or
     * any error.
     */
    public int GetCountOpsSus( int iduser){
        int count = 0;
        Cursor cursor = null;


        String[] selectionArgs = new String[]{

                String.valueOf(iduser),
                String.valueOf(PayCode.STATUS_SUS)

        };

        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery("select"+
                    " count(o."+Ops.OPS_OPS_ID+") as "+Ops.OPS_COUNTS+
                    " from "+TABLE_NAME+" o"+
                    " WHERE"+
                    " o."+Ops.OPS_USERID+" =? and"+
                    " o."+Ops.OPS_PAY_CODE_ID+" =? ", selectionArgs);

            // The aggregate gives one row; the loop reads it and keeps the last value.
            if (cursor.moveToFirst()){
                do {
                    if (cursor.getColumnIndex(Ops.OPS_COUNTS) != -1) {
                        count = cursor.getInt(cursor.getColumnIndex(Ops.OPS_COUNTS));
                    }
                    else{
                        count = 0;
                    }
                } while (cursor.moveToNext());
            }else{
                count = 0;
            }
        }catch (Exception ex){
            AppHelper.logError("Ex GetCountOpsSus :  "+ex.getMessage(),1);
        }finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  count;
    }



    /**
     * Turns each cursor row into an Ops and looks up every column by name, so one mapper serves
     * SELECT *, joined and aggregate queries alike. A missing column gets a default: -1 for most
     * ids, "" for strings, 0 for amt, unit_count, unit_price, counts and the joined ints, -1 for
     * pay_cost and user_balance, and -10 for RC. The cursor stays open, and the callers close it.
     * After an exception it returns the rows built so far.
     */
    @SuppressLint("Range")
    private List<Ops> GetDataAfterQuery(Cursor cursor){
        List<Ops> opsList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Ops ops = new Ops();

                    ops.setOps_id(cursor.getColumnIndex(OPS_OPS_ID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_OPS_ID)):-1);
                    ops.setOpid(cursor.getColumnIndex(OPS_OPID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_OPID)):-1);
                    ops.setUserid(cursor.getColumnIndex(OPS_USERID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_USERID)):-1);
                    ops.setReq_over(cursor.getColumnIndex(OPS_REQ_OVER)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_REQ_OVER)):-1);

                    ops.setNum(cursor.getColumnIndex(OPS_NUM)!=-1?cursor.getString(cursor.getColumnIndex(OPS_NUM)):"");
                    ops.setRef_id(cursor.getColumnIndex(OPS_REF_ID)!=-1?cursor.getString(cursor.getColumnIndex(OPS_REF_ID)):"");

                    ops.setServices_list_id(cursor.getColumnIndex(OPS_SERVICES_LIST_ID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_SERVICES_LIST_ID)):-1);
                    ops.setId_offer_id(cursor.getColumnIndex(OPS_ID_OFFER_ID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_ID_OFFER_ID)):-1);

                    ops.setDate_time(cursor.getColumnIndex(OPS_DATE_TIME)!=-1?cursor.getString(cursor.getColumnIndex(OPS_DATE_TIME)):"");
                    ops.setDate_only(cursor.getColumnIndex(OPS_DATE_ONLY)!=-1?cursor.getString(cursor.getColumnIndex(OPS_DATE_ONLY)):"");
                    ops.setDate_time_long(cursor.getColumnIndex(OPS_DATE_TIME_LONG)!=-1?cursor.getLong(cursor.getColumnIndex(OPS_DATE_TIME_LONG)):-1);

                    ops.setAmt(cursor.getColumnIndex(OPS_AMT)!=-1?cursor.getDouble(cursor.getColumnIndex(OPS_AMT)):0);
                    ops.setPay_cost(cursor.getColumnIndex(OPS_PAY_COST)!=-1?cursor.getDouble(cursor.getColumnIndex(OPS_PAY_COST)):-1);
                    ops.setUnit_count(cursor.getColumnIndex(OPS_UNIT_COUNT)!=-1?cursor.getDouble(cursor.getColumnIndex(OPS_UNIT_COUNT)):0);

                    ops.setUnit_price(cursor.getColumnIndex(OPS_UNIT_PRICE)!=-1?cursor.getDouble(cursor.getColumnIndex(OPS_UNIT_PRICE)):0);
                    ops.setUser_balance(cursor.getColumnIndex(OPS_USER_BALANCE)!=-1?cursor.getDouble(cursor.getColumnIndex(OPS_USER_BALANCE)):-1);

                    ops.setSub_name(cursor.getColumnIndex(OPS_SUB_NAME)!=-1?cursor.getString(cursor.getColumnIndex(OPS_SUB_NAME)):"");

                    ops.setRC(cursor.getColumnIndex(OPS_RC)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_RC)):-10);
                    ops.setRD(cursor.getColumnIndex(OPS_RD)!=-1?cursor.getString(cursor.getColumnIndex(OPS_RD)):"");

                    ops.setNotes(cursor.getColumnIndex(OPS_NOTES)!=-1?cursor.getString(cursor.getColumnIndex(OPS_NOTES)):"");

                    ops.setSim_num(cursor.getColumnIndex(OPS_SIM_NUM)!=-1?cursor.getString(cursor.getColumnIndex(OPS_SIM_NUM)):"");

                    ops.setEx_data(cursor.getColumnIndex(OPS_EX_DATA)!=-1?cursor.getString(cursor.getColumnIndex(OPS_EX_DATA)):"");


                    ops.setPay_code_id(cursor.getColumnIndex(OPS_PAY_CODE_ID)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_PAY_CODE_ID)):-1);
                    // No query in this class selects pay_code_color, so through these methods it
                    // always comes back as "".
                    ops.setPay_code_name(cursor.getColumnIndex("pay_code_name")!=-1?cursor.getString(cursor.getColumnIndex("pay_code_name")):"");
                    ops.setPay_code_flag(cursor.getColumnIndex("pay_code_flag")!=-1?cursor.getString(cursor.getColumnIndex("pay_code_flag")):"");
                    ops.setPay_code_color(cursor.getColumnIndex("pay_code_color")!=-1?cursor.getString(cursor.getColumnIndex("pay_code_color")):"");

                    // Only the grouped QueryNumber result carries counts; other queries leave it
                    // 0.
                    ops.setCounts(cursor.getColumnIndex(OPS_COUNTS)!=-1?cursor.getInt(cursor.getColumnIndex(OPS_COUNTS)):0);



                    ops.setService_name(cursor.getColumnIndex("service_name")!=-1?cursor.getString(cursor.getColumnIndex("service_name")):"");
                    ops.setService_code(cursor.getColumnIndex("service_code")!=-1?cursor.getString(cursor.getColumnIndex("service_code")):"");
                    ops.setCompany_id(cursor.getColumnIndex("company_id")!=-1?cursor.getInt(cursor.getColumnIndex("company_id")):0);
                    ops.setProduct_Type(cursor.getColumnIndex("Product_Type")!=-1?cursor.getInt(cursor.getColumnIndex("Product_Type")):0);


                    ops.setProduct_kind(cursor.getColumnIndex("product_kind")!=-1?cursor.getInt(cursor.getColumnIndex("product_kind")):0);
                    ops.setCharge_Type(cursor.getColumnIndex("Charge_Type")!=-1?cursor.getInt(cursor.getColumnIndex("Charge_Type")):0);
                    ops.setOffer_Id(cursor.getColumnIndex("Offer_Id")!=-1?cursor.getString(cursor.getColumnIndex("Offer_Id")):"");
                    // The joined Name_Arabic column fills the product name.
                    ops.setProduct_Name(cursor.getColumnIndex("Name_Arabic")!=-1?cursor.getString(cursor.getColumnIndex("Name_Arabic")):"");



                    opsList.add(ops);

                } while (cursor.moveToNext());
            }
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX : GetDataAfterQuery : "+ex.getMessage());
        }

        return opsList;
    }


    /**
     * Chooses the pay code from the outcome. With int_error 0, RC 1 or 3 gives STATUS_SUCCESS, RC
     * -1 or 2 gives STATUS_SUS, and anything else, such as 500, 0 or -10, gives STATUS_FAILED.
     * With int_error 1 the row stays pending, which matches the pending sound played for -100.
     * Only the pay code, RC, RD, status_code and int_error columns are updated, keyed by ops_id.
     */
    public int updateAfterOps(Ops ops) {
        int rows = 0;
        if(ops.getInt_error()==0){
            if (ops.getRC() == 1 || ops.getRC() == 3){
                ops.setPay_code_id(PayCode.STATUS_SUCCESS);
            }else  if (ops.getRC() ==-1 ||ops.getRC() == 2){
                ops.setPay_code_id(PayCode.STATUS_SUS);
            }else{
                ops.setPay_code_id(PayCode.STATUS_FAILED);
            }

        }else {
            ops.setPay_code_id(PayCode.STATUS_SUS);
        }


        try {
            ContentValues content = new ContentValues();
            content.put(Ops.OPS_PAY_CODE_ID, ops.getPay_code_id());

            content.put(Ops.OPS_RC, ops.getRC());
            content.put(Ops.OPS_RD, ops.getRD());


            content.put(Ops.OPS_STATUS_CODE, ops.getStatus_code());
            content.put(Ops.OPS_INT_ERROR, ops.getInt_error());


            String where = OPS_OPS_ID + " =? ";
            String[] value = new String[]{String.valueOf(ops.getOps_id())};

            // Returns the number of rows changed: normally 1, 0 when no row has this ops_id, and
            // -1 from updateData on a database error.
            rows = updateData(content, where, value);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX updateAfterOps : "+ex.getMessage());
        }
        return rows;
    }



    /**
     * Any exception is swallowed and leaves -1 as the result, so -1 separates a failure from 0
     * rows matched.
     */
    public int updateData(ContentValues content, String where, String[] value) {
        int rows = -1;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            rows = db.update(TABLE_NAME,content,where,value);

        }catch (Exception ex){
        }finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return  rows;
    }



    /**
     * A stored voice_pay_active value of 0 turns sounds off; any other value lets the RC pick one
     * of three sounds.
     */
    public void HandelPlayOpsMusic(Context context,int rc){
        try {
            SessionPrefs pref = new SessionPrefs(context);
            int users = pref.getInt("voice_pay_active");
            if (users == 0) {
                return;
            }

            // sound 1 for rc 1/3, sound 2 for rc -1/2/-100, sound 3 otherwise
            int song = 2;
            // For example, 3 plays sound 1, -100 plays sound 2, and 500 plays sound 3.
            if (rc == 1 || rc == 3){
                song = 1;
            }else if (rc != -1 && rc != 2 && rc != -100){
                song = 3;
            }
            PlayOpsMusic( context,  song);
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX : BeforeOpsMusic : "+ex.getMessage());
        }
    }


    /**
     * Builds a new MediaPlayer for every call, using the raw resource for code 1, the one for code
     * 2, or a third resource for any other code. Any exception is logged rather than thrown.
     */
    public void PlayOpsMusic(Context mContext, int code){
        try {
            MediaPlayer mediaPlayer = null;
            if (code == 1) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.newemail);

            }else if (code == 2) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.iphoneding);

            }else{
                mediaPlayer = MediaPlayer.create(mContext, R.raw.wn7error);
            }
            mediaPlayer.start();
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX : OpsMusic : "+ex.getMessage());
        }
    }



    public int getOpid() {
        return opid;
    }

    public int getRC() {
        return RC;
    }

    public int getReq_over() {
        return req_over;
    }


    public String getRD() {
        return RD;
    }


    public int getUserid() {
        return userid;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public void setReq_over(int req_over) {
        this.req_over = req_over;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getId_offer_id() {
        return id_offer_id;
    }

    public String getRef_id() {
        return ref_id;
    }


    public String getDate_only() {
        return date_only;
    }

    public long getDate_time_long() {
        return date_time_long;
    }

    public void setDate_only(String date_only) {
        this.date_only = date_only;
    }

    public void setDate_time_long(long date_time_long) {
        this.date_time_long = date_time_long;
    }

    public double getAmt() {
        return amt;
    }

    /**
     * Overrides the PayCode accessor, so the unit_price field of this class is what gets read and
     * stored.
     */
    @Override
    public double getUnit_price() {
        return unit_price;
    }


    public void setId_offer_id(int id_offer_id) {
        this.id_offer_id = id_offer_id;
    }


    public String getSim_num() {
        return sim_num;
    }

    public void setSim_num(String sim_num) {
        this.sim_num = sim_num;
    }


    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }



    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public double getPay_cost() {
        return pay_cost;
    }

    public void setPay_cost(double pay_cost) {
        this.pay_cost = pay_cost;
    }


    public double getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(double user_balance) {
        this.user_balance = user_balance;
    }


    public int getServices_list_id() {
        return services_list_id;
    }

    public void setServices_list_id(int services_list_id) {
        this.services_list_id = services_list_id;
    }


    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public void setOps_id(long ops_id) {
        this.ops_id = ops_id;
    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public void setRC(int RC) {
        this.RC = RC;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUnit_count(double unit_count) {
        this.unit_count = unit_count;
    }

    /**
     * Overrides the PayCode setter so SaveInsert fills this class's unit_price field.
     */
    @Override
    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public void setInt_error(int int_error) {
        this.int_error = int_error;
    }

    public int getInt_error() {
        return int_error;
    }


    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }


    public String getEx_data() {
        return ex_data;
    }

    public void setEx_data(String ex_data) {
        this.ex_data = ex_data;
    }

    public long getOps_id() {
        return ops_id;
    }

    public double getUnit_count() {
        return unit_count;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }



    /**
     * Filled only from QueryNumber results through GetDataAfterQuery.
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

}
