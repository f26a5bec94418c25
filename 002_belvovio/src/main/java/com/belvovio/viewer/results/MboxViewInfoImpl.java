/*
 * Holds the view result for an mbox file, adding a message count to the file type and pages kept
 * by ViewInfoImpl.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class MboxViewInfoImpl
	extends ViewInfoImpl
	implements MboxViewInfo, Serializable
{
    private final int mMessagesCount;

    @Override
    public int getMessagesCount()
    {
        return mMessagesCount;
    }

    public MboxViewInfoImpl(FileType fileType, List<Page> pages, int messagesCount)
    {
        super(fileType, pages);
        // Stored unchecked; getMessagesCount returns exactly this value.
        mMessagesCount = messagesCount;
    }

}
