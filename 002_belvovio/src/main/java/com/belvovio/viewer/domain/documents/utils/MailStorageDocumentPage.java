/*
 * Describes one page of mail-storage items by start index and item count, fixed at construction
 * because the setters are private. The one-argument constructor sets the count to zero, and no
 * range checks are applied.
 */
package com.belvovio.viewer.domain.documents.utils;

public class MailStorageDocumentPage
{
    private int mStartIndex;
    public int getStartIndex() { return mStartIndex; }
    private void setStartIndex( int value) { mStartIndex = value; }
    private int mNumberOfItems;
    public int getNumberOfItems() { return mNumberOfItems; }
    private void setNumberOfItems( int value) { mNumberOfItems = value; }    

    public MailStorageDocumentPage(int startIndex)
    {
        this(startIndex, 0);
    }

    public MailStorageDocumentPage(int startIndex, int numberOfItems)
    {    
        setStartIndex( startIndex );
        setNumberOfItems( numberOfItems );
    }
}
