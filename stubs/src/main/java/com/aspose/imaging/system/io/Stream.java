/*
 * Stand-in for com.aspose.imaging.system.io.Stream (outside imaging engine):
 * a stream of the imaging engine, wrapping a Java output stream.
 */
package com.aspose.imaging.system.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class Stream {
    private final OutputStream target;

    protected Stream(OutputStream target) {
        this.target = target;
    }

    public static Stream fromJava(OutputStream stream) {
        return new Stream(stream);
    }

    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        try {
            target.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
