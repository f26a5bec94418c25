package com.belvovio.viewer.storage.model;

/**
 * A document path and the id that stands for it in URLs and cache folder names.
 */
public class Link extends StoredLink {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
