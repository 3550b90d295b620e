/*
 * Holds one flat status record that Gson reads from or writes to JSON. Amounts are doubles, codes
 * and descriptions are strings, and four values are ints. Every field carries @Expose, so each one
 * stays included even when Gson is built with excludeFieldsWithoutExposeAnnotation. In that mode,
 * a field added without the annotation would be skipped. When a key is missing from the JSON, Gson
 * leaves the field at its Java default (0.0, 0 or null).
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Flat record whose public fields are bound to the names in SerializedName; the getters and setters
 * read and write the same fields directly.
 */
public class StatusSav {

    /**
     * Doubles hold binary fractions, so a value such as 0.1 is stored approximately.
     */
    @Expose
    @SerializedName("balance")
    public double balance ;
    @Expose
    @SerializedName("availcredit")
    public double availcredit ;
    /**
     * A double here, while Ym_Info declares loan_status as an int; a JSON value of 1 becomes 1.0
     * in this class.
     */
    @Expose
    @SerializedName("loan_status")
    public double loan_status;
    /**
     * Present here but absent from StatusSave, which therefore ignores the min_pay key.
     */
    @Expose
    @SerializedName("min_pay")
    public double min_pay ;
    @Expose
    @SerializedName("loan_amount")
    public double loan_amount;
    @Expose
    @SerializedName("rebalance")
    public double rebalance ;
    /**
     * Present here but absent from StatusSave.
     */
    @Expose
    @SerializedName("price")
    public double price ;


    /**
     * Every string field keeps its value as text with no parsing; a missing key leaves it null.
     */
    @Expose
    @SerializedName("entry_code")
    public String entry_code ;
    @Expose
    @SerializedName("mobile_type")
    public String mobile_type;
    /**
     * The blank line does not detach the annotations; both still apply to recode_s.
     */
    @Expose
    @SerializedName("recode_s")

    public String recode_s;
    @Expose
    @SerializedName("redesc")
    public String redesc ;
    @Expose
    @SerializedName("num_type")
    public String num_type;
    /**
     * remaine and call_bal are strings, so their contents are kept as the raw text of the payload.
     */
    @Expose
    @SerializedName("remaine")
    public String remaine ;
    @Expose
    @SerializedName("call_bal")
    public String call_bal;
    @Expose
    @SerializedName("pkg_name")
    public String pkg_name ;
    /**
     * Stored as unparsed strings; nothing checks their format.
     */
    @Expose
    @SerializedName("date_off")
    public String date_off ;
    @Expose
    @SerializedName("date")
    public String date;
    /**
     * The JSON key spelling must match the payload exactly, or the field stays null.
     */
    @Expose
    @SerializedName("transctionid")
    public String transctionid ;

    /**
     * NT and ST are upper-case column names and must keep that exact spelling in SerializedName.
     */
    @Expose
    @SerializedName("NT")
    public int NT ;
    /**
     * Like NT, a non-integer JSON value for this key makes Gson throw a JsonSyntaxException.
     */
    @Expose
    @SerializedName("ST")
    public int ST ;
    /**
     * recode, recode_2 and recode_s are separate fields read from separate keys; none is derived
     * from another.
     */
    @Expose
    @SerializedName("recode")
    public int recode;
    @Expose
    @SerializedName("recode_2")
    public int recode_2;




    public double getAvailcredit() {
        return availcredit;
    }

    public double getBalance() {
        return balance;
    }

    public String getCall_bal() {
        return call_bal;
    }

    public String getDate() {
        return date;
    }

    public String getDate_off() {
        return date_off;
    }

    public String getEntry_code() {
        return entry_code;
    }

    public double getLoan_amount() {
        return loan_amount;
    }

    public double getLoan_status() {
        return loan_status;
    }

    public double getMin_pay() {
        return min_pay;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public int getNT() {
        return NT;
    }

    public String getNum_type() {
        return num_type;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public double getPrice() {
        return price;
    }

    public double getRebalance() {
        return rebalance;
    }

    public int getRecode() {
        return recode;
    }

    public int getRecode_2() {
        return recode_2;
    }

    public String getRecode_s() {
        return recode_s;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getRemaine() {
        return remaine;
    }

    public int getST() {
        return ST;
    }

    public String getTransctionid() {
        return transctionid;
    }

    /**
     * Setters store values unchecked, so negative amounts and null strings pass through as given.
     */
    public void setAvailcredit(double availcredit) {
        this.availcredit = availcredit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCall_bal(String call_bal) {
        this.call_bal = call_bal;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_off(String date_off) {
        this.date_off = date_off;
    }

    public void setEntry_code(String entry_code) {
        this.entry_code = entry_code;
    }

    public void setLoan_amount(double loan_amount) {
        this.loan_amount = loan_amount;
    }

    public void setLoan_status(double loan_status) {
        this.loan_status = loan_status;
    }

    public void setMin_pay(double min_pay) {
        this.min_pay = min_pay;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public void setNT(int NT) {
        this.NT = NT;
    }

    public void setNum_type(String num_type) {
        this.num_type = num_type;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRebalance(double rebalance) {
        this.rebalance = rebalance;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public void setRecode_2(int recode_2) {
        this.recode_2 = recode_2;
    }

    /**
     * Changes only the string code; recode and recode_2 keep their values.
     */
    public void setRecode_s(String recode_s) {
        this.recode_s = recode_s;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setRemaine(String remaine) {
        this.remaine = remaine;
    }

    public void setST(int ST) {
        this.ST = ST;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }
}
