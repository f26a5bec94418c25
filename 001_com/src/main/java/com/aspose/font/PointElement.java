package com.aspose.font;

/**
 * Holds a point's x and y in package-visible fields set by the constructor.
 */
public final class PointElement implements PathElement {

    double x;
    double y;

    public PointElement(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
