/*
 * Reads bytes and big-endian 16-bit values from a StreamSource's stream, with every seek position
 * shifted by a fixed offset so that position 0 is the offset byte. A read that returns fewer bytes
 * than requested throws EndOfStreamException.
 */
package com.aspose.font;

import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.EndOfStreamException;

final class OffsetStreamReader implements IDisposable {
    private BaseStream stream;
    private StreamSource owner;
    private long offset;

    public OffsetStreamReader(StreamSource streamSource, long offset) {
        this.stream = streamSource.toStream();
        this.owner = streamSource;
        this.offset = offset;
        // Starts the reader at the offset, so the first read returns the byte at that offset.
        seek(0L);
    }

    public final void seek(long position) {
        this.stream.seek(position + this.offset, 0);
    }

    public final byte readByte() {
        int value;
        if ((value = this.stream.readByte()) == -1) {
            throw new EndOfStreamException();
        }
        return (byte) (value & 255);
    }

    public final int readUInt16() {
        byte[] buffer = new byte[2];
        int count = this.stream.read(buffer, 0, 2);
        // A read of only one byte also throws, so a value is never built from half its bytes.
        if (count == 0 || count < 2) {
            throw new EndOfStreamException();
        }
        // Big-endian and unsigned: bytes 0x01, 0x02 give 258.
        return ((buffer[0] & 255) << 8) + (buffer[1] & 255);
    }

    public final int readShort() {
        byte[] buffer = new byte[2];
        int count = this.stream.read(buffer, 0, 2);
        if (count == 0 || count < 2) {
            throw new EndOfStreamException();
        }
        // This returns the same unsigned value as readUInt16, so bytes 0xFF, 0xFF give 65535, not
        // -1.
        return ((buffer[0] & 255) << 8) + (buffer[1] & 255);
    }

    public final byte readNextByte() {
        int value;
        if ((value = this.stream.readByte()) == -1) {
            throw new EndOfStreamException();
        }
        return (byte) (value & 255);
    }

    @Override
    public final void dispose() {
        // The stream is closed only when the owner reports isReusable; otherwise it is left open.
        if (this.owner.isReusable()) {
            this.stream.close();
        }
    }
}
