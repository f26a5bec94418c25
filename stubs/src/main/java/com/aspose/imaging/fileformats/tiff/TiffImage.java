/*
 * Stand-in for com.aspose.imaging.fileformats.tiff.TiffImage (outside imaging engine):
 * a TIFF image read with ImageIO (TwelveMonkeys TIFF plug-in); each frame (IFD) is a page.
 */
package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class TiffImage extends Image {
    public TiffImage(byte[] source, List<BufferedImage> frames) {
        this.source = source;
        this.fileFormat = FileFormat.Tiff;
        this.pages = new ArrayList<>();
        for (BufferedImage frame : frames) {
            pages.add(rasterPage(frame));
        }
    }

    public TiffFrame[] getFrames() {
        TiffFrame[] frames = new TiffFrame[pages.size()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new TiffFrame(pages.get(i));
        }
        return frames;
    }
}
