/*
 * Holds a reply of four text fields that Gson maps to the keys rebalance, recode, redesc and
 * transctionid. YMNews has the same keys but is a separate type, so a change here does not carry
 * over.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YMChanges {

    public String getRebalance() {
        return rebalance;
    }

    public void setRebalance(String rebalance) {
        this.rebalance = rebalance;
    }

    /**
     * rebalance is a String, not a number, so callers must parse it before any arithmetic; a reply
     * without the key leaves it null.
     */
    @Expose
    @SerializedName("rebalance")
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

    @Expose
    @SerializedName("recode")
    public String recode;

    @Expose
    @SerializedName("redesc")
    public String redesc;

    @Expose
    @SerializedName("transctionid")
    public String transctionid;

}
