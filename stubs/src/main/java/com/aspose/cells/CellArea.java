/* Stand-in for com.aspose.cells.CellArea (outside spreadsheet engine): a block of cells, bounds included. */
package com.aspose.cells;

public class CellArea {
    public int StartRow;
    public int EndRow;
    public int StartColumn;
    public int EndColumn;

    public static CellArea createCellArea(int startRow, int startColumn, int endRow, int endColumn) {
        CellArea area = new CellArea();
        area.StartRow = startRow;
        area.StartColumn = startColumn;
        area.EndRow = endRow;
        area.EndColumn = endColumn;
        return area;
    }
}
