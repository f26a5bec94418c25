package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

/**
 * Called to obtain the stream that receives the whole result.
 */
@FunctionalInterface
public interface CreateFileStream {
    /**
     * Invoke is required to create a result stream to write result data.
     */
    OutputStream invoke();
}
