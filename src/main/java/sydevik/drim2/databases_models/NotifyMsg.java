/*
 * Plain holder for a notification message: ids, title and text, image, web, video and text links,
 * and date and time strings kept as given without parsing. It is Serializable and, as an IReport,
 * reports a per-instance class code from NameClass. That code defaults to 49 and can be replaced
 * through the int constructor or set_NAME_CLASS.
 */
package sydevik.drim2.databases_models;

import sydevik.drim2.model.IReport;

import java.io.Serializable;

public class NotifyMsg implements Serializable, IReport {
    public int id;
    public int notify_id;
    public String msg_title;
    public String msg;
    public String img_url;
    public String web_url;
    public String url_video;
    public String url_text;
    /**
     * Dates and times are held as raw strings, so any formatting or comparison is left to the code
     * that fills or reads them.
     */
    public String date;
    public String time;
    public String date_time;
    public String date_time_now;
    public int msg_type;

    /**
     * Per-instance rather than constant, so different NotifyMsg objects may return different
     * NameClass codes.
     */
    private int _NAME_CLASS = 49;


    public NotifyMsg() {
    }
    /**
     * Sets only the class code. Every message field stays null or 0 until its setter is called.
     */
    public NotifyMsg(int _nameClass) {
        _NAME_CLASS= _nameClass;
    }

    @Override
    public int NameClass() {
        return _NAME_CLASS;
    }

    public String getDate() {
        return date;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getDate_time_now() {
        return date_time_now;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public int getNotify_id() {
        return notify_id;
    }

    public String getTime() {
        return time;
    }

    public String getUrl_text() {
        return url_text;
    }

    public String getUrl_video() {
        return url_video;
    }

    public String getWeb_url() {
        return web_url;
    }

    public int get_NAME_CLASS() {
        return _NAME_CLASS;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setDate_time_now(String date_time_now) {
        this.date_time_now = date_time_now;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setNotify_id(int notify_id) {
        this.notify_id = notify_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl_text(String url_text) {
        this.url_text = url_text;
    }

    public void setUrl_video(String url_video) {
        this.url_video = url_video;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void set_NAME_CLASS(int _NAME_CLASS) {
        this._NAME_CLASS = _NAME_CLASS;
    }
}
