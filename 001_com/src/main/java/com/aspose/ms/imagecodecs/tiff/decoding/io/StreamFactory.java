/*
 * Picks the stream class from the byte-order mark: 0x4d4d yields a BigEndianStream, and any other
 * value a plain ByteOrderStream.
 */
package com.aspose.ms.imagecodecs.tiff.decoding.io;

import com.aspose.slides.streams.Stream;

public class StreamFactory {
    public static ByteOrderStream create(Stream s, int type) {
        ByteOrderStream bos;
        // "MM" marks big-endian byte order
        if (type ==  0x4d4d) {
            bos = new BigEndianStream(s);
        } else {
            bos = new ByteOrderStream(s);
        }
        return bos;
    }
}
