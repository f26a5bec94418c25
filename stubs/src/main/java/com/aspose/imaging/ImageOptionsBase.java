/*
 * Stand-in for com.aspose.imaging.ImageOptionsBase (outside imaging engine):
 * the base of the save options; carries the vector rasterization options.
 */
package com.aspose.imaging;

import com.aspose.imaging.imageoptions.VectorRasterizationOptions;

public class ImageOptionsBase implements AutoCloseable {
    private VectorRasterizationOptions vectorRasterizationOptions;

    public VectorRasterizationOptions getVectorRasterizationOptions() {
        return vectorRasterizationOptions;
    }

    public void setVectorRasterizationOptions(VectorRasterizationOptions value) {
        vectorRasterizationOptions = value;
    }

    public void dispose() {
    }

    @Override
    public void close() {
        dispose();
    }
}
