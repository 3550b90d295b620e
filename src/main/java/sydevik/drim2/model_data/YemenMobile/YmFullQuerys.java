package sydevik.drim2.model_data.YemenMobile;

import h8.a_2;
import h8.c_2;

import java.util.List;

/**
 * Query result with balance as a double, unlike the String rebalance in YMChanges and YMNews.
 */
public class YmFullQuerys {

    public String getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    @a_2
    @c_2("mobiletype")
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

    @a_2
    @c_2("number")
    public String number;

    @a_2
    @c_2("balance")
    public double balance;

    @a_2
    @c_2("recode")
    public String recode;

    @a_2
    @c_2("redesc")
    public String redesc;

    @a_2
    @c_2("transctionid")
    public String transctionid;


    @a_2
    @c_2("reoffers")
    public List<Offer> reoffers;
}
