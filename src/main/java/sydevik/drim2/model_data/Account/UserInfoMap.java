/*
 * Holds one user's account profile as read from or written to JSON with Gson, mapping each JSON
 * key onto the field named in its SerializedName. Every field carries @Expose, so the mapping
 * still works when Gson is built to skip unannotated fields, and the class is Serializable so a
 * filled instance can be passed on whole. The accessors only read or assign fields, with no checks
 * or conversions, and NameClass reports a fixed value through the IReport interface.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

/**
 * Keys that Gson does not find in the JSON leave their fields at Java defaults (0 for int, 0.0 for
 * double, false for the boolean and null for strings), so a caller cannot tell a missing key from
 * a real zero.
 */
@SuppressWarnings("ALL")
public class UserInfoMap  implements IReport, Serializable {
    /**
     * Returns the constant 41 for every instance, independent of any field value.
     */
    @Override
    public int NameClass() {
        return 41;
    }

    /**
     * agentid, agentname, balance, isboss, userfullname, userlogname and userroles have package
     * access rather than public, so code outside this package must use the getters and setters;
     * Gson fills them by reflection either way.
     */
    @Expose
    @SerializedName("agentid")
    int agentid;

    @Expose
    @SerializedName("agentname")
    String agentname;

    /**
     * balance is a double, so Gson accepts any JSON number here, whole or fractional, and ordinary
     * binary rounding applies to decimal amounts.
     */
    @Expose
    @SerializedName("balance")
    double balance;

    /**
     * birth_day is kept as the raw JSON string; this class does no date parsing or format check.
     */
    @Expose
    @SerializedName("birth_day")
    public String birth_day;

    @Expose
    @SerializedName("checked")
    public int checked;

    @Expose
    @SerializedName("city_name")
    public String city_name;

    @Expose
    @SerializedName("first_name")
    public String first_name;


    @Expose
    @SerializedName("gender")
    public int gender;

    @Expose
    @SerializedName("icon")
    public int icon;

    @Expose
    @SerializedName("id_city")
    public int id_city;

    @Expose
    @SerializedName("id_country")
    public int id_country;

    @Expose
    @SerializedName("id_reason")
    public int id_reason;

    @Expose
    @SerializedName("id_street")
    public int id_street;

    @Expose
    @SerializedName("id_work_type")
    public int id_work_type;

    @Expose
    @SerializedName("id_zone")
    public int id_zone;
    /**
     * isboss is the only boolean field, so its JSON value must be one Gson reads as a boolean,
     * unlike the int flags such as checked and gender, which take numbers.
     */
    @Expose
    @SerializedName("isboss")
    boolean isboss;

    @Expose
    @SerializedName("last_name")
    public String last_name;

    /**
     * latitude and longitude are plain doubles with no range check, and an absent key leaves both
     * at 0.0, which is a valid coordinate rather than a null marker.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("note")
    public String note;

    @Expose
    @SerializedName("reason")
    public String reason;

    @Expose
    @SerializedName("save_type")
    public int save_type;

    @Expose
    @SerializedName("second_name")
    public String second_name;

    @Expose
    @SerializedName("street_name")
    public String street_name;

    @Expose
    @SerializedName("third_name")
    public String third_name;

    /**
     * user_grp, user_state, userkind and the other int codes are stored as received; this class
     * does not restrict them to any set of values.
     */
    @Expose
    @SerializedName("user_grp")
    public int user_grp;

    @Expose
    @SerializedName("user_state")
    public int user_state;
    @Expose
    @SerializedName("userfullname")
    String userfullname;

    @Expose
    @SerializedName("userid")
    public int userid;

    @Expose
    @SerializedName("userimage")
    public String userimage;

    @Expose
    @SerializedName("userkind")
    public int userkind;
    @Expose
    @SerializedName("userlogname")
    String userlogname;

    @Expose
    @SerializedName("userphone")
    public String userphone;
    @Expose
    @SerializedName("userroles")
    String userroles;

    @Expose
    @SerializedName("usershop")
    public String usershop;

    @Expose
    @SerializedName("usertype")
    public String usertype;

    @Expose
    @SerializedName("zone_name")
    public String zone_name;


    /**
     * Getters return fields directly, so the String getters return null whenever the JSON lacked
     * that key.
     */
    public int getAgentid() {
        return agentid;
    }

    public String getAgentname() {
        return agentname;
    }

    public double getBalance() {
        return balance;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public int getChecked() {
        return checked;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getGender() {
        return gender;
    }

    public int getIcon() {
        return icon;
    }

    public int getId_city() {
        return id_city;
    }

    public int getId_country() {
        return id_country;
    }

    public int getId_reason() {
        return id_reason;
    }

    public int getId_street() {
        return id_street;
    }

    public int getId_work_type() {
        return id_work_type;
    }

    public int getId_zone() {
        return id_zone;
    }

    public String getLast_name() {
        return last_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public String getReason() {
        return reason;
    }

    public int getSave_type() {
        return save_type;
    }


    public String getSecond_name() {
        return second_name;
    }

    public String getStreet_name() {
        return street_name;
    }

    public String getThird_name() {
        return third_name;
    }

    public int getUser_grp() {
        return user_grp;
    }

    public int getUser_state() {
        return user_state;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserimage() {
        return userimage;
    }

    public int getUserkind() {
        return userkind;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getUserroles() {
        return userroles;
    }

    public String getUsershop() {
        return usershop;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getZone_name() {
        return zone_name;
    }


    /**
     * The boolean getter uses the JavaBeans is-prefix form, which gives isIsboss for a property
     * named isboss.
     */
    public boolean isIsboss() {
        return isboss;
    }

    /**
     * Setters assign without validation, and a value set here is written back under the same JSON
     * key when the object is serialized with Gson.
     */
    public void setAgentid(int agentid) {
        this.agentid = agentid;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }


    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId_city(int id_city) {
        this.id_city = id_city;
    }

    public void setId_country(int id_country) {
        this.id_country = id_country;
    }

    public void setId_reason(int id_reason) {
        this.id_reason = id_reason;
    }

    public void setId_street(int id_street) {
        this.id_street = id_street;
    }

    public void setId_work_type(int id_work_type) {
        this.id_work_type = id_work_type;
    }

    public void setId_zone(int id_zone) {
        this.id_zone = id_zone;
    }

    public void setIsboss(boolean isboss) {
        this.isboss = isboss;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSave_type(int save_type) {
        this.save_type = save_type;
    }


    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public void setUser_grp(int user_grp) {
        this.user_grp = user_grp;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setUserkind(int userkind) {
        this.userkind = userkind;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }


    public void setUserroles(String userroles) {
        this.userroles = userroles;
    }

    public void setUsershop(String usershop) {
        this.usershop = usershop;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
