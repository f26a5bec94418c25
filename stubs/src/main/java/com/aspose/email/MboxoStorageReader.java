/* Stand-in for com.aspose.email.MboxoStorageReader (outside email-engine API class):
   reads the messages of an mboxo storage; mboxo splits messages on "From " lines as mboxrd does, so the reading is
   handed on to MboxrdStorageReader. */
package com.aspose.email;

import java.io.InputStream;

public final class MboxoStorageReader extends MboxStorageReader implements AutoCloseable {
    private final MboxrdStorageReader reader;

    public MboxoStorageReader(InputStream stream, MboxLoadOptions options) {
        super(stream, options != null && options.getLeaveOpen());
        this.reader = new MboxrdStorageReader(getStream(), true);
    }

    @Override
    public MailMessage readNextMessage() {
        return reader.readNextMessage();
    }

    @Override
    public void close() {
        dispose();
    }
}
