/*
 * Holds one report row parsed from a JSON object by Gson, with one field per JSON key, and exposes
 * each through a plain getter and setter. It extends PayServices, so a row can also be used
 * wherever that type is expected, and it reads and writes the inherited service_name field. It
 * implements IReport through NameClass, which returns a type code. That code is never read from
 * JSON: a caller has to set it with setClass_type after parsing, or NameClass returns 0.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Products.PayServices;

/**
 * Only the service_name accessors override inherited members. Every other member is declared here
 * and sits beside whatever PayServices already holds.
 */
public class OpsRepNew extends PayServices implements IReport {
    @Expose
    @SerializedName("opid")
    int opid;
    @Expose
    @SerializedName("opdate")
    String opdate;
    @Expose
    @SerializedName("num")
    String num;
    @Expose
    @SerializedName("ref_id")
    String ref_id;
    /**
     * If a numeric key is missing from the JSON, the field stays at its Java default. A row
     * without "pay_amount" therefore reads as 0.0, not as an absent value.
     */
    @Expose
    @SerializedName("pay_amount")
    double pay_amount;
    @Expose
    @SerializedName("pay_code")
    String pay_code;
    @Expose
    @SerializedName("pay_code_name")
    String pay_code_name;
    @Expose
    @SerializedName("entry_code")
    String entry_code;
    @Expose
    @SerializedName("bound_amount")
    double bound_amount;
    /**
     * This is an int, not a boolean, so the JSON must carry a number here. Gson rejects true or
     * false for an int field.
     */
    @Expose
    @SerializedName("is_deported")
    int is_deported;
    @Expose
    @SerializedName("userid")
    int userid;
    @Expose
    @SerializedName("userbalance")
    double userbalance;
    @Expose
    @SerializedName("userlogname")
    String userlogname;
    @Expose
    @SerializedName("userfullname")
    String userfullname;
    @Expose
    @SerializedName("agent_name")
    String agent_name;
    @Expose
    @SerializedName("agent_name_father")
    String agent_name_father;
    @Expose
    @SerializedName("boss_name")
    String boss_name;
    /**
     * Unlike the other fields, this one is public, so callers can read or write it directly
     * without the getter.
     */
    @Expose
    @SerializedName("Product_Name")
    public String Product_Name;
    @Expose
    @SerializedName("Offer_Id")
    String Offer_Id;
    @Expose
    @SerializedName("Id_Offer_Id")
    int Id_Offer_Id;
    @Expose
    @SerializedName("bounds")
    double bounds;
    @Expose
    @SerializedName("Note")
    String note;
    @Expose
    @SerializedName("type_pay")
    int type_pay;
    @Expose
    @SerializedName("counts")
    int counts;
    transient  int class_type;

    /**
     * Returns class_type, so the value comes from the last setClass_type call on this object, or 0
     * if there was none.
     */
    @Override
    public int NameClass() {
        return getClass_type();
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAgent_name_father() {
        return agent_name_father;
    }

    public String getBoss_name() {
        return boss_name;
    }

    public double getBound_amount() {
        return bound_amount;
    }

    public double getBounds() {
        return bounds;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCounts() {
        return counts;
    }

    public String getEntry_code() {
        return entry_code;
    }

    public int getId_Offer_Id() {
        return Id_Offer_Id;
    }

    public int getIs_deported() {
        return is_deported;
    }

    public String getNote() {
        return note;
    }

    public String getNum() {
        return num;
    }

    public String getOffer_Id() {
        return Offer_Id;
    }

    public String getOpdate() {
        return opdate;
    }

    public int getOpid() {
        return opid;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_code_name() {
        return pay_code_name;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public String getRef_id() {
        return ref_id;
    }

    /**
     * service_name is not declared in this class. It is the field inherited from PayServices, so
     * this getter and the matching setter read and write the parent's state.
     */
    @Override
    public String getService_name() {
        return service_name;
    }

    public int getType_pay() {
        return type_pay;
    }

    public double getUserbalance() {
        return userbalance;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public void setAgent_name_father(String agent_name_father) {
        this.agent_name_father = agent_name_father;
    }

    public void setBoss_name(String boss_name) {
        this.boss_name = boss_name;
    }

    public void setBound_amount(double bound_amount) {
        this.bound_amount = bound_amount;
    }

    public void setBounds(double bounds) {
        this.bounds = bounds;
    }

    /**
     * This is the only way class_type gets a value, because JSON parsing never fills it. Call it
     * before handing the row to code that relies on NameClass.
     */
    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setEntry_code(String entry_code) {
        this.entry_code = entry_code;
    }

    public void setId_Offer_Id(int id_Offer_Id) {
        this.Id_Offer_Id = id_Offer_Id;
    }

    public void setIs_deported(int is_deported) {
        this.is_deported = is_deported;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOffer_Id(String offer_Id) {
        this.Offer_Id = offer_Id;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setPay_code_name(String pay_code_name) {
        this.pay_code_name = pay_code_name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    @Override
    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }

    public void setUserbalance(double userbalance) {
        this.userbalance = userbalance;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }
}
