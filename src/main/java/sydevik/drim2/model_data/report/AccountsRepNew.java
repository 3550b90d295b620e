/*
 * Holds one row of an accounts report in a second JSON layout, with keys such as credit, date_time
 * and user_bal, which Gson fills through the @SerializedName bindings. Unlike the report classes
 * with a fixed code, its IReport code comes from class_type, a transient field that the JSON never
 * carries. A caller must therefore call setClass_type after parsing or after Java deserialization,
 * because NameClass returns 0 until then.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class AccountsRepNew implements IReport, Serializable{
    /**
     * transient keeps this field out of Java serialization and, under Gson's default rules, out of
     * JSON, so every parsed or deserialized copy starts at 0.
     */
    transient int class_type;
    public int getClass_type() {
        return class_type;
    }

    /**
     * For example, setClass_type(12) right after parsing makes NameClass return 12 for that row;
     * the value is per instance, so rows from one response can be given different codes.
     */
    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }
    /**
     * Delegates to the getter, so the code follows the latest setClass_type call on this instance.
     */
    @Override
    public int NameClass()
    {
        return getClass_type();
    }
    /**
     * Amounts are primitive doubles, so a missing key leaves 0.0.
     */
    @Expose
    @SerializedName("credit")
    double credit;
    @Expose
    @SerializedName("date_time")
    String date_time;
    @Expose
    @SerializedName("debit")
    double debit;
    @Expose
    @SerializedName("deposit_name")
    String deposit_name;
    @Expose
    @SerializedName("deposit_type")
    int deposit_type;
    /**
     * id and userid are ints here, while AccountsRep keeps acountid as a String; a non-numeric
     * JSON value for either makes Gson throw.
     */
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("notes")
    String notes;
    @Expose
    @SerializedName("ref_id")
    String ref_id;
    @Expose
    @SerializedName("ref_type")
    String ref_type;
    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("status_name")
    String status_name;
    @Expose
    @SerializedName("u_from")
    String u_from;
    @Expose
    @SerializedName("u_to")
    String u_to;
    /**
     * ulog_from and ulog_to are keys separate from u_from and u_to, and all four are filled
     * independently.
     */
    @Expose
    @SerializedName("ulog_from")
    String ulog_from;
    @Expose
    @SerializedName("ulog_to")
    String ulog_to;
    @Expose
    @SerializedName("user_bal")
    double user_bal;
    @Expose
    @SerializedName("userfullname")
    String userfullname;
    @Expose
    @SerializedName("userid")
    int userid;
    @Expose
    @SerializedName("userlogname")
    String userlogname;

    /**
     * Getters return stored values with no conversion; strings are null for keys absent from the
     * JSON.
     */
    public double getCredit() {
        return credit;
    }

    public String getDate_time() {
        return date_time;
    }

    public double getDebit() {
        return debit;
    }

    public String getDeposit_name() {
        return deposit_name;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRef_type() {
        return ref_type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getU_from() {
        return u_from;
    }

    public String getU_to() {
        return u_to;
    }

    public String getUlog_from() {
        return ulog_from;
    }

    public String getUlog_to() {
        return ulog_to;
    }

    public double getUser_bal() {
        return user_bal;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserlogname() {
        return userlogname;
    }

    /**
     * Setters are plain assignments that Gson bypasses, since it writes the fields by reflection.
     */
    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }

    public void setDeposit_name(String deposit_name) {
        this.deposit_name = deposit_name;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_type(String ref_type) {
        this.ref_type = ref_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setU_from(String u_from) {
        this.u_from = u_from;
    }

    public void setU_to(String u_to) {
        this.u_to = u_to;
    }

    public void setUlog_from(String ulog_from) {
        this.ulog_from = ulog_from;
    }

    public void setUlog_to(String ulog_to) {
        this.ulog_to = ulog_to;
    }

    public void setUser_bal(double user_bal) {
        this.user_bal = user_bal;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }



}
