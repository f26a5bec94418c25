/*
 * Creates the output stream for a result, then releases it.
 */
package com.belvovio.viewer.interfaces;

import java.io.OutputStream;

public interface FileStreamFactory {
    OutputStream createFileStream();

    void closeFileStream(OutputStream stream);
}
