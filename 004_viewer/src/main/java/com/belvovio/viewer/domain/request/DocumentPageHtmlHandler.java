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

    public int getPageIndex() {
        return pageIndex;
    }
}
