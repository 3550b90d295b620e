package sydevik.drim2.model_data;

import annotation.DbColumn;
import annotation.ColumnName;

import java.io.Serializable;

public class ExportDataModel implements Serializable {

    @DbColumn
    @ColumnName("req_time")
    public double req_time;
    @DbColumn
    @ColumnName("url")
    public String url;

    public double getReq_time() {
        return req_time;
    }

    public String getUrl() {
        return url;
    }

    public void setReq_time(double req_time) {
        this.req_time = req_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
