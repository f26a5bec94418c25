/*
 * Stand-in for com.aspose.note.PageLayoutSize (outside note engine): the size
 * of a OneNote page in points.
 */
package com.aspose.note;

public class PageLayoutSize {
    private final double width;
    private final double height;

    PageLayoutSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
