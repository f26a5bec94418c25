/*
 * Reads little-endian values from a ByteStream, as the .NET BinaryReader does. Fixed-size values
 * go through fillBuffer into a shared 16-byte scratch buffer, which each read overwrites, and
 * fillBuffer throws if the stream ends partway through a value. readBytes instead returns a
 * shorter array when the stream ends early. Characters are decoded with the chosen CodePage, which
 * defaults to UTF-16LE, and peekChar works only on a seekable stream, putting the position back
 * after it reads.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.java.DecimalConverter;
import com.aspose.email.private_.encoding.CodePage;

import java.math.BigDecimal;

/**
 * BinaryReader implements similar .NET class.
 */
public class BinaryReader {

    private ByteStream stream;
    /**
     * Sized for the largest fixed read, the 16-byte decimal.
     */
    private byte[] buffer;
    private CodePage encoding = CodePage.UTF16LE;

    public BinaryReader(ByteStream stream) {
        assert stream != null;
        this.stream = stream;
        buffer = new byte[16];
    }

    public BinaryReader(ByteStream stream, CodePage encoding) {
        this(stream);
        assert encoding != null;
        this.encoding = encoding;
    }

    public ByteStream getStream() {
        return stream;
    }

    public void close() {
        stream.close();
    }

    public int read(byte[] bytes, int offset, int count) {
        return stream.read(bytes, offset, count);
    }

    /**
     * Reads until count bytes arrive or a read returns 0. Example: if count is 10 and only 6 bytes
     * remain, it returns a 6-byte array and does not throw.
     */
    public byte[] readBytes(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("count");
        }
        byte[] bytes = new byte[count];

        int bytesRead = 0;
        do {
            // count holds the bytes still missing, and bytesRead is where the next chunk lands.
            int n = stream.read(bytes, bytesRead, count);
            if (n == 0) {
                break;
            }
            bytesRead += n;
            count -= n;
        } while (count > 0);
        if (bytesRead != bytes.length) {
            byte[] result = new byte[bytesRead];
            System.arraycopy(bytes, 0, result, 0, bytesRead);
            bytes = result;
        }
        return bytes;
    }

    public byte readByte() {
        fillBuffer(1);
        return (byte) (buffer[0] & 0xFF);
    }

    public short readInt16() {
        fillBuffer(2);
        // Low byte first: bytes 0x34, 0x12 give 0x1234.
        return (short) (buffer[0] & 0xff | (buffer[1] & 0xff) << 8);
    }

    public int readUInt16() {
        // Masking widens to int without sign extension, so bytes FF FF read as 65535, not -1.
        return (readInt16() & 0xFFFF);
    }

    public int readInt32() {
        fillBuffer(4);
        return (buffer[0] & 0xff) |
                ((buffer[1] & 0xff) << 8) |
                ((buffer[2] & 0xff) << 16) |
                ((buffer[3] & 0xff) << 24);
    }

    public long readUInt32() {
        return ((long)readInt32() & 0xFFFFFFFFL);
    }

    public long readInt64() {

        // The low word comes first in little-endian order. Because readUInt32 masks it, low cannot
        // sign-extend over the high half: low 0xFFFFFFFF with high 1 gives 0x1FFFFFFFF.
        long low = readUInt32();
        return readUInt32() << 32 | low;
    }

    public long readLongValue() {
        return readInt64();
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    private int readChars(int count, char[] chars) {
        // Reads the largest byte count that count characters could need, which can be more than
        // the characters actually take; the seek below returns the unused bytes to the stream.
        int maxByteCount = encoding.getMaxByteCount(count);
        byte[] bytes = new byte[maxByteCount];
        int bytesRead = stream.read(bytes, 0, maxByteCount);
        // Only the bytes read are decoded; getChars gives the count of bytes it used.
        int bytesUsed = encoding.getChars(java.util.Arrays.copyOf(bytes, bytesRead), chars);
        int diff = bytesUsed - bytesRead;
        if (diff != 0) {
            // Move back by the bytes that were read but not decoded
            stream.seek(diff, 1);
        }
        return bytesUsed;
    }

    private void fillBuffer(int count) {
        // A fixed read must fit the 16-byte scratch buffer.
        if (count <= 0 || count > buffer.length) {
            throw new IllegalArgumentException("numBytes");
        }
        int bytesRead = 0;
        do {
            // Asks only for the bytes still missing. A zero return means end of stream, and a
            // partial value is rejected.
            int n = stream.read(buffer, bytesRead, count - bytesRead);
            if (n == 0) {
                throw new IllegalStateException("End of file reached.");
            }
            bytesRead += n;
        } while (bytesRead < count);
    }

    public BigDecimal readDecimal() {
        fillBuffer(16);
        return DecimalConverter.toDecimal(buffer, 0, true);
    }

    public int peekChar() {
        // A non-seekable stream could not be rewound after peeking, so it reports -1 without
        // reading.
        if (!stream.canSeek()) {
            return -1;
        }
        // The position is restored so peeking consumes nothing. Returns -1 when no whole character
        // was read.
        long position = stream.getPosition();
        char[] chars = new char[1];
        int read = readChars(1, chars);
        stream.setPosition(position);
        if (read == 0) {
            return -1;
        }
        return chars[0];
    }

    public ByteStream getBaseStream() {
        return stream;
    }

    /** An unsigned 64-bit value, little-endian (as a long: values above Long.MAX_VALUE come out negative). */
    public long readUInt64() {
        return readInt64();
    }
}
