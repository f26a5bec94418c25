/*
 * Stand-in for com.aspose.imaging.imageoptions.DjvuMultiPageOptions (outside imaging engine):
 * the pages (0-based indexes) of a DjVu document a save writes.
 */
package com.aspose.imaging.imageoptions;

public class DjvuMultiPageOptions extends MultiPageOptions {
    public DjvuMultiPageOptions(int[] pages) {
        super(pages);
    }
}
