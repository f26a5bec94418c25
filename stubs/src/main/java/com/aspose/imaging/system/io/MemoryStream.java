/*
 * Stand-in for com.aspose.imaging.system.io.MemoryStream (outside imaging engine):
 * an in-memory stream of the imaging engine.
 */
package com.aspose.imaging.system.io;

import java.io.ByteArrayOutputStream;

public class MemoryStream extends Stream {
    private final ByteArrayOutputStream buffer;

    public MemoryStream() {
        this(new ByteArrayOutputStream());
    }

    private MemoryStream(ByteArrayOutputStream buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer.toByteArray();
    }

    public long getLength() {
        return buffer.size();
    }

    @Override
    protected void dispose(boolean disposing) {
    }
}
