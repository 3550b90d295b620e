/*
 * Carries one price line read from JSON: a label, a price, a unit count, an extra amount and
 * notes, plus two int codes, product_kind and notes_type. Nothing here multiplies price by
 * unite_count or adds amount_extra, so any total is computed by callers. Missing numeric keys
 * leave the doubles at 0.0.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDetails {

	/**
	 * product_kind and notes_type are private but are still filled by Gson, which sets fields
	 * reflectively; outside code reaches them only through their getters and setters.
	 */
	@Expose
	@SerializedName("product_kind")
	private int product_kind;

	@Expose
	@SerializedName("price_lbl")
	public String price_lbl;

	@Expose
	@SerializedName("price")
	public double price;

	@Expose
	@SerializedName("unite_count")
	public double unite_count;

	@Expose
	@SerializedName("amount_extra")
	public double amount_extra;

	@Expose
	@SerializedName("notes")
	public String notes;

	@Expose
	@SerializedName("notes_type")
	private int notes_type;

	public double getAmount_extra() {
		return amount_extra;
	}

	public String getNotes() {
		return notes;
	}

	public int getNotes_type() {
		return notes_type;
	}

	public double getPrice() {
		return price;
	}

	public String getPrice_lbl() {
		return price_lbl;
	}

	public int getProduct_kind() {
		return product_kind;
	}

	public double getUnite_count() {
		return unite_count;
	}

	public void setAmount_extra(double amount_extra) {
		this.amount_extra = amount_extra;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setNotes_type(int notes_type) {
		this.notes_type = notes_type;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPrice_lbl(String price_lbl) {
		this.price_lbl = price_lbl;
	}

	public void setProduct_kind(int product_kind) {
		this.product_kind = product_kind;
	}

	public void setUnite_count(double unite_count) {
		this.unite_count = unite_count;
	}
}
