/*
 * Holds one settings-page entry as plain mutable fields, with no validation, defaults or copying.
 * Each setter stores the given reference as is, null included. title and position are public
 * fields, so code can write them directly as well as through setTitle and setPosition.
 */
package app.device;

/**
 * A data holder for a settings page entry. Only title, code, roles, key, name and the device fields
 * (model, manufacturer, serialNumber, browserName, sdkApi) have getters, so the other fields can be
 * set but not read from outside the class.
 */
public class SettingPageData {

    public String title;

    /**
     * Public but without a getter, so readers access the field directly. It stays 0 until set.
     */
    public int position;

    /**
     * Every String field starts null, and only the setters change them, since no constructor sets
     * any.
     */
    private String category;
    private String code;
    private String roles;
    private String key;
    private String name;
    private String description;
    private String summary;
    private String hint;
    private String icon;
    private String url;
    private String subtitle;
    private String imageUrl;
    private String note;
    private String color;
    private String extra;
    private String badge;
    private String tag;
    private String label;
    /**
     * Device description fields, each with a getter and setter pair, unlike most of the fields
     * above.
     */
    private String model;
    private String manufacturer;
    private String serialNumber;
    private String browserName;
    private String sdkApi;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getRoles() {
        return roles;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Writes the same public field that getTitle returns, so direct writes and setter calls are
     * interchangeable.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Same as assigning position directly. There is no range check, so negative values are stored
     * as given.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public String getSdkApi() {
        return sdkApi;
    }

    /**
     * sdkApi is kept as a String, not an int, so any numeric comparison needs parsing by the
     * caller.
     */
    public void setSdkApi(String sdkApi) {
        this.sdkApi = sdkApi;
    }
}
