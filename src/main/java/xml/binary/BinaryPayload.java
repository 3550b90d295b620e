/*
 * Declares an XmlBeans type with three byte-array properties (payload, header and body), each with
 * a setter and a getter.
 */
package xml.binary;

import org.apache.xmlbeans.XmlObject;

public interface BinaryPayload extends XmlObject {

	
	public abstract void setPayload(byte[] payload);

		
	public abstract byte[] getPayload();

		
	public abstract void setHeader(byte[] header);

		
	public abstract byte[] getHeader();

		
	public abstract void setBody(byte[] body);

		
	public abstract byte[] getBody();

}
