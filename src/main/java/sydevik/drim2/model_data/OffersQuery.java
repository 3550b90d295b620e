/*
 * Keeps a query string, its bound parameters and an int status in private fields reached only
 * through accessors, with no Gson annotations.
 */
package sydevik.drim2.model_data;

public class OffersQuery {
    private String Query;
    private String[] Bound_Par;
    private int Status;

    /**
     * Only Query gets a starting value, so getQuery is non-null before any setter runs, while
     * Bound_Par stays null and Status stays 0.
     */
    public OffersQuery(){
        this.Query = "";
    }

    public String[] getBound_Par() {
        return Bound_Par;
    }

    public String getQuery() {
        return Query;
    }

    public int getStatus() {
        return Status;
    }



    public void setBound_Par(String[] bound_Par) {
        Bound_Par = bound_Par;
    }


    public void setQuery(String query) {
        Query = query;
    }


    public void setStatus(int status) {
        Status = status;
    }
}
