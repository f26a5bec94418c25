/* Stand-in for com.aspose.diagram.FileFormatInfo (outside diagram engine): what detection found: the format code. */
package com.aspose.diagram;

public class FileFormatInfo {
    private final int fileFormatType;

    FileFormatInfo(int fileFormatType) {
        this.fileFormatType = fileFormatType;
    }

    public int getFileFormatType() {
        return fileFormatType;
    }
}
