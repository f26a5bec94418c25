/*
 * Holds the values of a request for page image URLs. It has getters only, and nothing in it checks
 * or defaults them.
 */
package com.belvovio.viewer.domain.request;

/**
 * Request for the page image URLs of a document.
 */
public class Image {
    private String guid;
    private String dimension;
    /**
     * Boxed, unlike pageCount, so an absent quality stays null rather than reading as 0.
     */
    private Integer quality;
    private boolean usePdf;
    private int pageCount;

    public String getGuid() {
        return guid;
    }

    public String getDimension() {
        return dimension;
    }

    public Integer getQuality() {
        return quality;
    }

    public boolean isUsePdf() {
        return usePdf;
    }

    public int getPageCount() {
        return pageCount;
    }
}
