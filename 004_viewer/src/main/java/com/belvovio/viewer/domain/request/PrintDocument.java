package com.belvovio.viewer.domain.request;

/**
 * Request for the printable HTML of a document.
 */
public class PrintDocument {
    private String path;
    private boolean useHtmlBasedEngine;

    public String getPath() {
        return path;
    }

    public boolean isUseHtmlBasedEngine() {
        return useHtmlBasedEngine;
    }
}
