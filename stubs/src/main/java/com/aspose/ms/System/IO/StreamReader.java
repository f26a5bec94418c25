/* Stand-in for com.aspose.ms.System.IO.StreamReader (outside runtime helper): reads text lines from a stream in
   an encoding (UTF-8 by default, a byte order mark wins), through java.io.BufferedReader. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Text.Encoding;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StreamReader {
    private final BufferedReader reader;

    public StreamReader(Stream stream) {
        this(stream, Encoding.getUTF8());
    }

    public StreamReader(InputStream stream) {
        this(open(stream, StandardCharsets.UTF_8));
    }

    public StreamReader(Stream stream, Encoding encoding) {
        // A null encoding fails here with a Java NullPointerException, where .NET throws
        // ArgumentNullException.
        this(open(checkStream(stream).toInputStream(), encoding.getCharset()));
    }

    private StreamReader(BufferedReader reader) {
        this.reader = reader;
    }

    private static Stream checkStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        return stream;
    }

    private static BufferedReader open(InputStream in, Charset charset) {
        if (in == null) {
            throw new ArgumentNullException("stream");
        }
        try {
            PushbackInputStream p = new PushbackInputStream(in, 3);
            byte[] bom = new byte[3];
            int n = p.read(bom, 0, 3);
            int skip = 0;
            // Only UTF-8 and UTF-16 marks are recognised; .NET also detects UTF-32 marks, and a
            // UTF-32 little-endian mark reads as UTF-16LE here.
            if (n >= 3 && (bom[0] & 0xFF) == 0xEF && (bom[1] & 0xFF) == 0xBB && (bom[2] & 0xFF) == 0xBF) {
                charset = StandardCharsets.UTF_8;
                skip = 3;
            } else if (n >= 2 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE) {
                charset = StandardCharsets.UTF_16LE;
                skip = 2;
            } else if (n >= 2 && (bom[0] & 0xFF) == 0xFE && (bom[1] & 0xFF) == 0xFF) {
                charset = StandardCharsets.UTF_16BE;
                skip = 2;
            }
            if (n > skip) {
                p.unread(bom, skip, n - skip);
            }
            return new BufferedReader(new InputStreamReader(p, charset));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public boolean getEndOfStream() {
        try {
            reader.mark(1);
            int c = reader.read();
            reader.reset();
            return c < 0;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The next line without its end (\n, \r or \r\n), or null at the end. */
    public String readLine() {
        try {
            return reader.readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String readToEnd() {
        try {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
