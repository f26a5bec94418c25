/*
 * Stand-in for com.aspose.imaging.imageoptions.MultiPageOptions (outside imaging engine):
 * the pages (0-based indexes) a multi-page save writes.
 */
package com.aspose.imaging.imageoptions;

public class MultiPageOptions {
    private final int[] pages;

    public MultiPageOptions(int[] pages) {
        this.pages = pages;
    }

    public int[] getPages() {
        return pages;
    }
}
