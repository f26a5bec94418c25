/*
 * Passes the buffered file through a callback before it reaches the wrapped factory. The callback
 * reads the collected bytes and writes its result into a ByteArrayStream. That content is then
 * copied into a stream opened by the wrapped factory and closed there. The copy and the close run
 * in a finally block, so the wrapped factory's stream is closed even when the callback fails. The
 * incoming buffer is closed in every case.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.Action;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CallbackFileStreamFactory implements FileStreamFactory {
    private final FileStreamFactory _fileStreamFactory;
    private final Action.P2<InputStream, OutputStream> _onFileReady;

    public CallbackFileStreamFactory(FileStreamFactory fileStreamFactory,
            Action.P2<InputStream, OutputStream> onFileReady) {
        _fileStreamFactory = fileStreamFactory;
        _onFileReady = onFileReady;
    }

    @Override
    public final OutputStream createFileStream() {
        return new ByteArrayOutputStream();
    }

    @Override
    public final void closeFileStream(OutputStream fileStream) {
        OutputStream dst = null;
        ByteArrayStream byteArrayStream = new ByteArrayStream();

        try {
            if (fileStream instanceof ByteArrayOutputStream) {

                // Opened before the callback runs: a non-null dst tells the finally block to
                // deliver output. If this call throws, dst stays null and nothing is copied.
                dst = _fileStreamFactory.createFileStream();

                try (InputStream byteArrayInputStream = new ByteArrayInputStream(
                        ((ByteArrayOutputStream) fileStream).toByteArray())) {
                    _onFileReady.invoke(byteArrayInputStream, byteArrayStream);
                }
            } else {
                // Thrown before dst is assigned, so the wrapped factory is never asked for a
                // stream for a rejected input.
                throw new BelvoVioViewerException("Method closePageStream must be implemented");
            }
        } catch (IOException e) {
            ViewerLogger.error(e, "eb2fa895d426 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        } finally {
            if (dst != null) {
                // Whatever the callback wrote is copied, even if it wrote nothing or stopped part
                // way because it threw.
                byteArrayStream.copyContentTo(dst);

                _fileStreamFactory.closeFileStream(dst);
            }

            Utils.closeStream(fileStream);
        }
    }
}
