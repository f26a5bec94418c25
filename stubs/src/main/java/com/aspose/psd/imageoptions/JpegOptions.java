/*
 * Stand-in for com.aspose.psd.imageoptions.JpegOptions (outside psd engine):
 * the JPEG options of the PSD engine: the quality is used.
 */
package com.aspose.psd.imageoptions;

import com.aspose.psd.ImageOptionsBase;

public class JpegOptions extends ImageOptionsBase {
    private int quality = 75;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }
}
