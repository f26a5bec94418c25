/*
 * Stand-in for com.aspose.imaging.fileformats.apng.ApngImage (outside imaging engine):
 * an animated PNG; its frames (fcTL/fdAT chunks rebuilt as PNGs and read with ImageIO) are
 * its pages.
 */
package com.aspose.imaging.fileformats.apng;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import standin.PlainPages;

public class ApngImage extends Image implements IMultipageImage {
    public ApngImage(byte[] source, List<BufferedImage> frames) {
        super(source, FileFormat.Apng, toPages(frames));
    }

    private static List<PlainPages.Page> toPages(List<BufferedImage> frames) {
        List<PlainPages.Page> list = new ArrayList<>();
        for (BufferedImage frame : frames) {
            list.add(rasterPage(frame));
        }
        return list;
    }

    @Override
    public Image[] getPages() {
        return pageImages();
    }
}
