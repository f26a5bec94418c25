/*
 * A resource stream factory that does nothing, used through the single shared Instance. It returns
 * no stream (null), gives StringExtensions.Empty as the URL of every resource, and closing a
 * stream does nothing.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public class NullResourceStreamFactory implements ResourceStreamFactory
{
    public static final NullResourceStreamFactory Instance = new NullResourceStreamFactory();

    /**
     * The constructor is private, so Instance is the only object of this class that can exist.
     */
    private NullResourceStreamFactory()
    {
    }

    @Override
    public final OutputStream createResourceStream(int pageNumber, Resource resource)
    {
        return null;
    }

    @Override
    public final String createResourceUrl(int pageNumber, Resource resource)
    {
        return StringExtensions.Empty;
    }

    @Override
    public final void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream)
    {
    }
}
