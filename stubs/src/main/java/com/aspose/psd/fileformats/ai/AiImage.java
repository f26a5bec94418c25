/*
 * Stand-in for com.aspose.psd.fileformats.ai.AiImage (outside psd engine): an
 * Illustrator drawing (see com.aspose.psd.Image for how it is read).
 */
package com.aspose.psd.fileformats.ai;

import com.aspose.psd.Image;
import com.aspose.psd.imageoptions.BmpOptions;

import standin.PlainPages;

public class AiImage extends Image {
    public AiImage(PlainPages.Page page) {
        super(4194304L, page);
    }

    /** A blank white drawing of the given size. */
    public static AiImage create(BmpOptions options, int width, int height) {
        return new AiImage(blank(width, height));
    }
}
