/*
 * Extends the Aspose port of the memory stream with java.io.Closeable, a copy into a plain
 * OutputStream, and an input-stream view that always starts at the beginning.
 */
package com.belvovio.foundation.utils.common;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MemoryStream extends com.aspose.ms.System.IO.MemoryStream implements Closeable {

    public MemoryStream() {
        super();
    }

    public MemoryStream(int capacity) {
        super(capacity);
    }

    public MemoryStream(byte[] buffer) {
        super(buffer);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        super(buffer, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        super(buffer, index, count);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        super(buffer, index, count, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        super(buffer, index, count, writable, publiclyVisible);
    }

    /**
     * Writes the array from toArray in a single call; an IOException is logged and rethrown
     * unchecked, and the destination is neither flushed nor closed.
     */
    public void copyTo(OutputStream destination) {
        try {
            destination.write(toArray());
        } catch (IOException e) {
            ViewerLogger.error(e, "95535de69064");
            throw new BelvoVioViewerException(e);
        }
    }

    @Override
    public InputStream toInputStream() {
        // Rewinding first makes the returned stream read from the start even after earlier writes,
        // and it also moves this stream's own position to 0.
        setPosition(0);
        return super.toInputStream();
    }
}
