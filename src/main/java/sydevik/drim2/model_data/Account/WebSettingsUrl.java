/*
 * Holds the web-settings block that arrives nested under the "web_s" key of UserInfoMessage,
 * mapped by Gson from short JSON keys onto fields of the same names. It only stores values: the
 * accessors read or assign fields, and nothing here builds, opens or checks the URL.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class WebSettingsUrl implements Serializable {
    /**
     * Each SerializedName value equals its field name, so a renamed field must keep the annotation
     * value for parsing to keep working. Missing keys leave ints at 0 and strings at null.
     */
    @Expose
    @SerializedName(value = "cb")
    public int cb;

    @Expose
    @SerializedName(value = "flag")
    public int flag;

    @Expose
    @SerializedName(value = "msg")
    public String msg;

    @Expose
    @SerializedName(value = "msg_type")
    public int msg_type;

    @Expose
    @SerializedName(value = "parm")
    public String parm;

    @Expose
    @SerializedName(value = "prg_top")
    public int prg_top;

    @Expose
    @SerializedName(value = "query")
    public String query;

    @Expose
    @SerializedName(value = "tit")
    public String tit;

    @Expose
    @SerializedName(value = "toolbar_st")
    public int toolbar_st;

    @Expose
    @SerializedName(value = "type_url")
    public int type_url;

    /**
     * url keeps the exact string from the JSON with no parsing or encoding, and query and parm are
     * likewise separate raw strings.
     */
    @Expose
    @SerializedName(value = "url")
    public String url;

    @Expose
    @SerializedName(value = "vz")
    public int vz;

    /**
     * Getters return fields directly, so a String getter returns null when its key was absent.
     */
    public int getCb() {
        return cb;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getParm() {
        return parm;
    }

    public int getPrg_top() {
        return prg_top;
    }

    public String getQuery() {
        return query;
    }

    public String getTit() {
        return tit;
    }

    public int getToolbar_st() {
        return toolbar_st;
    }

    public int getType_url() {
        return type_url;
    }

    public String getUrl() {
        return url;
    }

    public int getVz() {
        return vz;
    }

    /**
     * Setters assign without checks, and a Gson serialization afterwards writes each new value
     * under its original short key.
     */
    public void setCb(int cb) {
        this.cb = cb;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setParm(String parm) {
        this.parm = parm;
    }

    public void setPrg_top(int prg_top) {
        this.prg_top = prg_top;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setToolbar_st(int toolbar_st) {
        this.toolbar_st = toolbar_st;
    }

    public void setType_url(int type_url) {
        this.type_url = type_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVz(int vz) {
        this.vz = vz;
    }
}
