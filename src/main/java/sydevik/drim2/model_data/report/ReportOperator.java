/*
 * Generic Gson envelope for a report response: a list of rows of type T under "datain", plus the
 * "recode" and "redesc" strings returned alongside it.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportOperator<T> implements Serializable {
    @Expose
    @SerializedName("datain")
    List<T> datain;
    @Expose
    @SerializedName("recode")
    String recode;
    @Expose
    @SerializedName("redesc")
    String redesc;

    public List<T> getDatain() {
        return datain;
    }

    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public void setDatain(List<T> datain) {
        this.datain = datain;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }
}
