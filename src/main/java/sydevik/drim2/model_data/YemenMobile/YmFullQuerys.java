/*
 * Holds a query reply that Gson fills by key. It has the text fields mobiletype, number, recode,
 * redesc and transctionid, a numeric balance, and a list of Offer entries under reoffers. Unlike
 * the text rebalance of YMChanges, balance here is read as a double.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YmFullQuerys {

    public String getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    @Expose
    @SerializedName("mobiletype")
    public String mobiletype;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public String getTransctionid() {
        return transctionid;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }

    public List<Offer> getReoffers() {
        return reoffers;
    }

    public void setReoffers(List<Offer> reoffers) {
        this.reoffers = reoffers;
    }

    @Expose
    @SerializedName("number")
    public String number;

    /**
     * A reply without a balance key leaves 0.0, which reads the same as a real zero balance.
     */
    @Expose
    @SerializedName("balance")
    public double balance;

    @Expose
    @SerializedName("recode")
    public String recode;

    @Expose
    @SerializedName("redesc")
    public String redesc;

    @Expose
    @SerializedName("transctionid")
    public String transctionid;


    /**
     * Gson builds this list from a JSON array and maps each element through Offer's own keys. A
     * missing key leaves the list null, so check before iterating.
     */
    @Expose
    @SerializedName("reoffers")
    public List<Offer> reoffers;
}
