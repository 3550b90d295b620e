/*
 * Holds one settings record, filled by Gson from JSON keys named in @SerializedName and readable
 * through public fields or matching getters and setters, which all touch the same fields. The
 * static IsStartWith is the only method with logic: it checks an input string against the one or
 * more prefixes held in SW. getInstance gives a fresh record with Java defaults, and NameClass
 * reports a fixed code for the IReport contract. Every field is an int, boolean, String or
 * ArrayList<String>, all of which are serializable, so the whole record can go through Java
 * serialization.
 */
package sydevik.drim2.model_data.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;
import java.util.ArrayList;

import app.helper.AppHelper;

public class SettingPageOld implements Serializable, IReport {

    /**
     * The JSON key is the capitalised "Id", so a lowercase "id" in the payload would not fill this
     * field and it would stay 0.
     */
    @SerializedName("Id") @Expose
    public int Id;
    /**
     * An int field whose key is missing from the JSON keeps its Java default of 0, so 0 here
     * cannot be told apart from an absent value.
     */
    @SerializedName("ac_pay") @Expose
    public int ac_pay;
    @SerializedName("CMP")
    @Expose
    public int CMP;
    @SerializedName("PRT")
    @Expose
    public int PRT;
    @SerializedName("PRK")
    @Expose
    public int PRK;
    @SerializedName("SLP")
    @Expose
    public int SLP;
    @SerializedName("SLP_S")
    @Expose
    public int SLP_S;
    @SerializedName("ac_flag")
    @Expose
    public int ac_flag;
    /**
     * A String field whose key is missing from the JSON stays null, so callers reading it must
     * allow for null.
     */
    @SerializedName("ch_title")
    @Expose
    public String ch_title;
    @SerializedName("checked_default_lbl")
    @Expose
    public String checked_default_lbl;
    @SerializedName("checked_north_lbl")
    @Expose
    public String checked_north_lbl;
    @SerializedName("checked_south_lbl")
    @Expose
    public String checked_south_lbl;
    @SerializedName("code_gr")
    @Expose
    public String code_gr;
    @SerializedName("code_gr_multi_choice")
    @Expose
    public String code_gr_multi_choice;
    @SerializedName("dirty")
    @Expose
    public int dirty;
    @SerializedName("flag")
    @Expose
    public int flag;
    @Expose
    @SerializedName("flag_query")
    public int flag_query;
    @Expose
    @SerializedName("header_img")
    public String header_img;
    @SerializedName("hint")
    @Expose
    public String hint;
    @SerializedName("hint_num")
    @Expose
    public String hint_num;
    @SerializedName("id_name_ch")
    @Expose
    public String id_name_ch;
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("index")
    @Expose
    public int index;
    @SerializedName("info")
    @Expose
    public String info;
    @SerializedName("input_type")
    @Expose
    public int input_type;
    @Expose
    @SerializedName("is_active")
    public int is_active;
    @Expose
    @SerializedName("is_checked")
    public int is_checked;
    @Expose
    @SerializedName("is_new")
    public int is_new;
    @Expose
    @SerializedName("is_num_query")
    public int is_num_query;
    @Expose
    @SerializedName("is_online")
    public int is_online;
    @Expose
    @SerializedName("list_show")
    public int list_show;
    @Expose
    @SerializedName("list_tag")
    public String list_tag;
    @Expose
    @SerializedName("msg_error")
    public String msg_error;
    @Expose
    @SerializedName("n_and_s")
    public int n_and_s;
    @Expose
    @SerializedName("NT")
    public int NT;
    @Expose
    @SerializedName("Note")
    public String Note;
    @Expose
    @SerializedName("num_length")
    public int num_length;
    @Expose
    @SerializedName("num_sim_length")
    public int num_sim_length;
    @Expose
    @SerializedName("num_uim_length")
    public int num_uim_length;
    @Expose
    @SerializedName("param")
    public String param;
    @Expose
    @SerializedName("param_south")
    public String param_south;
    @Expose
    @SerializedName("ply_lbl")
    public String ply_lbl;
    //عرض لاآلية الاستعلام
    @Expose
    @SerializedName("query")
    public String query;
    //واجهة الاستعلام
    @Expose
    @SerializedName("query_code")
    public String query_code;
    @Expose
    @SerializedName("query_south")
    public String query_south;
    @Expose
    @SerializedName("roles")
    public String roles;
    @Expose
    @SerializedName("roles_multi_choice")
    public String roles_multi_choice;
    /**
     * Read by IsStartWith as one prefix or several separated by '#'; null or empty means no prefix
     * check.
     */
    @Expose
    @SerializedName("SW")
    public String SW;
    @Expose
    @SerializedName("send_name")
    public int send_name;
    @Expose
    @SerializedName("send_ply_id")
    public int send_ply_id;
    @Expose
    @SerializedName("send_zn_id")
    public int send_zn_id;
    /**
     * A boolean field whose key is absent stays false.
     */
    @Expose
    @SerializedName("showMultipleSelected")
    public boolean showMultipleSelected;
    //تسبقها
    @Expose
    @SerializedName("start_with")
    public String start_with;
    //مصفوفة الادخالات
    @Expose
    @SerializedName("start_with_ar")
    public ArrayList<String> start_with_ar;
    @Expose
    @SerializedName("sub_title")
    public String sub_title;
    @Expose
    @SerializedName("tag")
    public String tag;
    @Expose
    @SerializedName("tax_sum")
    public int tax_sum;
    @SerializedName("time_id")
    @Expose
    public String time_id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("title_img")
    @Expose
    public String title_img;
    @SerializedName("zn_lbl")
    @Expose
    public String zn_lbl;
    @Expose
    @SerializedName("amt_is_unit")
    public boolean amt_is_unit;
    @Expose
    @SerializedName("allow_ext_amt")
    public boolean allow_ext_amt;
    @Expose
    @SerializedName("time_check")
    public boolean time_check;
    @Expose
    @SerializedName("double_choice_pay")
    public boolean double_choice_pay;

    // SW holds one prefix or several separated by '#'; an empty SW accepts any input
    public static boolean IsStartWith(String input, SettingPageOld sp) {
        // Any exception in the body is caught, logged and turned into false. For example, a null
        // sp, or a null input when SW is not empty, ends in false rather than an exception.
        try {
            // Tested before anything else, so an empty or null SW accepts even a null input.
            if (sp.getSW() == null || sp.getSW().isEmpty()) return true;
            String[] ar;
            // Without '#', the whole of SW is the only prefix; for example SW "77" accepts "7712"
            // and rejects "712".
            if (!sp.getSW().contains("#")) {
                ar = new String[1];
                ar[0] = sp.getSW();
            } else {
                // String.split drops trailing empty parts, so "77#" gives just ["77"]. Leading or
                // doubled separators leave an empty part, as in "#77" giving ["", "77"], and since
                // every string starts with "", such an SW accepts any non-null input.
                ar = sp.getSW().split("#");
            }

            // Returns at the first matching prefix, so the order of prefixes does not change the
            // result. For example, with SW "77#73" the input "7312" fails "77", matches "73" and
            // returns true, while "7012" fails both and falls through to false.
            for (int i = 0; i < ar.length; i++) {
                if (input.startsWith(ar[i])) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Only the exception message is logged, under the "Ok" tag, and execution continues to
            // the false return below.
            AppHelper.logMessage("Ok", "IsStartWith : EX : " + ex.getMessage());
        }
        // Reached when no prefix matched or when an exception was caught.
        return false;
    }

    /**
     * Builds a new object on each call rather than sharing one, so every int is 0, every boolean
     * false, and every String and the list null until set.
     */
    public static SettingPageOld getInstance()
    {
        return new SettingPageOld();
    }
    @Override
    public int NameClass() {
        return 5;
    }

    /**
     * The getters return the public fields directly, so a value set through a field is seen
     * through its getter and the reverse.
     */
    public int getAc_flag() {
        return ac_flag;
    }

    public int getAc_pay() {
        return ac_pay;
    }

    public int getCMP() {
        return CMP;
    }

    /**
     * CT is declared at the end of the class; Java lets methods use a field declared later in the
     * class body.
     */
    public int getCT() {
        return CT;
    }

    public String getCh_title() {
        return ch_title;
    }

    public String getChecked_default_lbl() {
        return checked_default_lbl;
    }

    public String getChecked_north_lbl() {
        return checked_north_lbl;
    }

    public String getChecked_south_lbl() {
        return checked_south_lbl;
    }

    public String getCode_gr() {
        return code_gr;
    }

    public String getCode_gr_multi_choice() {
        return code_gr_multi_choice;
    }

    public int getDirty() {
        return dirty;
    }

    public int getFlag() {
        return flag;
    }

    public int getFlag_query() {
        return flag_query;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getHint() {
        return hint;
    }

    public String getHint_num() {
        return hint_num;
    }

    /**
     * Returns the field filled from the JSON key "Id".
     */
    public int getId() {
        return Id;
    }

    public String getId_name_ch() {
        return id_name_ch;
    }

    public String getImg() {
        return img;
    }

    public int getIndex() {
        return index;
    }

    public String getInfo() {
        return info;
    }

    public int getInput_type() {
        return input_type;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_num_query() {
        return is_num_query;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getList_show() {
        return list_show;
    }

    public String getList_tag() {
        return list_tag;
    }

    public String getMsg_error() {
        return msg_error;
    }

    public int getNT() {
        return NT;
    }

    public int getN_and_s() {
        return n_and_s;
    }

    public String getNote() {
        return Note;
    }

    public int getNum_length() {
        return num_length;
    }

    public int getNum_sim_length() {
        return num_sim_length;
    }

    public int getNum_uim_length() {
        return num_uim_length;
    }

    public int getPRK() {
        return PRK;
    }

    public int getPRT() {
        return PRT;
    }

    public String getParam() {
        return param;
    }

    public String getParam_south() {
        return param_south;
    }

    public String getPly_lbl() {
        return ply_lbl;
    }

    public String getQuery() {
        return query;
    }

    public String getQuery_code() {
        return query_code;
    }

    public String getQuery_south() {
        return query_south;
    }

    public String getRoles() {
        return roles;
    }

    public String getRoles_multi_choice() {
        return roles_multi_choice;
    }

    public int getSLP() {
        return SLP;
    }

    public int getSLP_S() {
        return SLP_S;
    }

    public String getSW() {
        return SW;
    }

    public int getSend_name() {
        return send_name;
    }

    public int getSend_ply_id() {
        return send_ply_id;
    }

    public int getSend_zn_id() {
        return send_zn_id;
    }

    public String getStart_with() {
        return start_with;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this record; it may be null, as noted at the field.
     */
    public ArrayList<String> getStart_with_ar() {
        return start_with_ar;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTag() {
        return tag;
    }

    public int getTax_sum() {
        return tax_sum;
    }

    public String getTime_id() {
        return time_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getZn_lbl() {
        return zn_lbl;
    }

    /**
     * Boolean fields use the is prefix for their getters rather than get.
     */
    public boolean isAllow_ext_amt() {
        return allow_ext_amt;
    }

    public boolean isAmt_is_unit() {
        return amt_is_unit;
    }

    public boolean isDouble_choice_pay() {
        return double_choice_pay;
    }

    public boolean isShowMultipleSelected() {
        return showMultipleSelected;
    }

    public boolean isTime_check() {
        return time_check;
    }

    /**
     * The setters only assign and do not validate, so any value, including null for Strings, is
     * accepted.
     */
    public void setAc_flag(int ac_flag) {
        this.ac_flag = ac_flag;
    }

    public void setAc_pay(int ac_pay) {
        this.ac_pay = ac_pay;
    }

    public void setAllow_ext_amt(boolean allow_ext_amt) {
        this.allow_ext_amt = allow_ext_amt;
    }

    public void setAmt_is_unit(boolean amt_is_unit) {
        this.amt_is_unit = amt_is_unit;
    }

    public void setCMP(int CMP) {
        this.CMP = CMP;
    }

    public void setCT(int CT) {
        this.CT = CT;
    }

    public void setCh_title(String ch_title) {
        this.ch_title = ch_title;
    }

    public void setChecked_default_lbl(String checked_default_lbl) {
        this.checked_default_lbl = checked_default_lbl;
    }

    public void setChecked_north_lbl(String checked_north_lbl) {
        this.checked_north_lbl = checked_north_lbl;
    }

    public void setChecked_south_lbl(String checked_south_lbl) {
        this.checked_south_lbl = checked_south_lbl;
    }

    public void setCode_gr(String code_gr) {
        this.code_gr = code_gr;
    }

    public void setCode_gr_multi_choice(String code_gr_multi_choice) {
        this.code_gr_multi_choice = code_gr_multi_choice;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setDouble_choice_pay(boolean double_choice_pay) {
        this.double_choice_pay = double_choice_pay;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlag_query(int flag_query) {
        this.flag_query = flag_query;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHint_num(String hint_num) {
        this.hint_num = hint_num;
    }

    /**
     * Assigns the capitalised field Id; the parameter is lowercase, so no this prefix is needed.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setId_name_ch(String id_name_ch) {
        this.id_name_ch = id_name_ch;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_num_query(int is_num_query) {
        this.is_num_query = is_num_query;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setList_show(int list_show) {
        this.list_show = list_show;
    }

    public void setList_tag(String list_tag) {
        this.list_tag = list_tag;
    }

    public void setMsg_error(String msg_error) {
        this.msg_error = msg_error;
    }

    public void setNT(int NT) {
        this.NT = NT;
    }

    public void setN_and_s(int n_and_s) {
        this.n_and_s = n_and_s;
    }

    /**
     * Same pattern as setId: the capitalised field Note differs in case from the parameter name.
     */
    public void setNote(String note) {
        Note = note;
    }

    public void setNum_length(int num_length) {
        this.num_length = num_length;
    }

    public void setNum_sim_length(int num_sim_length) {
        this.num_sim_length = num_sim_length;
    }

    public void setNum_uim_length(int num_uim_length) {
        this.num_uim_length = num_uim_length;
    }

    public void setPRK(int PRK) {
        this.PRK = PRK;
    }

    public void setPRT(int PRT) {
        this.PRT = PRT;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setParam_south(String param_south) {
        this.param_south = param_south;
    }

    public void setPly_lbl(String ply_lbl) {
        this.ply_lbl = ply_lbl;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQuery_code(String query_code) {
        this.query_code = query_code;
    }

    public void setQuery_south(String query_south) {
        this.query_south = query_south;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setRoles_multi_choice(String roles_multi_choice) {
        this.roles_multi_choice = roles_multi_choice;
    }

    public void setSLP(int SLP) {
        this.SLP = SLP;
    }

    public void setSLP_S(int SLP_S) {
        this.SLP_S = SLP_S;
    }

    /**
     * A new SW takes effect on the next IsStartWith call, which reads the field through getSW
     * every time.
     */
    public void setSW(String SW) {
        this.SW = SW;
    }

    public void setSend_name(int send_name) {
        this.send_name = send_name;
    }

    public void setSend_ply_id(int send_ply_id) {
        this.send_ply_id = send_ply_id;
    }

    public void setSend_zn_id(int send_zn_id) {
        this.send_zn_id = send_zn_id;
    }

    public void setShowMultipleSelected(boolean showMultipleSelected) {
        this.showMultipleSelected = showMultipleSelected;
    }

    public void setStart_with(String start_with) {
        this.start_with = start_with;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list through either holder show
     * up in both.
     */
    public void setStart_with_ar(ArrayList<String> start_with_ar) {
        this.start_with_ar = start_with_ar;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTax_sum(int tax_sum) {
        this.tax_sum = tax_sum;
    }

    public void setTime_check(boolean time_check) {
        this.time_check = time_check;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public void setZn_lbl(String zn_lbl) {
        this.zn_lbl = zn_lbl;
    }

    /**
     * Deserialised from the JSON key "CT" like the other fields, and defaults to 0 when the key is
     * absent.
     */
    @SerializedName("CT")
    @Expose
    public int CT;
}
