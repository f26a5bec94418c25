package com.belvovio.viewer.utils;

import java.io.OutputStream;

public class CountingOutputStream extends org.apache.commons.io.output.CountingOutputStream {

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    /** Exposes protected field of the parent class. */
    public OutputStream getSourceStream() {
        return out;
    }
}
