/* Stand-in for com.aspose.cells.ShapeCollection (outside spreadsheet engine): a count of the drawing objects of a sheet. */
package com.aspose.cells;

public class ShapeCollection {
    int count;

    public int getCount() {
        return count;
    }
}
