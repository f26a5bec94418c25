package com.aspose.slides;

/**
 Represents the value of transition using an orientation.
*/
public class OrientationTransitionEx extends TransitionValueBaseEx {
    // 0 for horizontal, 1 for vertical.
    private int direction;

    public OrientationTransitionEx(int typeNum) {
        super(typeNum);
    }

    /**
     * A missing dir attribute defaults to "horz". Any other text, not only "vert", reads back as
     * vertical (1).
     */
    void readAttributes(XmlElement xmlElement) {
        // dir
        String dirString = xmlElement.getAttribute("dir", "", "horz");
        if ("horz".equals(dirString)) {
            direction = 0;
        } else {
            direction = 1;
        }
    }

    /**
     * dir is written only for 1. Horizontal and any other value are left to the default, so they
     * read back as 0.
     */
    void writeAttributes(XmlElement xmlElement) {
        // dir
        XmlElement subElement = xmlElement.addElement(getElementName(transitionType), SlideMasterPart.NAMESPACE);
        if (direction == 1) {
            subElement.setAttribute("dir", "vert");
        }
    }

    /**
     Gets direction of the orientation.
     Returns: Direction that specifies type of the orientation.
    */
    public int getDirection() {
        return direction;
    }

    /**
     Sets direction of the orientation.
     @param value The new orientation direction.
    */
    public void setDirection(int value) {
        direction = value;
    }

}
