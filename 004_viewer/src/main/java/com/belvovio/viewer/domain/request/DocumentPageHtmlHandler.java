package com.belvovio.viewer.domain.request;

/**
 * Request for the HTML of one document page.
 */
public class DocumentPageHtmlHandler {
    private String path;
    private int pageIndex;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
