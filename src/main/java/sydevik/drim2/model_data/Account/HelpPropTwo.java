/*
 * Serializable Gson envelope with status, type_redesc, recode, redesc and a single payload of type
 * T, reached through getters and setters.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if the object held in Data is itself
 * Serializable.
 */
public class HelpPropTwo<T> implements Serializable {

    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("type_redesc")
    public int type_redesc;
    /**
     * CompanyInfo.GetCompany accepts a response only when recode is 1. A missing recode key leaves
     * it at 0, which that check treats as failure.
     */
    @Expose
    @SerializedName("recode")
    public int recode;
    @Expose
    @SerializedName("redesc")
    public String redesc;
    @Expose
    @SerializedName("Data")
    public T Data;

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recod) {
        this.recode = recod;
    }

    public String getRedesc() {
        return redesc;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getType_redesc() {
        return type_redesc;
    }

    public void setType_redesc(int type_redesc) {
        this.type_redesc = type_redesc;
    }

}
