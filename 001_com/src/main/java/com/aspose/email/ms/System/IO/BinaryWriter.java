/*
 * Writes little-endian values to a ByteStream, mirroring BinaryReader, through a 16-byte scratch
 * buffer that each write reuses. The write overloads pick a writer by the argument's static type.
 * Java widens short and char arguments to the int overload, so they are written as 4 bytes.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.java.DecimalConverter;
import com.aspose.email.private_.encoding.CodePage;

import java.math.BigDecimal;

/**
 * BinaryWriter implements similar .NET class.
 */
public class BinaryWriter {

    private ByteStream stream;
    private byte[] buffer;
    private CodePage encoding = CodePage.UTF16LE;

    public BinaryWriter(ByteStream stream) {
        this.stream = stream;
        buffer = new byte[16];
    }

    public BinaryWriter(ByteStream stream, CodePage encoding) {
        this(stream);
        this.encoding = encoding;
    }

    public ByteStream getStream() {
        return stream;
    }

    public void close() {
        stream.close();
    }

    public void flush() {
        stream.flush();
    }

    public long seek(int offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        buffer[0] = value;
        stream.write(buffer, 0, 1);
    }

    /**
     * Low byte first: 0x1234 is written as 0x34, 0x12.
     */
    public void writeInt16(short value) {
        buffer[0] = (byte) (value);
        buffer[1] = (byte) (value >> 8);
        stream.write(buffer, 0, 2);
    }

    public void writeCompactInt(int value) {
        // Keeps only the low 16 bits, so 70000 (0x11170) is written as 0x1170.
        writeInt16((short)value);
    }

    public void writeInt32(int value) {
        buffer[0] = (byte) (value);
        buffer[1] = (byte) (value >> 8);
        buffer[2] = (byte) (value >> 16);
        buffer[3] = (byte) (value >> 24);
        stream.write(buffer, 0, 4);
    }

    public void writeLowInt32(long value) {
        writeInt32((int) value);
    }

    public void writeInt64(long value) {
        // The low half goes first. writeLowInt32 casts to int, keeping only the low 32 bits of
        // whatever it is given.
        writeLowInt32(value & 0xFFFFFFFFL);
        writeLowInt32(value >> 32);
    }

    public void writeUInt64(long value) {
        writeLowInt32(value & 0xFFFFFFFFL);
        // Because of that cast, this >>> and the >> in writeInt64 produce the same bytes. The only
        // difference is the sign bits, which the cast drops.
        writeLowInt32(value >>> 32);
    }

    public void writeSingle(float value) {
        writeInt32(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) {
        writeInt64(Double.doubleToLongBits(value));
    }

    public void writeDecimal(BigDecimal value) {
        // The buffer field now refers to the converter's array, and its first 16 bytes are
        // written.
        buffer = DecimalConverter.getBytes(value, true);
        stream.write(buffer, 0, 16);
    }

    // The overloads its callers use for the writers above.
    public void write(byte[] bytes) {
        writeBytes(bytes);
    }

    public void write(byte value) {
        writeByte(value);
    }

    public void write(int value) {
        writeInt32(value);
    }

    public void write(long value) {
        writeInt64(value);
    }

    public void write(BigDecimal value) {
        writeDecimal(value);
    }

    public void writeUInt16(int value) {
        writeInt16((short) value);
    }
}
