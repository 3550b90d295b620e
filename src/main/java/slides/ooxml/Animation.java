/*
 * Typed XMLBeans view over timing content that reads and replaces its timing node list and
 * animation list, and tests whether timing is set.
 */
package slides.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Animation extends XmlObject {
    SlideIdList getSlideTiming();

    TimingNode getTimingNode();

    void setTimingNode(TimingNodeList timingNodeList);

    SlideIdList getAnimationList();

    void setAnimationList(SlideIdList animation);

    TimingNodeList getTimingNodeList();

    boolean isSetTiming();

}
