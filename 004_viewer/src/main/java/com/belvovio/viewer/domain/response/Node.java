/*
 * Holds one file browser entry as a mutable bean, with a getter and setter for each field and no
 * logic of its own.
 */
package com.belvovio.viewer.domain.response;

/**
 * One file or folder of the file browser.
 */
public class Node {
    private int id;
    private String guid;
    private String path;
    private String name;
    private String type;
    private String ext;
    /**
     * Primitive longs and ints default to 0, so an entry whose size, times or counts are never set
     * reports 0 rather than a missing value.
     */
    private long size;
    private long time;
    private long modifyTime;
    private int version;
    private int fileCount;
    private int folderCount;
    /**
     * Boxed flags stay null until set. Their getters are named getIsKnown and getIsShared, so
     * Jackson writes them under the keys isKnown and isShared.
     */
    private Boolean isKnown;
    private Boolean isShared;
    /**
     * Fits the family names that DocumentType.getDocumentType returns. For example, "docx" gives
     * Words, "directory" gives Folder, and an unlisted extension gives Unknown.
     */
    private String docType;
    private String fileType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public Boolean getIsKnown() {
        return isKnown;
    }

    public void setIsKnown(Boolean isKnown) {
        this.isKnown = isKnown;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
