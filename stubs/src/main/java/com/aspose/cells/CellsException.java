/* Stand-in for com.aspose.cells.CellsException (outside spreadsheet engine): error of the engine with a code: 4 unsupported format, 6 corrupted file, 8 missing or wrong password. */
package com.aspose.cells;

public class CellsException extends RuntimeException {
    private final int code;

    public CellsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CellsException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
