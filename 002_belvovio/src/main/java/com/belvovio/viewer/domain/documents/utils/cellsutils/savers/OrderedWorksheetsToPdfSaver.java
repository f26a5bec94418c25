/*
 * Saves a workbook to PDF keeping only the listed worksheet indexes, in workbook order: every
 * other sheet gets visibility type 1, then the whole workbook is saved. The visibility changes
 * stay on the caller's workbook afterwards, and save failures are logged and rethrown wrapped.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.savers;

import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPdfSaver;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.OutputStream;

/**
 * Saves the given worksheets in workbook order, hiding all other worksheets.
 */
public class OrderedWorksheetsToPdfSaver implements IWorkbookToPdfSaver {
    private final Workbook _workbook;
    private final int[] _worksheets;

    public OrderedWorksheetsToPdfSaver(Workbook workbook, int[] worksheets) {
        _workbook = workbook;
        _worksheets = worksheets;
    }

    @Override
    public void save(OutputStream destination, PdfSaveOptions saveOptions) {
        hideNotExportedWorksheets();
        try {
            _workbook.save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "4c5a24c37c6a");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Array order, duplicates and indexes matching no sheet have no effect; an empty array marks
     * every sheet.
     */
    private void hideNotExportedWorksheets() {
        for (Object obj : _workbook.getWorksheets()) {
            Worksheet worksheet = (Worksheet) obj;
            boolean exist = false;
            for (int index : _worksheets) {
                if (index == worksheet.getIndex())
                    exist = true;
            }

            if (!exist)
                worksheet.setVisibilityType(1);
        }
    }
}
