/*
 * Stand-in for com.aspose.cad.ImageOptionsBase (outside cad engine): the base
 * of the CAD save options: rasterization options and PC3 plotter file.
 */
package com.aspose.cad;

import com.aspose.cad.imageoptions.CadRasterizationOptions;

public class ImageOptionsBase {
    private CadRasterizationOptions vectorRasterizationOptions;
    private String pc3File;

    public Object getVectorRasterizationOptions() {
        return vectorRasterizationOptions;
    }

    public void setVectorRasterizationOptions(CadRasterizationOptions value) {
        vectorRasterizationOptions = value;
    }

    public void setPc3File(String value) {
        pc3File = value;
    }
}
