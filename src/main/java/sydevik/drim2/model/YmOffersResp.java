/*
 * The top-level response that Gson fills from one JSON object, nesting one Ym_Info and lists of
 * offer entries; every field carries @Expose.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding two offer lists, an info record and an internet type int, each bound by
 * SerializedName.
 */
public class YmOffersResp {
    /**
     * Null rather than an empty list when the key is missing, so callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("offers_available")
    public List<Packages_Available_N>offers_available;
    @Expose
    @SerializedName("offers_new")
    public List<Packages_New_N>offers_new;
    /**
     * Null when the ym_info key is absent.
     */
    @Expose
    @SerializedName("ym_info")
    public Ym_Info ym_info;
    /**
     * Stays 0 when the key is missing, so a missing key cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName("internet_type")
    public int internet_type;

    public int getInternet_type() {
        return internet_type;
    }

    public List<Packages_Available_N> getOffers_available() {
        return offers_available;
    }

    public List<Packages_New_N> getOffers_new() {
        return offers_new;
    }

    public Ym_Info getYm_info() {
        return ym_info;
    }

    public void setInternet_type(int internet_type) {
        this.internet_type = internet_type;
    }

    /**
     * Stores the list reference itself, so later changes to the passed list show through
     * getOffers_available.
     */
    public void setOffers_available(List<Packages_Available_N> offers_available) {
        this.offers_available = offers_available;
    }

    public void setOffers_new(List<Packages_New_N> offers_new) {
        this.offers_new = offers_new;
    }

    public void setYm_info(Ym_Info ym_info) {
        this.ym_info = ym_info;
    }
}
