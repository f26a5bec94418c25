/*
 * Plain holder of settings for Outlook data viewing: a folder name, text and address filters, and
 * a per-folder item cap; setters store values unchecked and the string fields start null.
 */
package com.belvovio.viewer.options;

public class OutlookOptions {
    private String folder;

    private String textFilter;

    private String addressFilter;
    /**
     * Defaults to 50 until set; no range check is applied, so zero or negative values pass
     * through.
     */
    private int maxItemsInFolder = 50;

    public final String getFolder() {
        return this.folder;
    }

    public final void setFolder(String value) {
        this.folder = value;
    }

    public final String getTextFilter() {
        return this.textFilter;
    }

    public final void setTextFilter(String value) {
        this.textFilter = value;
    }

    public final String getAddressFilter() {
        return this.addressFilter;
    }

    public final void setAddressFilter(String value) {
        this.addressFilter = value;
    }

    /**
     * Gets max items in folder. 50 by default
     */
    public final int getMaxItemsInFolder() {
        return this.maxItemsInFolder;
    }

    /**
     * Sets max items in folder. 50 by default
     *
     */
    public final void setMaxItemsInFolder(int value) {
        this.maxItemsInFolder = value;
    }
}
