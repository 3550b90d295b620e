package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The slide master held by a SlideMasterDocument.
 */
public interface MasterCommonSlideData extends XmlObject {
}
