package sydevik.drim2.model;

import serialization.DbColumn;
import serialization.ColumnName;

/**
 * Info record whose fields are bound by ColumnName; result_code and result_desc are kept as
 * strings.
 */
public class Ym_Info {

    @DbColumn
    @ColumnName("result_code")
    public String result_code;
    @DbColumn
    @ColumnName("result_desc")
    public String result_desc;
    /**
     * The number is a string, so leading zeros are kept.
     */
    @DbColumn
    @ColumnName("number")
    public String number;
    @DbColumn
    @ColumnName("num_type")
    public String num_type;
    @DbColumn
    @ColumnName("availcredit")
    public double availcredit;
    /**
     * Loan status is an int here while StatusSav uses a double for the same name; a fractional
     * value would not fit this field.
     */
    @DbColumn
    @ColumnName("loan_status")
    public int loan_status;
    @DbColumn
    @ColumnName("balance")
    public double balance;
    @DbColumn
    @ColumnName("loan_amount")
    public double loan_amount;
    /**
     * Loan time is text with no parsing done in this class.
     */
    @DbColumn
    @ColumnName("loan_time")
    public String loan_time;
    /**
     * Upper-case NT must match the column name exactly; 0 is the default.
     */
    @DbColumn
    @ColumnName("NT")
    public int NT;

    public double getAvailcredit() {
        return availcredit;
    }

    public double getBalance() {
        return balance;
    }

    public double getLoan_amount() {
        return loan_amount;
    }

    public int getLoan_status() {
        return loan_status;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public int getNT() {
        return NT;
    }

    public String getNum_type() {
        return num_type;
    }

    public String getNumber() {
        return number;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setAvailcredit(double availcredit) {
        this.availcredit = availcredit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setLoan_amount(double loan_amount) {
        this.loan_amount = loan_amount;
    }

    public void setLoan_status(int loan_status) {
        this.loan_status = loan_status;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public void setNT(int NT) {
        this.NT = NT;
    }

    public void setNum_type(String num_type) {
        this.num_type = num_type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}
