package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Defines methods to create and release streams for results pages.
 */
public interface PageStreamFactory {
    /**
     * Each stream created for a page number goes back through closePageStream with the same
     * number.
     */
    OutputStream createPageStream(final int pageNumber);

    void closePageStream(final int pageNumber, final OutputStream stream);
}
