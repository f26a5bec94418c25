package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request for the page image URLs of a document.
 */
@Data
public class Image {
    private String guid;
    private String dimension;
    private Integer quality;
    private boolean usePdf;
    private int pageCount;
}
