/* Stand-in for com.aspose.cells.Range (outside spreadsheet engine): a block of cells of a sheet, with an A1-style address. */
package com.aspose.cells;

public class Range {
    final Worksheet worksheet;
    final int firstRow;
    final int firstColumn;
    final int rowCount;
    final int columnCount;

    Range(Worksheet worksheet, int firstRow, int firstColumn, int rowCount, int columnCount) {
        this.worksheet = worksheet;
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public String getAddress() {
        String start = CellCollection.columnName(firstColumn) + (firstRow + 1);
        String end = CellCollection.columnName(firstColumn + Math.max(1, columnCount) - 1) + (firstRow + Math.max(1, rowCount));
        return start.equals(end) ? start : start + ":" + end;
    }

    /** Copies the values of the source block into this one, cell by cell. */
    public void copy(Range source, PasteOptions options) {
        for (int r = 0; r < Math.min(rowCount, source.rowCount); r++) {
            for (int c = 0; c < Math.min(columnCount, source.columnCount); c++) {
                String value = source.worksheet.getCells().value(source.firstRow + r, source.firstColumn + c);
                worksheet.getCells().put(firstRow + r, firstColumn + c, value);
            }
        }
    }
}
