/*
 * Stand-in for com.aspose.cad.imageoptions.SvgOptions (outside cad engine):
 * the SVG save options of the CAD engine; the layers to draw are handed to the rasterization options.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.ImageOptionsBase;

import java.util.Arrays;

public class SvgOptions extends ImageOptionsBase {
    public void setLayers(String[] value) {
        Object raster = getVectorRasterizationOptions();
        if (raster instanceof CadRasterizationOptions && value != null) {
            ((CadRasterizationOptions) raster).setLayers(Arrays.asList(value));
        }
    }
}
