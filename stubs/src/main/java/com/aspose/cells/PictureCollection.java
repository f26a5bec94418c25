/* Stand-in for com.aspose.cells.PictureCollection (outside spreadsheet engine): a count of the drawing objects of a sheet. */
package com.aspose.cells;

public class PictureCollection {
    int count;

    public int getCount() {
        return count;
    }
}
