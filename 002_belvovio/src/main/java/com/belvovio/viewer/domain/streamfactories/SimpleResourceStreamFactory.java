/*
 * Turns three callbacks into a ResourceStreamFactory. Creating a resource stream, building a
 * resource URL and closing a stream each pass the page number and Resource straight to the
 * matching callback, which decides the result. The class keeps no state besides the three final
 * references.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.CreateResourceStream;
import com.belvovio.viewer.interfaces.CreateResourceUrl;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public class SimpleResourceStreamFactory implements ResourceStreamFactory
{
    private final CreateResourceStream _createResourceStream;

    private final ReleaseResourceStream _releaseResourceStream;

    private final CreateResourceUrl _createResourceUrl;

    /**
     * Watch the argument order: the release callback comes before the URL callback, which is not
     * the order of the fields. None of the three is checked for null.
     */
    public SimpleResourceStreamFactory(CreateResourceStream createResourceStream,
                                       ReleaseResourceStream releaseResourceStream, CreateResourceUrl createResourceUrl)
    {
        _createResourceStream = createResourceStream;
        _releaseResourceStream = releaseResourceStream;
        _createResourceUrl = createResourceUrl;
    }

    @Override
    public final OutputStream createResourceStream(int pageNumber, Resource resource)
    {
        return _createResourceStream.invoke(pageNumber, resource);
    }
    
    @Override
    public final String createResourceUrl(int pageNumber, Resource resource)
    {
        // The callback's return value, null included, reaches the caller unchanged.
        return _createResourceUrl.invoke(pageNumber, resource);
    }

    @Override
    public final void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream)
    {
        _releaseResourceStream.invoke(pageNumber, resource, resourceStream);
    }
}
