/*
 * Typed XMLBeans view of an image fill, giving its blip, fill properties and stretch or tile
 * modes.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip;
import drawing.FillProperties;

public interface ImageFill extends XmlObject {
    CTBlip getBlip();

    FillProperties getFillProperties();

    FillMode getStretch();

    FillMode getTile();
}
