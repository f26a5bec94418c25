/* Stand-in for com.aspose.diagram.ImageSaveOptions (outside diagram engine): saving a page as a picture: 4 PNG, 7 JPEG. */
package com.aspose.diagram;

public class ImageSaveOptions extends SaveOptions {
    private final int saveFormat;
    private PageSize pageSize;
    private int jpegQuality = -1;
    private boolean enlargePage;

    public ImageSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    public int getSaveFormat() {
        return saveFormat;
    }

    public void setPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }

    PageSize getPageSize() {
        return pageSize;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    /**
     * Stored but never read, so it has no effect, unlike in the library.
     */
    public void setEnlargePage(boolean enlargePage) {
        this.enlargePage = enlargePage;
    }
}
