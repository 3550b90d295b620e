package sydevik.drim2.model_data;

import annotation.DbColumn;
import annotation.ColumnName;

/**
 * Generic response envelope; Data holds any payload type, and Status is a primitive that defaults
 * to 0 when never set.
 */
public class StatusResponse<T>  {
    @DbColumn
    @ColumnName("Status")
    private int Status;
    @DbColumn
    @ColumnName("Body")
    private String Body;
    /**
     * A generic field typed T is erased to Object, so whatever fills it by reflection is not
     * checked against T when it is stored.
     */
    @DbColumn
    @ColumnName("Data")
    private T Data;


    public String getBody() {
        return Body;
    }

    public T getData() {
        return Data;
    }

    public int getStatus() {
        return Status;
    }


    public void setBody(String body) {
        Body = body;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setStatus(int status) {
        Status = status;
    }


}
