/*
 * Collects each page in memory and, when the page is closed, writes it to the wrapped page factory
 * and then caches it under a key built from the page number and extension. A ByteArrayStream wraps
 * the bytes so that two separate read streams come from one buffer: one is consumed by the wrapped
 * factory and one is stored in the cache. An I/O failure is logged and rethrown as the unchecked
 * viewer exception. A stream that did not come from createPageStream is rejected.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.CacheKeys;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.StreamFactoryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CachedPageStreamFactory implements PageStreamFactory {
    private final PageStreamFactory _streamFactory;
    private final Cache _cache;
    private final String _cacheFileExtension;

    public CachedPageStreamFactory(PageStreamFactory streamFactory, Cache cache, String cacheFileExtension) {
        _streamFactory = streamFactory;
        _cache = cache;
        _cacheFileExtension = cacheFileExtension;
    }

    @Override
    public final OutputStream createPageStream(int pageNumber) {
        return new ByteArrayOutputStream();
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream) {
        if (pageStream instanceof ByteArrayOutputStream) {
            byte[] bytes = ((ByteArrayOutputStream) pageStream).toByteArray();

            // The outer try-with-resources closes the ByteArrayStream only after both read streams
            // have been taken from it.
            try (ByteArrayStream byteArrayStream = new ByteArrayStream(bytes)) {
                try (InputStream inputStream = byteArrayStream.createInputStream()) {
                    StreamFactoryUtils.writePageStream(_streamFactory, pageNumber, inputStream);

                    // The entry is stored only after writePageStream returns, so a failed write
                    // leaves no cache entry for this page.
                    _cache.set(CacheKeys.getPageKey(pageNumber, _cacheFileExtension),
                            byteArrayStream.createAutoCloseableInputStream());
                }
            } catch (IOException e) {
                ViewerLogger.error(e, "c497ce2baec0 - {}", e.getMessage());
                // The method declares no checked exceptions, so the IOException is wrapped and not
                // propagated as is.
                throw new BelvoVioViewerException(e);
            }
        } else {
            throw new BelvoVioViewerException("Method closePageStream must be implemented");
        }
    }
}
