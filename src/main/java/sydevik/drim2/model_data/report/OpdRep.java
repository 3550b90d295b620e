/*
 * Declares seven string fields that Gson fills from keys such as opdate and oppayamount; with no
 * accessors, only code in the same package can read them.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpdRep {

    @Expose
    @SerializedName("nameAr")
    String nameAr;
    @Expose
    @SerializedName("opdate")
    String opdate;
    @Expose
    @SerializedName("oppayamount")
    String oppayamount;
    @Expose
    @SerializedName("oppaynum")
    String oppaynum;
    @Expose
    @SerializedName("opresponsedesc")
    String opresponsedesc;
    @Expose
    @SerializedName("optypeid")
    String optypeid;
    @Expose
    @SerializedName("payopcode")
    String payopcode;
}
