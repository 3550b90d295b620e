/*
 * Typed XMLBeans view of a transition: its type, duration, click-advance flag and presence checks.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Transition extends XmlObject {
    boolean isSetSpeed();

    void setType(TransitionType type);

    long getDuration();

    TransitionType getType();

    boolean isSetType();

    boolean isAdvClick();
}
