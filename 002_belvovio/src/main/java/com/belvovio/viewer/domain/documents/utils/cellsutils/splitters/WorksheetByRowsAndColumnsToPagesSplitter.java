/*
 * Tiles each worksheet into pages of a fixed number of rows and columns. split skips hidden
 * worksheets unless hidden pages are requested and hands each one to ProcessWorksheet. That method
 * measures the worksheet with DisplayRange, works out how many row and column bands fit, and adds
 * one page per non-empty tile to a WorkbookPagesIndexedList whose counter numbers pages across all
 * worksheets. A worksheet that fits in one tile becomes a single whole-worksheet page when it has
 * data.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.Range;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.logging.ViewerLogger;

import java.util.List;

public class WorksheetByRowsAndColumnsToPagesSplitter extends ToPagesSplitterBase implements IWorkbookToPagesSplitter {

    private final Workbook mWorkbook;
    private final int mCountRowsPerPage;
    private final int mCountColumnsPerPage;
    private final boolean mRenderHiddenPages;

    public WorksheetByRowsAndColumnsToPagesSplitter(
            ILogger logger,
            Workbook workbook,
            int countRowsPerPage,
            int countColumnsPerPage,
            boolean renderHiddenPages) {
        super(logger);
        mWorkbook = workbook;
        mCountRowsPerPage = countRowsPerPage;
        mCountColumnsPerPage = countColumnsPerPage;
        mRenderHiddenPages = renderHiddenPages;
    }

    @Override
    public List<WorkbookPage> split() {
        WorkbookPagesIndexedList workbookPagesList = new WorkbookPagesIndexedList();

        for (Object o : mWorkbook.getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("c4f62dfd11cd - {} is not instance of Worksheet", o);
                continue;
            }
            Worksheet worksheet = (Worksheet) o;
            boolean isIgnoreHiddenWorksheets = !worksheet.isVisible() && !mRenderHiddenPages;
            if (isIgnoreHiddenWorksheets) {
                continue;
            }
            ProcessWorksheet(workbookPagesList, worksheet);
        }

        return workbookPagesList.getList();
    }

    private void ProcessWorksheet(WorkbookPagesIndexedList workbookPagesList, Worksheet worksheet) {
        final DisplayRange displayRange = DisplayRange.fromWorksheet(worksheet);
        int rowRangeCount = getRowRangeCount(displayRange);
        int pageRangeCount = getPageRangeCount(displayRange);

        // Tiles are row bands times column bands; with 100 rows, 10 columns, 30 rows and 4 columns
        // per page this is 4 times 3, so 12 tiles.
        int totalPages = rowRangeCount * pageRangeCount;

        // A single tile is added without a range, and only when the worksheet has data.
        if (totalPages == 1) {
            if (CellsDocument.hasData(worksheet)) {
                workbookPagesList.add(worksheet);
            }
        } else {
            // Tiles go out row band by row band, left to right within each band; a tile is kept
            // only if its range can be created and is not empty.
            for (int x = 0; x < rowRangeCount; x++) {
                for (int y = 0; y < pageRangeCount; y++) {
                    final RowRange rowRange = getRowRange(displayRange, x);
                    final ColRange colRange = getColRange(displayRange, y);

                    Range[] range = new Range[1];
                    if (tryCreateRange(
                            worksheet,
                            rowRange.FirstRowIndex,
                            colRange.FirstColumnIndex,
                            rowRange.TotalRows,
                            colRange.TotalColumns,
                            range) && !CellsDocument.isEmptyRange(worksheet, range[0])) {

                        workbookPagesList.add(worksheet, range[0]);
                    }
                }
            }
        }
    }

    /**
     * Columns are banded from 0 in steps of the page width; with 10 columns and 4 per page, band 2
     * starts at 8 and its end 11 is clamped to 9, giving 2 columns.
     */
    private ColRange getColRange(DisplayRange maxDisplayRange, int colRangeIndex) {
        final int totalColumns = getTotalColumns(maxDisplayRange);

        final int lastColumnIndex = totalColumns - 1;
        int startColumnIndex = colRangeIndex * mCountColumnsPerPage;
        int endColumnIndex = startColumnIndex + mCountColumnsPerPage - 1;
        if (endColumnIndex > lastColumnIndex) {
            endColumnIndex = lastColumnIndex;
        }

        int countColumns;
        // When the clamped end lies inside the first band's width, the count is the whole column
        // total instead of end minus start plus one.
        if (endColumnIndex < mCountColumnsPerPage - 1) {
            countColumns = totalColumns;
        } else {
            countColumns = endColumnIndex - startColumnIndex + 1;
        }

        return new ColRange(startColumnIndex, countColumns);
    }

    /**
     * Row bands follow the same steps: with 100 rows and 30 per page, band 3 starts at 90 and its
     * end 119 is clamped to 99, giving 10 rows.
     */
    private RowRange getRowRange(DisplayRange maxDisplayRange, int rowRangeIndex) {
        final int totalRows = getTotalRows(maxDisplayRange);

        final int lastRowIndex = totalRows - 1;
        int startRowIndex = rowRangeIndex * mCountRowsPerPage;
        int endRowIndex = startRowIndex + mCountRowsPerPage - 1;
        if (endRowIndex > lastRowIndex) {
            endRowIndex = lastRowIndex;
        }

        int countRows;
        if (endRowIndex < mCountRowsPerPage - 1) {
            countRows = totalRows;
        } else {
            countRows = endRowIndex - startRowIndex + 1;
        }

        return new RowRange(startRowIndex, countRows);

    }

    /**
     * Ceiling of rows over rows per page: 100 rows at 30 per page gives 3 full bands plus one for
     * the remaining 10.
     */
    private int getRowRangeCount(DisplayRange maxDisplayRange) {
        int countRows = getTotalRows(maxDisplayRange);

        int countRowRanges = countRows / mCountRowsPerPage;
        if (countRows % mCountRowsPerPage > 0) {
            countRowRanges++;
        }
        return countRowRanges;
    }

    private int getPageRangeCount(DisplayRange maxDisplayRange) {
        final int countColumns = getTotalColumns(maxDisplayRange);
        // Zero columns per page is rejected before dividing.
        if (mCountColumnsPerPage == 0) {
            throw new IllegalStateException("0beaf3ffbfdd");
        }
        int countColRanges = countColumns / mCountColumnsPerPage;
        if (countColumns % mCountColumnsPerPage > 0) {
            countColRanges++;
        }
        return countColRanges;
    }

    /**
     * Never smaller than one page height, so a short worksheet still counts as one full band.
     */
    private int getTotalRows(DisplayRange maxDisplayRange) {
        final int countRows = maxDisplayRange.getRowCount();
        return Math.max(countRows, mCountRowsPerPage);
    }

    /**
     * Never smaller than one page width, for the same reason as the row total.
     */
    private int getTotalColumns(DisplayRange maxDisplayRange) {
        final int totalColumns = maxDisplayRange.getColumnCount();
        return Math.max(totalColumns, mCountColumnsPerPage);
    }

    /**
     * First row and count of rows for one band, used as tile coordinates.
     */
    private static class RowRange {

        public RowRange(int firstRowIndex, int totalRows) {
            this.FirstRowIndex = firstRowIndex;
            this.TotalRows = totalRows;
        }
        public final int FirstRowIndex;
        public final int TotalRows;
    }

    private static class ColRange {

        public ColRange(int firstColumnIndex, int totalColumns) {
            this.FirstColumnIndex = firstColumnIndex;
            this.TotalColumns = totalColumns;
        }
        public final int FirstColumnIndex;
        public final int TotalColumns;
    }
}
