/*
 * Singleton placeholder reader: read always throws NotImplementedException, and close does
 * nothing.
 */
package com.belvovio.viewer.interfaces.implementation;

import com.aspose.cad.internal.Exceptions.NotImplementedException;
import com.belvovio.viewer.interfaces.FileReader;

import java.io.InputStream;

public class NullFileReader implements FileReader {
    public static final NullFileReader Instance = new NullFileReader();

    /**
     * Private so the shared Instance is the only object.
     */
    private NullFileReader() {
    }

    @Override
    public InputStream read() {
        throw new NotImplementedException("Looks like FileReader was not set correctly.");
    }

    @Override
    public void close() {
    }
}
