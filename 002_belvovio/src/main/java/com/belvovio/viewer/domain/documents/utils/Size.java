/*
 * Mutable holder of a height and a width as doubles.
 */
package com.belvovio.viewer.domain.documents.utils;

public class Size {
    private double height;
    private double width;

    /**
     * The arguments are height first, then width.
     */
    public Size(double height, double width) {
        setHeight(height);
        setWidth(width);
    }

    public final double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    public final double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }
}
