package sydevik.drim2.model_data.report;

import mapping.DbColumn;
import mapping.ColumnName;

/**
 * Annotated fields with no accessors and package-private access, so only mapping code or classes
 * in this package can read or write them.
 */
public class OpdRep {

    @DbColumn
    @ColumnName("nameAr")
    String nameAr;
    @DbColumn
    @ColumnName("opdate")
    String opdate;
    @DbColumn
    @ColumnName("oppayamount")
    String oppayamount;
    @DbColumn
    @ColumnName("oppaynum")
    String oppaynum;
    @DbColumn
    @ColumnName("opresponsedesc")
    String opresponsedesc;
    @DbColumn
    @ColumnName("optypeid")
    String optypeid;
    @DbColumn
    @ColumnName("payopcode")
    String payopcode;
}
