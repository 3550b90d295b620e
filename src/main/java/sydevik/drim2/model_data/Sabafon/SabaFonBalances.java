/*
 * Gson model of a balance reply with three keys. The code in recode is kept as a String, not an
 * int like the codes in ResponseBase. rebalance falls back to 0.0 when absent, so a zero balance
 * cannot be told apart from a missing one.
 */
package sydevik.drim2.model_data.Sabafon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SabaFonBalances {
    @Expose
    @SerializedName("rebalance")
    public double rebalance;
    @Expose
    @SerializedName("recode")
    public String recode;
    @Expose
    @SerializedName("redesc")
    public String redesc;

    public double getRebalance() {
        return rebalance;
    }

    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public void setRebalance(double rebalance) {
        this.rebalance = rebalance;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }
}
