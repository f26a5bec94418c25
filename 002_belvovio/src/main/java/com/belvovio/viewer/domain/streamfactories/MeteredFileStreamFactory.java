/*
 * Wraps another file factory so that every byte written is counted. The created stream is wrapped
 * in a CountingOutputStream. On close, the count is reported through the inherited callback, and
 * then the underlying stream is handed back to the wrapped factory. closeFileStream casts its
 * argument, so it only works with a stream returned by createFileStream.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.Action;
import com.belvovio.viewer.utils.CountingOutputStream;

import java.io.OutputStream;

public class MeteredFileStreamFactory extends MeteredStreamFactory implements FileStreamFactory {

    private final FileStreamFactory fileStreamFactory;

    public MeteredFileStreamFactory(FileStreamFactory fileStreamFactory, Action.P1<Long> increaseBytesCount) {
        super(increaseBytesCount);
        this.fileStreamFactory = fileStreamFactory;
    }

    @Override
    public final OutputStream createFileStream() {
        OutputStream outputStream = fileStreamFactory.createFileStream();
        return new CountingOutputStream(outputStream);
    }

    @Override
    public final void closeFileStream(OutputStream fileStream) {
        CountingOutputStream countingOutputStream = (CountingOutputStream) fileStream;
        // The unwrapped source stream is passed on because the wrapped factory expects the stream
        // it created itself; the cached factories, for example, check its type.
        OutputStream outputStream = countingOutputStream.getSourceStream();
        increaseBytesCount(countingOutputStream.getByteCount());
        ViewerLogger.debug("d4f1ae9fae74 - Metered functionality was moved to invoker code");

        fileStreamFactory.closeFileStream(outputStream);
    }
}
