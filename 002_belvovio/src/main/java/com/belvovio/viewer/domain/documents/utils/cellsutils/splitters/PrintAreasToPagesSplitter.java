/*
 * Makes pages from the print areas defined in each worksheet's page setup, one page per
 * comma-separated address. split skips hidden worksheets unless hidden pages are requested, reads
 * the addresses through getPrintAreas, and turns each into a range with tryCreateRange from
 * ToPagesSplitterBase. Worksheets without a print area contribute no pages.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.Range;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;

import java.util.ArrayList;
import java.util.List;

public class PrintAreasToPagesSplitter extends ToPagesSplitterBase implements IWorkbookToPagesSplitter {

    private final Workbook _workbook;
    private final boolean _renderHiddenPages;

    public PrintAreasToPagesSplitter(ILogger logger, final Workbook workbook, final boolean renderHiddenPages) {
        super(logger);
        _workbook = workbook;
        _renderHiddenPages = renderHiddenPages;
    }

    @Override
    public List<WorkbookPage> split() {
        List<WorkbookPage> pages = new ArrayList<WorkbookPage>();
        // The page index runs across all worksheets and advances only for ranges that were
        // created, so failed addresses leave no gap.
        int index = 0;

        for (Object o : _workbook.getWorksheets()) {
            final Worksheet worksheet = (Worksheet) o;
            boolean isIgnoreHiddenWorksheets = !worksheet.isVisible() && !_renderHiddenPages;
            if (isIgnoreHiddenWorksheets) {
                continue;
            }

            String[] printAreas = getPrintAreas(worksheet);
            for (String printArea : printAreas) {
                Range[] range = new Range[1];
                if (tryCreateRange(worksheet, printArea, range)) {
                    WorkbookPage page = new WorkbookPage(index++, worksheet, range[0]);
                    pages.add(page);
                }
            }
        }

        return pages;
    }

    private String[] getPrintAreas(Worksheet worksheet) {
        // A null or empty print area yields no addresses; otherwise "A1:D20,F1:H10" becomes two
        // addresses and so two pages.
        if (StringExtensions.isNullOrEmpty(worksheet.getPageSetup().getPrintArea())) {
            return new String[0];
        } else {
            final String printAreaDelimiter = ",";
            return worksheet.getPageSetup().getPrintArea().split(printAreaDelimiter);
        }
    }
}
