/*
 * Holds one entry of an offer list as four text fields, which Gson fills or writes under the
 * @SerializedName keys; YmFullQuerys carries a list of these in its reoffers field.
 */
package sydevik.drim2.model_data.YemenMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    @Expose
    @SerializedName("offer_id")
    public String offer_id;

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    @Expose
    @SerializedName("offer_name")
    public String offer_name;

    public String getEffDate() {
        return EffDate;
    }

    public void setEffDate(String effDate) {
        EffDate = effDate;
    }

    /**
     * EffDate and ExpDate stay plain strings, so nothing here parses or checks them and any date
     * format in the JSON is kept verbatim.
     */
    @Expose
    @SerializedName("EffDate")
    public String EffDate;

    public String getExpDate() {
        return ExpDate;
    }

    public void setExpDate(String expDate) {
        ExpDate = expDate;
    }

    @Expose
    @SerializedName("ExpDate")
    public String ExpDate;
}
