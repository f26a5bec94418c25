package com.belvovio.viewer.domain.request;

/**
 * Request for the page image URLs of a document.
 */
public class Image {
    private String guid;
    private String dimension;
    private Integer quality;
    private boolean usePdf;
    private int pageCount;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public boolean isUsePdf() {
        return usePdf;
    }

    public void setUsePdf(boolean usePdf) {
        this.usePdf = usePdf;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
