/*
 * Downloads offers from a remote API into a local SQLite table, then reads them back joined with
 * service price rows and priced per offer. GetOffersApi fetches the list, clears the table through
 * DeleteAllData and stores the rows with InsertOffersList; if nothing is stored, it calls
 * DeleteTable and inserts again. GetData and ManageOffers wrap this in up to two attempts and
 * record the outcome in session preferences. Reads go through GetOffersData, which builds or
 * accepts SQL, maps each row with GetDataAfterQuery and recomputes prices, while GetOfferAndPrice
 * and GetPriceByOfferId overlay values from a PriceServices row. Each database method acquires the
 * shared database from DatabaseManager into the inherited db field and releases it in a finally
 * block.
 */
package sydevik.drim2.model_data.Products;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import app.database.DatabaseManager;
import app.database.TableUtils;

import app.api.ApiClient;

/**
 * Each instance is both a JSON model and the access object for the OffersBound table. It inherits
 * the service and price fields, the db handle and helpers such as GetPriceServices from
 * PriceServices, so a merged offer carries both sets of values in one object.
 */
public class OffersBound extends PriceServices implements IReport , Cloneable{

    /**
     * The column names below are shared by createTable, InsertOffersList, GetDataAfterQuery and
     * the SQL text in NewQuery. Renaming one means changing all of them; otherwise the reader
     * falls back to its defaults, because a missing column index is -1.
     */
    public static final String TABLE_NAME= "OffersBound";

    public static final String OFR_Sim_Type= "Sim_Type";
    public static final String OFR_Offer_Id= "Offer_Id";
    public static final String OFR_Note= "Note";
    public static final String OFR_ID= "Id";
    public static final String OFR_Name_Arabic= "Name_Arabic";
    public static final String OFR_Name_English= "Name_English";
    public static final String OFR_Unit_Count= "Unit_Count";
    public static final String OFR_Price_Solfa= "Price_Solfa";
    public static final String OFR_Internet_Type= "Internet_Type";
    public static final String OFR_Number_Type= "Number_Type";
    public static final String OFR_IS_ACTIVE = "IsActive";
    public static final String OFR_PRODUCT_ID = "product_id";
    public static final String OFR_BRAND_NAME = "brand_name";
    public static final String OFR_IS_NEW = "is_new";

    public static final String OFR_PKG_CALL = "pkg_call";
    public static final String OFR_PKG_SMS = "pkg_sms";
    public static final String OFR_PKG_TIME = "pkg_time";
    public static final String OFR_PKG_NET = "pkg_net";
    public static final String OFR_PKG_NET3G = "pkg_net3g";
    public static final String OFR_PKG_NET4G = "pkg_net4g";
    public static final String OFR_PKG_NET5G = "pkg_net5g";

    /**
     * Price and Price_Old are not columns of the created table. They only appear as aliases
     * computed in NewQuery, so a plain SELECT on the table yields the 0 default from
     * GetDataAfterQuery for them.
     */
    public static final String OFR_PRICE = "Price";
    public static final String OFR_PRICE_OLD = "Price_Old";



    /**
     * Gson maps the JSON keys named in SerializedName onto these public fields when the API
     * response is parsed. Expose matters only to a Gson instance built to exclude fields without
     * it.
     */
    @Expose
    @SerializedName(value = "Id")
    public int Id;

    @Expose
    @SerializedName(value = "Product_Name")
    public String Product_Name;

    @Expose
    @SerializedName(value = "Product_NameE")
    public String Product_NameE;
    @Expose
    @SerializedName(value = "Brand_Name")
    public String Brand_Name;

    @Expose
    @SerializedName(value = "Sim_Type")
    public int Sim_Type;

    /**
     * Unit_Count multiplies the unit price for any product_kind other than 1, and the reader sets
     * it to -1 when the column is missing from a result.
     */
    @Expose
    @SerializedName(value = "Unit_Count")
    public double Unit_Count;

    @Expose
    @SerializedName(value = "Price_Solfa")
    public double Price_Solfa;

    @Expose
    @SerializedName(value = "Price")
    public double Price;

    @Expose
    @SerializedName(value = "Price_Old")
    public double Price_Old;

    /**
     * Offer_Id is text, so GetOfferBoundByOfferId matches it as a string bound through a
     * placeholder.
     */
    @Expose
    @SerializedName(value = "Offer_Id")
    public String Offer_Id;

    @Expose
    @SerializedName(value = "Note")
    public String Note;

    @Expose
    @SerializedName(value = "Number_Type")
    public int Number_Type;

    @Expose
    @SerializedName(value = "Internet_Type")
    public int Internet_Type;

    /**
     * IsActive belongs to the offer row. The inherited is_active read in GetDataAfterQuery comes
     * from the PriceServices join, and the two are set separately.
     */
    @Expose
    @SerializedName(value = "IsActive")
    public int IsActive;

    @Expose
    @SerializedName(value = "product_id")
    public int product_id;

    @Expose
    @SerializedName(value = "is_new")
    public int is_new;

    /**
     * checked and flag come from JSON and have accessors, but no column holds them and
     * GetDataAfterQuery never sets them, so rows read from the table leave both at 0.
     */
    @Expose
    @SerializedName(value = "checked")
    public int checked;

    @Expose
    @SerializedName(value = "flag")
    public int flag;



    /**
     * The pkg_ strings are stored as TEXT. InsertOffersList replaces null or empty values with "0"
     * before storing, and the reader also uses "0" when a column is absent.
     */
    @Expose
    @SerializedName(value = "pkg_call")
    public String pkg_call;

    @Expose
    @SerializedName(value = "pkg_sms")
    public String pkg_sms;

    @Expose
    @SerializedName(value = "pkg_time")
    public String pkg_time;
    @Expose
    @SerializedName(value = "pkg_net")
    public String pkg_net;
    @Expose
    @SerializedName(value = "pkg_net3g")
    public String pkg_net3g;
    @Expose
    @SerializedName(value = "pkg_net4g")
    public String pkg_net4g;
    @Expose
    @SerializedName(value = "pkg_net5g")
    public String pkg_net5g;



    /**
     * Returns a fresh instance on each call rather than a cached one.
     */
    public static OffersBound getInstance() {
        return new OffersBound();
    }


    /**
     * Returns the number of rows inserted: it counts up for each insert that returns above 0 and
     * down for each insert that throws, or returns -1 when anything outside the per-row try fails.
     * For example, five items with four successes and one throwing insert give 3, while a null or
     * empty list gives 0, which GetOffersApi treats as failure.
     */
    public long InsertOffersList(List<OffersBound> pd_list) {
        long id = 0;
        try {

            // The handle stays in the inherited db field until the finally block releases it, so
            // an exit through the catch still frees the database.
            db = DatabaseManager.getInstance().acquireDatabase();

            // 1 - test if the offers table exists
            int price_count = TableUtils.getInstance()
                    .tableExists(OffersBound.TABLE_NAME);

            // 2 - if table not exist > delete > create.
            if (price_count <= 0) {
                // Dropping first is harmless when the table is absent and means createTable always
                // starts from no table.
                db.execSQL("DROP TABLE IF EXISTS " + OffersBound.TABLE_NAME);
                db.execSQL(createTable());
            }

            if (pd_list != null && pd_list.size() > 0) {
                for (OffersBound item: pd_list) {
                    ContentValues values = new ContentValues();
                    // Empty text fields are set to "0" on the caller's own objects, so the list
                    // passed in is changed as well as the stored rows.
                    if(item.getNote() == null || item.getNote().isEmpty())
                        item.setNote("0");

                    if(item.getBrand_Name() == null || item.getBrand_Name().isEmpty())
                        item.setBrand_Name("0");

                    if(item.getPkg_call() == null || item.getPkg_call().isEmpty())
                        item.setPkg_call("0");

                    if(item.getPkg_sms() == null || item.getPkg_sms().isEmpty())
                        item.setPkg_sms("0");

                    if(item.getPkg_time() == null || item.getPkg_time().isEmpty())
                        item.setPkg_time("0");

                    if(item.getPkg_net() == null || item.getPkg_net().isEmpty())
                        item.setPkg_net("0");

                    if(item.getPkg_net3g() == null || item.getPkg_net3g().isEmpty())
                        item.setPkg_net3g("0");

                    if(item.getPkg_net4g() == null || item.getPkg_net4g().isEmpty())
                        item.setPkg_net4g("0");

                    if(item.getPkg_net5g() == null || item.getPkg_net5g().isEmpty())
                        item.setPkg_net5g("0");


                    // pay_services_id is the join key NewQuery uses to match offers to
                    // PriceServices rows. It is read through the inherited getter, so the value
                    // set on the item decides which price rows the stored offer joins to.
                    values.put("pay_services_id", item.getPay_services_id());

                    values.put(OffersBound.OFR_ID, item.getId());
                    values.put(OffersBound.OFR_Name_Arabic, item.getProduct_Name());
                    values.put(OffersBound.OFR_Name_English, item.getProduct_NameE());
                    values.put(OffersBound.OFR_Sim_Type, item.getSim_Type());
                    values.put(OffersBound.OFR_Internet_Type, item.getInternet_Type());
                    values.put(OffersBound.OFR_Unit_Count, item.getUnit_Count());
                    values.put(OffersBound.OFR_Price_Solfa, item.getPrice_Solfa());
                    values.put(OffersBound.OFR_Offer_Id, item.getOffer_Id());

                    values.put(OffersBound.OFR_Note, item.getNote());

                    values.put(OffersBound.OFR_Number_Type, item.getNumber_Type());
                    values.put(OffersBound.OFR_PRODUCT_ID, item.getProduct_id());
                    values.put(OffersBound.OFR_IS_ACTIVE, item.getIsActive());
                    values.put(OffersBound.OFR_BRAND_NAME, item.getBrand_Name());
                    values.put(OffersBound.OFR_IS_NEW, item.getIs_new());


                    values.put(OffersBound.OFR_PKG_CALL, item.getPkg_call());
                    values.put(OffersBound.OFR_PKG_SMS, item.getPkg_sms());
                    values.put(OffersBound.OFR_PKG_TIME, item.getPkg_time());
                    values.put(OffersBound.OFR_PKG_NET, item.getPkg_net());
                    values.put(OffersBound.OFR_PKG_NET3G, item.getPkg_net3g());
                    values.put(OffersBound.OFR_PKG_NET4G, item.getPkg_net4g());
                    values.put(OffersBound.OFR_PKG_NET5G, item.getPkg_net5g());

                    // Each insert has its own try, so one bad row does not stop the rest of the
                    // list from being stored.
                    try {
                        if (db.insert(OffersBound.TABLE_NAME, null, values) > 0)
                            id ++;
                    } catch (Exception ex_ins) {
                        id--;
                    }


                }
            }
        } catch (Exception ex) {
            ex.getMessage();
            // -1 marks a failure that stopped the whole loop, distinct from the per-row count,
            // which can also go below 0.
            id = -1;
            AppHelper.logDebug("Ok",  "EX : OffersBound : InsertOffersList: "+ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return id;
    }


    /*** WITH  OFFERS DATA ***/

    public List<OffersBound> GetOfferAndPrice(String whereQuery ,
                                              String [] parameters , int comp_id , SettingPageOld setting
    ) {
        // Both lists start empty so that the catch path still returns a list.
        List<OffersBound> offers_list = new ArrayList<>();
        List<PriceServices> price_list = new ArrayList<>();
        try {

            // get offers
            String sqlQuery = GetQueryOfrBound(setting, whereQuery);

            // GetOffersData receives the full SELECT built by GetQueryOfrBound. The parameters
            // must therefore match the placeholders in whereQuery, or in the stored query text
            // when the setting carries a query code.
            offers_list = GetOffersData(sqlQuery
                    , parameters);
            // An empty offer list returns a new empty list at once, skipping the price lookup.
            if (offers_list.size() == 0) {
                AppHelper.logMessage("Ok", "offers_list 0");
                return new ArrayList<>();
            }

            // get price for offers
            price_list = GetPriceServices(this.NewQueryPrice(),
                    new String[]{String.valueOf(comp_id)});
            // Without a price row there is nothing to price with, so the offers found are dropped
            // and an empty list is returned.
            if (price_list.size() == 0) {
                AppHelper.logMessage("Ok", "price_list 0");
                return new ArrayList<>();
            }

            // mapping offers with price
            PriceServices fl_pr = price_list.get(0);

            // Only the first price row is used. Its service and price fields are copied onto every
            // offer, replacing whatever the joined query put there.
            for (int i = 0; i < offers_list.size(); i++) {
                offers_list.get(i).setService_name(fl_pr.getService_name());
                offers_list.get(i).setService_code(fl_pr.getService_code());
                offers_list.get(i).setPay_services_index(fl_pr.getPay_services_index());
                offers_list.get(i).setIs_status_active(fl_pr.getIs_status_active());

                offers_list.get(i).setCompany_id(fl_pr.getCompany_id());
                offers_list.get(i).setProduct_kind(fl_pr.getProduct_kind());
                offers_list.get(i).setProduct_Type(fl_pr.getProduct_Type());
                offers_list.get(i).setCharge_Type(fl_pr.getCharge_Type());
                offers_list.get(i).setPay_type(fl_pr.getPay_type());
                offers_list.get(i).setSrvc_unit_price(fl_pr.getSrvc_unit_price());

                offers_list.get(i).setImg(fl_pr.getImg());
                offers_list.get(i).setSms_active(fl_pr.getSms_active());


                // price_services_id and pay_services_id are replaced too, so each offer's own join
                // key becomes the first price row's.
                offers_list.get(i).setPrice_services_id(fl_pr.getPrice_services_id());
                offers_list.get(i).setPay_services_id(fl_pr.getPay_services_id());
                offers_list.get(i).setIs_active(fl_pr.getIs_active());

                offers_list.get(i).setUnit_price(fl_pr.getUnit_price());
                offers_list.get(i).setUnit_price_original(fl_pr.getUnit_price_original());
                offers_list.get(i).setIs_extra_unit_price(fl_pr.getIs_extra_unit_price());
                offers_list.get(i).setPercentage(fl_pr.getPercentage());
                offers_list.get(i).setPrice_type(fl_pr.getPrice_type());
                offers_list.get(i).setPrice_online(fl_pr.getPrice_online());
                offers_list.get(i).setPrice_note(fl_pr.getPrice_note());


                // set price

                offers_list.get(i).setPrice(fl_pr.getUnit_price());
                offers_list.get(i).setPrice_Old(fl_pr.getUnit_price_original());
                // For product_kind 1 the unit price is the offer price. For any other kind it is
                // multiplied by the offer's Unit_Count and rounded up: Unit_Count 2.5 and
                // unit_price 3 give ceil(7.5) = 8. Price_Old is derived the same way from the
                // original unit price.
                if(fl_pr.getProduct_kind() != 1){
                    offers_list.get(i).setPrice(
                            Math.ceil(offers_list.get(i).getUnit_Count() * fl_pr.getUnit_price()));
                    offers_list.get(i).setPrice_Old(
                            Math.ceil(offers_list.get(i).getUnit_Count() * fl_pr.getUnit_price_original()));
                }
            }

        } catch (Exception ex) {
            // On an exception the list is returned as far as it was filled and mapped, not
            // emptied.
            AppHelper.logMessage("Ok", "EX : GetOfferAndPrice " + ex.getMessage());
        }

        return offers_list;

    }


    /*** WITH  OFFERS DATA END ***/


    /*** Get By Product Id ***/



    public OffersBound GetOfferBoundByOfferId(String offer_id) {
        // one_pr starts as an empty instance, so callers receive a non-null object even when no
        // row matches.
        List<OffersBound> offers_list = new ArrayList<>();
        OffersBound one_pr = new OffersBound();
        try {

            // get offers
            String sqlQuery = OFR_Offer_Id+" =? ";
            // GetOffersData wraps the bare condition into a SELECT on the OffersBound table alone,
            // so no price columns are joined. The price fields of the result come from
            // GetDataAfterQuery's -1 defaults: Unit_Count 10 gives Price ceil(10 × -1) = -10.
            offers_list = GetOffersData(sqlQuery
                    , new String[]{offer_id});
            if (offers_list.size() > 0) {
                // When several rows share the Offer_Id, the first row the cursor returns is used.
                one_pr = offers_list.get(0);
                return one_pr;
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GetPriceByOfferId " + ex.getMessage());
        }

        return one_pr;
    }


    /**
     * Builds a new object from two sources: the price row found by price_id and the offer fields
     * of ofb. ofb itself is left unchanged, and its own price fields are not used.
     */
    public OffersBound GetPriceByOfferId(OffersBound ofb , int price_id) {
        List<OffersBound> offers_list = new ArrayList<>();
        List<PriceServices> price_list = new ArrayList<>();
        OffersBound one_pr = new OffersBound();
        PriceServices fl_pr;
        try {



            // get price for offers
            price_list = GetPriceServicesById(price_id);
            // With no price row, the empty instance returns before any of ofb's fields are copied,
            // so callers get neither prices nor offer data.
            if (price_list.size() == 0) {
                AppHelper.logMessage("Ok", "GetPriceByOfferId : price_list 0");
                return one_pr;
            }

            // mapping offers with price
            fl_pr = price_list.get(0);


            one_pr.setPay_services_id(fl_pr.getPay_services_id());

            one_pr.setService_name(fl_pr.getService_name());
            one_pr.setService_code(fl_pr.getService_code());
            one_pr.setPay_services_index(fl_pr.getPay_services_index());
            one_pr.setIs_status_active(fl_pr.getIs_status_active());

            one_pr.setCompany_id(fl_pr.getCompany_id());
            one_pr.setProduct_kind(fl_pr.getProduct_kind());
            one_pr.setProduct_Type(fl_pr.getProduct_Type());
            one_pr.setCharge_Type(fl_pr.getCharge_Type());
            one_pr.setPay_type(fl_pr.getPay_type());
            one_pr.setSrvc_unit_price(fl_pr.getSrvc_unit_price());

            one_pr.setImg(fl_pr.getImg());
            one_pr.setSms_active(fl_pr.getSms_active());


            one_pr.setPrice_services_id(fl_pr.getPrice_services_id());
            one_pr.setIs_active(fl_pr.getIs_active());

            one_pr.setUnit_price(fl_pr.getUnit_price());
            one_pr.setUnit_price_original(fl_pr.getUnit_price_original());
            one_pr.setIs_extra_unit_price(fl_pr.getIs_extra_unit_price());
            one_pr.setPercentage(fl_pr.getPercentage());
            one_pr.setPrice_type(fl_pr.getPrice_type());
            one_pr.setPrice_online(fl_pr.getPrice_online());
            one_pr.setPrice_note(fl_pr.getPrice_note());


            // set price

            one_pr.setPrice(fl_pr.getUnit_price());
            one_pr.setPrice_Old(fl_pr.getUnit_price_original());
            // Same rule as GetOfferAndPrice, but the count comes from ofb. With product_kind 2,
            // Unit_Count 4 and unit_price 2.3, Price is ceil(9.2) = 10.
            if(fl_pr.getProduct_kind() != 1){
                one_pr.setPrice(
                        Math.ceil(ofb.getUnit_Count() * fl_pr.getUnit_price()));
                one_pr.setPrice_Old(
                        Math.ceil(ofb.getUnit_Count() * fl_pr.getUnit_price_original()));
            }




            // A null ofb throws at its first use, and the catch returns the object as filled up to
            // that point.
            one_pr.setId(ofb.getId());

            one_pr.setOffer_Id(ofb.getOffer_Id());
            one_pr.setProduct_id(ofb.getProduct_id());

            one_pr.setBrand_Name(ofb.getBrand_Name());

            one_pr.setProduct_Name(ofb.getProduct_Name());
            one_pr.setProduct_NameE(ofb.getProduct_NameE());
            one_pr.setNote(ofb.getNote());
            one_pr.setUnit_Count(ofb.getUnit_Count());
            one_pr.setPrice_Solfa(ofb.getPrice_Solfa());

            one_pr.setInternet_Type(ofb.getInternet_Type());
            one_pr.setSim_Type(ofb.getSim_Type());
            one_pr.setNumber_Type(ofb.getNumber_Type());
            one_pr.setIsActive(ofb.getIsActive());

            // checked and flag are not copied, so they stay 0 on the result.
            one_pr.setIs_new(ofb.getIs_new());
            one_pr.setPkg_call(ofb.getPkg_call());
            one_pr.setPkg_sms(ofb.getPkg_sms());
            one_pr.setPkg_time(ofb.getPkg_time());
            one_pr.setPkg_net(ofb.getPkg_net());
            one_pr.setPkg_net3g(ofb.getPkg_net3g());
            one_pr.setPkg_net4g(ofb.getPkg_net4g());
            one_pr.setPkg_net5g(ofb.getPkg_net5g());

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GetPriceByOfferId " + ex.getMessage());
        }

        return one_pr;
    }

    /**
     * Returns the count stored on success, the server's RC when it differs from 1, 0 when the HTTP
     * call fails or has no body, and -1 on an exception. A positive RC other than 1, such as 2, is
     * returned unchanged and is therefore above 0 for GetData.
     */
    public long GetOffersApi(){
        long res = 0;
        try {
            Log.d("Ok",  " PriceService GetOffersApi req : ");

            // execute() is Retrofit's synchronous call, so this method blocks and must run off the
            // Android main thread.
            Response<HelpRespData<List<OffersBound>>> response =
                    ApiClient.getApi().getOffers().execute();

            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getRC() == 1) {
                    // Existing rows are removed only after a successful response with RC 1, so a
                    // failed download keeps the previous offers.
                    DeleteAllData();
                    response.body().getData().size();
                    // insert new data
                    res = InsertOffersList(response.body().getData());
                    // A count of 0 or less, as when every insert fails, triggers DeleteTable to
                    // drop and recreate the table from createTable, followed by one more insert of
                    // the same list.
                    if(res <= 0){
                        DeleteTable();
                        res = InsertOffersList(response.body().getData());
                    }

                }else {
                    res = response.body().getRC();
                }
            }
        } catch (Exception e) {
            res = -1;
            Log.d("Ok",  " PriceService GetPrice req EX : "+e.getMessage());
        }

        return res;
    }




    /*** GET DATA QUERY_BY QUERY ( OFFERS ) ***/
    public List<OffersBound> GetOffersData(String query ,
                                           String[] sel_args ) {

        // Returns an empty list rather than null on any failure, including a null query, since the
        // exception is caught and logged.
        List<OffersBound> offr_arr = new ArrayList<OffersBound>();
        Cursor cursor = null;
        try {

            db = DatabaseManager.getInstance().acquireDatabase();

                String sql_qry = "";


                // An empty query reads the whole table and ignores sel_args. A query starting with
                // select, Select or SELECT is run as given. Anything else, including mixed case
                // such as sElect, is treated as a WHERE condition on the OffersBound table.
                if (query.isEmpty()) {
                    sql_qry = "SELECT * FROM "+OffersBound.TABLE_NAME;
                    cursor = db.rawQuery(sql_qry,
                            null);
                } else if (query.startsWith("select") || query.startsWith("Select") || query.startsWith("SELECT")) {
                    sql_qry = query;

                    cursor = db.rawQuery(sql_qry,
                            sel_args);
                } else {
                    sql_qry = "SELECT * FROM "+OffersBound.TABLE_NAME+" WHERE " + query;

                    cursor = db.rawQuery(sql_qry,
                            sel_args);
                }

                // GetDataAfterQuery tolerates missing columns, so the same mapping serves plain
                // table queries and joined NewQuery results.
                offr_arr = this.GetDataAfterQuery(cursor);
              if (offr_arr.size() > 0){
                  for (int i = 0; i < offr_arr.size(); i++) {
                      // Prices are recomputed after mapping for rows whose product_kind is not 1,
                      // replacing the ROUND result of NewQuery with a rounded-up one. Unit_Count
                      // 1.05 and unit_price 4 give ROUND(4.2) = 4 in SQL but ceil(4.2) = 5 here.
                      if (offr_arr.get(i).getProduct_kind() != 1) {
                          offr_arr.get(i).setPrice(
                                  Math.ceil(offr_arr.get(i).getUnit_Count() * offr_arr.get(i).getUnit_price()));

                          offr_arr.get(i).setPrice_Old(
                                  Math.ceil(offr_arr.get(i).getUnit_Count() * offr_arr.get(i).getUnit_price_original()));
                      }
                  }
              }

        } catch (Exception ex) {
            AppHelper.logDebug("Ok", "Ex GetOffersData :  "+ex.getMessage());
        } finally {

            // The cursor is closed before the database is released, on success and on failure
            // alike.
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();

        }

        return offr_arr;
    }


    /*** DELETE DATA ***/
    public long DeleteAllData() {
        // res is never changed, so the method returns 0 whether or not the delete worked; failures
        // are only logged.
        long res = 0;
        try {
            // 1 - test if the offers table exists
            int tbl_count = TableUtils.getInstance()
                    .tableExists(OffersBound.TABLE_NAME);

            // Here existence is checked before the handle is acquired, while InsertOffersList
            // acquires first. Both then recreate a missing table, so the delete that follows has a
            // table to run on.
            db = DatabaseManager.getInstance().acquireDatabase();
            // 2 - if table not exist > delete > create.
            if (tbl_count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + OffersBound.TABLE_NAME);
                db.execSQL(createTable());
            }

            // Removes every row but keeps the table and its schema, unlike DeleteTable.
            db.execSQL("delete from " + OffersBound.TABLE_NAME);
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  "+ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return res;


    }


    /*** DELETE TABLE ***/
    public long DeleteTable() {
        // Also returns 0 in every case, with failures only logged.
        long res = 0;
        try {


            db = DatabaseManager.getInstance().acquireDatabase();


            // Dropping and recreating replaces the table's schema with the one from createTable
            // and discards all rows, which is why GetOffersApi uses it before its second insert.
            db.execSQL("DROP TABLE IF EXISTS " + OffersBound.TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  "+ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return res;


    }




    /*** READ DATA AFTER QUERY ***/
    @SuppressLint("Range")
    private List<OffersBound> GetDataAfterQuery(Cursor cursor) {
        // Walks the cursor from its first row, building one object per row. A cursor with no rows
        // returns an empty list, and a null cursor throws inside the try and also returns an empty
        // list.
        List<OffersBound> offr_arr = new ArrayList<OffersBound>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    OffersBound tmp = new OffersBound();

                    // Each column is looked up by name, with a default when the cursor lacks it.
                    // The SuppressLint("Range") on the method silences the lint warning that
                    // getColumnIndex may return -1, a case each ternary checks.
                    tmp.setId(cursor.getColumnIndex(OffersBound.OFR_ID) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_ID)) : -1);

                    tmp.setProduct_Name(cursor.getColumnIndex(OffersBound.OFR_Name_Arabic) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_Name_Arabic)) : "");

                    tmp.setProduct_NameE(cursor.getColumnIndex(OffersBound.OFR_Name_English) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_Name_English)) : "");

                    tmp.setSim_Type(cursor.getColumnIndex(OffersBound.OFR_Sim_Type) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_Sim_Type)) : -1);

                    tmp.setUnit_Count(cursor.getColumnIndex(OffersBound.OFR_Unit_Count) != -1
                            ? cursor.getDouble(cursor.getColumnIndex(
                            OffersBound.OFR_Unit_Count)) : -1);

                    tmp.setPrice_Solfa(cursor.getColumnIndex(OffersBound.OFR_Price_Solfa) != -1
                            ? cursor.getDouble(cursor.getColumnIndex(
                            OffersBound.OFR_Price_Solfa)) : -1);




                    tmp.setOffer_Id(cursor.getColumnIndex(OffersBound.OFR_Offer_Id) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_Offer_Id)) : "0");

                    tmp.setNote(cursor.getColumnIndex(OffersBound.OFR_Note) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_Note)) : "0");

                    tmp.setNumber_Type(cursor.getColumnIndex(OffersBound.OFR_Number_Type) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_Number_Type)) : -1);

                    tmp.setInternet_Type(cursor.getColumnIndex(OffersBound.OFR_Internet_Type) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_Internet_Type)) : -1);

                    tmp.setProduct_id(cursor.getColumnIndex(OffersBound.OFR_PRODUCT_ID) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_PRODUCT_ID)) : -1);

                    tmp.setIsActive(cursor.getColumnIndex(OffersBound.OFR_IS_ACTIVE) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_IS_ACTIVE)) : 0);

                    tmp.setBrand_Name(cursor.getColumnIndex(OffersBound.OFR_BRAND_NAME) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_BRAND_NAME)) : "0");
                    tmp.setIs_new(cursor.getColumnIndex(OffersBound.OFR_IS_NEW) != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            OffersBound.OFR_IS_NEW)) : 0);


                    // For plain table queries these default to 0 here, and GetOffersData
                    // recomputes them when product_kind is not 1.
                    tmp.setPrice(cursor.getColumnIndex(OffersBound.OFR_PRICE) != -1
                            ? cursor.getDouble(cursor.getColumnIndex(
                            OffersBound.OFR_PRICE)) : 0);
                    tmp.setPrice_Old(cursor.getColumnIndex(OffersBound.OFR_PRICE_OLD) != -1
                            ? cursor.getDouble(cursor.getColumnIndex(
                            OffersBound.OFR_PRICE_OLD)) : 0);

                    tmp.setPkg_call(cursor.getColumnIndex(OffersBound.OFR_PKG_CALL) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_CALL)) : "0");
                    tmp.setPkg_sms(cursor.getColumnIndex(OffersBound.OFR_PKG_SMS) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_SMS)) : "0");
                    tmp.setPkg_time(cursor.getColumnIndex(OffersBound.OFR_PKG_TIME) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_TIME)) : "0");
                    tmp.setPkg_net(cursor.getColumnIndex(OffersBound.OFR_PKG_NET) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_NET)) : "0");
                    tmp.setPkg_net3g(cursor.getColumnIndex(OffersBound.OFR_PKG_NET3G) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_NET3G)) : "0");
                    tmp.setPkg_net4g(cursor.getColumnIndex(OffersBound.OFR_PKG_NET4G) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_NET4G)) : "0");
                    tmp.setPkg_net5g(cursor.getColumnIndex(OffersBound.OFR_PKG_NET5G) != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            OffersBound.OFR_PKG_NET5G)) : "0");

                    // The columns from here on come from the PriceServices and PayServices joins.
                    // Absent ones default to -1, "-1", "" or "0" depending on the field.
                    tmp.setPrice_services_id(cursor.getColumnIndex("price_services_id") != -1
                            ? cursor.getInt(cursor.getColumnIndex("price_services_id")) : -1);

                    tmp.setComp_id(cursor.getColumnIndex("comp_id") != -1
                            ? cursor.getInt(cursor.getColumnIndex("comp_id")) : -1);

                    tmp.setId_gr(cursor.getColumnIndex("id_gr") != -1
                            ? cursor.getInt(cursor.getColumnIndex("id_gr")) : -1);

                    tmp.setUnit_price_original(cursor.getColumnIndex("unit_price_original") != -1
                            ? cursor.getDouble(cursor.getColumnIndex("unit_price_original")) : -1);
                    tmp.setUnit_price(cursor.getColumnIndex("unit_price") != -1
                            ? cursor.getDouble(cursor.getColumnIndex("unit_price")) : -1);

                    tmp.setIs_extra_unit_price(cursor.getColumnIndex("is_extra_unit_price") != -1
                            ? cursor.getInt(cursor.getColumnIndex("is_extra_unit_price")) : -1);

                    tmp.setPercentage(cursor.getColumnIndex("percentage") != -1
                            ? cursor.getDouble(cursor.getColumnIndex("percentage")) : -1);

                    tmp.setIs_active(cursor.getColumnIndex("is_active") != -1
                            ? cursor.getInt(cursor.getColumnIndex("is_active")) : -1);

                    tmp.setPrice_type(cursor.getColumnIndex("price_type") != -1
                            ? cursor.getInt(cursor.getColumnIndex("price_type")) : -1);

                    tmp.setPrice_online(cursor.getColumnIndex("price_online") != -1
                            ? cursor.getInt(cursor.getColumnIndex("price_online")) : -1);

                    tmp.setPrice_note(cursor.getColumnIndex("price_note") != -1
                            ? cursor.getString(cursor.getColumnIndex("price_note")) : "-1");



                    tmp.setPay_services_id(cursor.getColumnIndex("pay_services_id") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "pay_services_id")) : -1);






                    tmp.setService_name(cursor.getColumnIndex("service_name") != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            "service_name")) : "");

                    tmp.setService_code(cursor.getColumnIndex("service_code") != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            "service_code")) : "");


                    tmp.setPay_services_index(cursor.getColumnIndex("pay_services_index") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "pay_services_index")) : -1);

                    tmp.setIs_status_active(cursor.getColumnIndex("is_status_active") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "is_status_active")) : -1);

                    // product_kind defaults to -1, which is not 1, so GetOffersData prices every
                    // plain-table row by multiplying Unit_Count with the -1 unit_price default.
                    tmp.setProduct_kind(cursor.getColumnIndex("product_kind") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "product_kind")) : -1);

                    tmp.setCompany_id(cursor.getColumnIndex("company_id") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "company_id")) : -1);

                    tmp.setProduct_Type(cursor.getColumnIndex("Product_Type") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "Product_Type")) : -1);

                    tmp.setCharge_Type(cursor.getColumnIndex("Charge_Type") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "Charge_Type")) : -1);

                    tmp.setSrvc_unit_price(cursor.getColumnIndex("srvc_unit_price") != -1
                            ? cursor.getDouble(cursor.getColumnIndex(
                            "srvc_unit_price")) : -1);

                    tmp.setPay_type(cursor.getColumnIndex("pay_type") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "pay_type")) : -1);

                    tmp.setImg(cursor.getColumnIndex("Img") != -1
                            ? cursor.getString(cursor.getColumnIndex(
                            "Img")) : "0");

                    tmp.setSms_active(cursor.getColumnIndex("sms_active") != -1
                            ? cursor.getInt(cursor.getColumnIndex(
                            "sms_active")) : 0);

                    offr_arr.add(tmp);
                } while (cursor.moveToNext());
            }

        }catch (Exception ex)
        {
            // An exception part way returns the rows mapped before it, without the row being
            // built.
            AppHelper.logMessage("Ok",  "Ex GetDataAfterQuery :  "+ex.getMessage());
        }
        return offr_arr;
    }

    //*** GET COUNT ***//
    @SuppressLint("Range")
    public int GetCount(String raw_qry ,String [] arg_qry) {
        // Returns the integer in a column named counts, so raw_qry must alias its count that way.
        // Without that column the result is 0.
        int CNT = 0;

        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // 2 - if table not exist > delete > create.
            int t_count = TableUtils.getInstance().tableExists(OffersBound.TABLE_NAME);
            // A missing table is recreated and the query is skipped, giving 0.
            if (t_count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + OffersBound.TABLE_NAME);
                db.execSQL(createTable());

            } else {



                cursor = db.rawQuery(raw_qry,
                        arg_qry);

                // Every row is visited, but each one overwrites CNT, so with several rows the last
                // row's counts wins.
                if (cursor.moveToFirst()) {
                    do {
                        CNT = cursor.getColumnIndex(
                                "counts") != -1
                                ? cursor.getInt(cursor.getColumnIndex(
                                "counts")) : 0;
                    } while (cursor.moveToNext());
                }

            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok",  "Ex getYMobileOffers :  "+ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }

        return CNT;
    }


    /**
     * Refreshes offers through GetData. When the result is above 0, it resets is_new to 0 and
     * stores the offers_ch value from userInfoRes in session preferences; a failed refresh leaves
     * both stored values as they were.
     */
    public long ManageOffers(Context context , UserInfoMessage userInfoRes , int ch) {
        long res = 0;
        try {

            SessionPrefs sp = new SessionPrefs(context);

            // get offers data
            res = GetData();

            // check error
            if (res > 0){
                //save is_new = 0
                sp.saveInt("is_new", 0);
                // update change

                if(userInfoRes != null){
                    // A null userInfoRes skips this save, while is_new is still reset.
                    sp.saveInt("offers_ch", userInfoRes.getOffers_ch());
                }
            }

        } catch (Exception ex) {
            Log.d("Ok",  " EX : OffersBound : ManageOffers Start : "+ex.getMessage());
        }

        return res;

    }



    // tries the offers request up to two times
    private long GetData(){
        // Stops after the first result above 0; otherwise the second attempt's result is returned,
        // so 0 then -1 returns -1. Each attempt with RC 1 can itself insert twice, so one call may
        // reach the API twice and insert into the table up to four times.
        long res = 0;

        for (int i = 0; i < 2; i++) {
            res = GetOffersApi();
            if(res > 0)
                break;
        }
        return res;
    }

    @Override
    public int NameClass() {

        return 5;
    }

    /**
     * A null argument throws inside the try, and the fresh empty instance is returned. A null from
     * clone is returned as null.
     */
    public OffersBound CopyOfrYem(OffersBound result) {
        OffersBound ofb2 = new OffersBound();
        try {
            ofb2 = result.clone();
        } catch (Exception ex) {
            AppHelper.logMessage("Ok",  "CopyOfrYemTwo : ex "+ex.getMessage());
        }
        return ofb2;
    }


    @Override
    public OffersBound clone() {
        // Because the return sits inside finally, CloneNotSupportedException yields null and any
        // other exception from the try is discarded. Callers always get an object or null, never a
        // throw.
        OffersBound excep = null;
        try {
            excep = (OffersBound) super.clone();
        } catch (CloneNotSupportedException e) {
            excep = null;
        } finally {
            return excep;
        }

    }

    @Override
    public String createTable() {
        // The table has no primary key or unique constraint, so repeated Id or Offer_Id values are
        // stored as separate rows. Its column order differs from the constants, but inserts use
        // ContentValues keyed by name, so only the names must agree.
        String Create_TABLE = " CREATE TABLE "+ OffersBound.TABLE_NAME+"("
               + OffersBound.OFR_ID + " INTEGER,"
                + "pay_services_id" + " INTEGER, "
                + OffersBound.OFR_Name_Arabic + " TEXT,"
                + OffersBound.OFR_Name_English + " TEXT,"
                + OffersBound.OFR_Sim_Type + " INTEGER,"
                + OffersBound.OFR_Unit_Count + " FLOAT,"
                + OffersBound.OFR_Price_Solfa + " FLOAT,"
                + OffersBound.OFR_Offer_Id + " TEXT,"
                + OffersBound.OFR_Number_Type + " INTEGER,"
                + OffersBound.OFR_Internet_Type + " INTEGER, "
                + OffersBound.OFR_PRODUCT_ID + " INTEGER, "
                + OffersBound.OFR_IS_ACTIVE + " INTEGER, "
                + OffersBound.OFR_BRAND_NAME + " TEXT, "
                + OffersBound.OFR_IS_NEW + " INTEGER, "
                + OffersBound.OFR_PKG_TIME + " TEXT, "
                + OffersBound.OFR_PKG_SMS + " TEXT, "
                + OffersBound.OFR_PKG_CALL + " TEXT, "
                + OffersBound.OFR_PKG_NET + " TEXT, "
                + OffersBound.OFR_PKG_NET3G + " TEXT, "
                + OffersBound.OFR_PKG_NET4G + " TEXT, "
                + OffersBound.OFR_PKG_NET5G + " TEXT, "
                + OffersBound.OFR_Note+ " TEXT"

                + " )";
        return Create_TABLE;
    }

    public String NewQuery(){
        // The query ends in " WHERE ", so callers must append a condition. The inner joins drop
        // any offer with no matching PriceServices row or no PayServices row for that
        // pay_services_id.
        String sql_qry = "select pay.pay_services_id, pay.service_name," +
                "pay.service_code, pay.is_status_active," +
                "pay.pay_services_index, pay.company_id," +
                "pay.Product_Type, pay.Charge_Type, pay.product_kind, pay.srvc_unit_price, pay.pay_type, pay.img," +
                "pay.sms_active, " +
                " ps.comp_id,ps.price_services_id, ps.price_note," +
                "ps.percentage,ps.is_active, ps.unit_price," +
                "ps.unit_price_original,ps.price_online, " +

                " CASE pay.product_kind WHEN 1 THEN ps.unit_price " +
                " ELSE ROUND(ofr.Unit_Count * ps.unit_price,0) END as Price, " +
                " CASE pay.product_kind WHEN 1 THEN ps.unit_price_original " +
                " ELSE ROUND(ofr.Unit_Count * ps.unit_price_original,0) END as Price_Old, " +
                " ofr.Id,ofr.Offer_Id, ofr.Unit_Count,ofr.Number_Type, ofr.Name_Arabic,ofr.Name_English," +
                "ofr.Note, ofr.Sim_Type,ofr.Internet_Type,ofr.Price_Solfa, ofr.IsActive," +
                "ofr.product_id, ofr.Brand_Name,ofr.is_new , " +
                " ofr.pkg_sms,ofr.pkg_call,ofr.pkg_time, ofr.pkg_net,ofr.pkg_net3g,ofr.pkg_net4g," +
                "ofr.pkg_net5g "+
                " from "+OffersBound.TABLE_NAME+" ofr " +
                "inner join PriceServices ps on  ofr.pay_services_id=ps.pay_services_id " +
                " inner join PayServices pay on ps.pay_services_id = pay.pay_services_id " +
                " WHERE ";
        return sql_qry;
    }

    /**
     * Uses the stored query text of the AppHomeIcon matched by data's query code when one exists
     * with app_home_id above 0; otherwise it uses NewQuery. whereQuery is appended in both cases.
     */
    public String GetQueryOfrBound(SettingPageOld data, String whereQuery){
        String query = "";
        try {

            if (data.getQuery_code() != null
                    && data.getQuery_code().length() > 0) {
                AppHomeIcon sp2 = AppHomeIcon.getInstance()
                        .GetByIdCode(data.getQuery_code());
                if (sp2.getApp_home_id() <= 0 ) {
                    query = NewQuery()
                            + whereQuery;
                } else {
                    // The stored text must end where a condition can follow, since whereQuery is
                    // appended to it directly.
                    query = sp2.getValue_s() + whereQuery;
                }
            } else {
                query = NewQuery()
                        + whereQuery;
            }

        } catch (Exception e) {

        }

        // If data is null or the lookup throws, the empty string is returned, and GetOffersData
        // then reads the whole table without a join and without its arguments.
        return query;
    }



    /**
     * InsertOffersList relies on the string getters returning null or empty to decide when to
     * substitute "0".
     */
    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getProduct_NameE() {
        return Product_NameE;
    }

    public void setProduct_NameE(String product_NameE) {
        Product_NameE = product_NameE;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brand_Name) {
        Brand_Name = brand_Name;
    }

    public int getSim_Type() {
        return Sim_Type;
    }

    public void setSim_Type(int sim_Type) {
        Sim_Type = sim_Type;
    }

    public double getUnit_Count() {
        return Unit_Count;
    }

    public void setUnit_Count(double unit_Count) {
        Unit_Count = unit_Count;
    }

    public double getPrice_Solfa() {
        return Price_Solfa;
    }

    public void setPrice_Solfa(double price_Solfa) {
        Price_Solfa = price_Solfa;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPrice_Old() {
        return Price_Old;
    }

    public void setPrice_Old(double price_Old) {
        Price_Old = price_Old;
    }

    public String getOffer_Id() {
        return Offer_Id;
    }

    public void setOffer_Id(String offer_Id) {
        Offer_Id = offer_Id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getNumber_Type() {
        return Number_Type;
    }

    public void setNumber_Type(int number_Type) {
        Number_Type = number_Type;
    }

    public int getInternet_Type() {
        return Internet_Type;
    }

    public void setInternet_Type(int internet_Type) {
        Internet_Type = internet_Type;
    }

    /**
     * checked and flag are set only through these setters or JSON, never from the table.
     */
    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public String getPkg_call() {
        return pkg_call;
    }

    public void setPkg_call(String pkg_call) {
        this.pkg_call = pkg_call;
    }

    public String getPkg_sms() {
        return pkg_sms;
    }

    public void setPkg_sms(String pkg_sms) {
        this.pkg_sms = pkg_sms;
    }

    public String getPkg_time() {
        return pkg_time;
    }

    public void setPkg_time(String pkg_time) {
        this.pkg_time = pkg_time;
    }

    public String getPkg_net() {
        return pkg_net;
    }

    public void setPkg_net(String pkg_net) {
        this.pkg_net = pkg_net;
    }

    public String getPkg_net3g() {
        return pkg_net3g;
    }

    public void setPkg_net3g(String pkg_net3g) {
        this.pkg_net3g = pkg_net3g;
    }

    public String getPkg_net4g() {
        return pkg_net4g;
    }

    public void setPkg_net4g(String pkg_net4g) {
        this.pkg_net4g = pkg_net4g;
    }

    public String getPkg_net5g() {
        return pkg_net5g;
    }

    public void setPkg_net5g(String pkg_net5g) {
        this.pkg_net5g = pkg_net5g;
    }

    /**
     * is_new is read from and written to the offer row. ManageOffers separately saves an is_new
     * preference of 0 after a successful refresh.
     */
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

}
