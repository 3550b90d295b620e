/*
 * Gson response model that extends ResponseBase with a generic payload of type T, read from and
 * written to the JSON key "DATA".
 */
package sydevik.drim2.model_data.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpRespData<T> extends ResponseBase {
    @Expose
    @SerializedName("DATA")
    public T Data;

    public HelpRespData() {

    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
