/*
 * Collects each page in memory. On close it gives the callback the page number, a read stream over
 * those bytes and a stream opened from the wrapped factory, and the callback writes straight into
 * that destination. The destination is requested before the stream type is checked, so the wrapped
 * factory opens a stream even for a rejected page stream. The finally block closes that
 * destination through the wrapped factory and closes the buffer.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.Action;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CallbackPageStreamFactory implements PageStreamFactory {
    private final PageStreamFactory _pageStreamFactory;
    private final Action.P3<Integer, InputStream, OutputStream> _onPageReady;

    public CallbackPageStreamFactory(PageStreamFactory pageStreamFactory,
            Action.P3<Integer, InputStream, OutputStream> onPageReady) {
        _pageStreamFactory = pageStreamFactory;
        _onPageReady = onPageReady;
    }

    @Override
    public final OutputStream createPageStream(int pageNumber) {
        return new ByteArrayOutputStream();
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream) {
        OutputStream dst = null;

        try {
            dst = _pageStreamFactory.createPageStream(pageNumber);

            if (pageStream instanceof ByteArrayOutputStream) {
                try (InputStream inputStream = new ByteArrayInputStream(
                        ((ByteArrayOutputStream) pageStream).toByteArray())) {
                    // Unlike the file variant, no intermediate buffer is used: the callback's
                    // output goes directly into dst.
                    _onPageReady.invoke(pageNumber, inputStream, dst);
                }
            } else {
                throw new BelvoVioViewerException("Method closePageStream must be implemented");
            }
        } catch (IOException e) {
            ViewerLogger.error(e, "2b53dd3a5565 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        } finally {
            if (dst != null) {
                // Closed through the factory rather than directly, so the wrapped factory's own
                // close logic runs for this page.
                _pageStreamFactory.closePageStream(pageNumber, dst);
            }

            Utils.closeStreams(pageStream);
        }
    }
}
