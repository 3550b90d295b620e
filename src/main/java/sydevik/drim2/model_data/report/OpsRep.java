/*
 * Holds one operation row of a report as Gson decodes it. Each @Expose field takes the JSON value
 * under the key named in its @SerializedName, written by reflection, while the getters and setters
 * give the rest of the app access with no checks. NameClass reports the fixed IReport code 3. The
 * fields are declared after the accessors, which Java allows, and four of them (ac_flag,
 * my_balance, services_list_id and type_pay) are public, so callers can change them without the
 * setters. Amount-like values are mixed in type: most are doubles, while CartValue and SalePrice
 * stay strings.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class OpsRep implements IReport, Serializable{

    /**
     * A constant, the same for every row regardless of its fields.
     */
    @Override
    public int NameClass()
    {
        return 3;
    }
    @Expose
    @SerializedName("ac_flag")
    public int ac_flag;
    /**
     * These are primitive doubles, so when the JSON lacks amount or amount_final the field keeps
     * 0.0, and a zero cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("amount")
    double amount;
    @Expose
    @SerializedName("amount_final")
    double amount_final;
    /**
     * bg_color and text_color are stored as raw strings, and no parsing happens here.
     */
    @Expose
    @SerializedName("bg_color")
    String bg_color;
    /**
     * Key matching is case-sensitive, so the capitals in CartValue, Charge_Type and Company must
     * match the JSON exactly.
     */
    @Expose
    @SerializedName("CartValue")
    String CartValue;
    @Expose
    @SerializedName("Charge_Type")
    int Charge_Type;
    @Expose
    @SerializedName("Company")
    int Company;
    @Expose
    @SerializedName("counts")
    int counts;
    @Expose
    @SerializedName("img")
    String img;
    @Expose
    @SerializedName("my_balance")
    public double my_balance;

    /**
     * Getters return stored values as they are; the String ones give null for keys absent from the
     * JSON.
     */
    public int getAc_flag() {
        return ac_flag;
    }

    public double getAmount() {
        return amount;
    }

    public double getAmount_final() {
        return amount_final;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getCartValue() {
        return CartValue;
    }

    public int getCharge_Type() {
        return Charge_Type;
    }

    public int getCompany() {
        return Company;
    }

    public int getCounts() {
        return counts;
    }

    public String getImg() {
        return img;
    }

    public double getMy_balance() {
        return my_balance;
    }

    /**
     * These getters read fields declared further down the class, which is legal for instance
     * members in Java.
     */
    public String getNameAr() {
        return nameAr;
    }

    public String getNo_item() {
        return no_item;
    }

    public String getNotes() {
        return notes;
    }

    public String getNum_state() {
        return num_state;
    }

    public String getOffer_id() {
        return Offer_id;
    }

    public double getOpboundamount() {
        return opboundamount;
    }

    public String getOpcatID() {
        return opcatID;
    }

    public String getOpdate() {
        return opdate;
    }

    public int getOpid() {
        return opid;
    }

    public String getOpofferid() {
        return opofferid;
    }

    /**
     * Returns a double, while OpdRep keeps the same oppayamount key as a String, so the two
     * classes accept different JSON values for it.
     */
    public double getOppayamount() {
        return oppayamount;
    }

    public String getOppaynum() {
        return oppaynum;
    }

    public String getOppaysubname() {
        return oppaysubname;
    }

    public String getOpresponsedesc() {
        return opresponsedesc;
    }

    public String getOptranstyped() {
        return optranstyped;
    }

    public String getOptypeid() {
        return optypeid;
    }

    public String getOpuim() {
        return opuim;
    }

    public String getPayopcode() {
        return payopcode;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public String getProduct_NameE() {
        return Product_NameE;
    }

    public int getProduct_Type() {
        return Product_Type;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    public String getProvider() {
        return Provider;
    }

    /**
     * SalePrice comes back as text while unite_price is a double, so comparing them requires
     * parsing the string first.
     */
    public String getSalePrice() {
        return SalePrice;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public int getServices_list_id() {
        return services_list_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getText_color() {
        return text_color;
    }

    public int getType_pay() {
        return type_pay;
    }

    public double getUnit_Count() {
        return Unit_Count;
    }

    public double getUnite_price() {
        return unite_price;
    }

    /**
     * Setters are plain assignments; Gson does not call them, so a check added here would not
     * apply to parsed rows.
     */
    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmount_final(double amount_final) {
        this.amount_final = amount_final;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no
     * this.
     */
    public void setCartValue(String cartValue) {
        CartValue = cartValue;
    }

    public void setCharge_Type(int charge_Type) {
        Charge_Type = charge_Type;
    }

    public void setCompany(int company) {
        Company = company;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMy_balance(double my_balance) {
        this.my_balance = my_balance;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNo_item(String no_item) {
        this.no_item = no_item;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNum_state(String num_state) {
        this.num_state = num_state;
    }

    public void setOffer_id(String offer_id) {
        Offer_id = offer_id;
    }

    public void setOpboundamount(double opboundamount) {
        this.opboundamount = opboundamount;
    }

    public void setOpcatID(String opcatID) {
        this.opcatID = opcatID;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public void setOpid(int opid) {
        this.opid = opid;
    }

    public void setOpofferid(String opofferid) {
        this.opofferid = opofferid;
    }

    public void setOppayamount(double oppayamount) {
        this.oppayamount = oppayamount;
    }

    public void setOppaynum(String oppaynum) {
        this.oppaynum = oppaynum;
    }

    public void setOppaysubname(String oppaysubname) {
        this.oppaysubname = oppaysubname;
    }

    public void setOpresponsedesc(String opresponsedesc) {
        this.opresponsedesc = opresponsedesc;
    }

    public void setOptranstyped(String optranstyped) {
        this.optranstyped = optranstyped;
    }

    public void setOptypeid(String optypeid) {
        this.optypeid = optypeid;
    }

    public void setOpuim(String opuim) {
        this.opuim = opuim;
    }

    public void setPayopcode(String payopcode) {
        this.payopcode = payopcode;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public void setProduct_NameE(String product_NameE) {
        Product_NameE = product_NameE;
    }

    public void setProduct_Type(int product_Type) {
        Product_Type = product_Type;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_kind(int product_kind) {
        this.product_kind = product_kind;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setServices_list_id(int services_list_id) {
        this.services_list_id = services_list_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }

    public void setUnit_Count(double unit_Count) {
        Unit_Count = unit_Count;
    }

    public void setUnite_price(double unite_price) {
        this.unite_price = unite_price;
    }

    /**
     * This is the second block of Gson-bound fields; its position after the methods has no effect
     * on which keys are read.
     */
    @Expose
    @SerializedName("nameAr")
    String nameAr;
    @Expose
    @SerializedName("no_item")
    String no_item;
    @Expose
    @SerializedName("notes")
    String notes;

    @Expose
    @SerializedName("num_state")
    String num_state;
    /**
     * The field is named Offer_id but the JSON key is Offer_Id; the annotation decides, so the
     * field can be renamed without breaking parsing. Offer_Id and opofferid are distinct keys,
     * filled separately.
     */
    @Expose
    @SerializedName("Offer_Id")
    String Offer_id;
    @Expose
    @SerializedName("opboundamount")
    double opboundamount;

    @Expose
    @SerializedName("opcatID")
    String opcatID;
    @Expose
    @SerializedName("opdate")
    String opdate;
    /**
     * opid is an int, so a non-numeric JSON value makes Gson throw a JsonSyntaxException and the
     * parse fails.
     */
    @Expose
    @SerializedName("opid")
    int opid;


    @Expose
    @SerializedName("opofferid")
    String opofferid;

    /**
     * OpdRep binds the same key to a String, but here it is a double: a numeric JSON value fits
     * both classes, while text that is not a number fails only here.
     */
    @Expose
    @SerializedName("oppayamount")
    double oppayamount;
    @Expose
    @SerializedName("oppaynum")
    String oppaynum;
    @Expose
    @SerializedName("oppaysubname")
    String oppaysubname;
    @Expose
    @SerializedName("opresponsedesc")
    String opresponsedesc;
    @Expose
    @SerializedName("optranstyped")
    String optranstyped;
    @Expose
    @SerializedName("optypeid")
    String optypeid;
    @Expose
    @SerializedName("opuim")
    String opuim;
    @Expose
    @SerializedName("payopcode")
    String payopcode;
    /**
     * Product_Name and Product_NameE are separate keys, and each is null when absent.
     */
    @Expose
    @SerializedName("Product_Name")
    String Product_Name;
    @Expose
    @SerializedName("Product_NameE")
    String Product_NameE;
    /**
     * Product_Type, product_id and product_kind are separate int keys, and any missing one leaves
     * 0.
     */
    @Expose
    @SerializedName("Product_Type")
    int Product_Type;
    @Expose
    @SerializedName("product_id")
    int product_id;
    @Expose
    @SerializedName("product_kind")
    int product_kind;
    @Expose
    @SerializedName("Provider")
    String Provider;
    @Expose
    @SerializedName("SalePrice")
    String SalePrice;
    @Expose
    @SerializedName("SerialNumber")
    String SerialNumber;
    /**
     * Public, like type_pay below, so callers can read or write it without the accessors.
     */
    @Expose
    @SerializedName("services_list_id")
    public int services_list_id;
    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("status_name")
    String status_name;
    @Expose
    @SerializedName("text_color")
    String text_color;
    @Expose
    @SerializedName("type_pay")
    public int type_pay;
    /**
     * Unit_Count and unite_price are doubles; any total built from them is computed by callers,
     * since this class derives nothing.
     */
    @Expose
    @SerializedName("Unit_Count")
    double Unit_Count;
    @Expose
    @SerializedName("unite_price")
    double unite_price;


}
