package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * A list of animation timing nodes.
 */
public interface TimingNodeList extends XmlObject {
}
