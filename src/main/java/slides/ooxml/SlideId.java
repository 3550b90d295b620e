/*
 * XML entry holding a numeric id and a string rid, each readable and settable.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface SlideId extends XmlObject {
    void setRid(String str);

    String getRid();

    long getId();

    void setId(long identifier);
}
