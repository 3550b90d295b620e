package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The kind of a slide Transition.
 */
public interface TransitionType extends XmlObject {
}
