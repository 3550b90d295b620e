/*
 * Plain data holder for one user as seen from the agent side. Gson fills its fields by key, and
 * the rest of the code reads or changes them through one getter and one setter per field. The
 * class holds no logic and no shared state.
 */
package sydevik.drim2.model_data.Agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one agent-side user record as mapped from serialized fields; each field carries its wire
 * key in the SerializedName annotation, so renaming a Java field does not change the key it is read from.
 */
public class UserInfoForAgent {

    /**
     * Fields are package-private, so code in this package can read and write them directly as well
     * as through the accessors. Expose only has an effect when the Gson instance is built to
     * exclude unannotated fields.
     */
    @Expose
    @SerializedName("userid")
    int userid;
    @Expose
    @SerializedName("userlogname")
    String userlogname;
    @Expose
    @SerializedName("full_name")
    String full_name;
    /**
     * Kept as an int flag, while is_active_name holds a separate text form. Nothing here keeps the
     * two in step.
     */
    @Expose
    @SerializedName("isactive")
    int isactive;
    /**
     * Dates and times stay as the raw strings received, and nothing here parses or checks their
     * format.
     */
    @Expose
    @SerializedName("date_of_join")
    String date_of_join;
    @Expose
    @SerializedName("last_log_in")
    String last_log_in;
    @Expose
    @SerializedName("last_ops")
    String last_ops;
    /**
     * Money values are doubles, so sums of them can carry binary rounding error. No rule here ties
     * balance to debit, credit or pay_amount.
     */
    @Expose
    @SerializedName("balance")
    double balance;
    @Expose
    @SerializedName("pay_amount")
    double pay_amount;
    @Expose
    @SerializedName("is_active_name")
    String is_active_name;
    @Expose
    @SerializedName("user_level")
    String user_level;
    /**
     * Numeric level id kept beside the user_level text; each is set on its own.
     */
    @Expose
    @SerializedName("id_user_level")
    int id_user_level;
    @Expose
    @SerializedName("debit")
    double debit;
    @Expose
    @SerializedName("credit")
    double credit;


    /**
     * Accessors return fields as they stand. A key absent from the input leaves the field at its
     * Java default: 0, 0.0 or null.
     */
    public double getBalance() {
        return balance;
    }

    public double getCredit() {
        return credit;
    }

    public String getDate_of_join() {
        return date_of_join;
    }

    public double getDebit() {
        return debit;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getId_user_level() {
        return id_user_level;
    }

    public String getIs_active_name() {
        return is_active_name;
    }

    public int getIsactive() {
        return isactive;
    }

    public String getLast_log_in() {
        return last_log_in;
    }

    public String getLast_ops() {
        return last_ops;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public String getUser_level() {
        return user_level;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDate_of_join(String date_of_join) {
        this.date_of_join = date_of_join;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setId_user_level(int id_user_level) {
        this.id_user_level = id_user_level;
    }

    public void setIs_active_name(String is_active_name) {
        this.is_active_name = is_active_name;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public void setLast_log_in(String last_log_in) {
        this.last_log_in = last_log_in;
    }

    public void setLast_ops(String last_ops) {
        this.last_ops = last_ops;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }
}
