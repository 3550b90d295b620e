/*
 * Holds one record as plain public fields and maps each exposed field through Gson to a JSON key
 * spelled the same as the field. It extends OffersBound and overrides NameClass and the note
 * accessors, so it can be passed wherever an OffersBound is expected. The record carries integer
 * links to other ids, a status code, contract text, name, birth, address and identity-document
 * strings, two amounts and two image URLs. Each field can be read or written directly or through
 * its getter and setter, and neither path checks or converts the value.
 */
package sydevik.drim2.databases_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Products.OffersBound;

public class OpdSim extends OffersBound {

    /**
     * Values meant for the status field; setStatus and direct assignment accept any int, so
     * nothing limits status to 1, 2 or 3.
     */
    public static final int STATUS_SAVED = 1;
    public static final int STATUS_DELETED = 2;
    public static final int STATUS_SEND = 3;


    /**
     * The integer ids default to 0 when a JSON object omits their key, because Gson leaves
     * primitive fields at their Java default.
     */
    @Expose
    @SerializedName("opd_sim_id")
    public int opd_sim_id;

    @Expose
    @SerializedName("opd_id")
    public int opd_id;

    @Expose
    @SerializedName("offer_id_id")
    public int offer_id_id;

    /**
     * Compare against STATUS_SAVED, STATUS_DELETED or STATUS_SEND; a missing key leaves 0, which
     * matches none of them.
     */
    @Expose
    @SerializedName("status")
    public int status;


    @Expose
    @SerializedName("place")
    public String place;

    @Expose
    @SerializedName("num")
    public String num;

    @Expose
    @SerializedName("contract_id")
    public String contract_id;

    /**
     * Date and time values are kept as raw strings, so their format is whatever the JSON or the
     * caller supplied and is never parsed here.
     */
    @Expose
    @SerializedName("date_time")
    public String date_time;

    /**
     * Stored as an int rather than a boolean, so any integer from JSON is kept as is.
     */
    @Expose
    @SerializedName("is_loan")
    public int is_loan;

    @Expose
    @SerializedName("agent_name")
    public String agent_name;

    @Expose
    @SerializedName("uim")
    public String uim;

    @Expose
    @SerializedName("first_name")
    public String first_name;

    @Expose
    @SerializedName("second_name")
    public String second_name;

    @Expose
    @SerializedName("third_name")
    public String third_name;

    @Expose
    @SerializedName("last_name")
    public String last_name;

    @Expose
    @SerializedName("full_name")
    public String full_name;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("birth_date")
    public String birth_date;

    @Expose
    @SerializedName("birth_place")
    public String birth_place;

    /**
     * An int code; the class gives no named values for it.
     */
    @Expose
    @SerializedName("gender")
    public int gender;

    @Expose
    @SerializedName("personal_id")
    public String personal_id;

    @Expose
    @SerializedName("nationality")
    public String nationality;

    @Expose
    @SerializedName("ops_id")
    public int ops_id;

    /**
     * Both amounts are doubles and default to 0.0 when absent, so a missing amount cannot be told
     * apart from a real zero.
     */
    @Expose
    @SerializedName("amt_f")
    public double amt_f;

    @Expose
    @SerializedName("extra_amt")
    public double extra_amt;

    public int ac_flag;

    @Expose
    @SerializedName("contract_img_url")
    public String contract_img_url;

    @Expose
    @SerializedName("id_img_url")
    public String id_img_url;

    @Expose
    @SerializedName("id_num")
    public String id_num;

    @Expose
    @SerializedName("id_type")
    public String id_type;

    @Expose
    @SerializedName("id_release_date")
    public String id_release_date;

    @Expose
    @SerializedName("id_release_place")
    public String id_release_place;

    @Expose
    @SerializedName("note")
    public String note;

    @Expose
    @SerializedName("userid")
    public int userid;


    /**
     * Overrides the OffersBound method and returns the same constant for every instance, whatever
     * the field values are.
     */
    @Override
    public int NameClass() {
        return 57;
    }


    /**
     * The getters and setters only copy values in and out; Gson fills the public fields by
     * reflection, not through them.
     */
    public int getAc_flag() {
        return ac_flag;
    }

    public String getAddress() {
        return address;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public double getAmt_f() {
        return amt_f;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getContract_img_url() {
        return contract_img_url;
    }

    public String getDate_time() {
        return date_time;
    }

    public double getExtra_amt() {
        return extra_amt;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getGender() {
        return gender;
    }

    public String getId_img_url() {
        return id_img_url;
    }

    public String getId_num() {
        return id_num;
    }

    public String getId_release_date() {
        return id_release_date;
    }

    public String getId_release_place() {
        return id_release_place;
    }

    public String getId_type() {
        return id_type;
    }

    public int getIs_loan() {
        return is_loan;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Overrides OffersBound so reads come from this class's own note field, the one serialized
     * under "note".
     */
    @Override
    public String getNote() {
        return note;
    }

    public String getNum() {
        return num;
    }

    public int getOffer_id_id() {
        return offer_id_id;
    }

    public int getOpd_id() {
        return opd_id;
    }

    public int getOpd_sim_id() {
        return opd_sim_id;
    }

    public int getOps_id() {
        return ops_id;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public String getPlace() {
        return place;
    }

    public String getSecond_name() {
        return second_name;
    }

    /**
     * Returns the raw code, including 0 when no status was ever set.
     */
    public int getStatus() {
        return status;
    }

    public String getThird_name() {
        return third_name;
    }

    public String getUim() {
        return uim;
    }

    public int getUserid() {
        return userid;
    }

    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public void setAmt_f(double amt_f) {
        this.amt_f = amt_f;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public void setContract_img_url(String contract_img_url) {
        this.contract_img_url = contract_img_url;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setExtra_amt(double extra_amt) {
        this.extra_amt = extra_amt;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId_img_url(String id_img_url) {
        this.id_img_url = id_img_url;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public void setId_release_date(String id_release_date) {
        this.id_release_date = id_release_date;
    }

    public void setId_release_place(String id_release_place) {
        this.id_release_place = id_release_place;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setIs_loan(int is_loan) {
        this.is_loan = is_loan;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Writes this class's note field, so the value appears in JSON under "note".
     */
    @Override
    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOffer_id_id(int offer_id_id) {
        this.offer_id_id = offer_id_id;
    }

    public void setOpd_id(int opd_id) {
        this.opd_id = opd_id;
    }

    public void setOpd_sim_id(int opd_sim_id) {
        this.opd_sim_id = opd_sim_id;
    }

    public void setOps_id(int ops_id) {
        this.ops_id = ops_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    /**
     * Accepts any value without checking it against the STATUS constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public void setUim(String uim) {
        this.uim = uim;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
