/*
 * Collects the whole output file in memory, then on close stores a copy in the cache under a file
 * key built from the configured extension and passes the same bytes on to the wrapped factory.
 * closeFileStream only accepts the in-memory buffer that createFileStream returns, so callers must
 * get their stream from this factory; any other stream type raises an exception.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.CacheKeys;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.utils.StreamFactoryUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class CachedFileStreamFactory implements FileStreamFactory {
    private final FileStreamFactory _fileStreamFactory;
    private final Cache _cache;
    private final String _cacheFileExtension;

    public CachedFileStreamFactory(FileStreamFactory fileStreamFactory, Cache cache, String cacheFileExtension) {
        _fileStreamFactory = fileStreamFactory;
        _cache = cache;
        _cacheFileExtension = cacheFileExtension;
    }

    @Override
    public final OutputStream createFileStream() {
        return new ByteArrayOutputStream();
    }

    @Override
    public final void closeFileStream(OutputStream outputStream) {
        if (outputStream instanceof ByteArrayOutputStream) {
            byte[] bytes = ((ByteArrayOutputStream) outputStream).toByteArray();

            // The cache is filled before the wrapped factory is written, so a failure inside
            // writeFileStream still leaves the cached copy in place.
            _cache.set(CacheKeys.getFileKey(_cacheFileExtension), new ByteArrayInputStream(bytes));

            StreamFactoryUtils.writeFileStream(_fileStreamFactory, bytes);
        } else {
            throw new BelvoVioViewerException("Method closePageStream must be implemented");
        }
    }
}
