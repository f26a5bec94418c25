/*
 * Stand-in for com.aspose.imaging.fileformats.cdr.CdrImage (outside imaging engine):
 * a CorelDRAW drawing; no served package reads it, so it is one plain page naming the
 * drawing.
 */
package com.aspose.imaging.fileformats.cdr;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.ImageFormats;
import com.aspose.imaging.VectorMultipageImage;

public class CdrImage extends VectorMultipageImage {
    public CdrImage(byte[] source) {
        super(source, FileFormat.Cdr, ImageFormats.plainPage(0, 0, "CorelDRAW drawing", source.length + " bytes"));
    }
}
