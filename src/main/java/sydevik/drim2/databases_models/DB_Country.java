/*
 * Names the Country table and reports the constant 34 through IReport.
 */
package sydevik.drim2.databases_models;

import sydevik.drim2.model.IReport;

public class DB_Country implements IReport {

    public static final String TABLE_NAME = "Country";

    @Override
    public int NameClass() {
        return 34;
    }
}
