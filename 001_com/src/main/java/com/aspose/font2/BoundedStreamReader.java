/*
 * Reads big-endian 16-bit values and single bytes from a stream opened on a source, measuring
 * every seek from a fixed base offset so that offset 0 addresses the start of the font data. Reads
 * throw EndOfStreamException when bytes run out. dispose closes the stream only when the source
 * reports that it owns it.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.internal.font2.io.EndOfStreamException;
import com.aspose.slides.streams.Stream;

class BoundedStreamReader implements Disposable {
    private Stream stream;
    private CloneableBase source;
    private long baseOffset;

    public BoundedStreamReader(CloneableBase source, long baseOffset) {
        stream = source.openStream();
        this.source = source;
        this.baseOffset = baseOffset;
        // Places the stream at the base offset before any read.
        seek(0);
    }

    public long position() {
        return stream.getPosition();
    }

    public long length() {
        return stream.getLength();
    }

    public boolean atEnd() {
        // Position and length are absolute stream values, not relative to baseOffset; for length
        // 10, position 10 gives true and 9 gives false.
        return position() > length() - 1;
    }

    public void seek(long offset) {
        // Origin 0 seeks from the stream start, so base 100 and offset 4 go to absolute byte 104.
        stream.seek(offset + baseOffset, 0);
    }

    public byte readByte() {
        int value = stream.readByte();
        if (value == -1)
            throw new EndOfStreamException();
        return (byte)value;
    }

    public int readUInt16() {
        byte[] bytes = new byte[2];
        int count = stream.read(bytes, 0, bytes.length);
        // A one-byte short read fails as well as an empty one.
        if (count == 0 || count < 2)
            throw new EndOfStreamException();

        // High byte first: bytes 0x01, 0x02 give 256 + 2 = 258.
        return ((bytes[0] & 255) << 8) + (bytes[1] & 255);
    }

    public int readUShort() {
        byte[] bytes = new byte[2];
        int count = stream.read(bytes, 0, bytes.length);
        if (count == 0 || count < 2)
            throw new EndOfStreamException();

        return ((bytes[0] & 255) << 8) + (bytes[1] & 255);
    }

    public byte readOctet() {
        int value = stream.readByte();
        if (value == -1)
            throw new EndOfStreamException();
        return (byte)value;
    }

    public void dispose() {
        if (source.isOwner())
            stream.close();
    }
}
