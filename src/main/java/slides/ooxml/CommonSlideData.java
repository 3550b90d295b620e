package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The common slide data (cSld) of a slide, layout or notes page.
 */
public interface CommonSlideData extends XmlObject {
}
