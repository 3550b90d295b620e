package drawing;

import org.apache.xmlbeans.XmlObject;

/**
 * The properties element a slides.ooxml.Shape returns for both its non-visual and its visual properties.
 */
public interface ShapeProps extends XmlObject {
}
