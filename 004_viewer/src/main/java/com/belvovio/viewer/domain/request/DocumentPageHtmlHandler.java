package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request for the HTML of one document page.
 */
@Data
public class DocumentPageHtmlHandler {
    private String path;
    private int pageIndex;
}
