/*
 * Builds a PDF from workbook pages by appending one new worksheet per page to the caller's
 * workbook, marking every sheet before the first appended one with visibility type 1, and saving
 * the whole workbook. Whole-sheet pages become full copies of their sheet; partial pages become
 * new sheets holding the range's cells and the source page setup, with the print area limited to
 * that range. Tables on partially copied sheets are turned into plain ranges first, and every
 * appended sheet is fit to one page wide and tall.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.savers;

import com.aspose.cells.CopyOptions;
import com.aspose.cells.ListObject;
import com.aspose.cells.PasteOptions;
import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.Range;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPdfSaver;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves list of workbook pages into a PDF document.
 * Each page is saved as a separate worksheet.
 */
public class PagesToPdfSaver implements IWorkbookToPdfSaver
{
    private final Workbook _workbook;
    private final List<WorkbookPage> _pages;

    public PagesToPdfSaver(Workbook workbook, List<WorkbookPage> pages)
    {
        _workbook = workbook;
        _pages = pages;
    }

    @Override
    public void save(OutputStream destination, PdfSaveOptions saveOptions)
    {
        convertTablesIntoRanges();

        // Zero means not yet set; appended sheets follow the existing ones, so the first appended
        // index is above zero. With no pages it stays zero and no sheet is marked.
        int firstWorksheetIndex = 0;
        for (WorkbookPage page : _pages) {
            int index;
            try {
                index = page.isWholeWorksheet() ? copyWholeSheet(page) : copyPageToNewSheet(page);
            } catch (Exception e) {
                ViewerLogger.error(e, "74dca90bcd49");
                throw new BelvoVioViewerException(e);
            }

            if (firstWorksheetIndex == 0) {
                firstWorksheetIndex = index;
            }
        }

        HideWorksheetsBefore(firstWorksheetIndex);

        try {
            _workbook.save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "ee4dc0c735b8");
            throw new BelvoVioViewerException(e);
        }
    }

    private int copyWholeSheet(WorkbookPage page) throws Exception {
        int index = _workbook.getWorksheets().addCopy(page.getWorksheet().getIndex());
        Worksheet copy = _workbook.getWorksheets().get(index);
        copy.getPageSetup().setFitToPages(1, 1);
        return index;
    }

    /**
     * Convert list objects (tables) into ranges for worksheets whose pages are copied partially.
     */
    private void convertTablesIntoRanges() {
        // Each worksheet is listed once even when several pages share it, so its tables are
        // converted a single time.
        List<Worksheet> worksheets = new ArrayList<Worksheet>();
        for (WorkbookPage page : _pages) {
            if (page.isWholeWorksheet() || worksheets.contains(page.getWorksheet()))
                continue;

            worksheets.add(page.getWorksheet());
        }

        for (Worksheet worksheet : worksheets) {
            convertTablesIntoRanges(worksheet);
        }
    }

    private void convertTablesIntoRanges(Worksheet worksheet) {
        // Goes from the last table to the first, so removal of a converted table would not shift
        // indexes still to visit.
        for (int objIndex = worksheet.getListObjects().getCount() - 1; objIndex >= 0; objIndex--) {
            ListObject listObject = worksheet.getListObjects().get(objIndex);
            listObject.convertToRange();
        }
    }

    /**
     * Cells land at the same address as in the source, so the print area can reuse the page
     * range's address; for example, a page over B10:F40 is pasted into B10:F40 and printed as
     * B10:F40.
     */
    private int copyPageToNewSheet(WorkbookPage page) throws Exception {
        // Create new sheet and copy data and format.
        int index = _workbook.getWorksheets().add();
        Worksheet copy = _workbook.getWorksheets().get(index);

        // Must run before the print area and fit are set below, because it copies the source page
        // setup over the new sheet's.
        copyPageToSheet(copy, page);

        // Fit to single page
        copy.getPageSetup().setPrintArea(page.getRange().getAddress());
        copy.getPageSetup().setFitToPages(1, 1);

        return index;
    }

    private void copyPageToSheet(Worksheet copy, WorkbookPage page) throws Exception {
        Range copyRange = copy.getCells().createRange(page.getRange().getAddress());

        final PasteOptions pasteOptions = new PasteOptions();
        pasteOptions.setPasteType(0);

        copyRange.copy(page.getRange(), pasteOptions);

        // Copy page properties
        final CopyOptions options = new CopyOptions();
        copy.getPageSetup().copy(page.getWorksheet().getPageSetup(), options);
    }

    private void HideWorksheetsBefore(int index) {
        for (Object obj : _workbook.getWorksheets()) {
            Worksheet worksheet = (Worksheet)obj;
            if (worksheet.getIndex() < index) {
                worksheet.setVisibilityType(1);
            }
        }
    }
}
