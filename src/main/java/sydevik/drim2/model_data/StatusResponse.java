/*
 * Wraps an int Status, a Body string and a payload Data of type T, each under the JSON key of the
 * same name.
 */
package sydevik.drim2.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * T is erased at runtime, so Gson builds the right Data type only when given the full
 * parameterized type, for example through a TypeToken.
 */
public class StatusResponse<T>  {
    @Expose
    @SerializedName("Status")
    private int Status;
    @Expose
    @SerializedName("Body")
    private String Body;
    @Expose
    @SerializedName("Data")
    private T Data;


    public String getBody() {
        return Body;
    }

    public T getData() {
        return Data;
    }

    public int getStatus() {
        return Status;
    }


    public void setBody(String body) {
        Body = body;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setStatus(int status) {
        Status = status;
    }


}
