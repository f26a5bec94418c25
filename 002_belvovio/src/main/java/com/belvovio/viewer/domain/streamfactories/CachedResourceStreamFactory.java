/*
 * Collects each page resource in memory and, on close, caches it under a key built from the page
 * number and resource, then forwards the same bytes to the wrapped resource factory. URL creation
 * is delegated unchanged, because caching does not change where a resource is referenced. Unlike
 * the page variant, caching happens before the forward. The finally block closes the buffered
 * output stream whether either step succeeds or fails. A stream that did not come from
 * createResourceStream is rejected.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.CacheKeys;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamFactoryUtils;
import com.belvovio.viewer.utils.ViewerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CachedResourceStreamFactory implements ResourceStreamFactory {
    private final ResourceStreamFactory _streamFactory;
    private final Cache _cache;

    public CachedResourceStreamFactory(ResourceStreamFactory streamFactory, Cache cache) {
        _streamFactory = streamFactory;
        _cache = cache;
    }

    @Override
    public final OutputStream createResourceStream(int pageNumber, Resource resource) {
        return new ByteArrayOutputStream();
    }

    @Override
    public final void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        if (resourceStream instanceof ByteArrayOutputStream) {
            byte[] data = ((ByteArrayOutputStream) resourceStream).toByteArray();

            try (ByteArrayStream byteArrayStream = new ByteArrayStream(data)) {
                try (InputStream inputStream = byteArrayStream.createInputStream()) {
                    // Because the resource is cached first, it is present in the cache even if
                    // writeResourceStream throws afterwards.
                    _cache.set(CacheKeys.getResourceKey(pageNumber, resource), inputStream);

                    // The wrapped factory gets its own stream from the shared buffer, separate
                    // from the one given to the cache.
                    StreamFactoryUtils.writeResourceStream(_streamFactory, pageNumber, resource,
                            byteArrayStream.createAutoCloseableInputStream());
                }
            } catch (IOException e) {
                ViewerLogger.error(e, "a1c0fe18282e - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            } finally {
                // Runs on success, on an I/O failure and on any unchecked failure alike, releasing
                // the buffer that createResourceStream handed out.
                ViewerUtils.closeStreams(resourceStream);
            }
        } else {
            throw new BelvoVioViewerException(
                    "It is important to implement releaseResourceStream of IResourceStreamFactory interface");
        }
    }

    @Override
    public final String createResourceUrl(int pageNumber, Resource resource) {
        return _streamFactory.createResourceUrl(pageNumber, resource);
    }
}
