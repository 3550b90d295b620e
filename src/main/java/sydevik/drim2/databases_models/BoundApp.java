/*
 * Plain data holder for one bound entry: five public string fields with matching getters and
 * setters. DB_Bound fills it from its table and writes it back.
 */
package sydevik.drim2.databases_models;

/**
 * The fields are public, so callers may skip the accessors; both paths touch the same values.
 */
public class BoundApp {

    public String Company;
    public String Id;
    public String Name;
    public String Query;
    public String Value;

    public String getCompany() {
        return Company;
    }


    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getQuery() {
        return Query;
    }


    public String getValue() {
        return Value;
    }

    public void setCompany(String company) {
        Company = company;
    }


    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuery(String query) {
        Query = query;
    }


    public void setValue(String value) {
        Value = value;
    }

}
