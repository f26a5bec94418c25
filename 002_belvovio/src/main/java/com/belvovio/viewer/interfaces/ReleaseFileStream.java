/*
 * Callback that receives a result stream, as a Closeable, to release.
 */
package com.belvovio.viewer.interfaces;

import java.io.Closeable;

@FunctionalInterface
public interface ReleaseFileStream {
    void invoke(Closeable stream);
}
