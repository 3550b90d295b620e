/*
 * Plain data record for one package entry, filled from JSON by Gson, where each @Expose field is
 * read and written under the key named in its @SerializedName. It takes part in the IReport
 * contract with a fixed NameClass of 0, and its getters and setters only pass field values through
 * with no checks or conversion.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdslBoundList implements IReport {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("sub_title")
    public String sub_title;
    @Expose
    @SerializedName("PKG_SZ")
    public double PKG_SZ;
    @Expose
    @SerializedName("PKG_SZ_LBL")
    public String PKG_SZ_LBL;
    @Expose
    @SerializedName("price")
    public double price;
    /**
     * Held as an int rather than a boolean, so any value the JSON carries is kept; the class
     * itself never tests it.
     */
    @Expose
    @SerializedName("checked")
    public int checked;
    @Expose
    @SerializedName("index")
    public int index;

    @Expose
    @SerializedName("pay_min")
    public double pay_min;


    /**
     * Constant for every instance, whatever the field values, so code that branches on NameClass
     * treats all of these rows alike.
     */
    @Override
    public int NameClass() {
        return 0;
    }

    public int getChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public double getPKG_SZ() {
        return PKG_SZ;
    }

    public String getPKG_SZ_LBL() {
        return PKG_SZ_LBL;
    }

    public double getPay_min() {
        return pay_min;
    }

    public double getPrice() {
        return price;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPKG_SZ(double PKG_SZ) {
        this.PKG_SZ = PKG_SZ;
    }

    public void setPKG_SZ_LBL(String PKG_SZ_LBL) {
        this.PKG_SZ_LBL = PKG_SZ_LBL;
    }

    public void setPay_min(double pay_min) {
        this.pay_min = pay_min;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
