/*
 * Typed XMLBeans view of a notes slide with two CommonSlideData getters. TYPE is looked up in the
 * compiled schema type system through this interface's class loader, and Factory builds empty
 * instances with default options.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface NotesSlide extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(NotesSlide.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctnotesslideab75type");

    CommonSlideData getCommonSlideData();

    CommonSlideData getNotesPlaceholder();

    final class Factory {
        public static NotesSlide newInstance() {
            return (NotesSlide) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
