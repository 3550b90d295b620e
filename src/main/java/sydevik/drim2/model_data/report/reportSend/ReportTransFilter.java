/*
 * A plain data holder for the filter of a transaction report request, and the getters and setters
 * only store and return fields without checks. Fields marked @Expose carry the JSON keys from
 * @SerializedName, and the transient lists hold UserSearch selections that neither Gson nor Java
 * serialization write out. Gson honours @Expose only when built with
 * excludeFieldsWithoutExposeAnnotation. In that mode reportViewModel, which has neither @Expose
 * nor transient, is left out of the JSON, yet Java serialization still tries to write it.
 */
package sydevik.drim2.model_data.report.reportSend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.report.ReportViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the filter be passed in an Intent or Bundle, so every non-transient field,
 * reportViewModel included, must itself be serializable or writing the object fails.
 */
public class ReportTransFilter implements Serializable {
  @Expose @SerializedName(
      "agent_id_ARR") List<Integer> agent_id_ARR;
  /**
   * Transient, so this count is lost whenever the filter is serialized and comes back as 0.
   */
  transient
  int count_pay_service;
  @Expose @SerializedName(
      "date_from") String date_from;
  @Expose @SerializedName(
      "date_to") String date_to;
  /**
   * Sent as an int rather than a boolean, so the receiving side sees whatever number the caller
   * sets, 0 by default.
   */
  @Expose @SerializedName(
      "is_deported") int is_deported;
  @Expose @SerializedName(
      "num") String num;
  @Expose @SerializedName(
      "opid") int opid;
  /**
   * The four transient UserSearch lists are local selection state: with a default Gson they never
   * reach the request, and after Java deserialization they are null.
   */
  transient List<UserSearch> payCode_SearchList;
  transient List<UserSearch> payService_SearchList;
  /**
   * The only ID list typed as String, so pay codes keep any leading zeros or letters when sent as
   * JSON.
   */
  @Expose @SerializedName(
      "pay_code_ARR") List<String> pay_code_ARR;
  @Expose @SerializedName(
      "pay_services_id_ARR") List<Integer> pay_services_id_ARR;
  @Expose @SerializedName(
      "ref_id") String ref_id;
  ReportViewModel reportViewModel;
  @Expose @SerializedName(
      "status_ARR") List<Integer> status_ARR;
  transient List<UserSearch> status_account_SearchList;
  transient List<UserSearch> userSearchList;
  transient List<UserSearch> user_agent_SearchList;
  @Expose @SerializedName(
      "user_id_ARR") List<Integer> user_id_ARR;
  @Expose @SerializedName(
      "userlogname") String userlogname;

  /**
   * Each getter returns the stored reference itself, so changes to a returned list also change
   * this filter.
   */
  public List<Integer> getAgent_id_ARR() {
    return agent_id_ARR;
  }

  public int getCount_pay_service() {
    return count_pay_service;
  }

  public String getDate_from() {
    return date_from;
  }

  public String getDate_to() {
    return date_to;
  }

  public int getIs_deported() {
    return is_deported;
  }

  public String getNum() {
    return num;
  }

  public int getOpid() {
    return opid;
  }

  public List<UserSearch> getPayCode_SearchList() {
    return payCode_SearchList;
  }

  public List<UserSearch> getPayService_SearchList() {
    return payService_SearchList;
  }

  public List<String> getPay_code_ARR() {
    return pay_code_ARR;
  }

  public List<Integer> getPay_services_id_ARR() {
    return pay_services_id_ARR;
  }

  public String getRef_id() {
    return ref_id;
  }

  public ReportViewModel getReportViewModel() {
    return reportViewModel;
  }

  public List<Integer> getStatus_ARR() {
    return status_ARR;
  }

  public List<UserSearch> getStatus_account_SearchList() {
    return status_account_SearchList;
  }

  public List<UserSearch> getUserSearchList() {
    return userSearchList;
  }

  public List<UserSearch> getUser_agent_SearchList() {
    return user_agent_SearchList;
  }

  public List<Integer> getUser_id_ARR() {
    return user_id_ARR;
  }

  public String getUserlogname() {
    return userlogname;
  }

  /**
   * Each setter keeps the given reference as is, with no copy and no null check, so a null list
   * stays null.
   */
  public void setAgent_id_ARR(
      List<Integer> agent_id_ARR) {
    this.agent_id_ARR = agent_id_ARR;
  }

  public void setCount_pay_service(
      int count_pay_service) {
    this.count_pay_service = count_pay_service;
  }

  public void setDate_from(String date_from) {
    this.date_from = date_from;
  }

  public void setDate_to(String date_to) {
    this.date_to = date_to;
  }

  public void setIs_deported(int is_deported) {
    this.is_deported = is_deported;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setOpid(int opid) {
    this.opid = opid;
  }

  public void setPayCode_SearchList(
      List<UserSearch> payCode_SearchList) {
    this.payCode_SearchList = payCode_SearchList;
  }

  public void setPayService_SearchList(
      List<UserSearch> payService_SearchList) {
    this.payService_SearchList = payService_SearchList;
  }

  public void setPay_code_ARR(List<String> pay_code_ARR) {
    this.pay_code_ARR = pay_code_ARR;
  }

  public void setPay_services_id_ARR(
      List<Integer> pay_services_id_ARR) {
    this.pay_services_id_ARR = pay_services_id_ARR;
  }

  public void setRef_id(String ref_id) {
    this.ref_id = ref_id;
  }

  public void setReportViewModel(
      ReportViewModel reportViewModel) {
    this.reportViewModel = reportViewModel;
  }

  public void setStatus_ARR(List<Integer> status_ARR) {
    this.status_ARR = status_ARR;
  }

  public void setStatus_account_SearchList(
      List<UserSearch> status_account_SearchList) {
    this.status_account_SearchList = status_account_SearchList;
  }

  public void setUserSearchList(
      List<UserSearch> userSearchList) {
    this.userSearchList = userSearchList;
  }

  public void setUser_agent_SearchList(
      List<UserSearch> user_agent_SearchList) {
    this.user_agent_SearchList = user_agent_SearchList;
  }

  public void setUser_id_ARR(List<Integer> user_id_ARR) {
    this.user_id_ARR = user_id_ARR;
  }

  public void setUserlogname(String userlogname) {
    this.userlogname = userlogname;
  }
}
