package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * Non-visual properties of a GroupShape.
 */
public interface NonVisualProps extends XmlObject {
}
