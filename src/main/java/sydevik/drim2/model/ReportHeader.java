/*
 * Holds the display state of a report header: flags for processing and open sections, a from and
 * to date with selection flags, a filter flag, several texts with their labels and an int for the
 * selected button. NameClass always returns 43. There is no constructor, so every flag starts
 * false, every string starts null and selected_btn starts at 0 until a setter is called.
 */
package sydevik.drim2.model;

public class ReportHeader implements IReport {
    /**
     * Plain flags, each changed only by its own setter; no setter changes another field.
     */
    boolean show_processing_progress, lyl_sum_open, lyl_details_open,show_processing_btn;
    /**
     * Kept apart from the date strings: setting date_from or date_to leaves is_selected_date_from
     * and is_selected_date_to unchanged, so callers must set both.
     */
    boolean is_selected_date_from,is_selected_date_to,is_filter;
    /**
     * Dates are stored as plain strings; nothing parses them or checks that date_from comes before
     * date_to.
     */
    String date_to,date_from;
    /**
     * Each text has its own field, and the label fields are separate from the value fields:
     * setTxt_tottal leaves txt_tottal_lbl as it was.
     */
    String  txt_processing,txt_sum,txt_details,txt_filter,txt_filter_lbl,txt_tottal_lbl,txt_tottal_two_lbl;
    String  txt_tottal,txt_tottal_two;
    /**
     * No range is enforced; any int is stored as given.
     */
    int selected_btn;

    @Override
    public int NameClass() {
        // A fixed id, different from the 7 and 47 returned by SectionItem and ProgressViewLoading
        // in this package.
        return 43;
    }

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public int getSelected_btn() {
        return selected_btn;
    }

    public String getTxt_details() {
        return txt_details;
    }

    public String getTxt_filter() {
        return txt_filter;
    }

    public String getTxt_filter_lbl() {
        return txt_filter_lbl;
    }

    public String getTxt_processing() {
        return txt_processing;
    }

    public String getTxt_sum() {
        return txt_sum;
    }

    public String getTxt_tottal() {
        return txt_tottal;
    }

    public String getTxt_tottal_lbl() {
        return txt_tottal_lbl;
    }

    public String getTxt_tottal_two() {
        return txt_tottal_two;
    }

    public String getTxt_tottal_two_lbl() {
        return txt_tottal_two_lbl;
    }

    /**
     * The accessor names are built from the field names as they stand, which gives the doubled
     * isIs_ forms.
     */
    public boolean isIs_filter() {
        return is_filter;
    }

    public boolean isIs_selected_date_from() {
        return is_selected_date_from;
    }

    public boolean isIs_selected_date_to() {
        return is_selected_date_to;
    }

    public boolean isLyl_details_open() {
        return lyl_details_open;
    }

    public boolean isLyl_sum_open() {
        return lyl_sum_open;
    }

    public boolean isShow_processing_btn() {
        return show_processing_btn;
    }

    public boolean isShow_processing_progress() {
        return show_processing_progress;
    }

    /**
     * The string is stored unchecked; null or an empty string is accepted.
     */
    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setIs_filter(boolean is_filter) {
        this.is_filter = is_filter;
    }

    public void setIs_selected_date_from(boolean is_selected_date_from) {
        this.is_selected_date_from = is_selected_date_from;
    }

    public void setIs_selected_date_to(boolean is_selected_date_to) {
        this.is_selected_date_to = is_selected_date_to;
    }

    public void setLyl_details_open(boolean lyl_details_open) {
        this.lyl_details_open = lyl_details_open;
    }

    public void setLyl_sum_open(boolean lyl_sum_open) {
        this.lyl_sum_open = lyl_sum_open;
    }

    /**
     * Stores the int unchecked, so a caller can set a value that no button matches.
     */
    public void setSelected_btn(int selected_btn) {
        this.selected_btn = selected_btn;
    }

    public void setShow_processing_btn(boolean show_processing_btn) {
        this.show_processing_btn = show_processing_btn;
    }

    public void setShow_processing_progress(boolean show_processing_progress) {
        this.show_processing_progress = show_processing_progress;
    }

    public void setTxt_details(String txt_details) {
        this.txt_details = txt_details;
    }

    public void setTxt_filter(String txt_filter) {
        this.txt_filter = txt_filter;
    }

    public void setTxt_filter_lbl(String txt_filter_lbl) {
        this.txt_filter_lbl = txt_filter_lbl;
    }

    public void setTxt_processing(String txt_processing) {
        this.txt_processing = txt_processing;
    }

    public void setTxt_sum(String txt_sum) {
        this.txt_sum = txt_sum;
    }

    public void setTxt_tottal(String txt_tottal) {
        this.txt_tottal = txt_tottal;
    }

    public void setTxt_tottal_lbl(String txt_tottal_lbl) {
        this.txt_tottal_lbl = txt_tottal_lbl;
    }

    public void setTxt_tottal_two(String txt_tottal_two) {
        this.txt_tottal_two = txt_tottal_two;
    }

    public void setTxt_tottal_two_lbl(String txt_tottal_two_lbl) {
        this.txt_tottal_two_lbl = txt_tottal_two_lbl;
    }
}
