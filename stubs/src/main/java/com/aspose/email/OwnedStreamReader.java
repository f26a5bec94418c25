/* Stand-in for com.aspose.email.OwnedStreamReader (outside email-engine internal): a
   PositionedReader over a byte stream, shared by reference count; the last release closes the stream when the
   reader owns it. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class OwnedStreamReader extends PositionedReader {
    private final ByteStream stream;
    private final boolean ownsStream;
    private int references = 1;

    OwnedStreamReader(ByteStream stream, boolean ownsStream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    @Override
    long getLength() {
        return stream.getLength();
    }

    @Override
    int readAt(long position, byte[] buffer, int offset, int count) {
        stream.setPosition(position);
        int total = 0;
        while (total < count) {
            int n = stream.read(buffer, offset + total, count - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    @Override
    void retain() {
        references++;
    }

    @Override
    void release() {
        if (--references == 0 && ownsStream) {
            stream.close();
        }
    }
}
