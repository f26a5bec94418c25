/* Stand-in for com.aspose.pdf.MarginInfo (outside pdf engine): margins in points used when the
 * stand-in lays out images and tables on a page. */
package com.aspose.pdf;

public class MarginInfo {
    double left;
    double top;
    double right;
    double bottom;

    public MarginInfo() {
    }

    public MarginInfo(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    MarginInfo copy() {
        return new MarginInfo(left, top, right, bottom);
    }

    public void setLeft(double value) {
        left = value;
    }

    public void setTop(double value) {
        top = value;
    }

    public void setRight(double value) {
        right = value;
    }

    public void setBottom(double value) {
        bottom = value;
    }
}
