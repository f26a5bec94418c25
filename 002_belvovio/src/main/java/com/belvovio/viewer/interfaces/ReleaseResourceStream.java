/*
 * Callback that releases the output stream of one resource on a given page.
 */
package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

@FunctionalInterface
public interface ReleaseResourceStream {
    void invoke(int pageNumber, Resource resource, OutputStream stream);
}
