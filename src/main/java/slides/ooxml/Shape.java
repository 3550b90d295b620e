/*
 * Typed XMLBeans view of a shape element with getters returning ShapeProps, ShapeFill and
 * CTShapeStyle. TYPE names its schema type in the compiled type system loaded through this
 * interface's class loader, and Factory.newInstance creates a blank instance of that type using
 * the context type loader.
 */
package slides.ooxml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import drawing.ShapeProps;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeStyle;

public interface Shape extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(Shape.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctshapecfcetype");

    ShapeProps getNonVisualProps();

    ShapeProps getSpPr();

    ShapeFill getTextBody();

    CTShapeStyle getStyle();

    CTShapeStyle getSpPrDefault();

    ShapeFill getTxBody();

    final class Factory {
        public static Shape newInstance() {
            return (Shape) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}
