/* Stand-in for com.aspose.pdf.Rectangle (outside pdf engine): a box in PDF user space (points,
 * origin at the bottom left). */
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Rectangle {
    private final double llx;
    private final double lly;
    private final double urx;
    private final double ury;

    /**
     * Package-private in this stub, so outside code cannot build a rectangle, unlike Aspose.PDF,
     * whose Rectangle has a public constructor taking these four coordinates.
     */
    Rectangle(double llx, double lly, double urx, double ury) {
        this.llx = llx;
        this.lly = lly;
        this.urx = urx;
        this.ury = ury;
    }

    static Rectangle of(PDRectangle box) {
        return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getUpperRightX(), box.getUpperRightY());
    }

    public double getLLX() {
        return llx;
    }

    public double getLLY() {
        return lly;
    }

    public double getURX() {
        return urx;
    }

    public double getURY() {
        return ury;
    }

    public double getWidth() {
        return urx - llx;
    }

    public double getHeight() {
        return ury - lly;
    }
}
