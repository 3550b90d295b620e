/*
 * A list entry that always reports itself as a section (isSection is true, isWether is false) and
 * as a report item with NameClass 7. It holds a title and note, each with an _en variant, plus a
 * second name, a tag, three separate image sources and several int flags. Nothing here chooses
 * between the image sources or between the plain and _en texts; callers read the field they need.
 */
package sydevik.drim2.model;

import android.graphics.drawable.Drawable;

public class SectionItem implements Item,IReport {
    private String title, note;
    public String name_two,name_two_en, tag;
    public String imag_url;

    /**
     * Int flags rather than booleans; the isActive_ getters return the int itself.
     */
    public int active_note;
    public int active_two;

    /**
     * image, imag_url and imageDrw are independent: setting one leaves the others as they were, so
     * several can be set at once.
     */
    public int image;
    public int type_img;
    public int visible;
    public Drawable imageDrw;
    /**
     * Starts at 0 and is returned as an int by isIs_new.
     */
    public int is_new ;
    /**
     * Starts at 0 unless setType_home is called.
     */
    public int type_home = 0;
    public int section;

    @Override
    public int NameClass() {
        return 7;
    }

    /**
     * Sets only the title, section and visible fields; every other string stays null and every
     * other int stays 0.
     */
    public SectionItem(String title, int section, int visible) {
        this.title = title;
        this.section = section;
        this.visible = visible;

    }

    /**
     * Private, set only through setTitle_en and setNote_en, and null until then.
     */
    private String title_en, note_en;

    /**
     * Leaves section and visible at 0, unlike the three-argument constructor.
     */
    public SectionItem(String title) {
        this.title = title;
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

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public int getType_home() {
        return type_home;
    }

    public int getType_img() {
        return type_img;
    }

    /**
     * Despite the is prefix, this returns an int, so callers compare its value rather than test it
     * as a boolean.
     */
    public int isActive_note() {
        return active_note;
    }

    public int isActive_two() {
        return active_two;
    }

    public int isIs_new() {
        return is_new;
    }

    /**
     * Always true for this class.
     */
    @Override
    public boolean isSection() {
        return true;
    }

    public int isVisible() {
        return visible;
    }

    /**
     * Always false for this class.
     */
    @Override
    public boolean isWether() {
        return false;
    }

    public void setActive_note(int active_note) {
        this.active_note = active_note;
    }

    public void setActive_two(int active_two) {
        this.active_two = active_two;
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

    public void setIs_new(int is_new) {
        this.is_new = is_new;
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

    public void setSection(int section) {
        this.section = section;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setType_home(int type_home) {
        this.type_home = type_home;
    }

    public void setType_img(int type_img) {
        this.type_img = type_img;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
