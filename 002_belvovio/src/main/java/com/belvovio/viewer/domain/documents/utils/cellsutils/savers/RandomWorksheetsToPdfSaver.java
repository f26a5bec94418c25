/*
 * Saves chosen worksheets to PDF in the order given by appending a copy of each listed sheet,
 * marking every sheet before the first copy with visibility type 1, and saving the whole workbook.
 * For example, with three sheets and {2, 0}, copies of sheet 2 and sheet 0 land at indexes 3 and
 * 4, and sheets 0 to 2 are marked.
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
 * Saves pages on demand as they are ordered in the array and not ordered in the workbook.
 */
public class RandomWorksheetsToPdfSaver implements IWorkbookToPdfSaver {
    private final Workbook _workbook;
    private final int[] _worksheets;

    public RandomWorksheetsToPdfSaver(Workbook workbook, int[] worksheets) {
        _workbook = workbook;
        _worksheets = worksheets;
    }

    @Override
    public void save(OutputStream destination, PdfSaveOptions saveOptions) {
        try {
            int firstWorksheetIndex = 0;
            for (int worksheet : _worksheets) {
                int index = _workbook.getWorksheets().addCopy(worksheet);

                if (firstWorksheetIndex == 0) {
                    firstWorksheetIndex = index;
                }
            }

            // An empty array leaves the index at zero, so nothing is marked and the workbook is
            // saved unchanged.
            HideWorksheetsBefore(firstWorksheetIndex);

            _workbook.save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "227ef8280cb9");
            throw new BelvoVioViewerException(e);
        }
    }

    private void HideWorksheetsBefore(int index) {
        for (Object obj : _workbook.getWorksheets()) {
            Worksheet worksheet = (Worksheet) obj;
            if (worksheet.getIndex() < index)
                worksheet.setVisibilityType(1);
        }
    }
}
