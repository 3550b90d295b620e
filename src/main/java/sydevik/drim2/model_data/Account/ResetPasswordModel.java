/*
 * Carries the data of a password-reset exchange: a user login name, a phone number in full and
 * short form with its dial code, a FR_Token string, a user_password string and two fields named SN
 * and RD. Through @SerializedName each JSON key equals its field name, case included. Because
 * every field is a String or an int, an instance can go through Java serialization, for example
 * inside an Android Bundle.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPasswordModel implements Serializable {

	@Expose
	@SerializedName("id")
	public int id;

	@Expose
	@SerializedName("SN")
	public String SN;

	@Expose
	@SerializedName("RD")
	public String RD;

	@Expose
	@SerializedName("userlogname")
	public String userlogname;

	@Expose
	@SerializedName("phone_num_short")
	public String phone_num_short;

	@Expose
	@SerializedName("phone_num")
	public String phone_num;

	@Expose
	@SerializedName("dial_code")
	public String dial_code;

	@Expose
	@SerializedName("FR_Token")
	public String FR_Token;

	@Expose
	@SerializedName("user_password")
	public String user_password;

	public String getDial_code() {
		return dial_code;
	}

	public String getFR_Token() {
		return FR_Token;
	}

	public int getId() {
		return id;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public String getPhone_num_short() {
		return phone_num_short;
	}

	public String getRD() {
		return RD;
	}

	public String getSN() {
		return SN;
	}

	public String getUser_password() {
		return user_password;
	}

	public String getUserlogname() {
		return userlogname;
	}

	public void setDial_code(String dial_code) {
		this.dial_code = dial_code;
	}

	/**
	 * The setters for FR_Token, RD and SN assign without a this. prefix because their parameter
	 * names differ from the fields only in case.
	 */
	public void setFR_Token(String fR_Token) {
		FR_Token = fR_Token;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setPhone_num_short(String phone_num_short) {
		this.phone_num_short = phone_num_short;
	}

	public void setRD(String rD) {
		RD = rD;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public void setUserlogname(String userlogname) {
		this.userlogname = userlogname;
	}

}
