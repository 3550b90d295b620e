/*
 * Gson model of the fields shared by the other response classes, which extend it and add their own
 * payload. Every field is public and also has a getter and setter, so callers may use either. Any
 * of these keys missing from the JSON leaves its primitive field at 0 and RD at null, so zero
 * cannot be told apart from absent. Implementing Serializable lets subclasses be serialized with
 * Java object streams, as long as their payload types are serializable too.
 */
package sydevik.drim2.model_data.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseBase implements Serializable {

    @Expose
    @SerializedName("BAL")
    public double BAL;
    @Expose
    @SerializedName("RC")
    public int RC;
    @Expose
    @SerializedName("RD")
    public String RD;
    @Expose
    @SerializedName("RD_T")
    public int RD_T;
    @Expose
    @SerializedName("ST")
    public int ST;
    @Expose
    @SerializedName("count")
    public int count;
    @Expose
    @SerializedName("draw")
    public int draw;
    /**
     * recordsFiltered and recordsTotal are plain counters filled from JSON; nothing in this class
     * checks them against count or against each other.
     */
    @Expose
    @SerializedName("recordsFiltered")
    public int recordsFiltered;
    @Expose
    @SerializedName("recordsTotal")
    public int recordsTotal;

    public ResponseBase() {

    }

    public double getBAL() {
        return BAL;
    }

    public int getCount() {
        return count;
    }

    public int getDraw() {
        return draw;
    }

    public int getRC() {
        return RC;
    }

    public String getRD() {
        return RD;
    }

    public int getRD_T() {
        return RD_T;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public int getST() {
        return ST;
    }

    public void setBAL(double BAL) {
        this.BAL = BAL;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setRC(int RC) {
        this.RC = RC;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public void setRD_T(int RD_T) {
        this.RD_T = RD_T;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public void setST(int ST) {
        this.ST = ST;
    }
}
