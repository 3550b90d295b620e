package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * One node of a slide's animation timing.
 */
public interface TimingNode extends XmlObject {
}
