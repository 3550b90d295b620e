/*
 * Holds ten public string fields with no accessors or Gson annotations, so a default Gson maps
 * them by their Java names.
 */
package sydevik.drim2.model_data;

import java.io.Serializable;

public class ReportReq implements Serializable {

    public String opboundamount;
    public String oppaynum;
    public String offerid;
    public String opymreamount;
    public String optranstyped;
    public String acountnote;
    public String productid;
    public String payopcode;
    public String payopmassage;
    public String opid;

}
