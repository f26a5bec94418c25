/* Stand-in for com.aspose.cells.ChartCollection (outside spreadsheet engine): a count of the drawing objects of a sheet. */
package com.aspose.cells;

public class ChartCollection {
    int count;

    public int getCount() {
        return count;
    }
}
