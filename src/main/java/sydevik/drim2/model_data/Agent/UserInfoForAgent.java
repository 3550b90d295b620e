package sydevik.drim2.model_data.Agent;

import h8.a_2;
import h8.c_2;

/**
 * Holds one agent-side user record as mapped from serialized fields; each field carries its wire
 * key in the c_2 annotation, so renaming a Java field does not change the key it is read from.
 */
public class UserInfoForAgent {

    @a_2
    @c_2("userid")
    int userid;
    @a_2
    @c_2("userlogname")
    String userlogname;
    @a_2
    @c_2("full_name")
    String full_name;
    /**
     * isactive is the numeric flag and is_active_name its separate text form; setting one does not
     * update the other.
     */
    @a_2
    @c_2("isactive")
    int isactive;
    @a_2
    @c_2("date_of_join")
    String date_of_join;
    @a_2
    @c_2("last_log_in")
    String last_log_in;
    @a_2
    @c_2("last_ops")
    String last_ops;
    @a_2
    @c_2("balance")
    double balance;
    @a_2
    @c_2("pay_amount")
    double pay_amount;
    @a_2
    @c_2("is_active_name")
    String is_active_name;
    @a_2
    @c_2("user_level")
    String user_level;
    @a_2
    @c_2("id_user_level")
    int id_user_level;
    @a_2
    @c_2("debit")
    double debit;
    @a_2
    @c_2("credit")
    double credit;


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
