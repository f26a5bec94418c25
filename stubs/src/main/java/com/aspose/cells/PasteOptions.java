/* Stand-in for com.aspose.cells.PasteOptions (outside spreadsheet engine): options bag. */
package com.aspose.cells;

public class PasteOptions {
    private int pasteType;

    public void setPasteType(int pasteType) {
        this.pasteType = pasteType;
    }
}
