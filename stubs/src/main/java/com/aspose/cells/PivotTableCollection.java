/* Stand-in for com.aspose.cells.PivotTableCollection (outside spreadsheet engine): a count of the drawing objects of a sheet. */
package com.aspose.cells;

public class PivotTableCollection {
    int count;

    public int getCount() {
        return count;
    }
}
