/*
 * Gson-mapped holder for a name plus a recode and redesc pair, read and written through plain
 * getters and setters that do no checks.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountNames {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("recode")
    public String recode;
    @Expose
    @SerializedName("redesc")
    public String redesc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

}
