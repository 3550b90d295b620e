/*
 * Holds a url string and a req_time number as a Serializable bean, with Gson mapping the JSON keys
 * of the same names onto the fields.
 */
package sydevik.drim2.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExportDataModel implements Serializable {

    /**
     * A double cannot be null, so a record parsed without req_time reads as 0.0.
     */
    @Expose
    @SerializedName("req_time")
    public double req_time;
    @Expose
    @SerializedName("url")
    public String url;

    public double getReq_time() {
        return req_time;
    }

    public String getUrl() {
        return url;
    }

    public void setReq_time(double req_time) {
        this.req_time = req_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
