/*
 * Stand-in for com.aspose.psd.imageoptions.BmpOptions (outside psd engine):
 * the BMP options of the PSD engine.
 */
package com.aspose.psd.imageoptions;

import com.aspose.psd.ImageOptionsBase;
import com.aspose.psd.sources.StreamSource;

public class BmpOptions extends ImageOptionsBase {
    private int bitsPerPixel = 24;
    private StreamSource source;

    public void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public void setSource(StreamSource value) {
        source = value;
    }
}
