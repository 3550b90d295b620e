package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * How an image fill is laid out: stretched or tiled.
 */
public interface FillMode extends XmlObject {
}
