/*
 * Flat Gson model of four keys, often used as the payload type T of HelpRespData. ExpDate and
 * Remain stay as raw strings, so callers must parse any date or number in them. MinPay and
 * PackageAmt become 0.0 when their keys are absent. Unlike ResponseBase, this class does not
 * implement Serializable.
 */
package sydevik.drim2.model_data.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData {
    @Expose
    @SerializedName("ExpDate")
    public String ExpDate;
    @Expose
    @SerializedName("MinPay")
    public double MinPay;
    @Expose
    @SerializedName("PackageAmt")
    public double PackageAmt;
    @Expose
    @SerializedName("Remain")
    public String Remain;

    public String getExpDate() {
        return ExpDate;
    }

    public double getMinPay() {
        return MinPay;
    }

    public double getPackageAmt() {
        return PackageAmt;
    }

    public String getRemain() {
        return Remain;
    }

    public void setExpDate(String expDate) {
        ExpDate = expDate;
    }

    public void setMinPay(double minPay) {
        MinPay = minPay;
    }

    public void setPackageAmt(double packageAmt) {
        PackageAmt = packageAmt;
    }

    public void setRemain(String remain) {
        Remain = remain;
    }
}
