/*
 * Stand-in for com.aspose.imaging.fileformats.dicom.PageCollection (outside imaging engine):
 * the pages (frames) of a DICOM image.
 */
package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.Image;

import java.util.Arrays;
import java.util.Iterator;

public class PageCollection implements Iterable<Image> {
    private final Image[] pages;

    public PageCollection(Image[] pages) {
        this.pages = pages;
    }

    @Override
    public Iterator<Image> iterator() {
        return Arrays.asList(pages).iterator();
    }
}
