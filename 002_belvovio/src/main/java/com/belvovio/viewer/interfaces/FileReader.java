/*
 * Source of document input that is read and then released by close.
 */
package com.belvovio.viewer.interfaces;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;

public interface FileReader extends Closeable {
    InputStream read() throws FileNotFoundException;

    /**
     * Redeclared without IOException so callers need no checked handling.
     */
    @Override
    void close();
}
