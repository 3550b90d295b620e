package sydevik.drim2.model_data.YemenMobile;

import h8.a_2;
import h8.c_2;

public class Offer {

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    @a_2
    @c_2("offer_id")
    public String offer_id;

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    @a_2
    @c_2("offer_name")
    public String offer_name;

    public String getEffDate() {
        return EffDate;
    }

    public void setEffDate(String effDate) {
        EffDate = effDate;
    }

    /**
     * EffDate and ExpDate are kept as raw strings with no parsing, so any date format comparison
     * is left to callers.
     */
    @a_2
    @c_2("EffDate")
    public String EffDate;

    public String getExpDate() {
        return ExpDate;
    }

    public void setExpDate(String expDate) {
        ExpDate = expDate;
    }

    @a_2
    @c_2("ExpDate")
    public String ExpDate;
}
