/*
 * Gson model for one available package, with each field bound to a JSON key and marked @Expose.
 * SetOfferData enriches a list of these in place with details from the local OffersBound record
 * that has the same offer_id. It copies the id, brand name, note, package fields and is_new, or
 * blanks them when no record matches. NameClass gives this type the report code 31.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Products.OffersBound;

import java.util.List;

public class Packages_Available_N implements IReport {
    /**
     * Overwritten by SetOfferData with the local OffersBound id, or with 0 when no match is found.
     */
    @Expose
    @SerializedName(value = "Id")
    public int Id;

    @Expose
    @SerializedName(value="amount")
    public double amount;

    /**
     * Not touched by SetOfferData, so the value parsed from JSON is kept.
     */
    @Expose
    @SerializedName(value="eff_date")
    public String eff_date;

    @Expose
    @SerializedName(value="exp_date")
    public String exp_date;

    @Expose
    @SerializedName(value="loan")
    public double loan;


    @Expose
    @SerializedName(value="loan_price")
    public double loan_price;

    @Expose
    @SerializedName(value="offer_id")
    public String offer_id;

    @Expose
    @SerializedName(value="offer_name")
    public String offer_name;

    @Expose
    @SerializedName(value="price_unite")
    public double price_unite;
    /**
     * Not touched by SetOfferData, so the value parsed from JSON is kept.
     */
    @Expose
    @SerializedName(value="IT")
    public int IT;

    @Expose
    @SerializedName(value="BN")
    public String BN;

    @Expose
    @SerializedName(value="note")
    public String note;
    @Expose
    @SerializedName(value="pkg_call")
    public String pkg_call;
    @Expose
    @SerializedName(value="pkg_sms")
    public String pkg_sms;
    @Expose
    @SerializedName(value="pkg_time")
    public String pkg_time;
    @Expose
    @SerializedName(value="pkg_net")
    public String pkg_net;
    @Expose
    @SerializedName(value="pkg_net3g")
    public String pkg_net3g;
    @Expose
    @SerializedName(value="pkg_net4g")
    public String pkg_net4g;
    @Expose
    @SerializedName(value="pkg_net5g")
    public String pkg_net5g;

    @Expose
    @SerializedName(value="is_new")
    public int is_new;



    public double getAmount() {
        return amount;
    }

    public String getBN() {
        return BN;
    }

    public String getEff_date() {
        return eff_date;
    }

    public String getExp_date() {
        return exp_date;
    }

    public int getId() {
        return Id;
    }

    public int getIs_new() {
        return is_new;
    }

    public double getLoan() {
        return loan;
    }

    public double getLoan_price() {
        return loan_price;
    }

    public String getNote() {
        return note;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public String getPkg_call() {
        return pkg_call;
    }

    public String getPkg_net() {
        return pkg_net;
    }

    public String getPkg_net3g() {
        return pkg_net3g;
    }

    public String getPkg_net4g() {
        return pkg_net4g;
    }

    public String getPkg_net5g() {
        return pkg_net5g;
    }

    public String getPkg_sms() {
        return pkg_sms;
    }

    public String getPkg_time() {
        return pkg_time;
    }

    public double getPrice_unite() {
        return price_unite;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public void setEff_date(String eff_date) {
        this.eff_date = eff_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setLoan(double loan) {
        this.loan = loan;
    }

    public void setLoan_price(double loan_price) {
        this.loan_price = loan_price;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public void setPkg_call(String pkg_call) {
        this.pkg_call = pkg_call;
    }

    public void setPkg_net(String pkg_net) {
        this.pkg_net = pkg_net;
    }

    public void setPkg_net3g(String pkg_net3g) {
        this.pkg_net3g = pkg_net3g;
    }

    public void setPkg_net4g(String pkg_net4g) {
        this.pkg_net4g = pkg_net4g;
    }

    public void setPkg_net5g(String pkg_net5g) {
        this.pkg_net5g = pkg_net5g;
    }

    public void setPkg_sms(String pkg_sms) {
        this.pkg_sms = pkg_sms;
    }

    public void setPkg_time(String pkg_time) {
        this.pkg_time = pkg_time;
    }

    public void setPrice_unite(double price_unite) {
        this.price_unite = price_unite;
    }

    /**
     * Returns a new, empty object on every call.
     */
    public static  Packages_Available_N getInstance(){
        return  new Packages_Available_N();
    }

    /**
     * A null or empty list is left as it is. Otherwise each element gets one OffersBound lookup by
     * its offer_id. amount, loan, loan_price, offer_name, price_unite and the dates are never
     * changed.
     */
    public void SetOfferData(List<Packages_Available_N> packages_avaliable_list){

        if (packages_avaliable_list != null) {
            if (packages_avaliable_list.size() > 0) {
                for (int i = 0; i < packages_avaliable_list.size(); i++) {

                    // getId is called on the result with no null check, so the lookup must return
                    // an object even when nothing matches.
                    OffersBound offersBound=  OffersBound.getInstance().GetOfferBoundByOfferId(packages_avaliable_list.get(i).getOffer_id());

                    // An id above 0 counts as a match. Example: an element with offer_id "A" whose
                    // local record has id 7 gets Id 7 and that record's brand name, note and
                    // package values.
                    if(offersBound.getId()>0){
                        packages_avaliable_list.get(i).setId(offersBound.getId());

                        packages_avaliable_list.get(i).setBN(offersBound.getBrand_Name());
                        packages_avaliable_list.get(i).setNote(offersBound.getNote());

                        packages_avaliable_list.get(i).setPkg_call(offersBound.getPkg_call());
                        packages_avaliable_list.get(i).setPkg_sms(offersBound.getPkg_sms());
                        packages_avaliable_list.get(i).setPkg_time(offersBound.getPkg_time());
                        packages_avaliable_list.get(i).setPkg_net(offersBound.getPkg_net());
                        packages_avaliable_list.get(i).setPkg_net3g(offersBound.getPkg_net3g());
                        packages_avaliable_list.get(i).setPkg_net4g(offersBound.getPkg_net4g());
                        packages_avaliable_list.get(i).setPkg_net5g(offersBound.getPkg_net5g());
                        packages_avaliable_list.get(i).setIs_new(offersBound.getIs_new());

                    }else{

                        // No match: values parsed from JSON for these fields are replaced with
                        // empty strings and 0, so none survive.
                        packages_avaliable_list.get(i).setBN("");
                        packages_avaliable_list.get(i).setId(0);
                        packages_avaliable_list.get(i).setNote("");

                        packages_avaliable_list.get(i).setPkg_call("");
                        packages_avaliable_list.get(i).setPkg_sms("");
                        packages_avaliable_list.get(i).setPkg_time("");
                        packages_avaliable_list.get(i).setPkg_net("");
                        packages_avaliable_list.get(i).setPkg_net3g("");
                        packages_avaliable_list.get(i).setPkg_net4g("");
                        packages_avaliable_list.get(i).setPkg_net5g("");
                        packages_avaliable_list.get(i).setIs_new(0);

                    }

                }
            }
        }

    }

    public int getIT() {
        return IT;
    }

    public void setIT(int it) {
        this.IT = it;
    }
    /**
     * The fixed code 31 separates this type from Packages_New_N, which returns 32.
     */
    @Override
    public int NameClass() {
        return 31;
    }

}
