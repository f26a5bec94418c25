/*
 * Reads and writes arrays of numbers, rational pairs and raw bytes over the base stream held by
 * OffsetStream. Each count-based read turns an element count into a byte count, pulls exactly that
 * many bytes through readBytes(long), and hands the buffer to a protected to... decoder. Each
 * array write sizes a byte buffer, fills it with a protected encode... method and sends it in one
 * write call. The rational-pair methods instead convert each value directly with NumberParser or
 * ByteConverter, so overriding the protected decoders and encoders changes the byte layout of the
 * other array methods but not of the pairs.
 */
package com.aspose.ms.binaryio;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.imaging.formats.tiff.tables.CodeTables;
import com.aspose.ms.tiff.Rational;
import com.aspose.ms.tiff.UnsignedRational;
import com.aspose.ms.bytes.ByteConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayBinaryStream extends OffsetStream {
    /**
     * Caps both the size of each chunk read and the first allocation of the result buffer, so a
     * large requested count is not allocated in full before any bytes have arrived.
     */
    private static final int READ_CHUNK_SIZE = 65536;

    public ArrayBinaryStream(BaseStream baseStream) {
        super(baseStream);
    }

    /**
     * Reads exactly j2 bytes or throws, and a count of zero returns an empty array without
     * reading. Chunks are at most READ_CHUNK_SIZE and the buffer grows by doubling, capped at
     * size: for 200000 bytes the chunks are 65536, 65536, 65536 and 3392, and the buffer goes
     * 65536, 131072, 200000.
     */
    public final byte[] readBytes(long j2) {
        if (j2 < 0 || j2 > Integer.MAX_VALUE) {
            // The message reports the low 32 bits of the count, so a request of -1 is reported as
            // 4294967295.
            throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", Long.valueOf(j2 & 4294967295L), " bytes from stream."}));
        }
        int size = (int) j2;
        byte[] bArr = new byte[Math.min(size, READ_CHUNK_SIZE)];
        int total = 0;
        while (total < size) {
            byte[] chunk = new byte[Math.min(size - total, READ_CHUNK_SIZE)];
            long read = readFully(chunk);
            // A chunk that does not come back full fails the whole call rather than returning a
            // partial array.
            if (read != chunk.length) {
                throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", Long.valueOf(j2 & 4294967295L), " bytes from stream."}));
            }
            if (total + chunk.length > bArr.length) {
                // Growth is at least double the current length but never beyond size, so the final
                // array has exactly size elements and needs no trimming.
                bArr = Arrays.copyOf(bArr, (int) Math.min((long) size, Math.max((long) bArr.length * 2, (long) total + chunk.length)));
            }
            System.arraycopy(chunk, 0, bArr, total, chunk.length);
            total += chunk.length;
        }
        return bArr;
    }

    /**
     * Negative counts get ArgumentOutOfRangeException here rather than the IllegalStateException
     * the long overload would throw.
     */
    public final byte[] readBytes(int i2) {
        if (i2 < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive count value.");
        }
        return readBytes((long) i2);
    }

    /**
     * Masks the count to its unsigned 32-bit value and multiplies by 8, so 3 doubles read 24
     * bytes; a byte count above Integer.MAX_VALUE is rejected by readBytes.
     */
    public final double[] readDoubles(long j2) {
        return toDoubles(readBytes((j2 & 4294967295L) << 3));
    }

    public final float[] readFloat(int i2) {
        return readFloats(1L);
    }

    /**
     * Four bytes per float, so 5 floats read 20 bytes.
     */
    public final float[] readFloats(long j2) {
        return toFloats(readBytes((j2 & 4294967295L) << 2));
    }

    /**
     * Each pair takes 8 bytes, read one pair at a time: the first four become the numerator and
     * the next four the denominator, both through NumberParser.readUInt32.
     */
    public final UnsignedRational[] readLongPairs(long j2) {
        if (j2 < 0 || j2 > Integer.MAX_VALUE) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        List<UnsignedRational> longPairs = new ArrayList<UnsignedRational>();
        for (int i2 = 0; i2 < (j2 & 4294967295L); i2++) {
            byte[] bArr = new byte[8];
            if (readFully(bArr) != 8) {
                throw new IllegalStateException("Cannot read 8 bytes from the stream.");
            }
            // Any pair that cannot be filled completely aborts the read, and the pairs already
            // parsed are discarded.
            longPairs.add(new UnsignedRational(NumberParser.readUInt32(bArr, 0), NumberParser.readUInt32(bArr, 4)));
        }
        return longPairs.toArray(new UnsignedRational[longPairs.size()]);
    }

    /**
     * Same 8-bytes-per-pair layout as readLongPairs, but each half is read as a signed 32-bit
     * value into a Rational.
     */
    public final Rational[] readIntPairs(long j2) {
        if (j2 < 0 || j2 > Integer.MAX_VALUE) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        List<Rational> intPairs = new ArrayList<Rational>();
        for (int i2 = 0; i2 < (j2 & 4294967295L); i2++) {
            byte[] bArr = new byte[8];
            if (readFully(bArr) != 8) {
                throw new IllegalStateException("Cannot read 8 bytes from the stream.");
            }
            intPairs.add(new Rational(NumberParser.readInt32(bArr, 0), NumberParser.readInt32(bArr, 4)));
        }
        return intPairs.toArray(new Rational[intPairs.size()]);
    }

    public final byte[] readLargeBytes(long j2) {
        // readBytes has already rejected counts outside 0..Integer.MAX_VALUE before the copy
        // buffer below is sized.
        byte[] bArrReadBytes = readBytes(j2);
        byte[] bArr = new byte[(int) j2];
        if ((j2 & 4294967295L) <= 2147483647L) {
            NumberParser.blockCopy(ManagedArray.wrapArray(bArrReadBytes), 0, ManagedArray.wrapArray(bArr), 0, (int) j2);
        } else {
            NumberParser.blockCopy(ManagedArray.wrapArray(bArrReadBytes), 0, ManagedArray.wrapArray(bArr), 0, Integer.MAX_VALUE);
            long j3 = (j2 & 4294967295L) - 2147483647L;
            long j4 = 2147483647L;
            for (long j5 = 0; (4294967295L & j5) < (j3 & 4294967295L); j5++) {
                bArr[(int) j4] = (byte) bArrReadBytes[(int) j4];
                j4++;
            }
        }
        return bArr;
    }

    public final int[] readInt32(int i2) {
        return readInt32s(1L);
    }

    /**
     * Four bytes per int, decoded by toInt32s.
     */
    public final int[] readInt32s(long j2) {
        return toInt32s(readBytes((j2 & 4294967295L) << 2));
    }

    /**
     * Two bytes per short, decoded by toInt16s.
     */
    public final short[] readInt16s(long j2) {
        return toInt16s(readBytes((j2 & 4294967295L) << 1));
    }

    public final long readInt64() {
        return readInt64s(1L)[0];
    }

    public final long[] readInt64Array(int i2) {
        return readInt64s(1L);
    }

    /**
     * Each long takes only 4 bytes on the stream, since the count is shifted by 2, which matches
     * toInt64s and encodeInt64s.
     */
    public final long[] readInt64s(long j2) {
        return toInt64s(readBytes((j2 & 4294967295L) << 2));
    }

    public final int readUInt16() {
        return readUInt16s(1L)[0];
    }

    /**
     * Two bytes per value; toUInt16s widens each one into an int.
     */
    public final int[] readUInt16s(long j2) {
        return toUInt16s(readBytes((j2 & 4294967295L) << 1));
    }

    public final void writeDoubles(double[] dArr) {
        // The buffer length is the element count times an entry of the CodeTables type-size table;
        // encodeDoubles then fills it.
        byte[] bArr = new byte[dArr.length * CodeTables.getTypeSizes()[12]];
        encodeDoubles(dArr, bArr);
        write(bArr);
    }

    public final void writeFloats(float[] fArr) {
        byte[] bArr = new byte[fArr.length << 2];
        encodeFloats(fArr, bArr);
        write(bArr);
    }

    /**
     * Writes numerator then denominator as two separate 4-byte writes per pair, the layout
     * readLongPairs reads back. The bytes come from NumberParser.getUInt32Bytes rather than from
     * the protected encoders.
     */
    public final void writeLongPairs(UnsignedRational[] unsignedRationalArr) {
        for (int i2 = 0; i2 < unsignedRationalArr.length; i2++) {
            byte[] bArrG = NumberParser.getUInt32Bytes(unsignedRationalArr[i2].getNumerator());
            byte[] bArrG2 = NumberParser.getUInt32Bytes(unsignedRationalArr[i2].getDenominator());
            write(bArrG);
            write(bArrG2);
        }
    }

    /**
     * Signed counterpart of writeLongPairs, producing each half through ByteConverter.getBytes
     * instead of the protected encoders.
     */
    public final void writeIntPairs(Rational[] rationalArr) {
        for (int i2 = 0; i2 < rationalArr.length; i2++) {
            byte[] bArrA = ByteConverter.getBytes(rationalArr[i2].getNumerator(), true);
            byte[] bArrA2 = ByteConverter.getBytes(rationalArr[i2].getDenominator(), true);
            write(bArrA);
            write(bArrA2);
        }
    }

    public final void writeBytes(byte[] bArr) {
        // The bytes are copied into a new array, and write receives that copy rather than the
        // caller's array.
        byte[] bArr2 = new byte[bArr.length];
        NumberParser.blockCopy(ManagedArray.wrapArray(bArr), 0, ManagedArray.wrapArray(bArr2), 0, bArr2.length);
        write(bArr2);
    }

    public final void writeInts(int[] iArr) {
        // Sized from the type-size table like writeDoubles, then filled by encodeInt32s.
        byte[] bArr = new byte[iArr.length * CodeTables.getTypeSizes()[9]];
        encodeInt32s(iArr, bArr);
        write(bArr);
    }

    public final void writeInt16(short s2) {
        writeInt16s(new short[]{s2});
    }

    public final void writeInt16s(short[] sArr) {
        byte[] bArr = new byte[sArr.length * CodeTables.getTypeSizes()[8]];
        encodeInt16s(sArr, bArr);
        write(bArr);
    }

    public final void writeZeroInt32(int i2) {
        writeInts(new int[1]);
    }

    public final void writeInt64(long j2) {
        writeInt64s(new long[]{j2});
    }

    public final void writeInt64s(long[] jArr) {
        // The buffer is sized from the type-size table, while encodeInt64s fills 4 bytes per
        // value.
        byte[] bArr = new byte[jArr.length * CodeTables.getTypeSizes()[4]];
        encodeInt64s(jArr, bArr);
        write(bArr);
    }

    public final void writeInt32(int i2) {
        writeUInt16s(new int[]{i2});
    }

    public final void writeUInt16s(int[] iArr) {
        // Two bytes per value are filled by encodeUInt16s.
        byte[] bArr = new byte[iArr.length * CodeTables.getTypeSizes()[3]];
        encodeUInt16s(iArr, bArr);
        write(bArr);
    }

    /**
     * The blockCopy count is a byte count, not an element count; callers pass lengths that are
     * exact multiples of 8 because the read methods shift the element count.
     */
    protected double[] toDoubles(byte[] bArr) {
        double[] dArr = new double[bArr.length / 8];
        NumberParser.blockCopy(ManagedArray.wrapArray(bArr), 0, ManagedArray.wrapArray(dArr), 0, bArr.length);
        return dArr;
    }

    protected float[] toFloats(byte[] bArr) {
        float[] fArr = new float[bArr.length / 4];
        NumberParser.blockCopy(ManagedArray.wrapArray(bArr), 0, ManagedArray.wrapArray(fArr), 0, bArr.length);
        return fArr;
    }

    protected int[] toInt32s(byte[] bArr) {
        int[] iArr = new int[bArr.length / 4];
        NumberParser.blockCopy(ManagedArray.wrapArray(bArr), 0, ManagedArray.wrapArray(iArr), 0, bArr.length);
        return iArr;
    }

    protected short[] toInt16s(byte[] bArr) {
        short[] sArr = new short[bArr.length / 2];
        NumberParser.blockCopy(ManagedArray.wrapArray(bArr), 0, ManagedArray.wrapArray(sArr), 0, bArr.length);
        return sArr;
    }

    /**
     * Each 4-byte group at offset 4*i becomes one long through NumberParser.readUInt32.
     */
    protected long[] toInt64s(byte[] bArr) {
        long[] jArr = new long[bArr.length / 4];
        for (int i2 = 0; i2 < jArr.length; i2++) {
            jArr[i2] = NumberParser.readUInt32(bArr, i2 << 2);
        }
        return jArr;
    }

    /**
     * Each 2-byte group at offset 2*i is widened into an int through NumberParser.readUInt16.
     */
    protected int[] toUInt16s(byte[] bArr) {
        int[] iArr = new int[bArr.length / 2];
        for (int i2 = 0; i2 < bArr.length / 2; i2++) {
            iArr[i2] = NumberParser.readUInt16(bArr, i2 << 1);
        }
        return iArr;
    }

    protected void encodeInt32s(int[] iArr, byte[] bArr) {
        NumberParser.blockCopy(ManagedArray.wrapArray(iArr), 0, ManagedArray.wrapArray(bArr), 0, iArr.length << 2);
    }

    /**
     * Only the first four bytes of each getUInt32Bytes result are copied, into the 4-byte slot at
     * offset 4*i.
     */
    protected void encodeInt64s(long[] jArr, byte[] bArr) {
        for (int i2 = 0; i2 < jArr.length; i2++) {
            byte[] bArrG = NumberParser.getUInt32Bytes(jArr[i2]);
            bArr[4 * i2] = bArrG[0];
            bArr[(4 * i2) + 1] = bArrG[1];
            bArr[(4 * i2) + 2] = bArrG[2];
            bArr[(4 * i2) + 3] = bArrG[3];
        }
    }

    protected void encodeInt16s(short[] sArr, byte[] bArr) {
        NumberParser.blockCopy(ManagedArray.wrapArray(sArr), 0, ManagedArray.wrapArray(bArr), 0, sArr.length << 1);
    }

    /**
     * Only the first two bytes of each getUInt16Bytes result are stored, at offset 2*i.
     */
    protected void encodeUInt16s(int[] iArr, byte[] bArr) {
        for (int i2 = 0; i2 < iArr.length; i2++) {
            byte[] bArrF = NumberParser.getUInt16Bytes(iArr[i2]);
            bArr[i2 << 1] = bArrF[0];
            bArr[(i2 << 1) + 1] = bArrF[1];
        }
    }

    protected void encodeFloats(float[] fArr, byte[] bArr) {
        NumberParser.blockCopy(ManagedArray.wrapArray(fArr), 0, ManagedArray.wrapArray(bArr), 0, fArr.length << 2);
    }

    /**
     * Count is in bytes, 8 per double, so the target buffer must hold at least dArr.length * 8
     * bytes.
     */
    protected void encodeDoubles(double[] dArr, byte[] bArr) {
        NumberParser.blockCopy(ManagedArray.wrapArray(dArr), 0, ManagedArray.wrapArray(bArr), 0, dArr.length << 3);
    }
}
