package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Called once per output page to get the stream that receives that page.
 */
@FunctionalInterface
public interface CreatePageStream {
    /**
     * Invoke is required to create a page stream.
     */
    OutputStream invoke(int pageNumber);
}
