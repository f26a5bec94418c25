/*
 * Holds mutable filter settings for mail storage viewing: a text filter, an address filter and an
 * item limit, all plain fields with no validation.
 */
package com.belvovio.viewer.options;

public class MailStorageOptions {
    private String textFilter;
    private String addressFilter;

    public String getTextFilter() {
        return textFilter;
    }

    public void setTextFilter(String textFilter) {
        this.textFilter = textFilter;
    }

    public String getAddressFilter() {
        return addressFilter;
    }

    public void setAddressFilter(String addressFilter) {
        this.addressFilter = addressFilter;
    }

    /**
     * Starts at 0; the setter accepts any int unchecked.
     */
    private int maxItems = 0;

    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }
}
