/* Stand-in for com.aspose.email.ms.System.IO.TextReader (outside email-engine internal):
   a reader of lines over a text, as the .NET TextReader gives them. */
package com.aspose.email.ms.System.IO;

public abstract class TextReader {
    /** The next character, or -1 at the end. */
    public abstract int read();

    /** The next character without taking it, or -1 at the end. */
    public abstract int peek();

    /** The next line without its line end, or null at the end; a line ends at CR, LF or CRLF. */
    public String readLine() {
        if (peek() < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c == '\r') {
                if (peek() == '\n') {
                    read();
                }
                break;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    /** The rest of the text. */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) >= 0) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    public void close() {
    }
}
