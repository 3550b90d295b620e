/*
 * Carries the parameters of a request as one mutable bean: callers set whichever fields an
 * operation needs and leave the rest at their defaults, null for objects and zero for numbers.
 * Each accessor only reads or assigns one field, so nothing is checked, combined or derived here.
 * Only opid carries Gson annotations. The public static strings hold fixed short key texts that
 * belong to the class rather than to any instance.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.FilterAc;

import java.util.ArrayList;

public class OfferReq {

    /**
     * Held as given, with no trimming or format check; a value that was never set reads back as
     * null.
     */
    private String num;
    private String pass;
    private String uim;
    private String idnum;

    public String getNum() {
        return num;
    }

    public String getPass() {
        return pass;
    }

    public String getUim() {
        return uim;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getTransctionid() {
        return transctionid;
    }

    public String getOppaytype() {
        return oppaytype;
    }

    public int getCompany() {
        return company;
    }

    public int getAgentid() {
        return agentid;
    }

    public String getOptypeid() {
        return optypeid;
    }

    public int getOpid() {
        return opid;
    }

    public String getOptype() {
        return optype;
    }

    public String getOpcatid() {
        return opcatid;
    }

    public double getAmount_final() {
        return amount_final;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * The field keeps this spelling, and the static TRANSCTION_ID below holds the same text
     * "transctionid", so renaming one without the other breaks any lookup that relies on them
     * matching.
     */
    private String transctionid;
    private String oppaytype;
    /**
     * company and agentid are primitives, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int company;
    private int agentid;

    public String getFileextension() {
        return fileextension;
    }

    public void setFileextension(String fileextension) {
        this.fileextension = fileextension;
    }

    public String getBytes() {
        return bytes;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    /**
     * fileextension and bytes are set separately; nothing here ties the two together or checks
     * that bytes is non-empty when an extension is given.
     */
    private String fileextension;
    private String bytes;

    public void setNum(String num) {
        this.num = num;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setUim(String uim) {
        this.uim = uim;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }

    public void setOppaytype(String oppaytype) {
        this.oppaytype = oppaytype;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setAgentid(int agentid) {
        this.agentid = agentid;
    }

    public void setOptypeid(String optypeid) {
        this.optypeid = optypeid;

    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public void setOpcatid(String opcatid) {
        this.opcatid = opcatid;
    }

    /**
     * amount_final is binary floating point, so sums and comparisons can show rounding; for
     * example 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    public void setAmount_final(double amount_final) {
        this.amount_final = amount_final;

    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getOps_id() {
        return ops_id;
    }

    public void setOps_id(long ops_id) {
        this.ops_id = ops_id;
    }

    /**
     * ops_id, optypeid, numtype, boundid, SPI, ac_flag and fr_rial are public, so other code can
     * change them directly, bypassing the setters; both paths write the same field.
     */
    public long ops_id;
    public String optypeid;
    @Expose
    @SerializedName("opid")
    int opid;
    private String optype;
    private String opcatid;
    private double amount_final;
    private String provider;

    public FilterAc getAc_filter() {
        return ac_filter;
    }

    public void setAc_filter(FilterAc ac_filter) {
        this.ac_filter = ac_filter;
    }

    /**
     * These int selectors have no declared range, and 0 is both their default and a possible
     * value, so "not set" and 0 look the same to any reader.
     */
    private int ac_type;
    private int flag;
    private String offer_id;
    private double balance;
    private String name;
    private String subname;
    private int number_type;
    private int charge_type;
    private int sim_type;
    private int internet_type;
    private int product_kind;
    private int product_type;
    private int product_id;
    /**
     * startdate and enddate are free text; no ordering between them, such as start before end, is
     * enforced.
     */
    private String startdate;
    private String enddate;
    private String search;
    private int ACN;

    public String getNumtype() {
        return numtype;
    }

    public void setNumtype(String numtype) {
        this.numtype = numtype;
    }

    public String getBoundid() {
        return boundid;
    }

    public void setBoundid(String boundid) {
        this.boundid = boundid;
    }

    public int getSPI() {
        return SPI;
    }

    public void setSPI(int SPI) {
        this.SPI = SPI;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getUserBalance() {
        return UserBalance;
    }

    public void setUserBalance(double userBalance) {
        UserBalance = userBalance;
    }

    public String getNum_state() {

        return num_state;
    }

    public void setNum_state(String num_state) {
        this.num_state = num_state;
    }

    private String num_state;
    public String numtype;
    public String boundid;
    public int SPI;
    private int count;
    /**
     * UserBalance and balance are separate doubles; setting one leaves the other unchanged.
     */
    private double UserBalance;

    public int getAc_flag() {
        return ac_flag;
    }

    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public int ac_flag;
    /**
     * ac_filter is package-private, and the setter stores the given FilterAc reference itself, so
     * later changes to that object show through this request.
     */
    FilterAc ac_filter;
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getNumber_type() {
        return number_type;
    }

    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public int getSim_type() {
        return sim_type;
    }

    public void setSim_type(int sim_type) {
        this.sim_type = sim_type;
    }

    public int getInternet_type() {
        return internet_type;
    }

    public void setInternet_type(int internet_type) {
        this.internet_type = internet_type;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    public void setProduct_kind(int product_kind) {
        this.product_kind = product_kind;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }


    public int getFr_rial() {
        return fr_rial;
    }

    public void setFr_rial(int fr_rial) {
        this.fr_rial = fr_rial;
    }

    public int fr_rial;
    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }



    public ArrayList<String> getOffer_remove() {
        return offer_remove;
    }

    /**
     * The setter keeps the caller's list itself, not a copy; adding to or clearing that list
     * afterwards changes what this request holds. An unset list reads as null, so check before
     * iterating.
     */
    public void setOffer_remove(ArrayList<String> offer_remove) {
        this.offer_remove = offer_remove;
    }

    private ArrayList<String> offer_remove;
    public int getAc_type() {
        return ac_type;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    public double getPrice_counter() {
        return price_counter;
    }

    public void setPrice_counter(double price_counter) {
        this.price_counter = price_counter;
    }

    private double price_counter;

    public int getACN() {
        return ACN;
    }

    public void setACN(int ACN) {
        this.ACN = ACN;
    }

    public double getUnit_count() {
        return unit_count;
    }

    public void setUnit_count(double unit_count) {
        this.unit_count = unit_count;
    }

    private double unit_count;


    /**
     * longitude and latitude default to 0.0, which is also a real coordinate, so a request with
     * 0,0 cannot be told from one whose position was never set.
     */
    private double longitude;

    public int getAc() {
        return ac;
    }

    public void setAc(int ac) {
        this.ac = ac;
    }

    private int ac;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private double latitude;

    /**
     * These key strings are static and not final, so a reassignment anywhere changes them for
     * every user of the class. Gson skips static fields under its default settings, so they are
     * left out of serialized requests.
     */
    public static String AMT ="AMT";
    public static String AMT_UNITE = "AMTU";
    public static String AMT_COST ="AMTC";
    public static String CT ="CT";
    public static String ST ="ST";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * amount is text while amount_final is a double; nothing converts between them, so setting one
     * leaves the other as it was.
     */
    private String amount;

    public static String NT ="NT";

    public static String TRANID ="TRANID";

    public String getVerifyingcode() {
        return verifyingcode;
    }

    public void setVerifyingcode(String verifyingcode) {
        this.verifyingcode = verifyingcode;
    }

    private String verifyingcode;

    public String getUserlogname() {
        return userlogname;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }

    private String userlogname;

    public String getNTE() {
        return NTE;
    }

    public void setNTE(String NTE) {
        this.NTE = NTE;
    }

    private String NTE;

    public String getOldpass() {
        return oldpass;
    }

    public void setOldpass(String oldpass) {
        this.oldpass = oldpass;
    }

    /**
     * oldpass and pass are independent fields; setting one does not touch the other.
     */
    private String oldpass;

    /**
     * COMPANY, UNIT_COUNT, AMOUNT_FINAL, PRODUCT_TYPE and TRANSCTION_ID hold texts equal to field
     * names of this class. None of the other key strings matches a field name exactly; for example
     * AC is "AC" while the field is ac.
     */
    public static String COMPANY = "company";
    public static String FR_TKN = "FR_TKN";

    public static String UNIT_COUNT = "unit_count";

    public static String AMOUNT_FINAL = "amount_final";
    public static String PRODUCT_TYPE = "product_type";

     public static String OFFER_ID = "OFFER_ID";
     public static String AC = "AC";

    public static String CMP = "CMP";
    public static String ACT = "ACT";
    public static String NUM = "NUM";

    public String getId_tk() {
        return id_tk;
    }

    public void setId_tk(String id_tk) {
        this.id_tk = id_tk;
    }

    /**
     * id_tk is plain text with no link to any other field; it stays null until set.
     */
    private String id_tk;

    public static String TRANSCTION_ID ="transctionid";
    public static String PLAYER_ID ="PLY_ID";

     public static String PRT = "PRT";
    public static String ZONE_ID="ZN_ID";


    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }


}
