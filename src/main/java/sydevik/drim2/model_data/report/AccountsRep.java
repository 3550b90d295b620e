/*
 * Holds one row of an accounts report as Gson decodes it. Each field takes the JSON value under
 * the key named in its @SerializedName, and @Expose keeps it included when the Gson instance is
 * built to skip unannotated fields. Gson writes the fields directly by reflection, so the getters
 * and setters serve the rest of the app and run no checks. NameClass gives the IReport code 12 for
 * every instance, whatever the field values, and Serializable lets a row travel through Java
 * serialization.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class AccountsRep implements IReport, Serializable{

    /**
     * The code is a constant here, while AccountsRepNew reads its code from a field set at run
     * time; BalanceforUserAgent returns 13 and OpsRep returns 3, so each of these classes reports
     * its own number.
     */
    @Override
    public int NameClass()
    {
        return 12;
    }
    /**
     * JSON keys come from the annotation, not from the field name: renaming the Java field keeps
     * the mapping, but editing the quoted key breaks it, and each key must match the incoming
     * JSON's spelling exactly.
     */
    @Expose
    @SerializedName("acount_status")
    String acount_status;
    /**
     * Credit and debit are primitive doubles, so a row whose JSON lacks the key keeps 0.0 rather
     * than null.
     */
    @Expose
    @SerializedName("acountcredit")
    double acountcredit;
    @Expose
    @SerializedName("acountdate")
    String acountdate;
    @Expose
    @SerializedName("acountdebit")
    double acountdebit;
    @Expose
    @SerializedName("acountid")
    String acountid;
    @Expose
    @SerializedName("acountnote")
    String acountnote;
    @Expose
    @SerializedName("acountstatusd")
    String acountstatusd;
    /**
     * Kept as an int, so a JSON value that is not a number makes Gson throw a JsonSyntaxException
     * instead of filling the row.
     */
    @Expose
    @SerializedName("deposit_status")
    int deposit_status;
    @Expose
    @SerializedName("deposite_name")
    String deposite_name;
    /**
     * This key is spelled deposite_type while the status key is deposit_status; both spellings are
     * used exactly as they stand.
     */
    @Expose
    @SerializedName("deposite_type")
    int deposite_type;
    @Expose
    @SerializedName("no_item")
    String no_item;
    @Expose
    @SerializedName("reftype")
    String reftype;
    @Expose
    @SerializedName("u_from")
    String u_from;
    @Expose
    @SerializedName("u_to")
    String u_to;
    @Expose
    @SerializedName("userbalance")
    double userbalance;
    @Expose
    @SerializedName("userfullname")
    String userfullname;
    /**
     * This key is separate from userfullname, so the two strings are filled independently and
     * either may be null.
     */
    @Expose
    @SerializedName("userfullnames")
    String userfullnames;
    @Expose
    @SerializedName("userlogname")
    String userlogname;

    /**
     * Getters hand back the stored value; the String ones return null when the JSON had no such
     * key.
     */
    public String getAcount_status() {
        return acount_status;
    }

    public double getAcountcredit() {
        return acountcredit;
    }

    public String getAcountdate() {
        return acountdate;
    }

    public double getAcountdebit() {
        return acountdebit;
    }

    public String getAcountid() {
        return acountid;
    }

    public String getAcountnote() {
        return acountnote;
    }

    public String getAcountstatusd() {
        return acountstatusd;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public String getDeposite_name() {
        return deposite_name;
    }

    public int getDeposite_type() {
        return deposite_type;
    }

    public String getNo_item() {
        return no_item;
    }

    public String getReftype() {
        return reftype;
    }

    public String getU_from() {
        return u_from;
    }

    public String getU_to() {
        return u_to;
    }

    public double getUserbalance() {
        return userbalance;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public String getUserfullnames() {
        return userfullnames;
    }

    public String getUserlogname() {
        return userlogname;
    }

    /**
     * Setters overwrite the field with no validation; Gson never calls them, so logic added here
     * would not run while parsing.
     */
    public void setAcount_status(String acount_status) {
        this.acount_status = acount_status;
    }

    public void setAcountcredit(double acountcredit) {
        this.acountcredit = acountcredit;
    }

    public void setAcountdate(String acountdate) {
        this.acountdate = acountdate;
    }

    public void setAcountdebit(double acountdebit) {
        this.acountdebit = acountdebit;
    }

    public void setAcountid(String acountid) {
        this.acountid = acountid;
    }

    public void setAcountnote(String acountnote) {
        this.acountnote = acountnote;
    }

    public void setAcountstatusd(String acountstatusd) {
        this.acountstatusd = acountstatusd;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public void setDeposite_name(String deposite_name) {
        this.deposite_name = deposite_name;
    }

    public void setDeposite_type(int deposite_type) {
        this.deposite_type = deposite_type;
    }

    public void setNo_item(String no_item) {
        this.no_item = no_item;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public void setU_from(String u_from) {
        this.u_from = u_from;
    }

    public void setU_to(String u_to) {
        this.u_to = u_to;
    }

    public void setUserbalance(double userbalance) {
        this.userbalance = userbalance;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserfullnames(String userfullnames) {
        this.userfullnames = userfullnames;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }





}
