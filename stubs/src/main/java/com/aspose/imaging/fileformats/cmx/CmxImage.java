/*
 * Stand-in for com.aspose.imaging.fileformats.cmx.CmxImage (outside imaging engine):
 * a CorelDRAW exchange drawing; no served package reads it, so it is one plain page naming
 * the drawing.
 */
package com.aspose.imaging.fileformats.cmx;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.ImageFormats;
import com.aspose.imaging.VectorMultipageImage;

public class CmxImage extends VectorMultipageImage {
    public CmxImage(byte[] source) {
        super(source, FileFormat.Cmx, ImageFormats.plainPage(0, 0, "CorelDRAW exchange (CMX) drawing", source.length + " bytes"));
    }
}
