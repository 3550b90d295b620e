/*
 * Plain holder of report display options: the name in opr and a set of int switches and sizes. It
 * is reached only through getters and setters, and is Serializable so it can be passed as a whole
 * object.
 */
package sydevik.drim2.model_data.report;

import java.io.Serializable;

public class ReportSetting implements Serializable {
    String opr;
    /**
     * The *_show fields are ints, not booleans, so any numeric value is accepted and the code here
     * gives no meaning to particular values. A fresh object starts every one at 0.
     */
    int status_show;
    int num_show;
    int agent_name_show;
    int user_name_show;
    int class_name;
    int pay_code_show;
    int pay_service_show;
    int ref_id_show;
    /**
     * This field name starts with a capital letter, unlike its neighbours. Its getter and setter
     * keep that spelling, and any name-based mapping has to match it exactly.
     */
    int SearchByUserOrAgent;
    int length_initial;
    int show_filter_after_open;
    int userlogname_show;

    public int getAgent_name_show() {
        return agent_name_show;
    }

    public int getClass_name() {
        return class_name;
    }

    public int getLength_initial() {
        return length_initial;
    }

    public int getNum_show() {
        return num_show;
    }

    public String getOpr() {
        return opr;
    }

    public int getPay_code_show() {
        return pay_code_show;
    }

    public int getPay_service_show() {
        return pay_service_show;
    }

    public int getRef_id_show() {
        return ref_id_show;
    }

    public int getSearchByUserOrAgent() {
        return SearchByUserOrAgent;
    }

    public int getShow_filter_after_open() {
        return show_filter_after_open;
    }

    public int getStatus_show() {
        return status_show;
    }

    public int getUser_name_show() {
        return user_name_show;
    }

    public int getUserlogname_show() {
        return userlogname_show;
    }

    public void setAgent_name_show(int agent_name_show) {
        this.agent_name_show = agent_name_show;
    }

    public void setClass_name(int class_name) {
        this.class_name = class_name;
    }

    public void setLength_initial(int length_initial) {
        this.length_initial = length_initial;
    }

    public void setNum_show(int num_show) {
        this.num_show = num_show;
    }

    public void setOpr(String opr) {
        this.opr = opr;
    }

    public void setPay_code_show(int pay_code_show) {
        this.pay_code_show = pay_code_show;
    }

    public void setPay_service_show(int pay_service_show) {
        this.pay_service_show = pay_service_show;
    }

    public void setRef_id_show(int ref_id_show) {
        this.ref_id_show = ref_id_show;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so no "this." is
     * needed. Renaming the parameter to match the field exactly would turn this line into a
     * self-assignment.
     */
    public void setSearchByUserOrAgent(int searchByUserOrAgent) {
        SearchByUserOrAgent = searchByUserOrAgent;
    }

    public void setShow_filter_after_open(int show_filter_after_open) {
        this.show_filter_after_open = show_filter_after_open;
    }

    public void setStatus_show(int status_show) {
        this.status_show = status_show;
    }

    public void setUser_name_show(int user_name_show) {
        this.user_name_show = user_name_show;
    }

    public void setUserlogname_show(int userlogname_show) {
        this.userlogname_show = userlogname_show;
    }
}
