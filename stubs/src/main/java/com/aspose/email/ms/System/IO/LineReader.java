/* Stand-in for com.aspose.email.ms.System.IO.LineReader (email library internal): reads a byte
   stream line by line as ASCII/Latin-1 text; a line ends at CR LF, CR or LF (not part of the line). */
package com.aspose.email.ms.System.IO;

public class LineReader
{
    private final ByteStream stream;
    private int peeked = -2;

    public LineReader(ByteStream stream)
    {
        this.stream = stream;
    }

    private int next()
    {
        if (peeked != -2)
        {
            int c = peeked;
            peeked = -2;
            return c;
        }
        return stream.readByte();
    }

    private int peek()
    {
        if (peeked == -2)
            peeked = stream.readByte();
        return peeked;
    }

    public boolean isAtEnd()
    {
        return peek() < 0;
    }

    /** The next line, or null at the end. */
    public String readLine()
    {
        int c = next();
        if (c < 0)
            return null;
        StringBuilder sb = new StringBuilder();
        while (c >= 0 && c != '\r' && c != '\n')
        {
            sb.append((char) c);
            c = next();
        }
        if (c == '\r' && peek() == '\n')
            next();
        return sb.toString();
    }
}
