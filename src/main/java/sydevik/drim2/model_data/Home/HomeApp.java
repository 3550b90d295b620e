/*
 * Holds one home-screen entry as a flat record whose public fields mirror JSON keys through Gson
 * annotations. An instance can be filled by Gson or by hand through the paired getters and
 * setters. It implements IReport, answering NameClass with a fixed code, and is declared
 * Serializable. The accessors only copy values in and out; nothing here validates, derives or
 * stores data, and the int fields keep whatever values the source supplies.
 */
package sydevik.drim2.model_data.Home;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class HomeApp implements IReport,Serializable {
    /**
     * Table name constant for code that reads or writes these records; nothing in this class uses
     * it.
     */
    public static final String TABLE_NAME = "PageAppView";


    /**
     * Satisfies IReport with the constant 14; the value is the same for every instance and does
     * not depend on any field.
     */
    @Override
    public int NameClass() {
        return 14;
    }

    @Expose
    @SerializedName("pav_id")
    public int pav_id;
    @Expose
    @SerializedName("pav_index")
    public int pav_index;
    @Expose
    @SerializedName("flag")
    public int flag;
    @Expose
    @SerializedName("id_father")
    public int id_father;
    @Expose
    @SerializedName("is_active")
    public int is_active;
    @Expose
    @SerializedName("is_section")
    public int is_section;
    @Expose
    @SerializedName("ac_flag")
    public int ac_flag;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("sub_title")
    public String sub_title;
    /**
     * image is an int and imageDrw holds a Drawable object; they are separate fields and neither
     * setter updates the other.
     */
    @Expose
    @SerializedName("image")
    public int image;
    /**
     * Stored exactly as assigned; it is not derived from image or img_url anywhere in this class.
     */
    @Expose
    @SerializedName("imageDrw")
    public Drawable imageDrw;
    @Expose
    @SerializedName("home_type")
    public int home_type;
    @Expose
    @SerializedName("ac_type")
    public int ac_type;
    @Expose
    @SerializedName("pav_name")
    public String pav_name;
    @Expose
    @SerializedName("param")
    public String param;
    @Expose
    @SerializedName("query")
    public String query;
    @Expose
    @SerializedName("tag")
    public String tag;
    @Expose
    @SerializedName("base_url")
    public String base_url;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("show_toolbar")
    public int show_toolbar;
    @Expose
    @SerializedName("version_type")
    public int version_type;
    @Expose
    @SerializedName("version_id")
    public int version_id;
    @Expose
    @SerializedName("pav_note")
    public String pav_note;
    @Expose
    @SerializedName("img_type")
    public int img_type;
    @Expose
    @SerializedName("img_url")
    public String img_url;
    @Expose
    @SerializedName("url_type")
    public int url_type;
    /**
     * user_type is a String, unlike the other type fields, which are ints, so comparisons on it
     * need string equality rather than ==.
     */
    @Expose
    @SerializedName("user_type")
    public String user_type;





    /**
     * The Java name is_active_note differs from its JSON key active_note; incoming JSON must use
     * active_note for Gson to fill this field.
     */
    @Expose
    @SerializedName("active_note")
    public int is_active_note;
    @Expose
    @SerializedName("is_boss")
    public int is_boss;
    /**
     * roles is kept as one String exactly as received; any splitting into separate roles happens
     * outside this class.
     */
    @Expose
    @SerializedName("roles")
    public String roles;
    @Expose
    @SerializedName("active_two")
    public int active_two;
    @Expose
    @SerializedName("code_gr")
    public String code_gr;
    @Expose
    @SerializedName("sw_prg")
    public int sw_prg;
    @Expose
    @SerializedName("prg_position")
    public int prg_position;

    @Expose
    @SerializedName("is_new")
    public int is_new;

    @Expose
    @SerializedName("activity_info")
    public String activity_info;

    @Expose
    @SerializedName("use_base_url")
    public int use_base_url;

    @Expose
    @SerializedName("param_header")
    public String param_header;

    @Expose
    @SerializedName("query_header")
    public String query_header;


    public SQLiteDatabase db;


    /**
     * Returns a fresh object on each call rather than a shared one, so two callers never see each
     * other's changes.
     */
    public static HomeApp getInstance() {
        return new HomeApp();
    }

    /**
     * Leaves every field at its Java default until Gson or the setters fill it: 0 for the ints and
     * null for the Strings, the Drawable and db.
     */
    public HomeApp() {
    }


    /**
     * The accessors below read and write the public fields directly with no checks, so assigning a
     * field and calling its setter have the same effect.
     */
    public int getPav_id() {
        return pav_id;
    }

    /**
     * The parameter is named index but the method sets pav_id, not pav_index.
     */
    public void setPav_id(int index) {
        this.pav_id = index;
    }

    public int getPav_index() {
        return pav_index;
    }

    public void setPav_index(int index) {
        this.pav_index = index;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId_father() {
        return id_father;
    }

    public void setId_father(int id_father) {
        this.id_father = id_father;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_section() {
        return is_section;
    }

    public void setIs_section(int is_section) {
        this.is_section = is_section;
    }

    public int getAc_flag() {
        return ac_flag;
    }

    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public Drawable getImageDrw() {
        return imageDrw;
    }

    public void setImageDrw(Drawable imageDrw) {
        this.imageDrw = imageDrw;
    }

    public int getHome_type() {
        return home_type;
    }

    public void setHome_type(int home_type) {
        this.home_type = home_type;
    }

    public int getAc_type() {
        return ac_type;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    public String getPav_name() {
        return pav_name;
    }

    public void setPav_name(String pav_name) {
        this.pav_name = pav_name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShow_toolbar() {
        return show_toolbar;
    }

    public void setShow_toolbar(int show_toolbar) {
        this.show_toolbar = show_toolbar;
    }

    public int getVersion_type() {
        return version_type;
    }

    public void setVersion_type(int version_type) {
        this.version_type = version_type;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }


    /**
     * This accessor pair uses the Java field name is_active_note, not the JSON key active_note.
     */
    public int getIs_active_note() {
        return is_active_note;
    }

    public void setIs_active_note(int is_active_note) {
        this.is_active_note = is_active_note;
    }

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public int getActive_two() {
        return active_two;
    }

    public void setActive_two(int active_two) {
        this.active_two = active_two;
    }


    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPav_note() {
        return pav_note;
    }

    public void setPav_note(String pav_note) {
        this.pav_note = pav_note;
    }

    public int getUrl_type() {
        return url_type;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }


    public String getCode_gr() {
        return code_gr;
    }

    public void setCode_gr(String code_gr) {
        this.code_gr = code_gr;
    }

    public int getSw_prg() {
        return sw_prg;
    }

    public void setSw_prg(int sw_prg) {
        this.sw_prg = sw_prg;
    }

    public int getPrg_position() {
        return prg_position;
    }

    public void setPrg_position(int prg_position) {
        this.prg_position = prg_position;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public int getUse_base_url() {
        return use_base_url;
    }

    public void setUse_base_url(int use_base_url) {
        this.use_base_url = use_base_url;
    }

    public String getParam_header() {
        return param_header;
    }

    public void setParam_header(String param_header) {
        this.param_header = param_header;
    }

    public String getQuery_header() {
        return query_header;
    }

    public void setQuery_header(String query_header) {
        this.query_header = query_header;
    }

}
