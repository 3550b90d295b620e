/*
 * Typed XMLBeans view of a slide layout, covering its layout type and common slide data, with
 * presence checks for the show-master-shapes and preserve values. Factory.newInstance creates an
 * empty layout of the resolved TYPE.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface SlideLayout extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SlideLayout.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctslidelayouteb34type");

    boolean isSetShowMasterSp();

    boolean isSetPreserve();

    LayoutType getType();

    CommonSlideData getCommonSlideData();

    final class Factory {
        public static SlideLayout newInstance() {
            return (SlideLayout) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
