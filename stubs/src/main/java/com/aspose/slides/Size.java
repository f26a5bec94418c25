/* Stand-in for com.aspose.slides.Size (outside presentation engine): a size in points. */
package com.aspose.slides;

import java.awt.geom.Dimension2D;

public class Size extends Dimension2D {
    private double width;
    private double height;

    Size(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
