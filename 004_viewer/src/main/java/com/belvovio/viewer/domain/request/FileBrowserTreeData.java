package com.belvovio.viewer.domain.request;

import lombok.Data;

/**
 * Request for the files and folders of a folder (an empty path is the files folder).
 */
@Data
public class FileBrowserTreeData {
    private String path;
}
