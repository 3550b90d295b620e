/*
 * Holds print template strings, Header, Footer, Head, Style and Temp_Content, with plain
 * accessors. It has no Gson annotations, so under Gson's default naming the JSON keys must match
 * these capitalised field names exactly.
 */
package sydevik.drim2.model_data.Account;

public class PrintProp {
	public String Header;

	public String Footer;

	public String Head;

	public String Style;

	public String Temp_Content;

	public String getFooter() {
		return Footer;
	}

	public String getHead() {
		return Head;
	}

	public String getHeader() {
		return Header;
	}

	public String getStyle() {
		return Style;
	}

	public String getTemp_Content() {
		return Temp_Content;
	}

	public void setFooter(String footer) {
		Footer = footer;
	}

	public void setHead(String head) {
		Head = head;
	}

	public void setHeader(String header) {
		Header = header;
	}

	public void setStyle(String style) {
		Style = style;
	}

	public void setTemp_Content(String temp_Content) {
		Temp_Content = temp_Content;
	}

}
