/*
 * Turns a workbook into pages by asking the cells library for the printing page breaks of each
 * worksheet and making one page per returned cell area. split walks the worksheets in order and
 * skips hidden ones unless hidden pages are requested. It builds one SheetRender per worksheet,
 * shared by all of that worksheet's pages, and converts each area into a start cell plus row and
 * column counts for tryCreateRange in ToPagesSplitterBase. Any exception thrown while handling a
 * worksheet is logged and rethrown wrapped, so one failing worksheet ends the whole split.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.CellArea;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.Range;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.util.ArrayList;
import java.util.List;

public class ByPageBreaksToPagesSplitter extends ToPagesSplitterBase implements IWorkbookToPagesSplitter {

    private final Workbook _workbook;
    private final ImageOrPrintOptions _imageOptions;
    private final boolean _renderHiddenPages;

    public ByPageBreaksToPagesSplitter(
            ILogger logger,
            Workbook workbook,
            ImageOrPrintOptions imageOptions,
            boolean renderHiddenPages) {
        super(logger);
        _workbook = workbook;
        _imageOptions = imageOptions;
        _renderHiddenPages = renderHiddenPages;
    }

    @Override
    public List<WorkbookPage> split() {
        List<WorkbookPage> pages = new ArrayList<WorkbookPage>();
        // Numbers pages across the whole workbook; it advances only when a range is created, so
        // skipped areas leave no gaps.
        int workbookPageIndex = 0;

        for (Object o : _workbook.getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("e37e9faa2dd3 - {} is not instance of Worksheet", o);
                continue;
            }
            Worksheet worksheet = (Worksheet) o;
            try {
                boolean isIgnoreHiddenWorksheets = !worksheet.isVisible() && !_renderHiddenPages;
                if (isIgnoreHiddenWorksheets) {
                    continue;
                }

                SheetRender sheetRender = new SheetRender(worksheet, _imageOptions);

                CellArea[] cellAreas = getCellAreas(worksheet);
                // Numbers pages within the current worksheet, restarting at 0 for each one.
                int worksheetPageIndex = 0;
                for (CellArea printArea : cellAreas) {
                    int firstRow = printArea.StartRow;
                    int firstColumn = printArea.StartColumn;
                    // Area bounds are inclusive, so StartRow 0 and EndRow 49 give 50 rows; columns
                    // are counted the same way.
                    int totalRows = printArea.EndRow - printArea.StartRow + 1;
                    int totalColumns = printArea.EndColumn - printArea.StartColumn + 1;
                    Range[] range = new Range[1];
                    if (tryCreateRange(worksheet, firstRow, firstColumn, totalRows, totalColumns, range)) {
                        WorkbookPage page = new WorkbookPage(workbookPageIndex++, worksheet, range, _imageOptions, sheetRender, worksheetPageIndex++);
                        pages.add(page);
                    }
                }
            } catch (Exception e) {
                ViewerLogger.error("ce4a07f1986c - {}", e);
                throw new BelvoVioViewerException(e);
            }
        }

        return pages;
    }

    /**
     * Page break areas are computed with the same print options used for rendering; a failure is
     * logged and rethrown wrapped.
     */
    private CellArea[] getCellAreas(Worksheet worksheet) {
        try {
            return worksheet.getPrintingPageBreaks(_imageOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "894ccd7990ff - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
