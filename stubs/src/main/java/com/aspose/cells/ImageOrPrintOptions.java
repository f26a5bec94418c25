/* Stand-in for com.aspose.cells.ImageOrPrintOptions (outside spreadsheet engine): how a sheet is drawn: one page per sheet, image type (5 JPEG, 6 PNG), JPEG quality. */
package com.aspose.cells;

/**
 * Holds drawing options as fields; all-columns-on-one-page, text cross type, default font and the
 * workbook-font check are stored but never read, unlike Aspose.Cells.
 */
public class ImageOrPrintOptions {
    private boolean onePagePerSheet;
    private boolean allColumnsInOnePagePerSheet;
    private int imageType = 6;
    private int quality = -1;
    private int textCrossType;
    private String defaultFont;
    private boolean checkWorkbookDefaultFont = true;
    private Png imageFormat;

    public boolean getOnePagePerSheet() {
        return onePagePerSheet;
    }

    public void setOnePagePerSheet(boolean onePagePerSheet) {
        this.onePagePerSheet = onePagePerSheet;
    }

    public void setAllColumnsInOnePagePerSheet(boolean allColumnsInOnePagePerSheet) {
        this.allColumnsInOnePagePerSheet = allColumnsInOnePagePerSheet;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageFormat(Png imageFormat) {
        this.imageFormat = imageFormat;
        this.imageType = 6;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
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
