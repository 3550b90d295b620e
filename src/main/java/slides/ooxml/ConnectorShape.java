package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * A connector shape inside a GroupShape.
 */
public interface ConnectorShape extends XmlObject {
}
