package com.belvovio.viewer.options;

/**
 * Options for rendering archives: the folder to render, the number of items on a page and the
 * file name shown in the header.
 */
public class ArchiveOptions {
    private String folder;
    private int itemsPerPage = 10;
    private FileName fileName = FileName.SOURCE;

    /**
     * @return the folder inside the archive to render; null or empty renders the root
     */
    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * @return the number of archive items on one page
     */
    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        if (itemsPerPage <= 0)
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "itemsPerPage"));
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * @return the file name shown in the header
     */
    public FileName getFileName() {
        return fileName;
    }

    public void setFileName(FileName fileName) {
        this.fileName = fileName;
    }
}
