/* Stand-in for com.aspose.email.private_.encoding.text.AsciiEncoding (email library internal): 8-bit
   string bytes of an Outlook data file to text (each byte one character, Windows-1252 for the upper half), stopping at a
   terminating zero. */
package com.aspose.email.private_.encoding.text;

import java.nio.charset.Charset;

public final class AsciiEncoding
{
    private static final Charset ANSI = Charset.forName("windows-1252");

    private AsciiEncoding()
    {
    }

    public static String getString(byte[] data)
    {
        int end = 0;
        while (end < data.length && data[end] != 0)
            end++;
        return new String(data, 0, end, ANSI);
    }
}
