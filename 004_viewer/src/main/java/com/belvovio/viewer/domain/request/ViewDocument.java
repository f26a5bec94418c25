/*
 * Holds a mutable view request. ImageConverter decodes its guid to choose a renderer by file type,
 * and BaseHandler.getImageUrl replaces a null width or quality with the configured one.
 */
package com.belvovio.viewer.domain.request;

/**
 * Request to view a document: its encoded path (guid) and the page image settings.
 */
public class ViewDocument {
    private String guid;
    private Integer width;
    private Integer quality;
    /**
     * Boxed, so it may be null; getImageUrl treats null as false through Boolean.TRUE.equals.
     */
    private Boolean usePdf;
    private Boolean useHtmlBasedEngine;

    /**
     * Returns the boxed value, which may be null, so unboxing the result directly would throw.
     */
    public Boolean isUsePdf() {
        return usePdf;
    }

    public Boolean isUseHtmlBasedEngine() {
        return useHtmlBasedEngine;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public void setUsePdf(Boolean usePdf) {
        this.usePdf = usePdf;
    }

    public void setUseHtmlBasedEngine(Boolean useHtmlBasedEngine) {
        this.useHtmlBasedEngine = useHtmlBasedEngine;
    }
}
