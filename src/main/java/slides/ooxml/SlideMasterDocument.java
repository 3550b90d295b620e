/*
 * Document-level XMLBeans wrapper for a slide master. Factory.parse reads XML from a stream
 * against TYPE with default options, and getCommonSlideData on the result yields the
 * MasterCommonSlideData. Parse errors surface as XmlException and read failures as IOException.
 */
package slides.ooxml;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public interface SlideMasterDocument extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SlideMasterDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("sldmaster5156doctype");

    MasterCommonSlideData getCommonSlideData();

    final class Factory {
        public static SlideMasterDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (SlideMasterDocument) XmlBeans.getContextTypeLoader().parse(inputStream, TYPE, null);
        }
    }
}
