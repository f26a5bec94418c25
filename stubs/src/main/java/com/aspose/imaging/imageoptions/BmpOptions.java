/*
 * Stand-in for com.aspose.imaging.imageoptions.BmpOptions (outside imaging engine):
 * the BMP save options.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.sources.StreamSource;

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
