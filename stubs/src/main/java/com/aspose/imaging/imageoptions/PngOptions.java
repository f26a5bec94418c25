/*
 * Stand-in for com.aspose.imaging.imageoptions.PngOptions (outside imaging engine):
 * the PNG save options.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;

public class PngOptions extends ImageOptionsBase {
    private int colorType = 6;

    public void setColorType(int value) {
        colorType = value;
    }
}
