/*
 * Stand-in for com.aspose.imaging.VectorMultipageImage (outside imaging engine):
 * a vector image with pages (CorelDRAW drawings); each page is a plain page of the stand-in
 * Image.
 */
package com.aspose.imaging;

import java.util.List;

import standin.PlainPages;

public class VectorMultipageImage extends Image implements IMultipageImage {
    protected VectorMultipageImage(byte[] source, long fileFormat, List<PlainPages.Page> pages) {
        super(source, fileFormat, pages);
    }

    @Override
    public Image[] getPages() {
        return pageImages();
    }
}
