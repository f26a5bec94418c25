/* Stand-in for com.aspose.cells.PdfSaveOptions (outside spreadsheet engine): saving a workbook as PDF. */
package com.aspose.cells;

public class PdfSaveOptions extends SaveOptions {
    private boolean onePagePerSheet;
    private boolean allColumnsInOnePagePerSheet;
    private int compliance;
    private int textCrossType;
    private String defaultFont;
    private boolean checkWorkbookDefaultFont = true;

    public boolean getOnePagePerSheet() {
        return onePagePerSheet;
    }

    public void setOnePagePerSheet(boolean onePagePerSheet) {
        this.onePagePerSheet = onePagePerSheet;
    }

    /**
     * Saving reads only the one-page flag, so these settings change the PDF in Aspose.Cells but
     * change nothing here.
     */
    public void setAllColumnsInOnePagePerSheet(boolean allColumnsInOnePagePerSheet) {
        this.allColumnsInOnePagePerSheet = allColumnsInOnePagePerSheet;
    }

    public void setCompliance(int compliance) {
        this.compliance = compliance;
    }

    public void setTextCrossType(int textCrossType) {
        this.textCrossType = textCrossType;
    }

    public void setDefaultFont(String defaultFont) {
        this.defaultFont = defaultFont;
    }

    public void setCheckWorkbookDefaultFont(boolean checkWorkbookDefaultFont) {
        this.checkWorkbookDefaultFont = checkWorkbookDefaultFont;
    }
}
