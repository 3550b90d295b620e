/*
 * A status record nested in YmOffersResp under the ym_info key. It shares several keys with
 * StatusSav but uses its own types: loan_status is an int here. It also adds number and loan_time
 * as strings. Every field carries @Expose, and a missing key leaves the field at its Java default.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Info record whose fields are bound by SerializedName; result_code and result_desc are kept as
 * strings.
 */
public class Ym_Info {

    /**
     * Kept as text, so callers compare codes as strings, for example with equals.
     */
    @Expose
    @SerializedName("result_code")
    public String result_code;
    @Expose
    @SerializedName("result_desc")
    public String result_desc;
    @Expose
    @SerializedName("number")
    public String number;
    @Expose
    @SerializedName("num_type")
    public String num_type;
    /**
     * Doubles store binary fractions, so an amount such as 0.1 is held approximately.
     */
    @Expose
    @SerializedName("availcredit")
    public double availcredit;
    /**
     * An int, unlike the double loan_status in StatusSav. A fractional JSON value such as 1.5
     * makes Gson throw a JsonSyntaxException, where StatusSav would accept it.
     */
    @Expose
    @SerializedName("loan_status")
    public int loan_status;
    @Expose
    @SerializedName("balance")
    public double balance;
    @Expose
    @SerializedName("loan_amount")
    public double loan_amount;
    /**
     * Stored as an unparsed string; nothing here reads it as a time.
     */
    @Expose
    @SerializedName("loan_time")
    public String loan_time;
    /**
     * Bound to the upper-case key "NT", and read as an int as in StatusSav.
     */
    @Expose
    @SerializedName("NT")
    public int NT;

    public double getAvailcredit() {
        return availcredit;
    }

    public double getBalance() {
        return balance;
    }

    public double getLoan_amount() {
        return loan_amount;
    }

    public int getLoan_status() {
        return loan_status;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public int getNT() {
        return NT;
    }

    public String getNum_type() {
        return num_type;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the raw string, or null when the key was missing.
     */
    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setAvailcredit(double availcredit) {
        this.availcredit = availcredit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setLoan_amount(double loan_amount) {
        this.loan_amount = loan_amount;
    }

    /**
     * Takes an int, so code moving a value from StatusSav.loan_status must cast it and loses the
     * fraction, for example 1.5 becomes 1.
     */
    public void setLoan_status(int loan_status) {
        this.loan_status = loan_status;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public void setNT(int NT) {
        this.NT = NT;
    }

    public void setNum_type(String num_type) {
        this.num_type = num_type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}
