/*
 * Callback that releases the stream created for the given page number.
 */
package com.belvovio.viewer.interfaces;

import java.io.Closeable;

@FunctionalInterface
public interface ReleasePageStream {
    void invoke(int pageNumber, Closeable stream);
}
