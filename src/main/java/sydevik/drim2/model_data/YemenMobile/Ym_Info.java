/*
 * Holds six values that Gson reads from keys of matching names; with no accessors, callers read
 * the public fields directly, and missing numeric keys stay 0.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ym_Info {
    @Expose
    @SerializedName("availcredit")
    public double availcredit;
    @Expose
    @SerializedName("balance")
    public double balance;
    @Expose
    @SerializedName("LoanAmount")
    public double LoanAmount;
    @Expose
    @SerializedName("num_type")
    public String num_type;
    @Expose
    @SerializedName("LoanStatus")
    public int LoanStatus;
    @Expose
    @SerializedName("LoanTime")
    public String LoanTime;
}
