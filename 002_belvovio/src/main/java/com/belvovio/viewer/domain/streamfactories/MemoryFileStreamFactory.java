/*
 * Collects the output file into one in-memory ByteArrayStream, which callers read back through
 * getStream. Every createFileStream call returns that same buffer, and closing does nothing, so
 * the content stays readable after writing ends.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.interfaces.FileStreamFactory;

import java.io.InputStream;
import java.io.OutputStream;

public class MemoryFileStreamFactory implements FileStreamFactory {
    private final ByteArrayStream mStream = new ByteArrayStream();

    public final InputStream getStream() {
        return mStream.createAutoCloseableInputStream();
    }

    @Override
    public final OutputStream createFileStream() {
        return mStream;
    }

    @Override
    public final void closeFileStream(OutputStream fileStream) {
    }
}
