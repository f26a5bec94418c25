/*
 * Layers typed TIFF reads and writes over a SubStream: bytes, shorts, ints, unsigned values,
 * floats, doubles and rationals. Each typed read pulls a raw buffer through readBytes, which
 * throws IllegalStateException on a short read, then decodes it with a protected bytesTo* hook.
 * Each typed write encodes into a new buffer with a *ToBytes hook and passes it to writeAll.
 * BigEndianStream overrides these hooks, while the rational methods call ByteArrayConverter
 * directly. Public int-count overloads reject negative counts and forward to long overloads that
 * mask the count to unsigned 32-bit.
 */
package com.aspose.ms.imagecodecs.tiff.decoding.io;

import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.ms.imagecodecs.tiff.decoding.Rational;
import com.aspose.ms.imagecodecs.tiff.decoding.SignedRational;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.shared.system.core.lang.text.convert.numbers.LongKeys;

import java.io.ByteArrayOutputStream;

public class ByteOrderStream extends SubStream {
    /**
     * Reads of up to 64 KiB use one buffer; larger reads are done in pieces of this size.
     */
    private static final int READ_CHUNK_SIZE = 1 << 16;
    public ByteOrderStream(Stream s) {
        super(s);
    }

    public ByteOrderStream(Stream s, boolean ownsStream) {
        super(s, ownsStream);
    }

    /**
     * Reads exactly count bytes, with count taken as unsigned 32-bit, or throws
     * IllegalStateException.
     */
    public byte[] readBytes(long count) {
        long total = count & 0xffffffffL;
        // A total above Integer.MAX_VALUE cannot fit in a Java array, so it is refused before any
        // read.
        if (total > java.lang.Integer.MAX_VALUE) {
            throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", LongKeys.toText(total), " bytes from stream."}));
        }
        if (total <= READ_CHUNK_SIZE) {
            byte[] buffer = new byte[(int) total];
            if (readBytes(buffer) != total) {
                throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", LongKeys.toText(total), " bytes from stream."}));
            }
            return buffer;
        }
        // Memory grows only with bytes actually read, so a short stream fails before a full-size
        // array exists; 150000 bytes are read as 65536, 65536 and 18928.
        ByteArrayOutputStream out = new ByteArrayOutputStream(READ_CHUNK_SIZE);
        byte[] chunk = new byte[READ_CHUNK_SIZE];
        long remaining = total;
        while (remaining > 0) {
            int n = (int) Math.min(remaining, READ_CHUNK_SIZE);
            // The full-size piece buffer is reused each round because out.write copies it; only a
            // final partial piece gets its own array.
            byte[] part = n == chunk.length ? chunk : new byte[n];
            if (readBytes(part) != n) {
                throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", LongKeys.toText(total), " bytes from stream."}));
            }
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * A negative len is rejected here; passed straight to readBytes, -1 would be masked to
     * 4294967295.
     */
    public byte[] readByteArray(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive count value.");
        }
        return readBytes(len);
    }

    /**
     * Reads one double, 8 bytes, decoded by the current byte-order hook.
     */
    public double disposeStream() {
        return this.readDoubles(1)[0];
    }

    public double[] readDoubles(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readDoublesLong(len);
    }

    /**
     * Multiplies the unsigned count by 8 bytes per double before reading, so 3 doubles read 24
     * bytes.
     */
    public double[] readDoublesLong(long len) {
        return this.bytesToDoubles(this.readBytes((len & 0xffffffffL) * 8L));
    }

    public float readFloat() {
        return this.readFloats(1)[0];
    }

    public float[] readFloats(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readFloatsLong(len);
    }

    public float[] readFloatsLong(long len) {
        return this.bytesToFloats(this.readBytes((len & 0xffffffffL) * 4L));
    }

    /**
     * Numerator then denominator, each unsigned 32-bit, decoded with ByteArrayConverter rather
     * than the bytesTo* hooks.
     */
    public Rational readRational() {
        byte[] buffer = new byte[8];
        if (this.readBytes(buffer) != 8L) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        long numerator = ByteArrayConverter.readUInt32(buffer, 0);
        long denominator = ByteArrayConverter.readUInt32(buffer, 4);
        return new Rational(numerator, denominator);
    }

    /**
     * Same layout as readRational, but both halves are signed 32-bit.
     */
    public SignedRational readSRational() {
        byte[] buffer = new byte[8];
        if (readBytes(buffer) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        int numerator = ByteArrayConverter.readRawInt32(buffer, 0);
        int denominator = ByteArrayConverter.readRawInt32(buffer, 4);
        return new SignedRational(numerator, denominator);
    }

    /**
     * One read of count*8 bytes, then each 8-byte group splits into a numerator at i*8 and a
     * denominator at i*8+4.
     */
    public Rational[] readRationals(long count) {
        byte[] data = readBytes((count & 0xffffffffL) * 8L);
        Rational[] rationals = new Rational[data.length / 8];
        for (int i = 0; i < rationals.length; i++) {
            long numerator = ByteArrayConverter.readUInt32(data, i * 8);
            long denominator = ByteArrayConverter.readUInt32(data, i * 8 + 4);
            rationals[i] = new Rational(numerator, denominator);
        }
        return rationals;
    }

    public Rational[] readRationalArray(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return readRationals(len);
    }

    public SignedRational[] readSRationalArray(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return readSRationals(len);
    }

    public SignedRational[] readSRationals(long count) {
        byte[] data = readBytes((count & 0xffffffffL) * 8L);
        SignedRational[] rationals = new SignedRational[data.length / 8];
        for (int i = 0; i < rationals.length; i++) {
            int numerator = ByteArrayConverter.readRawInt32(data, i * 8);
            int denominator = ByteArrayConverter.readRawInt32(data, i * 8 + 4);
            rationals[i] = new SignedRational(numerator, denominator);
        }
        return rationals;
    }

    public byte readByte2() {
        return readByteArrayCount(1)[0];
    }

    /**
     * Returns a new array holding a copy of the bytes read, sized to what readBytes returned.
     */
    public byte[] readBytesLong(long count) {
        byte[] bytes = readBytes(count);
        byte[] r = new byte[bytes.length];
        if ((count & 0xffffffffL) <= java.lang.Integer.MAX_VALUE) {
            ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, (int) (count & 0xffffffffL));
        } else {
            ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, java.lang.Integer.MAX_VALUE);
            long leftToCopy = (count & 0xffffffffL) - (java.lang.Integer.MAX_VALUE & 0xffffffffL);
            long offset = java.lang.Integer.MAX_VALUE;
            for (long j = 0; j < (leftToCopy & 0xffffffffL); j++) {
                r[(int) offset] = (byte) (bytes[(int) offset] & 0xff);
                offset++;
            }
        }
        return r;
    }

    public byte[] readByteArrayCount(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return readBytesLong(len);
    }

    /**
     * Reads 4 bytes decoded by bytesToInts as one signed int.
     */
    public int readInt() {
        return this.readInts(1)[0];
    }

    public int[] readInts(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readIntsLong(len);
    }

    public int[] readIntsLong(long len) {
        return this.bytesToInts(this.readBytes((len & 0xffffffffL) * 4L));
    }

    /**
     * Reads 2 bytes decoded by bytesToShorts as one signed short.
     */
    public short readShort() {
        return this.readShorts(1)[0];
    }

    public short[] readShorts(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readShortsLong(len);
    }

    public short[] readShortsLong(long len) {
        return this.bytesToShorts(this.readBytes((len & 0xffffffffL) * 2L));
    }

    /**
     * Returned as a signed Java byte, so 0xFF comes back as -1.
     */
    public byte readUnsignedByte() {
        return this.readByteArray(1)[0];
    }

    public long readLong() {
        return this.readLongs(1)[0];
    }

    public long[] readLongs(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readLongsLong(len);
    }

    /**
     * Four bytes per element, decoded by bytesToLongs as unsigned 32-bit; 2 values read 8 bytes.
     */
    public long[] readLongsLong(long len) {
        return this.bytesToLongs(this.readBytes((len & 0xffffffffL) * 4L));
    }

    public int readUnsignedInt() {
        return this.readUnsignedInts(1)[0];
    }

    public int[] readUnsignedInts(int len) {
        if (len < 0) {
            throw new ArgumentOutOfRangeException3("count", "Expected a positive number.");
        }
        return this.readUnsignedIntsLong(len);
    }

    /**
     * Two bytes per element, decoded by bytesToUnsignedShorts into values 0 to 65535; 3 values
     * read 6 bytes.
     */
    public int[] readUnsignedIntsLong(long len) {
        return this.bytesToUnsignedShorts(this.readBytes((len & 0xffffffffL) * 2L));
    }

    public void writeDouble(double val) {
        double[] values = new double[1];
        values[0] = val;
        this.writeDoubles(values);
    }

    /**
     * The buffer length is the array length times an element size from the TiffTypeSizes table;
     * the whole buffer goes out in one writeAll call.
     */
    public void writeDoubles(double[] val) {
        byte[] bytes = new byte[val.length * com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.TiffTypeSizes.getSizes()[12]];
        this.doublesToBytes(val, bytes);
        writeAll(bytes);
    }

    public void writeFloat(float val) {
        float[] values = new float[1];
        values[0] = val;
        this.writeFloats(values);
    }

    public void writeFloats(float[] val) {
        byte[] bytes = new byte[val.length * 4];
        this.floatsToBytes(val, bytes);
        writeAll(bytes);
    }

    public void writeRational(Rational val) {
        Rational[] values = new Rational[1];
        values[0] = val;
        writeRationals(values);
    }

    public void writeSRational(SignedRational val) {
        SignedRational[] values = new SignedRational[1];
        values[0] = val;
        writeSRationals(values);
    }

    /**
     * Each rational becomes two 4-byte unsigned values, numerator first, written by two writeAll
     * calls through ByteArrayConverter rather than the hooks.
     */
    public void writeRationals(Rational[] val) {
        for (int i = 0; i < val.length; i++) {
            Rational r = val[i];
            byte[] num32 = ByteArrayConverter.getUInt32Bytes(r.getNumerator());
            byte[] denom32 = ByteArrayConverter.getUInt32Bytes(r.getDenominator());
            writeAll(num32);
            writeAll(denom32);
        }
    }

    /**
     * Same as writeRationals, with signed 32-bit halves.
     */
    public void writeSRationals(SignedRational[] val) {
        for (int i = 0; i < val.length; i++) {
            SignedRational r = val[i];
            byte[] num32 = ByteArrayConverter.getInt32Bytes(r.getNumerator());
            byte[] denom32 = ByteArrayConverter.getInt32Bytes(r.getDenominator());
            writeAll(num32);
            writeAll(denom32);
        }
    }

    public void writeByte2(byte val) {
        byte[] b = new byte[1];
        b[0] = val;
        writeAll(b);
    }

    public void writeBytes(byte[] val) {
        byte[] copy = new byte[val.length];
        ArrayHelper.copy(AbstractArray.wrap(val), 0, AbstractArray.wrap(copy), 0, copy.length);
        writeAll(copy);
    }

    public void writeInts(int[] val) {
        byte[] bytes = new byte[val.length * com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.TiffTypeSizes.getSizes()[9]];
        this.intsToBytes(val, bytes);
        writeAll(bytes);
    }

    public void writeShort(short val) {
        short[] values = new short[1];
        values[0] = val;
        this.writeShorts(values);
    }

    public void writeShorts(short[] val) {
        byte[] bytes = new byte[val.length * com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.TiffTypeSizes.getSizes()[8]];
        this.shortsToBytes(val, bytes);
        writeAll(bytes);
    }

    public void writeInt(int val) {
        int[] values = new int[1];
        values[0] = val;
        writeInts(values);
    }

    public void writeUnsignedByte(byte val) {
        byte[] b = new byte[1];
        b[0] = val;
        writeAll(b);
    }

    public void writeLong(long val) {
        long[] values = new long[1];
        values[0] = val;
        writeLongs(values);
    }

    public void writeLongs(long[] val) {
        byte[] bytes = new byte[val.length * com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.TiffTypeSizes.getSizes()[4]];
        this.longsToBytes(val, bytes);
        writeAll(bytes);
    }

    /**
     * Wraps val for writeUnsignedInts, whose encoder emits 2 bytes per value; PageWriter writes
     * its directory entry count this way.
     */
    public void writeUnsignedInt(int val) {
        int[] values = new int[1];
        values[0] = val;
        writeUnsignedInts(values);
    }

    /**
     * The buffer size comes from the TiffTypeSizes table, and unsignedIntsToBytes fills two bytes
     * per value.
     */
    public void writeUnsignedInts(int[] val) {
        byte[] bytes = new byte[val.length * com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.TiffTypeSizes.getSizes()[3]];
        unsignedIntsToBytes(val, bytes);
        writeAll(bytes);
    }

    /**
     * The base hooks from here on set the default encoding. The array conversions go through
     * ArrayHelper.copy on wrapped arrays, and the unsigned ones use ByteArrayConverter per
     * element. Element counts use integer division, so bytes that do not fill a whole element are
     * dropped.
     */
    protected double[] bytesToDoubles(byte[] bytes) {
        double[] r = new double[bytes.length / 8];
        ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, bytes.length);
        return r;
    }

    protected float[] bytesToFloats(byte[] bytes) {
        float[] r = new float[bytes.length / 4];
        ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, bytes.length);
        return r;
    }

    protected int[] bytesToInts(byte[] bytes) {
        int[] r = new int[bytes.length / 4];
        ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, bytes.length);
        return r;
    }

    protected short[] bytesToShorts(byte[] bytes) {
        short[] r = new short[bytes.length / 2];
        ArrayHelper.copy(AbstractArray.wrap(bytes), 0, AbstractArray.wrap(r), 0, bytes.length);
        return r;
    }

    /**
     * Four bytes per element read as unsigned 32-bit, so values range from 0 to 4294967295.
     */
    protected long[] bytesToLongs(byte[] bytes) {
        long[] r = new long[bytes.length / 4];
        for (int i = 0; i < r.length; i++) {
            r[i] = ByteArrayConverter.readUInt32(bytes, i * 4);
        }
        return r;
    }

    /**
     * Two bytes per element read as unsigned 16-bit.
     */
    protected int[] bytesToUnsignedShorts(byte[] bytes) {
        int[] r = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            r[i] = ByteArrayConverter.readUInt16(bytes, i * 2);
        }
        return r;
    }

    protected void intsToBytes(int[] val, byte[] bytes) {
        ArrayHelper.copy(AbstractArray.wrap(val), 0, AbstractArray.wrap(bytes), 0, val.length * 4);
    }

    /**
     * Packs each rational at i*8 for the numerator and i*8+4 for the denominator, so bytes must
     * hold 8*val.length.
     */
    protected void rationalsToBytes(Rational[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            byte[] num32 = ByteArrayConverter.getUInt32Bytes(val[i].getNumerator());
            byte[] denom32 = ByteArrayConverter.getUInt32Bytes(val[i].getDenominator());
            ArrayHelper.copy(AbstractArray.wrap(num32), 0, AbstractArray.wrap(bytes), i * 8, 4);
            ArrayHelper.copy(AbstractArray.wrap(denom32), 0, AbstractArray.wrap(bytes), i * 8 + 4, 4);
        }
    }

    /**
     * Places each value's 4-byte unsigned encoding at 4*i, so bytes needs 4*val.length slots.
     */
    protected void longsToBytes(long[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            byte[] r = ByteArrayConverter.getUInt32Bytes(val[i]);
            bytes[4 * i + 0] = r[0];
            bytes[4 * i + 1] = r[1];
            bytes[4 * i + 2] = r[2];
            bytes[4 * i + 3] = r[3];
        }
    }

    protected void shortsToBytes(short[] val, byte[] bytes) {
        ArrayHelper.copy(AbstractArray.wrap(val), 0, AbstractArray.wrap(bytes), 0, val.length * 2);
    }

    /**
     * Places each value's 2-byte unsigned encoding at 2*i.
     */
    protected void unsignedIntsToBytes(int[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            byte[] r = ByteArrayConverter.getUInt16Bytes(val[i]);
            bytes[i * 2 + 0] = r[0];
            bytes[i * 2 + 1] = r[1];
        }
    }

    protected void floatsToBytes(float[] val, byte[] bytes) {
        ArrayHelper.copy(AbstractArray.wrap(val), 0, AbstractArray.wrap(bytes), 0, val.length * 4);
    }

    protected void doublesToBytes(double[] val, byte[] bytes) {
        ArrayHelper.copy(AbstractArray.wrap(val), 0, AbstractArray.wrap(bytes), 0, val.length * 8);
    }
}
