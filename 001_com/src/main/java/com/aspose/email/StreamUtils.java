/*
 * Static helpers for block arithmetic and for copying between stream types.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

import java.io.IOException;
import java.io.InputStream;

class StreamUtils
{    
    /**
     * Ceiling division for non-negative values, cut to int: 150 and 64 give 3, and 128 and 64 give
     * 2.
     */
    public static int divideRoundUp(long a, int b) {
        long v = a / b;
        if (a % b != 0) v += 1;
        return (int)v;
    }
    
    public static int roundUpToMultiple(long a, int b) {
        return divideRoundUp(a, b) * b;
    }

    /**
     * Moves the position up to the next multiple of blockSize, growing the length if needed:
     * position 700 with 512 goes to 1024, and 1024 stays at 1024.
     */
    public static void padStream(ByteStream stream, int blockSize) {
        int pos = roundUpToMultiple(stream.getPosition(), blockSize);
        if (stream.getLength() < pos) {
            stream.setLength(pos);
        }
        stream.setPosition(pos);
    }

    public static void copyStream(ByteStream src, ByteStream dst) {
        if(src == null) throw new IllegalArgumentException("srcStream");
        if (dst == null) throw new IllegalArgumentException("dstStream");
        int cnt;
        byte[] buf = new byte[4096];
        // Stops when read returns 0, which is how ByteStream signals the end here.
        while ((cnt = src.read(buf, 0, buf.length)) != 0)
            dst.write(buf, 0, cnt);
    }

    public static void copyFromStream(InputStream src, ByteStream dst) throws IOException {
        byte[] buf = new byte[4096];
        int cnt;
        // InputStream.read returns -1 at the end, hence the test for > 0.
        while ((cnt = src.read(buf, 0, buf.length)) > 0)
            dst.write(buf, 0, cnt);
    }
    
    public static Stream readAll(InputStream src) {
        if (src == null) throw new NullPointerException("srcStream");
        Stream dst = new Stream();
        byte[] buf = new byte[4096];
        int cnt;
        try {
            while ((cnt = src.read(buf, 0, buf.length)) > 0) {
                dst.write(buf, 0, cnt);
            }
        }
        catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e);
        }
        // Rewound so that callers read from the start.
        dst.setPosition(0L);
        return dst;
    }
    
    public static boolean isNotEmpty(String str) {
        if (str == null || "".equals(str)) return false;
        return true;
    }
}
