/*
 * Gson envelope for a list response: an integer Status, a Status_Message and a Data list of T,
 * with plain accessors.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpProp<T> {
    @Expose
    @SerializedName("Status_Message")
    public String Status_Message;
    @Expose
    @SerializedName("Status")
    public int Status;
    /**
     * Data stays null when the JSON has no Data key, so callers must check it before iterating;
     * Status then reads 0.
     */
    @Expose
    @SerializedName("Data")
    public List<T> Data;

    public List<T> getData() {
        return Data;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatus_Message() {
        return Status_Message;
    }


    public void setData(List<T> data) {
        this.Data = data;
    }


    public void setStatus(int status) {
        this.Status = status;
    }

    public void setStatus_Message(String status_mag) {
        this.Status_Message = status_mag;
    }

}
