/* Stand-in for com.aspose.cells.ListObject (outside spreadsheet engine): a table on a sheet; its cells are kept as plain cells. */
package com.aspose.cells;

public class ListObject {
    public void convertToRange() {
    }
}
