/*
 * Typed XMLBeans view of fill data: shape fill properties, fill properties, and stretch or tile
 * modes.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

import drawing.FillProperties;
import drawing.ShapeFillProperties;

public interface ShapeFill extends XmlObject {

    ShapeFillProperties getCxnSpPr();

    FillProperties getFillProperties();

    FillMode getStretch();

    FillMode getTile();

    ShapeFillProperties getBlipFill();
}
