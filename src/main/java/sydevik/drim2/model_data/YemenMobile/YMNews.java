package sydevik.drim2.model_data.YemenMobile;

import h8.a_2;
import h8.c_2;

public class YMNews {

    public String getRebalance() {
        return rebalance;
    }

    public void setRebalance(String rebalance) {
        this.rebalance = rebalance;
    }

    /**
     * rebalance stays a String; it is never converted here.
     */
    @a_2
    @c_2("rebalance")
    public String rebalance;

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

    @a_2
    @c_2("recode")
    public String recode;

    @a_2
    @c_2("redesc")
    public String redesc;

    @a_2
    @c_2("transctionid")
    public String transctionid;

}
