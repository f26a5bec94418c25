package com.belvovio.viewer.domain.documents.utils;

/**
 * Represents range of mail items from Outlook message
 */
public class OutlookDocumentPage {
    private String auto_EntryId;
    private int auto_StartIndex;
    private int auto_NumberOfItems;

    public OutlookDocumentPage(String entryId, int startIndex) {
        this(entryId, startIndex, 0);
    }

    public OutlookDocumentPage(String entryId, int startIndex, int numberOfItems) {
        setEntryId(entryId);
        setStartIndex(startIndex);
        setNumberOfItems(numberOfItems);
    }

    /**
     * Gets entry id of Outlook message
     */
    public final String getEntryId() {
        return auto_EntryId;
    }

    private void setEntryId(String value) {
        auto_EntryId = value;
    }

    /**
     * Gets start index of mail item
     */
    public final int getStartIndex() {
        return auto_StartIndex;
    }

    private void setStartIndex(int value) {
        auto_StartIndex = value;
    }

    /**
     * Gets count of mail items on the page
     */
    public final int getNumberOfItems() {
        return auto_NumberOfItems;
    }

    private void setNumberOfItems(int value) {
        auto_NumberOfItems = value;
    }
}
