/*
 * Typed XMLBeans view of a picture element covering its image fill, shape properties and style,
 * with two getters returning ImageFill and two returning CTShapeProperties. TYPE binds the
 * interface to a schema type in the compiled type system, and Factory.newInstance returns a new,
 * empty picture of that type with default options.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeStyle;

public interface Picture extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(Picture.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctpicture4f11type");

    ImageFill getBlipFill();

    CTShapeProperties getSpPr();

    ImageFill getNonVisualProps();

    CTShapeStyle getStyle();

    CTShapeProperties getSpPrDefault();

    final class Factory {
        public static Picture newInstance() {
            return (Picture) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
