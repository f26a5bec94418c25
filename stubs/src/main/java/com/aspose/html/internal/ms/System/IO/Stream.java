/*
 * Stand-in for com.aspose.html.internal.ms.System.IO.Stream (outside html engine):
 * a stream of the HTML engine runtime, wrapping a Java input stream.
 */
package com.aspose.html.internal.ms.System.IO;

import java.io.InputStream;

public class Stream {
    private final InputStream input;

    private Stream(InputStream input) {
        this.input = input;
    }

    public static Stream fromJava(InputStream stream) {
        return new Stream(stream);
    }

    public InputStream toInputStream() {
        return input;
    }
}
