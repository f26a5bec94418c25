/*
 * Stand-in for com.aspose.imaging.fileformats.tiff.TiffFrame (outside imaging engine):
 * one frame (page) of a TIFF image.
 */
package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;

import java.util.ArrayList;
import java.util.List;

import standin.PlainPages;

public class TiffFrame extends Image {
    TiffFrame(PlainPages.Page page) {
        List<PlainPages.Page> one = new ArrayList<>();
        one.add(page);
        this.fileFormat = FileFormat.Tiff;
        this.pages = one;
    }
}
