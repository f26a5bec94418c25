/*
 * Stand-in for com.aspose.imaging.imageoptions.VectorRasterizationOptions (outside imaging engine):
 * the page size a vector image is drawn at.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.SizeF;

public class VectorRasterizationOptions {
    private SizeF pageSize;

    public SizeF getPageSize() {
        return pageSize;
    }

    public void setPageSize(SizeF value) {
        pageSize = value;
    }
}
