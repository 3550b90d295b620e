package sydevik.drim2.model_data.YemenMobile;

import h8.a_2;
import h8.c_2;

/**
 * Has no accessors; callers read the public fields directly. Keys mix cases (availcredit,
 * LoanAmount, num_type) and must match exactly.
 */
public class Ym_Info {
    @a_2
    @c_2("availcredit")
    public double availcredit;
    @a_2
    @c_2("balance")
    public double balance;
    @a_2
    @c_2("LoanAmount")
    public double LoanAmount;
    @a_2
    @c_2("num_type")
    public String num_type;
    /**
     * LoanStatus is an int while LoanTime stays a String with no parsing.
     */
    @a_2
    @c_2("LoanStatus")
    public int LoanStatus;
    @a_2
    @c_2("LoanTime")
    public String LoanTime;
}
