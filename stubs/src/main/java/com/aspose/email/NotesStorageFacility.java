/* Stand-in for com.aspose.email.NotesStorageFacility (outside email-engine API class): a
   Lotus Notes (.nsf) storage. No served package reads the NSF format, so this plain stand-in checks the file
   header (an NSF file starts with the bytes 1A 00) and lists no messages. */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class NotesStorageFacility implements AutoCloseable {
    private boolean disposed;

    public NotesStorageFacility(InputStream stream) {
        this(stream, new NsfLoadOptions());
    }

    public NotesStorageFacility(InputStream stream, NsfLoadOptions options) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }
        byte[] head = new byte[2];
        try {
            if (stream.read(head) != 2 || head[0] != 0x1A || head[1] != 0x00) {
                throw new AsposeException("The stream is not a Lotus Notes storage.");
            }
        } catch (IOException e) {
            throw new AsposeException("The Lotus Notes storage cannot be read: " + e.getMessage(), e);
        }
    }

    /** The messages of the storage: none, as the NSF content is not read. */
    public IGenericEnumerable<MailMessage> enumerateMessages() {
        if (disposed) {
            throw new IllegalStateException("The storage is disposed.");
        }
        return new IGenericEnumerable<MailMessage>() {
            @Override
            public IGenericEnumerator<MailMessage> iterator() {
                return IGenericEnumerator.of(Collections.<MailMessage>emptyIterator());
            }
        };
    }

    public void dispose() {
        disposed = true;
    }

    @Override
    public void close() {
        dispose();
    }
}
