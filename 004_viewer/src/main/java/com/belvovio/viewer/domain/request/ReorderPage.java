package com.belvovio.viewer.domain.request;

/**
 * Request to swap two cached page images of a document.
 */
public class ReorderPage {
    private String path;
    private int oldPosition;
    private int newPosition;

    public String getPath() {
        return path;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    public int getNewPosition() {
        return newPosition;
    }
}
