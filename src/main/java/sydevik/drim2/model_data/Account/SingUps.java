/*
 * Holds one flat JSON record whose keys mix tokens with their issue and expiry texts, result and
 * error texts, a person's names, place and contact values, numeric ids and codes, a balance and a
 * latitude/longitude pair. Gson fills the fields by their annotated keys, and callers then read or
 * replace them through plain accessors that add no checks or conversions. Primitive fields keep 0,
 * 0.0 or false when their key is absent, while String fields stay null, so callers must test
 * Strings for null before use.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

/**
 * Every field carries the wire name given in its SerializedName annotation, so renaming a Java field changes
 * nothing on the wire, while editing the annotated name changes which JSON key fills it.
 */
public class SingUps implements IReport {
    @Expose
    @SerializedName("access_token")
    String access_token;

    /**
     * Fields declared without public, from access_token through balance, have package access, so
     * code outside this package reaches them only through the accessors, while Gson sets them by
     * reflection whatever their access.
     */
    @Expose
    @SerializedName("agentid")
    int agentid;

    /**
     * A JSON true or false fills isboss; a missing key or a JSON null leaves it false, so an
     * absent value and a real false read the same.
     */
    @Expose
    @SerializedName("isboss")
    boolean isboss;

    @Expose
    @SerializedName("userfullname")
    String userfullname;

    @Expose
    @SerializedName("userlogname")
    String userlogname;

    /**
     * The four name parts are separate Strings with no combined form kept in sync; userfullname is
     * its own key, so changing one name part never updates the others.
     */
    @Expose
    @SerializedName("last_name")
    public String last_name;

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
    @SerializedName("refresh_token")
    public String refresh_token;

    @Expose
    @SerializedName("token_type")
    public String token_type;

    @Expose
    @SerializedName("of")
    public String of;

    /**
     * recode, returncode and redesc are Strings, so Gson's String adapter also accepts a JSON
     * number or boolean here and stores its text, for example 1 becomes "1"; compare these values
     * as text, not as numbers.
     */
    @Expose
    @SerializedName("recode")
    public String recode;

    @Expose
    @SerializedName("returncode")
    public String returncode;

    @Expose
    @SerializedName("redesc")
    public String redesc;

    /**
     * islogin is a String as well, so a JSON true arrives as the text "true" and must be compared
     * as a String, not tested as a boolean.
     */
    @Expose
    @SerializedName("islogin")
    public String islogin;

    @Expose
    @SerializedName("birth_day")
    public String birth_day;

    @Expose
    @SerializedName("usershop")
    public String usershop;

    @Expose
    @SerializedName("userzone")
    public String userzone;

    @Expose
    @SerializedName("usertown")
    public String usertown;

    @Expose
    @SerializedName("userphone")
    public String userphone;


    /**
     * SN and Last_User_Name start with capitals, so their accessors are getSN/setSN and
     * getLast_User_Name/setLast_User_Name instead of the lower-case pattern used by the rest.
     */
    @Expose
    @SerializedName("SN")
    public String SN;

    @Expose
    @SerializedName("Last_User_Name")
    public String Last_User_Name;
    /**
     * loginretry is kept as text; a numeric count sent by the server arrives as its digits and
     * needs parsing before any arithmetic.
     */
    @Expose
    @SerializedName("loginretry")
    public String loginretry;
    @Expose
    @SerializedName("useraddress")
    public String useraddress;

    @Expose
    @SerializedName("usertype")
    public String usertype;
    /**
     * gender is an int: Gson accepts a JSON number or quoted digits such as "2", but non-numeric
     * text or a fraction throws JsonSyntaxException and fails the whole parse, not only this
     * field; a missing key leaves 0.
     */
    @Expose
    @SerializedName("gender")
    public int gender;


    /**
     * id_logs is a String here, unlike the long id_logs in TokenLog, so a numeric value is stored
     * as its text.
     */
    @Expose
    @SerializedName("id_logs")
    public String id_logs;
    /**
     * A JSON null for this or any other primitive field is skipped by Gson, so the field keeps 0
     * rather than failing.
     */
    @Expose
    @SerializedName("id_country")
    public int id_country;

    @Expose
    @SerializedName("userid")
    public  int userid;
    @Expose
    @SerializedName("userpassword")
    String userpassword;

    @Expose
    @SerializedName("userkind")
    public int userkind;
    @Expose
    @SerializedName("userpre")
    public  int userpre;
    @Expose
    @SerializedName("userimage")
    public String userimage;
    @Expose
    @SerializedName("user_grp")
    public  int user_grp;
    @Expose
    @SerializedName("userroles")
    String userroles;

    /**
     * user_state, like the other int codes, reads 0 both when the key is missing and when the
     * server sends 0, so 0 cannot mark absence.
     */
    @Expose
    @SerializedName("user_state")
    public int user_state;
    /**
     * error, error_uri and error_description stay null when the response carries no such keys, so
     * a null error is how a reply without error text appears here.
     */
    @Expose
    @SerializedName("error")
    public  String error;
    @Expose
    @SerializedName("error_uri")
    public  String error_uri;
    @Expose
    @SerializedName("error_description")
    public  String error_description;

    @Expose
    @SerializedName("checked")
    public  int checked;
    /**
     * The wire keys ".expires" and ".issued" begin with a dot, which JSON allows; the Java fields
     * drop the dot, so getExpires and getIssued name the fields, not the keys.
     */
    @Expose
    @SerializedName(".expires")
    public  String expires;
    @Expose
    @SerializedName(".issued")
    public  String issued;
    /**
     * expires_in is a String, so a JSON number such as 3600 is stored as "3600" and must be parsed
     * before it can be added to a time.
     */
    @Expose
    @SerializedName("expires_in")
    public  String expires_in;

    @Expose
    @SerializedName("save_type")
    public  int save_type;

    /**
     * balance is a package-private double; a missing key gives 0.0, the same as a real zero
     * balance.
     */
    @Expose
    @SerializedName("balance")
    double balance;
    @Expose
    @SerializedName("reason")
    public String reason;
    @Expose
    @SerializedName("worktype")
    public String worktype;
    /**
     * These id fields are ints: a JSON value beyond the int range, such as 3000000000, makes Gson
     * throw and the whole parse fail.
     */
    @Expose
    @SerializedName("id_work_type")
    public int	id_work_type;
    @Expose
    @SerializedName("id_street")
    public int	id_street;
    @Expose
    @SerializedName("id_city")
    public int	id_city;
    @Expose
    @SerializedName("id_zone")
    public int	id_zone;
    @Expose
    @SerializedName("id_reason")
    public int	id_reason;

    /**
     * latitude and longitude read 0.0 when missing, which is also a real coordinate, so 0.0 alone
     * cannot show that no position was sent.
     */
    @Expose
    @SerializedName("latitude")
    public double   latitude;


    @Expose
    @SerializedName("longitude")
    public double   longitude;

    @Override
    public int NameClass() {
        return 0;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getAgentid() {
        return agentid;
    }

    /**
     * Returns the stored double as is; no rounding or currency scaling is applied here.
     */
    public double getBalance() {
        return balance;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public int getChecked() {
        return checked;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getError_uri() {
        return error_uri;
    }

    public String getExpires() {
        return expires;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getGender() {
        return gender;
    }

    public int getId_city() {
        return id_city;
    }

    public int getId_country() {
        return id_country;
    }

    public String getId_logs() {
        return id_logs;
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

    public String getIslogin() {
        return islogin;
    }

    public String getIssued() {
        return issued;
    }

    public String getLast_User_Name() {
        return Last_User_Name;
    }

    public String getLast_name() {
        return last_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLoginretry() {
        return loginretry;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOf() {
        return of;
    }

    public String getReason() {
        return reason;
    }

    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getSN() {
        return SN;
    }

    public int getSave_type() {
        return save_type;
    }

    public String getSecond_name() {
        return second_name;
    }

    public String getThird_name() {
        return third_name;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getUser_grp() {
        return user_grp;
    }

    public int getUser_state() {
        return user_state;
    }

    public String getUseraddress() {
        return useraddress;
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

    public String getUserpassword() {
        return userpassword;
    }

    public String getUserphone() {
        return userphone;
    }

    public int getUserpre() {
        return userpre;
    }

    public String getUserroles() {
        return userroles;
    }

    public String getUsershop() {
        return usershop;
    }

    public String getUsertown() {
        return usertown;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUserzone() {
        return userzone;
    }

    public String getWorktype() {
        return worktype;
    }

    /**
     * The boolean getter puts the is prefix before the field name isboss, which gives the doubled
     * name isIsboss.
     */
    public boolean isIsboss() {
        return isboss;
    }

    /**
     * Each setter stores its argument as given with no check, so a null or empty String is kept
     * and later returned unchanged.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAgentid(int agentid) {
        this.agentid = agentid;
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

    public void setError(String error) {
        this.error = error;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setError_uri(String error_uri) {
        this.error_uri = error_uri;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId_city(int id_city) {
        this.id_city = id_city;
    }

    public void setId_country(int id_country) {
        this.id_country = id_country;
    }

    public void setId_logs(String id_logs) {
        this.id_logs = id_logs;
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

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    /**
     * The field Last_User_Name and the parameter last_User_Name differ in case, so no this is
     * needed; renaming the parameter to Last_User_Name would shadow the field and turn this line
     * into a self-assignment.
     */
    public void setLast_User_Name(String last_User_Name) {
        Last_User_Name = last_User_Name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoginretry(String loginretry) {
        this.loginretry = loginretry;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOf(String of) {
        this.of = of;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSave_type(int save_type) {
        this.save_type = save_type;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_grp(int user_grp) {
        this.user_grp = user_grp;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public void setUseraddress(String useraddress) {
        this.useraddress = useraddress;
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

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setUserpre(int userpre) {
        this.userpre = userpre;
    }

    public void setUserroles(String userroles) {
        this.userroles = userroles;
    }

    public void setUsershop(String usershop) {
        this.usershop = usershop;
    }

    public void setUsertown(String usertown) {
        this.usertown = usertown;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUserzone(String userzone) {
        this.userzone = userzone;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }
}
