package com.belvovio.viewer.domain.documents.converting;

import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.interfaces.PageStreamFactory;

public class NullPageConverter implements IPageConverter {

    /**
     * This is the single shared instance. Factories test identity against it to tell that no
     * converter exists for a format.
     */
    public static final NullPageConverter Instance = new NullPageConverter();

    private NullPageConverter() {
    }

    /**
     * Does nothing.
     *
     * @param pageNumber        The number of the page.
     * @param pageStreamFactory the factory that gives output stream to write to.
     */
    @Override
    public final void convert(int pageNumber, PageStreamFactory pageStreamFactory) {
    }
}
