package drawing;

import org.apache.xmlbeans.XmlObject;

/**
 * The properties element a slides.ooxml.ShapeFill returns from getCxnSpPr and getBlipFill.
 */
public interface ShapeFillProperties extends XmlObject {
}
