package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

import drawing.Blip;
import drawing.FillProperties;

/**
 * Has no TYPE handle or factory, so instances are only reached through an enclosing element.
 */
public interface ImageFill extends XmlObject {
    Blip getBlip();

    FillProperties getFillProperties();

    FillMode getStretch();

    FillMode getTile();
}
