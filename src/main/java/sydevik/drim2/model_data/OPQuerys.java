package sydevik.drim2.model_data;

import annotation.DbColumn;
import annotation.ColumnName;

public class OPQuerys {

    @DbColumn
    @ColumnName("recode")
    public String recode;
    @DbColumn
    @ColumnName("redesc")
    public String redesc;
    @DbColumn
    @ColumnName("transctionid")
    public String transctionid;


    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getTransctionid() {
        return transctionid;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setTransctionid(String transctionid) {
        this.transctionid = transctionid;
    }
}
