package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

import drawing.FillProperties;
import drawing.TextBody;

/**
 * Has no TYPE handle or factory, so instances are only reached through an enclosing element.
 */
public interface ShapeProperties extends XmlObject {
    TextBody getTextBody();

    FillProperties getFillProperties();

    FillProperties getLineProperties();

    FillMode getStyle();
}
