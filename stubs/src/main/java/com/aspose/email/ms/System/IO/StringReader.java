/* Stand-in for com.aspose.email.ms.System.IO.StringReader (outside email-engine internal):
   a TextReader over a string. */
package com.aspose.email.ms.System.IO;

public class StringReader extends TextReader {
    private final String text;
    private int pos;

    public StringReader(String text) {
        if (text == null) {
            // Null throws IllegalArgumentException here, where .NET throws ArgumentNullException.
            throw new IllegalArgumentException("s");
        }
        this.text = text;
    }

    @Override
    public int read() {
        return pos < text.length() ? text.charAt(pos++) : -1;
    }

    @Override
    public int peek() {
        return pos < text.length() ? text.charAt(pos) : -1;
    }
}
