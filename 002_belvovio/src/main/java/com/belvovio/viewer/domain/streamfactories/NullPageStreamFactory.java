/*
 * A page stream factory that does nothing: every call to createPageStream returns null, and
 * closePageStream ignores what it is given. The class is used through the single shared Instance.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.PageStreamFactory;

import java.io.OutputStream;

public class NullPageStreamFactory implements PageStreamFactory
{
    public static final NullPageStreamFactory Instance = new NullPageStreamFactory();

    private NullPageStreamFactory()
    {
    }

    @Override
    public final OutputStream createPageStream(int pageNumber)
    {
        return null;
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream)
    {
    }
}
