package com.belvovio.viewer.domain.response;

import lombok.Data;

/**
 * One file or folder of the file browser.
 */
@Data
public class Node {
    private int id;
    private String guid;
    private String path;
    private String name;
    private String type;
    private String ext;
    private long size;
    private long time;
    private long modifyTime;
    private int version;
    private int fileCount;
    private int folderCount;
    private Boolean isKnown;
    private Boolean isShared;
    private String docType;
    private String fileType;
}
