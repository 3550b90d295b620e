/*
 * Document-level XMLBeans wrapper for a slide layout. Factory.parse reads XML from a stream
 * against TYPE with default options, and getCommonSlideData on the result yields the contained
 * SlideLayout. Parse errors surface as XmlException and read failures as IOException.
 */
package slides.ooxml;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public interface SlideLayoutDocument extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SlideLayoutDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("sldlayout638edoctype");

    SlideLayout getCommonSlideData();

    final class Factory {
        public static SlideLayoutDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (SlideLayoutDocument) XmlBeans.getContextTypeLoader().parse(inputStream, TYPE, null);
        }
    }
}
