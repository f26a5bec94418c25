/*
 * Stand-in for com.aspose.imaging.imageoptions.JpegOptions (outside imaging engine):
 * the JPEG save options: the quality is used.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;

public class JpegOptions extends ImageOptionsBase {
    private int quality = 75;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
