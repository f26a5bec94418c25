package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request for the printable HTML of a document.
 */
@Data
public class PrintDocument {
    private String path;
    private boolean useHtmlBasedEngine;
}
