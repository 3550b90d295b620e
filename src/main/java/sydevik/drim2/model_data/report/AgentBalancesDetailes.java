package sydevik.drim2.model_data.report;

import mapping.DbColumn;
import mapping.ColumnName;

/**
 * Totals row holding credit, debit, sales and balance; it does not implement IReport or
 * Serializable, so it carries no report code and cannot go through Java serialization like the
 * other report rows.
 */
public class AgentBalancesDetailes  {

	 
	
	@DbColumn @ColumnName("credit")
 	public double credit;
	
	 @DbColumn @ColumnName("debit")
	 public double debit;
	 @DbColumn @ColumnName("sales")
 	 public double sales;
	 /**
	  * The field keeps the column's upper-case name BAL, and the setter assigns it without this
	  * because the parameter is named bAL.
	  */
	 @DbColumn @ColumnName("BAL")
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
