/*
 * Typed XMLBeans view giving a text body, fill and line properties, and a FillMode style value.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

import drawing.FillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBody;

public interface ShapeProperties extends XmlObject {
    CTTextBody getTextBody();

    FillProperties getFillProperties();

    FillProperties getLineProperties();

    FillMode getStyle();
}
