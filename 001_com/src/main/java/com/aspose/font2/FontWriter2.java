/*
 * Writes big-endian binary values and encoded strings to a Stream. Each numeric writer returns the
 * number of bytes it emitted, so callers can add up sizes. dispose closes the stream only when
 * closeStream is set, which the one-argument constructor sets to true.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.system.text.Encoding;

class FontWriter2 implements Disposable {
    private Stream stream;
    private boolean closeStream;

    public FontWriter2(Stream inputStream) {
        this(inputStream, true);
    }

    public FontWriter2(Stream inputStream, boolean closeStream) {
        stream = inputStream;
        this.closeStream = closeStream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long getLength() {
        return stream.getLength();
    }

    public boolean isAtEnd() {
        // True once the position reaches the length, so an empty stream is at end immediately.
        return getPosition() > getLength() - 1;
    }

    public void seek(long position) {
        stream.seek(position, 0);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeBytes(byte[] value) {
        stream.write(value, 0, value.length);
    }

    public int writeString(String value) {
        // Returns the encoded byte count, which can differ from value.length() when the default
        // encoding uses more than one byte per char.
        byte[] b = Encoding.getDefault().getBytes(value);
        stream.write(b, 0, b.length);
        return b.length;
    }

    public int writeStringEncoded(String value, String encoding) {
        Encoding encode = Encoding.getEncoding(encoding);
        byte[] b = encode.getBytes(value);
        stream.write(b, 0, b.length);
        return b.length;
    }

    public int writeShort(short value) {
        stream.writeByte((byte) (value >> 8));
        stream.writeByte((byte) (value));
        return 2;
    }

    public int writeUShort(int value) {
        // Only the low 16 bits are written: 70000 (0x11170) becomes 11 70.
        stream.writeByte((byte) ((value & 0xFFFF) >> 8));
        stream.writeByte((byte) (value & 0xFFFF));
        return 2;
    }

    public int writeInt(int value) {
        stream.writeByte((byte) (value >> 24));
        stream.writeByte((byte) (value >> 16));
        stream.writeByte((byte) (value >> 8));
        stream.writeByte((byte) (value));
        return 4;
    }

    public int writeUInt(long value) {
        // Only the low 32 bits are written, high byte first.
        stream.writeByte((byte) ((value & 0xFFFFFFFFL) >> 24));
        stream.writeByte((byte) ((value & 0xFFFFFFFFL) >> 16));
        stream.writeByte((byte) ((value & 0xFFFFFFFFL) >> 8));
        stream.writeByte((byte) ((value & 0xFFFFFFFFL)));
        return 4;
    }

    public int writeLong(long value)
    {
        stream.writeByte((byte)(value >> 56));
        stream.writeByte((byte)(value >> 48));
        stream.writeByte((byte)(value >> 40));
        stream.writeByte((byte)(value >> 32));
        stream.writeByte((byte)(value >> 24));
        stream.writeByte((byte)(value >> 16));
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)value);
        return 8;
    }

    public int writeFixed(float value) {
        // The floor goes first as a signed 16-bit value, then the rest scaled by 65536.
        // 1.5 is written as 00 01 80 00, -1.5 as FF FE 80 00.
        writeShort((short)Math.floor(value));
        // The fraction lies in [0, 1), so the scaled value is at most 65535, and the short cast
        // keeps its bit pattern.
        writeShort((short)((value-Math.floor(value))*65536));
        return 4;
    }

    // seconds elapsed since 1904-01-01
    int writeLongDateTime(DateTime value) {
        // Whole seconds are written as a signed 64-bit value; a date before the base date gives a
        // negative count.
        writeLong((long) DateTime.subtract(value, new DateTime(1904, 1, 1)).getTotalSeconds());
        return 8;
    }

    int writeFWord(short value) {
        return writeShort(value);
    }

    public void dispose() {
        // When closeStream is false, the stream stays open and the caller keeps ownership.
        if (closeStream)
            stream.close();
    }
}
