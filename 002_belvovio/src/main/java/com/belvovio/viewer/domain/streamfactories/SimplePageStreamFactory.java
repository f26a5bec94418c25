/*
 * Turns two callbacks into a PageStreamFactory. The page number goes to the create callback, and
 * both the page number and the stream go to the release callback, which decide all the behaviour.
 * The class keeps no state of its own.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;

import java.io.OutputStream;

public class SimplePageStreamFactory implements PageStreamFactory
{
    private final CreatePageStream _createPageStream;

    private final ReleasePageStream _releasePageStream;

    /**
     * The parameter named closePageStream becomes the release callback, and neither argument is
     * checked for null.
     */
    public SimplePageStreamFactory(final CreatePageStream createPageStream, final ReleasePageStream closePageStream)
    {
        _createPageStream = createPageStream;
        _releasePageStream = closePageStream;
    }

    @Override
    public final OutputStream createPageStream(int pageNumber)
    {
        return _createPageStream.invoke(pageNumber);
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream)
    {
        _releasePageStream.invoke(pageNumber, pageStream);
    }
}
