/*
 * Holds one home-screen entry as a plain data carrier. A JSON object is mapped onto the public
 * fields through the Gson @SerializedName keys, and entries built inside the app can use the short
 * constructors instead. Every field is public, so the getters and setters add no checks and
 * callers may use fields or accessors interchangeably. Besides Serializable, it implements IReport
 * through NameClass, which returns a fixed code. Apart from hasOverHundredPoints, no method
 * derives anything; each accessor passes one field through unchanged.
 */
package sydevik.drim2.model_data.Account;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class HomeApp implements IReport, Serializable {

	@Expose
	@SerializedName("id")
	public int id;
	@Expose
	@SerializedName("flag")
	public int flag;
	@Expose
	@SerializedName("father")
	public int father;
	@Expose
	@SerializedName("index")
	public int index;
	@Expose
	@SerializedName("version_id")
	public int version_id;
	@Expose
	@SerializedName("card_index")
	public int card_index;
	@Expose
	@SerializedName("level")
	public int level;
	@Expose
	@SerializedName("title")
	public String title;
	@Expose
	@SerializedName("note")
	public String note;
	@Expose
	@SerializedName("note_en")
	public String note_en;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("name_en")
	public String name_en;

	/**
	 * Each *_en field is independent of its base field: getName and getName_en, getNote and
	 * getNote_en, getName_two and getName_two_en each return only their own field, with no
	 * fallback when one of them is null.
	 */
	@Expose
	@SerializedName("name_two")
	public String name_two;
	@Expose
	@SerializedName("name_two_en")
	public String name_two_en;
	@Expose
	@SerializedName("tag")
	public String tag;
	@Expose
	@SerializedName("image")
	public int image;
	@Expose
	@SerializedName("imageDrw")
	public Drawable imageDrw;
	@Expose
	@SerializedName("is_new")
	public int is_new;
	@Expose
	@SerializedName("section")
	public int section;
	@Expose
	@SerializedName("active")
	public int active;
	@Expose
	@SerializedName("active_note")
	public int active_note;
	@Expose
	@SerializedName("active_two")
	public int active_two;
	@Expose
	@SerializedName("toolbar_st")
	public int toolbar_st;
	/**
	 * base_url, url and use_base_url are stored separately and nothing here joins them, so
	 * deciding whether to prefix url with base_url is left to callers.
	 */
	@Expose
	@SerializedName("base_url")
	public String base_url;
	@Expose
	@SerializedName("url")
	public String url;
	@Expose
	@SerializedName("prg_top")
	public int prg_top;
	@Expose
	@SerializedName("prg_cent")
	public int prg_cent;
	@Expose
	@SerializedName("activity_info")
	public String activity_info;

	@Expose
	@SerializedName("query")
	public String query;

	@Expose
	@SerializedName("parm")
	public String parm;

	@Expose
	@SerializedName("type_home")
	public int type_home;

	/**
	 * imag_binary, imag_url, image and imageDrw are separate image sources held side by side; no
	 * method here chooses between them, and type_img is only stored, not interpreted.
	 */
	@Expose
	@SerializedName("imag_binary")
	public String imag_binary;

	@Expose
	@SerializedName("sw_prg")
	public int sw_prg;

	@Expose
	@SerializedName("is_boss")
	public int is_boss;

	@Expose
	@SerializedName("imag_url")
	public String imag_url;

	@Expose
	@SerializedName("ac_flag")
	public int ac_flag;

	@Expose
	@SerializedName("ac_type")
	public int ac_type;

	@Expose
	@SerializedName("user_type")
	public int user_type;

	@Expose
	@SerializedName("type_img")
	public int type_img;

	@Expose
	@SerializedName("use_base_url")
	public int use_base_url;

	@Expose
	@SerializedName("query_header")
	public String query_header;

	@Expose
	@SerializedName("param_header")
	public String param_header;

	@Expose
	@SerializedName("roles")
	public String roles;

	@Expose
	@SerializedName("type_url")
	public int type_url;

	@Expose
	@SerializedName("type_version")
	public int type_version;

	/**
	 * Gson uses an available no-argument constructor when deserializing, so any key absent from
	 * the JSON keeps the Java default: 0 for int fields and null for String and Drawable fields.
	 */
	public HomeApp() {
	}

	/**
	 * Builds a locally defined entry from seven values. The parameters arrive as tag then note but
	 * are assigned by name, so swapping those two String arguments at a call site swaps the fields
	 * without any error. Every field not listed, such as id, index and url, stays 0 or null.
	 */
	public HomeApp(int image, Drawable imageDr, String name, String tag,
			String note, int section, int active) {

		this.image = image;
		this.imageDrw = imageDr;
		this.name = name;
		this.note = note;
		this.tag = tag;
		this.section = section;
		this.active = active;
	}

	/**
	 * Minimal entry carrying only a name and a section; all other fields keep their defaults, so
	 * getIndex returns 0 and hasOverHundredPoints returns false for it.
	 */
	public HomeApp(String name, int section) {
		this.name = name;
		this.section = section;
	}

	public int getAc_flag() {
		return ac_flag;
	}

	public int getAc_type() {
		return ac_type;
	}

	public int getActive() {
		return active;
	}

	public int getActive_note() {
		return active_note;
	}

	public int getActive_two() {
		return active_two;
	}

	public String getActivity_info() {
		return activity_info;
	}

	public String getBase_url() {
		return base_url;
	}

	public int getCard_index() {
		return card_index;
	}

	public int getFather() {
		return father;
	}

	public int getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getImag_binary() {
		return imag_binary;
	}

	public String getImag_url() {
		return imag_url;
	}

	public int getImage() {
		return image;
	}

	public Drawable getImageDrw() {
		return imageDrw;
	}

	public int getIndex() {
		return index;
	}

	public int getIs_boss() {
		return is_boss;
	}

	public int getIs_new() {
		return is_new;
	}

	/**
	 * Satisfies IReport by returning the constant 14 for every instance, whatever its field
	 * values; changing it changes what every IReport caller receives for this type.
	 */
	@Override
	public int NameClass() {
		return 14;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getName_en() {
		return name_en;
	}

	public String getName_two() {
		return name_two;
	}

	public String getName_two_en() {
		return name_two_en;
	}

	public String getNote() {
		return note;
	}

	public String getNote_en() {
		return note_en;
	}

	public String getParam_header() {
		return param_header;
	}

	public String getParm() {
		return parm;
	}

	public int getPrg_cent() {
		return prg_cent;
	}

	public int getPrg_top() {
		return prg_top;
	}

	public String getQuery() {
		return query;
	}

	public String getQuery_header() {
		return query_header;
	}

	public String getRoles() {
		return roles;
	}

	public int getSection() {
		return section;
	}

	public int getSw_prg() {
		return sw_prg;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public int getToolbar_st() {
		return toolbar_st;
	}

	public int getType_home() {
		return type_home;
	}

	public int getType_img() {
		return type_img;
	}

	public int getType_url() {
		return type_url;
	}

	public int getType_version() {
		return type_version;
	}

	public String getUrl() {
		return url;
	}

	public int getUse_base_url() {
		return use_base_url;
	}

	public int getUser_type() {
		return user_type;
	}

	public int getVersion_id() {
		return version_id;
	}

	/**
	 * True only when index is strictly greater than 100: index 100 gives false and index 101 gives
	 * true. The default 0 and any negative index give false.
	 */
	public boolean hasOverHundredPoints() {
		return index > 100;
	}

	/**
	 * Returns the same int as getSection despite the is-prefix; it is not a boolean test, so
	 * callers must compare the value themselves.
	 */
	public int isSection() {
		return section;
	}

	/**
	 * @param ac_flag
	 *            the ac_flag to set
	 */
	public void setAc_flag(int ac_flag) {
		this.ac_flag = ac_flag;
	}

	public void setAc_type(int ac_type) {
		this.ac_type = ac_type;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setActive_note(int active_note) {
		this.active_note = active_note;
	}

	public void setActive_two(int active_two) {
		this.active_two = active_two;
	}

	public void setActivity_info(String activity_info) {
		this.activity_info = activity_info;
	}

	public void setBase_url(String base_url) {
		this.base_url = base_url;
	}

	public void setCard_index(int card_index) {
		this.card_index = card_index;
	}

	public void setFather(int father) {
		this.father = father;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param imag_binary
	 *            the imag_binary to set
	 */
	public void setImag_binary(String imag_binary) {
		this.imag_binary = imag_binary;
	}

	public void setImag_url(String imag_url) {
		this.imag_url = imag_url;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public void setImageDrw(Drawable imageDrw) {
		this.imageDrw = imageDrw;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIs_boss(int is_boss) {
		this.is_boss = is_boss;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public void setName_two(String name_two) {
		this.name_two = name_two;
	}

	public void setName_two_en(String name_two_en) {
		this.name_two_en = name_two_en;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setNote_en(String note_en) {
		this.note_en = note_en;
	}

	public void setParam_header(String param_header) {
		this.param_header = param_header;
	}

	public void setParm(String parm) {
		this.parm = parm;
	}

	public void setPrg_cent(int prg_cent) {
		this.prg_cent = prg_cent;
	}

	public void setPrg_top(int prg_top) {
		this.prg_top = prg_top;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setQuery_header(String query_header) {
		this.query_header = query_header;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public void setSw_prg(int sw_prg) {
		this.sw_prg = sw_prg;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToolbar_st(int toolbar_st) {
		this.toolbar_st = toolbar_st;
	}

	public void setType_home(int type_home) {
		this.type_home = type_home;
	}

	public void setType_img(int type_img) {
		this.type_img = type_img;
	}

	public void setType_url(int type_url) {
		this.type_url = type_url;
	}

	public void setType_version(int type_version) {
		this.type_version = type_version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUse_base_url(int use_base_url) {
		this.use_base_url = use_base_url;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}
}
