/* Stand-in for com.aspose.cells.FolderFontSource (outside spreadsheet engine): fonts read from a folder. */
package com.aspose.cells;

public class FolderFontSource extends FontSourceBase {
    private final String folderPath;

    public FolderFontSource(String folderPath, boolean scanSubfolders) {
        this.folderPath = folderPath;
    }
}
