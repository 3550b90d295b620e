/*
 * A generic status envelope that Gson binds from JSON, with a subset of StatusSav's amounts and
 * codes plus a Data payload of type T. Because T is erased at runtime, Gson can build Data as the
 * intended type only when the caller passes the full parameterized type, for example through a
 * TypeToken of StatusSave<Foo>. With StatusSave.class alone, a JSON object in Data becomes a map.
 * Keys that have no field here, such as min_pay or price, are ignored when reading.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusSave<T> {

    @Expose
    @SerializedName("balance")
    public double balance ;
    @Expose
    @SerializedName("availcredit")
    public double availcredit ;
    /**
     * A double, as in StatusSav; a value of 2 is read as 2.0.
     */
    @Expose
    @SerializedName("loan_status")
    public double loan_status;
    @Expose
    @SerializedName("loan_amount")
    public double loan_amount;
    @Expose
    @SerializedName("rebalance")
    public double rebalance ;


    @Expose
    @SerializedName("mobile_type")
    public String mobile_type;
    @Expose
    @SerializedName("recode_s")
    public String recode_s;
    @Expose
    @SerializedName("redesc")
    public String redesc ;
    @Expose
    @SerializedName("num_type")
    public String num_type;

    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("transctionid")
    public String transctionid ;

    /**
     * An int, so a fractional or non-numeric JSON value makes Gson throw a JsonSyntaxException.
     */
    @Expose
    @SerializedName("recode")
    public int recode;
    @Expose
    @SerializedName("recode_2")
    public int recode_2;

    /**
     * Bound to the upper-case key "Data"; a payload using "data" would leave it null.
     */
    @Expose
    @SerializedName("Data")
    public T Data;


    public double getAvailcredit() {
        return availcredit;
    }

    public double getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public double getLoan_amount() {
        return loan_amount;
    }

    public double getLoan_status() {
        return loan_status;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public String getNum_type() {
        return num_type;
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

    public String getTransctionid() {
        return transctionid;
    }

    public void setAvailcredit(double availcredit) {
        this.availcredit = availcredit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLoan_amount(double loan_amount) {
        this.loan_amount = loan_amount;
    }

    public void setLoan_status(double loan_status) {
        this.loan_status = loan_status;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public void setNum_type(String num_type) {
        this.num_type = num_type;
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

    public void setRecode_s(String recode_s) {
        this.recode_s = recode_s;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }

    /**
     * Returns the value unchecked. If Gson built a map in place of T, the ClassCastException
     * appears only where the caller uses the result as T.
     */
    public T getData() {
        return Data;
    }

    /**
     * Stores the reference as given, so later changes to that object show through getData.
     */
    public void setData(T data) {
        Data = data;
    }
}
