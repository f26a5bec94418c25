/* Stand-in for com.aspose.pdf.facades.Stamp (outside pdf engine): text put on one page at an origin
 * (points from the bottom left of the page as shown), turned by an angle in degrees, with an opacity. The blending space
 * is kept only. */
package com.aspose.pdf.facades;

public class Stamp {

    float originX;
    float originY;
    float rotation;
    float opacity = 1;
    int blendingSpace;
    int pageNumber;
    FormattedText logo;

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setOpacity(float value) {
        opacity = value;
    }

    public void setBlendingSpace(int value) {
        blendingSpace = value;
    }

    public void setPageNumber(int value) {
        pageNumber = value;
    }

    public void bindLogo(FormattedText text) {
        logo = text;
    }
}
