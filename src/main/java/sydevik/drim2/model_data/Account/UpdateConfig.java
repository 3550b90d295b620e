/*
 * Holds update settings read from JSON: a version code, a title and sub-title, an update link and
 * three integer flags. Fields have package access, so outside code uses the accessors, which
 * return and store values unchanged.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateConfig  implements Serializable{

    /**
     * current_ver_code is an int, so a missing key gives 0, and a quoted number such as "12" is
     * still accepted by Gson.
     */
    @Expose
    @SerializedName("current_ver_code")
    int current_ver_code;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("sub_title")
    String sub_title;

    @Expose
    @SerializedName("Url_Update")
    String Url_Update;

    /**
     * The three flags are ints, not booleans: Gson expects JSON numbers here, and a JSON true or
     * false makes it throw and fail the whole parse.
     */
    @Expose
    @SerializedName("IsForced")
    int	IsForced;

    @Expose
    @SerializedName("Is_Visible")
    int  Is_Visible;

    @Expose
    @SerializedName("Is_Visible_Url")
    int Is_Visible_Url;

    public int getCurrent_ver_code() {
        return current_ver_code;
    }

    public int getIsForced() {
        return IsForced;
    }

    public int getIs_Visible() {
        return Is_Visible;
    }

    public int getIs_Visible_Url() {
        return Is_Visible_Url;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_Update() {
        return Url_Update;
    }

    public void setCurrent_ver_code(int current_ver_code) {
        this.current_ver_code = current_ver_code;
    }

    /**
     * Field and parameter differ in the case of their first letter, so no this is needed; a
     * parameter named IsForced would shadow the field and make this a self-assignment.
     */
    public void setIsForced(int isForced) {
        IsForced = isForced;
    }

    public void setIs_Visible(int is_Visible) {
        Is_Visible = is_Visible;
    }

    public void setIs_Visible_Url(int is_Visible_Url) {
        Is_Visible_Url = is_Visible_Url;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_Update(String url_Update) {
        Url_Update = url_Update;
    }
}
