package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request to view a document: its encoded path (guid) and the page image settings.
 */
@Data
public class ViewDocument {
    private String guid;
    private Integer width;
    private Integer quality;
    private Boolean usePdf;
    private Boolean useHtmlBasedEngine;

    public Boolean isUsePdf() {
        return usePdf;
    }

    public Boolean isUseHtmlBasedEngine() {
        return useHtmlBasedEngine;
    }
}
