/*
 * Splits each worksheet into pages of a fixed number of rows spanning the measured column count.
 * split skips hidden worksheets unless hidden pages are requested and threads a running index
 * through ProcessWorksheet, which returns the next free index, so page numbers continue across
 * worksheets. A worksheet whose rows fit on one page becomes a single whole-worksheet page when it
 * has data; otherwise each row band is added if its range can be created and is not empty.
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

import java.util.ArrayList;
import java.util.List;

public class WorksheetByRowsToPagesSplitter extends ToPagesSplitterBase implements IWorkbookToPagesSplitter {

    private final Workbook mWorkbook;
    private final int mCountRowsPerPage;
    private final boolean mRenderHiddenPages;

    public WorksheetByRowsToPagesSplitter(
            ILogger logger,
            Workbook workbook,
            int countRowsPerPage,
            boolean renderHiddenPages) {
        super(logger);
        mWorkbook = workbook;
        mCountRowsPerPage = countRowsPerPage;
        mRenderHiddenPages = renderHiddenPages;
    }

    @Override
    public List<WorkbookPage> split() {
        List<WorkbookPage> pages = new ArrayList<WorkbookPage>();

        int index = 0;
        for (Object o : mWorkbook.getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("f80fde2ece3a - {} is not instance of Worksheet", o);
                continue;
            }
            Worksheet worksheet = (Worksheet) o;
            boolean isIgnoreHiddenWorksheets = !worksheet.isVisible() && !mRenderHiddenPages;
            if (isIgnoreHiddenWorksheets) {
                continue;
            }
            index = ProcessWorksheet(pages, index, worksheet);
        }

        return pages;
    }

    private int ProcessWorksheet(List<WorkbookPage> pages, int index, Worksheet worksheet) {
        final DisplayRange displayRange = DisplayRange.fromWorksheet(worksheet);
        // Uses the measured row count as is, so 20 rows at 30 per page give one page and take the
        // whole-worksheet path.
        int pagesCount = getPagesCount(displayRange, mCountRowsPerPage);
        if (pagesCount == 1) {
            if (CellsDocument.hasData(worksheet)) {
                pages.add(new WorkbookPage(index++, worksheet));
            }
        } else {
            for (int pageIndex = 0; pageIndex < pagesCount; pageIndex++) {
                Range range = getPageRangeOrNull(worksheet, displayRange, mCountRowsPerPage, pageIndex);
                if (range != null
                        && !CellsDocument.isEmptyRange(worksheet, range)
                        && !CellsDocument.isEmptyRange(worksheet, range)) {
                    final WorkbookPage page = new WorkbookPage(index++, worksheet, range);
                    pages.add(page);
                }
            }
        }
        return index;
    }

    /**
     * Builds the range for one row band: with 100 rows and 30 per page, page 3 starts at row 90,
     * its end 119 is clamped to 99, and it holds 10 rows.
     */
    private Range getPageRangeOrNull(Worksheet worksheet, DisplayRange maxDisplayRange, int countRowsPerPage, int pageIndex) {
        final int totalRows = maxDisplayRange.getRowCount();
        final int totalColumns = maxDisplayRange.getColumnCount();

        final int lastRowIndex = totalRows - 1;
        int startRowIndex = pageIndex * countRowsPerPage;
        int endRowIndex = startRowIndex + countRowsPerPage - 1;
        if (endRowIndex > lastRowIndex) {
            endRowIndex = lastRowIndex;
        }

        int countRows;
        // If the clamped end lies inside the first page's height, the band takes all measured rows
        // instead of end minus start plus one.
        if (endRowIndex < countRowsPerPage - 1) {
            countRows = totalRows;
        } else {
            countRows = endRowIndex - startRowIndex + 1;
        }

        Range[] range = new Range[1];
        // Bands always start at column 0 and take the measured column count; a failed range is
        // logged by the base class and yields null.
        if (tryCreateRange(worksheet, startRowIndex, 0, countRows, totalColumns, range)) {
            return range[0];
        }
        return null;
    }

    /**
     * Ceiling of rows over rows per page: 100 rows at 30 per page give 3 plus 1 for the remaining
     * 10, so 4 pages.
     */
    private int getPagesCount(DisplayRange displayRange, int countRowsPerPage) {
        final int totalRows = displayRange.getRowCount();
        int countPages = totalRows / countRowsPerPage;
        if (totalRows % countRowsPerPage > 0) {
            countPages++;
        }
        return countPages;
    }
}
