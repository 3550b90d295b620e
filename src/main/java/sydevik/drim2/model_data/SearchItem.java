/*
 * A Gson model used as an IReport entry: the dialog lists entries under NameClass 42 and searches
 * through getName and getNote, which never return null. checked is the only state callers change
 * after loading, while tag and filter stay as they were loaded.
 */
package sydevik.drim2.model_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

/**
 * One entry of a search/report filter list: sent by the server (map "filter_search") or read from
 * the "report_filter_list" preference, and built locally for sort choices. checked is 1 when the
 * entry is ticked, 0 otherwise; tag names the page the entry belongs to and filter is the code
 * sent to the server for it.
 */
public class SearchItem implements IReport {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * An int holding 1 or 0 rather than a boolean, matching the server's value; setChecked is how
     * a tick is stored.
     */
    @Expose
    @SerializedName("checked")
    private int checked;

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("filter")
    private String filter;

    @Expose
    @SerializedName("note")
    private String note;

    /** Class code 42, the reportType under which SpinnerDialog lists and searches these entries. */
    @Override
    public int NameClass() {
        return 42;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Never null, so the search in SpinnerDialog can call toLowerCase on it. */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getTag() {
        // Unlike getName and getNote, this can return null when the entry has no tag.
        return tag;
    }

    public String getFilter() {
        // Can return null, for example for locally built sort entries that never set a filter.
        return filter;
    }

    /** Never null, so the search in SpinnerDialog can call toLowerCase on it. */
    public String getNote() {
        return note == null ? "" : note;
    }
}
