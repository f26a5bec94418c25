/*
 * Adapts a NotesStorageFacility to IMailStorageReader, passing message enumeration straight
 * through. The reader owns the facility's lifetime: close and dispose both end in dispose(true),
 * which disposes the wrapped facility.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.NotesStorageFacility;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.ms.System.GC;

import java.io.IOException;

public class LotusNotesStorageReader implements IMailStorageReader
{
    private final NotesStorageFacility mNotesStorageFacility;

    public LotusNotesStorageReader(NotesStorageFacility notesStorageFacility)
    {
        mNotesStorageFacility = notesStorageFacility;
    }

    @Override
    public void dispose()
    {
        dispose(true);
        GC.suppressFinalize(this);
    }

    /**
     * With false nothing is released, so only the explicit dispose or close path frees the
     * facility.
     */
    protected void dispose(boolean disposing)
    {
        if (disposing) {
            mNotesStorageFacility.dispose();
        }
    }

    @Override
    public void close() throws IOException
    {
        this.dispose();
    }

    @Override
    public IGenericEnumerable<MailMessage> enumerateMessages()
    {
        return mNotesStorageFacility.enumerateMessages();
    }
}
