package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request to swap two cached page images of a document.
 */
@Data
public class ReorderPage {
    private String path;
    private int oldPosition;
    private int newPosition;
}
