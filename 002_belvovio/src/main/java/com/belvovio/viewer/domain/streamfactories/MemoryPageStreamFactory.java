/*
 * Gathers page output into a single ByteArrayStream, either a new one or one supplied by the
 * caller, and exposes it through getStream. Every page number receives the same buffer, so pages
 * written in turn end up one after another in it. Closing a page does nothing, so the buffer stays
 * open for later pages and for reading.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.interfaces.PageStreamFactory;

import java.io.InputStream;
import java.io.OutputStream;

public class MemoryPageStreamFactory implements PageStreamFactory {
    private final ByteArrayStream mStream;

    public MemoryPageStreamFactory() {
        this(new ByteArrayStream());
    }

    public MemoryPageStreamFactory(ByteArrayStream stream) {
        mStream = stream;
    }

    public final InputStream getStream() {
        return mStream.createAutoCloseableInputStream();
    }

    @Override
    public final OutputStream createPageStream(int pageNumber) {
        return mStream;
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream) {
    }
}
