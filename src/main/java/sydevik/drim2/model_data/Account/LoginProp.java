/*
 * Receives a login or token reply: Gson maps each JSON key named in the @SerializedName
 * annotations onto a public String field, except expires_in, which is an int. The token fields,
 * the user profile fields and the error fields sit side by side, and nothing here checks which
 * group was filled. Keys absent from the reply leave their fields null, or 0 for expires_in.
 * Accessors add no logic, and the public fields can be used directly.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginProp {

	@Expose
	@SerializedName("userName")
	public String userName;
	@Expose
	@SerializedName("islogin")
	public String islogin;
	@Expose
	@SerializedName("recode")
	public String recode;
	@Expose
	@SerializedName("redesc")
	public String redesc;
	@Expose
	@SerializedName("usershop")
	public String usershop;
	/**
	 * The .issued and .expires keys begin with a dot, which a Java identifier cannot contain, so
	 * these annotations are the only link to those keys; without them Gson would look for issued
	 * and expires and leave both fields null.
	 */
	@Expose
	@SerializedName(".issued")
	public String issued;
	@Expose
	@SerializedName(".expires")
	public String expires;
	/**
	 * access_token, token_type, expires_in and refresh_token use the OAuth 2.0 token reply names.
	 * expires_in is parsed as an int, so a JSON value with a fraction or outside int range makes
	 * Gson throw instead of filling the object.
	 */
	@Expose
	@SerializedName("access_token")
	public String access_token;
	@Expose
	@SerializedName("token_type")
	public String token_type;
	@Expose
	@SerializedName("expires_in")
	public int expires_in;
	@Expose
	@SerializedName("userid")
	public String userid;
	@Expose
	@SerializedName("usertype")
	public String usertype;
	@Expose
	@SerializedName("agentid")
	public String agentid;
	@Expose
	@SerializedName("userfullname")
	public String userfullname;
	@Expose
	@SerializedName("userzone")
	public String userzone;
	@Expose
	@SerializedName("usertown")
	public String usertown;
	@Expose
	@SerializedName("userimage")
	public String userimage;
	@Expose
	@SerializedName("address")
	public String address;
	@Expose
	@SerializedName("city")
	public String city;
	/**
	 * balance, isboss, islogin and loginretry are Strings, so any numeric or yes/no meaning has to
	 * be parsed by the caller; Gson's string adapter also accepts JSON numbers and booleans here
	 * and stores their text.
	 */
	@Expose
	@SerializedName("balance")
	public String balance;
	@Expose
	@SerializedName("worktype")
	public String worktype;
	@Expose
	@SerializedName("userroles")
	public String userroles;
	@Expose
	@SerializedName("loginretry")
	public String loginretry;
	@Expose
	@SerializedName("isboss")
	public String isboss;
	@Expose
	@SerializedName("refresh_token")
	public String refresh_token;
	/**
	 * error, error_uri and error_description follow the OAuth 2.0 error reply names. When a reply
	 * carries only these keys, the token and profile fields stay null, so callers should test one
	 * group before reading the other.
	 */
	@Expose
	@SerializedName("error")
	public String error;

	@Expose
	@SerializedName("error_uri")
	public String error_uri;

	@Expose
	@SerializedName("error_description")
	public String error_description;

	/**
	 * returncode is a key separate from recode; the two are filled independently and neither
	 * getter falls back on the other.
	 */
	@Expose
	@SerializedName("returncode")
	public String returncode;

	@Expose
	@SerializedName("id_logs")
	public String id_logs;

	public String getAccess_token() {
		return access_token;
	}

	public String getAddress() {
		return address;
	}

	public String getAgentid() {
		return agentid;
	}

	public String getBalance() {
		return balance;
	}

	public String getCity() {
		return city;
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

	/**
	 * Returns 0 when the key was absent, which cannot be told apart from an explicit zero in the
	 * reply.
	 */
	public int getExpires_in() {
		return expires_in;
	}

	public String getId_logs() {
		return id_logs;
	}

	public String getIsboss() {
		return isboss;
	}

	public String getIslogin() {
		return islogin;
	}

	public String getIssued() {
		return issued;
	}

	public String getLoginretry() {
		return loginretry;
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

	public String getToken_type() {
		return token_type;
	}

	public String getUserfullname() {
		return userfullname;
	}

	public String getUserid() {
		return userid;
	}

	public String getUserimage() {
		return userimage;
	}

	public String getUserName() {
		return userName;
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

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCity(String city) {
		this.city = city;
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

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setId_logs(String id_logs) {
		this.id_logs = id_logs;
	}

	public void setIsboss(String isboss) {
		this.isboss = isboss;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public void setIssued(String issued) {
		this.issued = issued;
	}

	public void setLoginretry(String loginretry) {
		this.loginretry = loginretry;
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

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setUserfullname(String userfullname) {
		this.userfullname = userfullname;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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
