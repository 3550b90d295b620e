/*
 * Serializable Gson envelope with status, recode, redesc and three independently typed payloads,
 * read through its public fields because it has no accessors.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpPropThree<T,N,A> implements Serializable {
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("recode")
    public int recode;
    @Expose
    @SerializedName("redesc")
    public String redesc;
    @Expose
    @SerializedName("Data")
    public T Data;
    @Expose
    @SerializedName("Data2")
    public N Data2;
    @Expose
    @SerializedName("Data3")
    public A Data3;

}
