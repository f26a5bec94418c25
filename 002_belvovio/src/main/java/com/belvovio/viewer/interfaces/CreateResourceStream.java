package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

/**
 * Called to get the stream that receives one resource of the given page.
 */
@FunctionalInterface
public interface CreateResourceStream {
    /**
     * Invoke is required to create a page resource stream.
     */
    OutputStream invoke(int pageNumber, Resource resource);
}
