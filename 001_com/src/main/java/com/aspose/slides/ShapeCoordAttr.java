/*
 * Holds one float coordinate, NaN until read, and moves it to and from the XML child element named
 * w, h, x or y, chosen by index 0 to 3, through that element's val attribute.
 */
package com.aspose.slides;

class ShapeCoordAttr {
    final int index;
    float value;
    String attrName;

    ShapeCoordAttr(int index) {
        value = Float.NaN;
        this.index = index;
        // Any index outside 0 to 3 leaves attrName null.
        switch (this.index)
        {
            case 0:
                attrName = "w";
                break;

            case 1:
                attrName = "h";
                break;

            case 2:
                attrName = "x";
                break;

            case 3:
                attrName = "y";
                break;
        }
    }

    void read(XmlElement xe) {
        value = xe.getChildElement(attrName, xe.getNamespaceURI()).readFloat("val", "", Float.NaN);
    }

    void write(XmlElement xe) {
        xe.appendChildElement(attrName, xe.getNamespaceURI()).writeFloat("val", "", value, Float.NaN);
    }
}
