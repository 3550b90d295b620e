/*
 * Typed XMLBeans view of a slide, covering its common slide data, its timing, its notes
 * placeholder data, and a show-master-shapes flag that can be tested and set. TYPE resolves the
 * slide schema type from the compiled type system, and Factory.newInstance creates a blank slide
 * of that type.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideTiming;

public interface Slide extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(Slide.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctslided7betype");

    boolean isSetShowMasterSp();

    boolean isSetShowMasterSp2();

    CommonSlideData getCommonSlideData();

    CTSlideTiming getTimingNode();

    void setShowMasterSp(boolean visible);

    CommonSlideData getNotesPlaceholder();


    final class Factory {
        public static Slide newInstance() {
            return (Slide) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
