/*
 * Holds four numeric totals that Gson reads from the keys credit, debit, sales and BAL; the class
 * implements neither IReport nor Serializable, and its fields are public.
 */
package sydevik.drim2.model_data.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentBalancesDetailes  {

	 
	
	@Expose @SerializedName("credit")
 	public double credit;
	
	 @Expose @SerializedName("debit")
	 public double debit;
	 @Expose @SerializedName("sales")
 	 public double sales;
	 /**
	  * Gson matches keys case-sensitively, so only an upper-case BAL key fills this field.
	  */
	 @Expose @SerializedName("BAL")
	 public double BAL;
	 
	
	public double getCredit() {
		return credit;
	}
	public void setCredit(double credit) {
		this.credit = credit;
	}
	public double getDebit() {
		return debit;
	}
	public void setDebit(double debit) {
		this.debit = debit;
	}
	public double getSales() {
		return sales;
	}
	public void setSales(double sales) {
		this.sales = sales;
	}
	public double getBAL() {
		return BAL;
	}
	public void setBAL(double bAL) {
		BAL = bAL;
	}
	
	
	
	
}
