/*
 * Stand-in for com.aspose.imaging.fileformats.webp.WebPImage (outside imaging engine):
 * a WEBP image read with ImageIO (TwelveMonkeys WEBP plug-in).
 */
package com.aspose.imaging.fileformats.webp;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class WebPImage extends Image {
    public WebPImage(byte[] source, List<BufferedImage> frames) {
        this.source = source;
        this.fileFormat = FileFormat.Webp;
        this.pages = new ArrayList<>();
        for (BufferedImage frame : frames) {
            pages.add(rasterPage(frame));
        }
    }
}
