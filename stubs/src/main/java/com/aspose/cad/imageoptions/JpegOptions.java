/*
 * Stand-in for com.aspose.cad.imageoptions.JpegOptions (outside cad engine):
 * the JPEG save options of the CAD engine: the quality is used.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.ImageOptionsBase;

public class JpegOptions extends ImageOptionsBase {
    private int quality = 75;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
