/*
 * Stand-in for com.aspose.html.internal.ms.System.Text.Encoding (outside html engine):
 * a text encoding of the HTML engine runtime, wrapping a Java charset.
 */
package com.aspose.html.internal.ms.System.Text;

import java.nio.charset.Charset;

public class Encoding {
    private final Charset charset;

    private Encoding(Charset charset) {
        this.charset = charset;
    }

    public static Encoding fromJava(Charset charset) {
        return new Encoding(charset);
    }
}
