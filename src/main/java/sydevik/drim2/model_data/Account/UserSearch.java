/*
 * Models one user row in a search result read from JSON with Gson, and provides static helpers
 * that scan or edit a List of such rows by userid or agent id. The helpers change the caller's
 * list in place and log any exception through AppHelper instead of throwing it. They are static
 * synchronized, so they exclude each other on the class lock but not other code that touches the
 * same list.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.helper.AppHelper;

@SuppressWarnings("ALL")
public class UserSearch implements Serializable {


    /**
     * The JSON key "agentid" is read into agent_id; keep the SerializedName value if the field is
     * renamed.
     */
    @Expose
    @SerializedName("agentid")
    public int agent_id;

    @Expose
    @SerializedName("balance")
    public double balance;

    @Expose
    @SerializedName("boss_name")
    public String boss_name;

    @Expose
    @SerializedName("img_url")
    public String img_url;

    @Expose
    @SerializedName("is_checked")
    public int is_checked;

    @Expose
    @SerializedName("userfullname")
    public String userfullname;

    @Expose
    @SerializedName("userid")
    public int userid;

    @Expose
    @SerializedName("userlogname")
    public String userlogname;

    public int getAgent_id() {
        return agent_id;
    }

    public double getBalance() {
        return balance;
    }

    public String getBoss_name() {
        return boss_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBoss_name(String boss_name) {
        this.boss_name = boss_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }

    /**
     * Sets is_checked on every row whose userid matches, so duplicates all change: with userids
     * [3, 5, 5] and id 5, both rows with userid 5 get type. A null list throws inside the loop,
     * and the exception is only logged.
     */
    public static synchronized void ChangeChecked(List<UserSearch> arrayList, int id, int type) {
        try {
            for (int h = 0; h < arrayList.size(); h++) {

                if (arrayList.get(h).getUserid() == id) {
                    AppHelper.logMessage("Ok", "ChangeChecked : Userid() == Id ");
                    arrayList.get(h).setIs_checked(type);
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  ChangeChecked: " + ex.getMessage());
        }

    }

    /**
     * Sets is_checked to type on every row with no filter; an empty list changes nothing.
     */
    public static synchronized void ChangeChecked(List<UserSearch> arrayList, int type) {
        try {
            for (int h = 0; h < arrayList.size(); h++) {
                arrayList.get(h).setIs_checked(type);
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  ChangeChecked: " + ex.getMessage());
        }
    }

    /**
     * Linear scan that stops at the first match. A null list is logged and yields false, the same
     * result as no match.
     */
    public static synchronized boolean IsExistByUserId(List<UserSearch> arrayList, int id) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getUserid() == id) {
                    return true;
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  IsExistByUserId: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Same scan and null handling as IsExistByUserId, but compares agent_id.
     */
    public static synchronized boolean IsExistByAgentId(List<UserSearch> arrayList, int id) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getAgent_id() == id)
                    return true;
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  IsExistByAgentId: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Removes only the first row with the userid, and breaking right after remove keeps the loop
     * from reading past the shifted list. With [3, 5, 5] and id 5, the result is [3, 5].
     */
    public static synchronized void DeleteUserByUserId(List<UserSearch> arrayList, int id) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getUserid() == id) {
                    arrayList.remove(i);
                    break;
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  DeleteUserByUserId: " + ex.getMessage());
        }
    }

    /**
     * Same first-match removal as DeleteUserByUserId, keyed on agent_id.
     */
    public static synchronized void DeleteUserByAgentId(List<UserSearch> arrayList, int id) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getAgent_id() == id) {
                    arrayList.remove(i);
                    break;
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :  DeleteUserByAgentId: " + ex.getMessage());
        }
    }
}
