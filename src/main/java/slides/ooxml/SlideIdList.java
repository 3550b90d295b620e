/*
 * Typed XMLBeans list of SlideId entries: getSlideIdList reads the current entries, and
 * addNewSldId appends a new entry for the caller to fill in. Factory.newInstance creates an empty
 * list of the resolved TYPE.
 */
package slides.ooxml;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface SlideIdList extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(SlideIdList.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctslideidlist70a5type");

    List<SlideId> getSlideIdList();

    SlideId addNewSldId();

    final class Factory {
        public static SlideIdList newInstance() {
            return (SlideIdList) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
