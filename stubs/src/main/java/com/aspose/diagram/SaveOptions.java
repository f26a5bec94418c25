/* Stand-in for com.aspose.diagram.SaveOptions (outside diagram engine): what all save options share. */
package com.aspose.diagram;

public abstract class SaveOptions {
    private String defaultFont;
    private int pageIndex;
    private int pageCount;

    public void setDefaultFont(String defaultFont) {
        this.defaultFont = defaultFont;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
