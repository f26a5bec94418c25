package com.belvovio.foundation.utils.wrapper.stream;

import com.aspose.ms.System.IO.MemoryStream;
import com.aspose.ms.System.IO.Stream;

import java.io.InputStream;

/**
 * BelvoVio input stream.
 *
 */
public class BelvoVioInputStream extends BelvoVioStream {
    /**
     * Create stream instance using array of bytes
     * @param content Content of the stream
     */
    public BelvoVioInputStream(byte[] content) {
        // Wrapped in a MemoryStream, so reads start at position 0 and cover the whole array.
        this(new MemoryStream(content));
    }

    /**
     * Create stream instance using java.io.InputStream
     * @param content Content of the stream
     */
    public BelvoVioInputStream(InputStream content) {
        // Adapted through Stream.fromJava. Closing this wrapper closes the adapter.
        this(Stream.fromJava(content));
    }
    
    /**
     * Create stream instance using Aspose stream
     * @param outStream Aspose stream
     */
    public BelvoVioInputStream(Stream outStream) {
        super(outStream);
    }

    /**
     * Reads up to count bytes from the wrapped stream into the buffer.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        return WrappedStream.read(buffer, offset, count);
    }

    /**
     * Gets whether stream supports reading
     *
     * @return true when stream supports reading
     */
    @Override
    public boolean canRead() {
        // Reports true whatever the wrapped stream itself supports.
        return true;
    }

    /**
     * Gets whether stream supports writing
     *
     * @return always false for input stream.
     */
    public boolean canWrite() {
        // Reports false, and write() still throws NotSupportedException from BelvoVioStream.
        return false;
    }
}
