/*
 * Stand-in for com.aspose.imaging.imageoptions.SvgRasterizationOptions (outside imaging engine):
 * the rasterization options of an SVG drawing: page width and height.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.SizeF;

public class SvgRasterizationOptions extends VectorRasterizationOptions {
    public void setPageWidth(double value) {
        SizeF size = getPageSize() == null ? new SizeF() : getPageSize();
        setPageSize(new SizeF((float) value, size.getHeight()));
    }

    public void setPageHeight(double value) {
        SizeF size = getPageSize() == null ? new SizeF() : getPageSize();
        setPageSize(new SizeF(size.getWidth(), (float) value));
    }
}
