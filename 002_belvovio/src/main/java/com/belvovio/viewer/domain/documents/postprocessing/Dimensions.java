/*
 * Plain mutable holder for three double values (width, height and font size), each read and
 * written through a final getter and setter pair and left at 0.0 until set.
 */
package com.belvovio.viewer.domain.documents.postprocessing;

public class Dimensions {
    private double width;
    private double height;
    private double fontSize;

    public final double getWidth() {
        return width;
    }

    public final void setWidth(double value) {
        width = value;
    }

    public final double getHeight() {
        return height;
    }

    public final void setHeight(double value) {
        height = value;
    }

    public final double getFontSize() {
        return fontSize;
    }

    public final void setFontSize(double value) {
        fontSize = value;
    }
}
