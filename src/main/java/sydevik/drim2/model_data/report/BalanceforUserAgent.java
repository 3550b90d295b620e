/*
 * Holds one user's row in a balance report: Gson fills the @Expose fields from their JSON keys,
 * and NameClass reports the fixed IReport code 13. The money values arrive as strings and stay
 * strings, so a caller must parse them before doing any arithmetic. Id and Collapse have no
 * @Expose or @SerializedName. A Gson instance that requires @Expose leaves them out, and they stay
 * 0 until their setters run.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class BalanceforUserAgent implements IReport, Serializable{

    @Override
    public int NameClass()
    {
        return 13;
    }
    /**
     * These are Strings, not doubles: a value such as "150.5" needs Double.parseDouble, which
     * throws on null or non-numeric text.
     */
    @Expose
    @SerializedName("acountcredit")
    String acountcredit;
    @Expose
    @SerializedName("acountdebit")
    String acountdebit;
    /**
     * Private fields are still filled, because Gson sets them by reflection.
     */
    @Expose
    @SerializedName("id_user_level")
    private int id_user_level;
    @Expose
    @SerializedName("no")
    private String no;
    @Expose
    @SerializedName("opbalance")
    String opbalance;
    @Expose
    @SerializedName("oppayamount")
    String oppayamount;
    @Expose
    @SerializedName("user_level")
    private String user_level;
    @Expose
    @SerializedName("userfullname")
    String userfullname;
    /**
     * userid is a String and is separate from the int Id below; nothing in this class links the
     * two.
     */
    @Expose
    @SerializedName("userid")
    String userid;
    @Expose
    @SerializedName("userlogname")
    String userlogname;

    public String getAcountcredit() {
        return acountcredit;
    }

    public String getAcountdebit() {
        return acountdebit;
    }

    public int getId_user_level() {
        return id_user_level;
    }

    public String getNo() {
        return no;
    }

    public String getOpbalance() {
        return opbalance;
    }

    public String getOppayamount() {
        return oppayamount;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public void setAcountcredit(String acountcredit) {
        this.acountcredit = acountcredit;
    }

    public void setAcountdebit(String acountdebit) {
        this.acountdebit = acountdebit;
    }

    public void setId_user_level(int id_user_level) {
        this.id_user_level = id_user_level;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOpbalance(String opbalance) {
        this.opbalance = opbalance;
    }

    public void setOppayamount(String oppayamount) {
        this.oppayamount = oppayamount;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }
    int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }



    /**
     * Defaults to 0 and changes only through setCollapse.
     */
    private int Collapse;

    public int getCollapse() {
        return Collapse;
    }

    public void setCollapse(int collapse) {
        Collapse = collapse;
    }
}
