/*
 * Stores one print option as three strings, id, Print_Type and Url, each exposed both as a public
 * field and through a pass-through getter and setter.
 */
package sydevik.drim2.model_data.Account;

public class PrintType {
	public String id;

	public String Print_Type;

	public String Url;

	public String getId() {
		return id;
	}

	public String getPrint_Type() {
		return Print_Type;
	}

	public String getUrl() {
		return Url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPrint_Type(String print_Type) {
		Print_Type = print_Type;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
