/*
 * Makes one page per worksheet, built without a range, skipping hidden worksheets unless hidden
 * pages are requested.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;

import java.util.ArrayList;
import java.util.List;

public class WorksheetToPageSplitter implements IWorkbookToPagesSplitter {

    private final Workbook mWorkbook;
    private final boolean mRenderHiddenPages;

    public WorksheetToPageSplitter(Workbook workbook, boolean renderHiddenPages) {
        mWorkbook = workbook;
        mRenderHiddenPages = renderHiddenPages;
    }

    @Override
    public List<WorkbookPage> split() {
        List<WorkbookPage> pages = new ArrayList<WorkbookPage>();

        // The index advances only for added worksheets, so skipped hidden ones leave no gap in the
        // numbering.
        int index = 0;
        for (Object o : mWorkbook.getWorksheets()) {
            Worksheet worksheet = (Worksheet) o;
            // Hidden means not visible; such worksheets are dropped only when renderHiddenPages is
            // false.
            boolean isIgnoreHiddenWorksheets = !worksheet.isVisible() && !mRenderHiddenPages;
            if (isIgnoreHiddenWorksheets) {
                continue;
            }
            WorkbookPage page = new WorkbookPage(index++, worksheet);
            pages.add(page);
        }

        return pages;
    }

}
