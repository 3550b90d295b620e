/*
 * Holds one offer as seven public string fields with a getter and setter for each, and carries no
 * Gson annotations, so any JSON mapping uses the field names exactly as written.
 */
package sydevik.drim2.databases_models;

public class YMobile_Offers {
    /**
     * Every field, even the price, is a String, so nothing here parses or checks numbers; a field
     * never assigned stays null.
     */
    public String Offers_ID;
    public String Offers_Sim_Kind;
    /**
     * Kept as text; callers that need arithmetic must convert it and handle text that is not
     * numeric.
     */
    public String Offers_Price;
    public String Offers_Internet_Type;
    public String Offers_Flag;
    public String Offers_Name_Arabic;
    public String Offers_Name_English;


    public String getOffers_Flag() {
        return Offers_Flag;
    }

    public String getOffers_ID() {
        return Offers_ID;
    }

    public String getOffers_Internet_Type() {
        return Offers_Internet_Type;
    }

    public String getOffers_Name_Arabic() {
        return Offers_Name_Arabic;
    }

    public String getOffers_Name_English() {
        return Offers_Name_English;
    }

    public String getOffers_Price() {
        return Offers_Price;
    }

    public String getOffers_Sim_Kind() {
        return Offers_Sim_Kind;
    }

    /**
     * The parameter name starts in lower case and the field in upper case, so the plain assignment
     * targets the field without needing this.
     */
    public void setOffers_Flag(String offers_Flag) {
        Offers_Flag = offers_Flag;
    }

    public void setOffers_ID(String offers_ID) {
        Offers_ID = offers_ID;
    }

    public void setOffers_Internet_Type(String offers_Internet_Type) {
        Offers_Internet_Type = offers_Internet_Type;
    }

    public void setOffers_Name_Arabic(String offers_Name_Arabic) {
        Offers_Name_Arabic = offers_Name_Arabic;
    }

    public void setOffers_Name_English(String offers_Name_English) {
        Offers_Name_English = offers_Name_English;
    }

    public void setOffers_Price(String offers_Price) {
        Offers_Price = offers_Price;
    }

    public void setOffers_Sim_Kind(String offers_Sim_Kind) {
        Offers_Sim_Kind = offers_Sim_Kind;
    }
}
