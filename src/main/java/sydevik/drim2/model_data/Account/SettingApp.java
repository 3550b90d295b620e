/*
 * Groups app settings as package-private Strings, most of them in _value and _query pairs. There
 * are no accessors or annotations, so only classes in this package can read or set them, and every
 * field starts out null.
 */
package sydevik.drim2.model_data.Account;

public class SettingApp {

	String home_grid_value;
	String home_grid_query;
	String confirm_big_pay_value;
	String confirm_big_pay_query;
	String sab_bound_value;
	String sab_bound_query;
	String darahim_shop_value;
	String darahim_shop_query;
	String postpaid_pro_value;
	String postpaid_pro_query;
	String postpaid_1x_value;
	String postpaid_1x_query;
	/**
	 * prepaid_pro has only a query field and prepaid_sim has only a value field.
	 */
	String prepaid_pro_query;
	String prepaid_sim_value;
	String postpaid_sim_value;
	String postpaid_sim_query;
	String prepaid_default_query;
	String postpaid_default_value;
	String postpaid_default_query;
	String prepaid_default_value;
	String prepaid_internet_modem_evdo_value;
	String prepaid_internet_modem_evdo_query;
	String prepaid_internet_modem_1x_value;
	String prepaid_internet_modem_1x_query;
	String postpaid_internet_modem_evdo_value;
	String postpaid_internet_modem_evdo_query;
	String postpaid_internet_modem_1x_value;
	String postpaid_internet_modem_1x_query;
}
