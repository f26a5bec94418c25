/*
 * Holds the row and column counts of a worksheet's printed extent, derived from its printing page
 * breaks.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.CellArea;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.Worksheet;

public class DisplayRange {

    private final int mRowCount;

    public int getRowCount() {
        return mRowCount;
    }

    private final int mColumnCount;

    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * Bounds are inclusive: rows 0 to 9 give a row count of 10.
     */
    public DisplayRange(int startRow, int endRow, final int startColumn, int endColumn) {
        mRowCount = endRow - startRow + 1;
        mColumnCount = endColumn - startColumn + 1;
    }

    public static DisplayRange fromWorksheet(final Worksheet worksheet) {
        CellArea[] cellAreas;
        try {
            // Default print options are used; if the call throws, the worksheet is treated as
            // having no page break areas.
            cellAreas = worksheet.getPrintingPageBreaks(new ImageOrPrintOptions());
        } catch (Exception ex) {
            cellAreas = new CellArea[0];
        }

        int startRow = 0;
        int startColumn = 0;
        if (cellAreas.length > 0) {
            startRow = cellAreas[0].StartRow;
            startColumn = cellAreas[0].StartColumn;
        }

        // End is the largest EndRow and EndColumn over all areas, kept at least 1. Areas with rows
        // 0-49 and 50-99 over columns 0-9 give 100 rows by 10 columns, and no areas give 2 by 2.
        int endRow = 1; // atLeast 1
        int endColumn = 1; // atLeast 1
        for (CellArea cellArea : cellAreas) {
            if (endRow < cellArea.EndRow) {
                endRow = cellArea.EndRow;
            }
            if (endColumn < cellArea.EndColumn) {
                endColumn = cellArea.EndColumn;
            }
        }
        return new DisplayRange(startRow, endRow, startColumn, endColumn);
    }
}
