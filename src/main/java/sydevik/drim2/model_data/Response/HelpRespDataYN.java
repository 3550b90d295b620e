/*
 * Same generic-payload response model as HelpRespData, but the payload is bound to the key "Data"
 * in mixed case rather than "DATA".
 */
package sydevik.drim2.model_data.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpRespDataYN<T> extends ResponseBase {
    @Expose
    @SerializedName("Data")
    public T Data;

    public HelpRespDataYN() {

    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
