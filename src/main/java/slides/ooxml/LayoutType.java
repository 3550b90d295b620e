package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The type of a SlideLayout.
 */
public interface LayoutType extends XmlObject {
}
