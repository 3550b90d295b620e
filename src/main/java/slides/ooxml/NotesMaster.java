/*
 * Typed XMLBeans view of a notes master that exposes its common slide data. TYPE is resolved from
 * the compiled schema type system, and Factory creates empty instances of it.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface NotesMaster extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(NotesMaster.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctnotesmaster69ectype");

    CommonSlideData getCommonSlideData();

    final class Factory {
        public static NotesMaster newInstance() {
            return (NotesMaster) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
