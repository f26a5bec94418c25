package com.belvovio.foundation.utils.wrapper.stream;

import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.NotSupportedException;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * BelvoVio stream. 
 * 
 */
public abstract class BelvoVioStream extends Stream implements Closeable {
    /**
     * Wrapped native stream
     */
    protected Stream WrappedStream;

    /**
     * Create stream using java.io.InputStream
     * @param stream Wrapped stream
     */
    protected BelvoVioStream(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    /**
     * Create stream using native Stream implementation
     * @param stream Stream implementation
     */
    BelvoVioStream(Stream stream) {
        // No null check. Every member below dereferences WrappedStream, so a null stream fails on
        // first use.
        WrappedStream = stream;
    }

    /**
     * Converts stream to byte array
     * @return Array of bytes
     */
    public final byte[] toBytes() {
        // Rewinds first so the whole content is returned regardless of earlier reads or writes.
        WrappedStream.setPosition(0);

        try {
            return IOUtils.toByteArray(WrappedStream.toInputStream());
        } catch (IOException ex) {
            // The checked IOException is logged and rethrown as unchecked BelvoVioException, so
            // callers need no throws clause.
            BelvovioLogger.error(ex, "cc8fdb2414ab");
            throw new BelvoVioException(ex);
        }
    }

    /**
     * Clears all buffers for the stream and causes any buffered data to be written to the underlying device.
     */
    @Override
    public void flush() {
        WrappedStream.flush();
    }

    /**
     * Sets the stream pointers (current position in stream)
     *
     * @param offset Byte offset relative to parameter passed
     * @param origin Seek origin
     * @return Shifted stream position
     */
    @Override
    public long seek(long offset, int origin) {
        // origin uses seek-origin codes, where 0 means the start of the stream as
        // BelvoVioOutputStream.close passes it.
        return WrappedStream.seek(offset, origin);
    }

    /**
     * Gets whether current stream supports seeking
     *
     * @return true when stream supports seeking
     */
    @Override
    public boolean canSeek() {
        return WrappedStream.canSeek();
    }

    /**
     * Gets length of the underlying stream.
     */
    @Override
    public long getLength() {
        return WrappedStream.getLength();
    }

    /**
     * Sets length of the underlying stream
     */
    @Override
    public void setLength(long value) {
        WrappedStream.setLength(value);
    }

    /**
     * Gets position in the underlying stream.
     */
    @Override
    public long getPosition() {
        return WrappedStream.getPosition();
    }

    /**
     * Sets position in the underlying stream
     */
    @Override
    public void setPosition(long value) {
        WrappedStream.setPosition(value);
    }

    /**
     * Reads up to count bytes from the wrapped stream into the buffer.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        return WrappedStream.read(buffer, offset, count);
    }

    /**
     * Writing is not supported by default; always throws {@link NotSupportedException}
     * @param buffer Input array of bytes
     * @param offset Offset for writing
     * @param count  Number of bytes to write
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Writes are refused by default. A subclass must override this to accept writes, as
        // BelvoVioOutputStream does.
        throw new NotSupportedException();
    }

    /**
     * Dispose stream object
     */
    protected void dispose(boolean disposing) {
        // When disposing is false, nothing is released and WrappedStream stays open.
        if (!disposing)
            return;

        WrappedStream.close();
        WrappedStream.dispose();
    }
    
    /**
     * Closes current stream implementation and release resources
     */
    @Override
    public void close() {
        // The base close runs first, and then dispose(true) closes and disposes WrappedStream.
        super.close();
        this.dispose(true);
    }
}
