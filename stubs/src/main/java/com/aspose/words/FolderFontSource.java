/* Stand-in for com.aspose.words.FolderFontSource (outside word-processing engine): fonts read from a folder. */
package com.aspose.words;

public class FolderFontSource extends FontSourceBase {
    private final String folderPath;
    private final boolean scanSubfolders;

    public FolderFontSource(String folderPath, boolean scanSubfolders) {
        this.folderPath = folderPath;
        this.scanSubfolders = scanSubfolders;
    }
}
