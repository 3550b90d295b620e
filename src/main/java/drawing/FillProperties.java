package drawing;

import org.apache.xmlbeans.XmlObject;

/**
 * A DrawingML fill or line properties element (slides.ooxml reads it through getFillProperties and getLineProperties).
 */
public interface FillProperties extends XmlObject {
}
