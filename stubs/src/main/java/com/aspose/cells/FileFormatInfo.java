/* Stand-in for com.aspose.cells.FileFormatInfo (outside spreadsheet engine): what format detection found: format code, load format, encrypted or not. */
package com.aspose.cells;

public class FileFormatInfo {
    private final int fileFormatType;
    private final boolean encrypted;

    FileFormatInfo(int fileFormatType, boolean encrypted) {
        this.fileFormatType = fileFormatType;
        this.encrypted = encrypted;
    }

    /** 1 CSV, 5 XLS, 6 XLSX, 7 XLSM, 8 XLTX, 9 XLTM, 10 XLAM, 11 TSV, 14 ODS, 16 XLSB, 55 OTS, 255 unknown. */
    public int getFileFormatType() {
        return fileFormatType;
    }

    public int getLoadFormat() {
        return fileFormatType;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isProtectedByRMS() {
        return false;
    }
}
