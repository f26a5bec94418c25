/* Stand-in for com.aspose.email.ms.System.IO.StreamReader (outside email-engine internal):
   a TextReader that decodes a byte stream (UTF-8 unless a code page is given, a byte order mark wins). */
package com.aspose.email.ms.System.IO;

import com.aspose.email.private_.encoding.CodePage;

public class StreamReader extends StringReader {
    public StreamReader(ByteStream stream) {
        this(stream, CodePage.UTF8);
    }

    public StreamReader(ByteStream stream, CodePage encoding) {
        // Unlike .NET StreamReader, which reads on demand, this stub reads and decodes the whole
        // stream at construction.
        super(decode(readAll(stream), encoding));
    }

    static byte[] readAll(ByteStream stream) {
        Stream all = new Stream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = stream.read(chunk, 0, chunk.length)) > 0) {
            all.write(chunk, 0, n);
        }
        return all.toArray();
    }

    static String decode(byte[] data, CodePage encoding) {
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return CodePage.UTF8.getString(data, 3, data.length - 3);
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return CodePage.UTF16LE.getString(data, 2, data.length - 2);
        }
        if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return CodePage.UTF16BE.getString(data, 2, data.length - 2);
        }
        return (encoding == null ? CodePage.UTF8 : encoding).getString(data);
    }
}
