package com.belvovio.viewer.domain.documents.utils;

/**
 * Represents range of mail items from Outlook message
 */
public class OutlookDocumentPage {
    private String mEntryId;
    private int mStartIndex;
    private int mNumberOfItems;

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
        return mEntryId;
    }

    private void setEntryId(String value) {
        mEntryId = value;
    }

    /**
     * Gets start index of mail item
     */
    public final int getStartIndex() {
        return mStartIndex;
    }

    private void setStartIndex(int value) {
        mStartIndex = value;
    }

    /**
     * Gets count of mail items on the page
     */
    public final int getNumberOfItems() {
        return mNumberOfItems;
    }

    private void setNumberOfItems(int value) {
        mNumberOfItems = value;
    }
}
