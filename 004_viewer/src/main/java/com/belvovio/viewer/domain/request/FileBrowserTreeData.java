package com.belvovio.viewer.domain.request;

/**
 * Request for the files and folders of a folder (an empty path is the files folder).
 */
public class FileBrowserTreeData {
    private String path;

    public String getPath() {
        return path;
    }
}
