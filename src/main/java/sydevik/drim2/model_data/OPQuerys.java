/*
 * Holds a reply of three strings, recode, redesc and transctionid, each filled by Gson from the
 * JSON key of the same spelling.
 */
package sydevik.drim2.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPQuerys {

    @Expose
    @SerializedName("recode")
    public String recode;
    @Expose
    @SerializedName("redesc")
    public String redesc;
    /**
     * Gson matches keys exactly, so input that spells this key any other way leaves transctionid
     * null.
     */
    @Expose
    @SerializedName("transctionid")
    public String transctionid;


    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getTransctionid() {
        return transctionid;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }
}
