/*
 * Shared helpers for the splitters that turn either a cell address, or a start cell with row and
 * column counts, into a worksheet range without letting a failure escape.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils.splitters;

import com.aspose.cells.Range;
import com.aspose.cells.Worksheet;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;

public class ToPagesSplitterBase {

    private final ILogger mLogger;

    protected ToPagesSplitterBase(ILogger logger) {
        mLogger = logger;
    }

    /**
     * Returns success as a boolean and the range through the one-element array. On failure the
     * exception is logged as a warning with the worksheet name and address, the slot is set to
     * null and false is returned.
     */
    protected boolean tryCreateRange(Worksheet worksheet, String address, Range[] range) {
        try {
            range[0] = worksheet.getCells().createRange(address);
            return true;
        } catch (Exception ex) {
            mLogger.warning(StringExtensions.format("Failed to create range for worksheet '{0}'; "
                    + "Address '{1}'; "
                    + "Error: '{2}';",
                    new Object[]{worksheet.getName(), address, ex.getMessage()}));
            range[0] = null;
            return false;
        }
    }

    /**
     * Same contract as the address form, taking the first row and column plus counts; the warning
     * lists all four numbers.
     */
    protected boolean tryCreateRange(Worksheet worksheet, int firstRow, int firstColumn, int totalRows, int totalColumns, Range[] range) {
        try {
            range[0] = worksheet.getCells().createRange(firstRow, firstColumn, totalRows, totalColumns);
            return true;
        } catch (Exception ex) {
            mLogger.warning(StringExtensions.format("Failed to create range for worksheet '{0}'; "
                    + "First Row '{1}'; "
                    + "First Column '{2}'; "
                    + "Total Rows '{3}'; "
                    + "Total Columns '{4}'; "
                    + "Error: '{5}';",
                    new Object[]{worksheet.getName(), firstRow, firstColumn, totalRows, totalColumns, ex.getMessage()}));
            range[0] = null;
            return false;
        }
    }
}
