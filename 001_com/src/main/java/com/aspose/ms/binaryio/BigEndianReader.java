/*
 * Big-endian form of ArrayBinaryStream that overrides each of its protected decoders and encoders,
 * so the inherited count-based read and write methods put the most significant byte first.
 * Counting, chunked reading and buffer sizing stay in the base class. Floats and doubles pass
 * through ByteConverter with their bytes reversed around the call. The 16- and 32-bit integers use
 * NumberParser big-endian helpers or explicit shifts, and the 64-bit methods move four bytes per
 * value. The rational-pair methods do not go through these hooks, so their byte layout is not
 * changed here.
 */
package com.aspose.ms.binaryio;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.bytes.ByteConverter;

public final class BigEndianReader extends ArrayBinaryStream {
    public BigEndianReader(BaseStream baseStream) {
        super(baseStream);
    }

    @Override
    protected final double[] toDoubles(byte[] bArr) {
        double[] dArr = new double[bArr.length / 8];
        for (int i2 = 0; i2 < bArr.length / 8; i2++) {
            int offset = i2 << 3;
            if (bArr == null) {
                throw new ArgumentNullException2("bytes");
            }
            if (offset < 0 || offset + 4 > bArr.length) {
                throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
            }
            // Reverse the byte order before converting.
            byte[] reversed = new byte[8];
            reversed[0] = bArr[offset + 7];
            reversed[1] = bArr[offset + 6];
            reversed[2] = bArr[offset + 5];
            reversed[3] = bArr[offset + 4];
            reversed[4] = bArr[offset + 3];
            reversed[5] = bArr[offset + 2];
            reversed[6] = bArr[offset + 1];
            reversed[7] = bArr[offset];
            dArr[i2] = ByteConverter.toDouble(reversed, 0, true);
        }
        return dArr;
    }

    @Override
    protected final float[] toFloats(byte[] bArr) {
        float[] fArr = new float[bArr.length / 4];
        for (int i2 = 0; i2 < bArr.length / 4; i2++) {
            int offset = i2 << 2;
            if (bArr == null) {
                throw new ArgumentNullException2("bytes");
            }
            if (offset < 0 || offset + 4 > bArr.length) {
                throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
            }
            // Reverse the byte order before converting.
            byte[] reversed = new byte[4];
            reversed[0] = bArr[offset + 3];
            reversed[1] = bArr[offset + 2];
            reversed[2] = bArr[offset + 1];
            reversed[3] = bArr[offset];
            fArr[i2] = ByteConverter.toFloat(reversed, 0, true);
        }
        return fArr;
    }

    /**
     * Offsets advance by 4, so value i starts at byte 4*i.
     */
    @Override
    protected final int[] toInt32s(byte[] bArr) {
        int[] iArr = new int[bArr.length / 4];
        for (int i2 = 0; i2 < bArr.length / 4; i2++) {
            iArr[i2] = NumberParser.readInt32BigEndian(bArr, i2 << 2);
        }
        return iArr;
    }

    /**
     * Offsets advance by 2, so value i starts at byte 2*i.
     */
    @Override
    protected final short[] toInt16s(byte[] bArr) {
        short[] sArr = new short[bArr.length / 2];
        for (int i2 = 0; i2 < bArr.length / 2; i2++) {
            sArr[i2] = NumberParser.readInt16BigEndian(bArr, i2 << 1);
        }
        return sArr;
    }

    @Override
    protected final long[] toInt64s(byte[] bArr) {
        long[] jArr = new long[bArr.length / 4];
        for (int i2 = 0; i2 < bArr.length / 4; i2++) {
            int offset = i2 << 2;
            if (bArr == null) {
                throw new ArgumentNullException2("bytes");
            }
            if (offset < 0 || offset + 4 > bArr.length) {
                throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
            }
            // The first byte is the most significant and every byte is masked, so the result lies
            // in 0..4294967295: bytes 01 02 03 04 give 0x01020304 = 16909060, and FF FF FF FF
            // gives 4294967295 rather than -1.
            jArr[i2] = (long) (bArr[offset] & 255) << 24 | (bArr[offset + 1] & 255) << 16
                    | (bArr[offset + 2] & 255) << 8 | bArr[offset + 3] & 255;
        }
        return jArr;
    }

    @Override
    protected final int[] toUInt16s(byte[] bArr) {
        int[] iArr = new int[bArr.length / 2];
        for (int i2 = 0; i2 < bArr.length / 2; i2++) {
            int offset = i2 << 1;
            if (bArr == null) {
                throw new ArgumentNullException2("bytes");
            }
            if (offset < 0 || offset + 2 > bArr.length) {
                throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
            }
            // High byte first with both bytes masked, so 0x12 0x34 gives 4660 and 0xFF 0xFF gives
            // 65535, never a negative int.
            iArr[i2] = (bArr[offset] & 255) << 8 | bArr[offset + 1] & 255;
        }
        return iArr;
    }

    /**
     * Writes each int at offset 4*i through NumberParser.writeInt32BigEndian, so the caller must
     * supply a buffer of at least 4 * iArr.length bytes.
     */
    @Override
    protected final void encodeInt32s(int[] iArr, byte[] bArr) {
        for (int i2 = 0; i2 < iArr.length; i2++) {
            NumberParser.writeInt32BigEndian(iArr[i2], bArr, i2 << 2);
        }
    }

    @Override
    protected final void encodeInt64s(long[] jArr, byte[] bArr) {
        for (int i2 = 0; i2 < jArr.length; i2++) {
            long j2 = jArr[i2];
            // Only the low 32 bits are kept, most significant byte first: 0x100000005 is written
            // as 00 00 00 05.
            bArr[(i2 << 2)] = (byte) (((int) ((j2 & 4294967295L) >> 24)) & 255);
            bArr[(i2 << 2) + 1] = (byte) (((int) ((j2 & 4294967295L) >> 16)) & 255);
            bArr[(i2 << 2) + 2] = (byte) (((int) ((j2 & 4294967295L) >> 8)) & 255);
            bArr[(i2 << 2) + 3] = (byte) (((int) (j2 & 4294967295L)) & 255);
        }
    }

    @Override
    protected final void encodeInt16s(short[] sArr, byte[] bArr) {
        for (int i2 = 0; i2 < sArr.length; i2++) {
            short s2 = sArr[i2];
            // The arithmetic shift keeps the sign bits, but the byte cast drops them, so -2
            // (0xFFFE) is written as FF FE.
            bArr[i2 << 1] = (byte) (s2 >> 8);
            bArr[(i2 << 1) + 1] = (byte) s2;
        }
    }

    /**
     * Each value is written at offset 2*i through NumberParser.writeUInt16BigEndian.
     */
    @Override
    protected final void encodeUInt16s(int[] iArr, byte[] bArr) {
        for (int i2 = 0; i2 < iArr.length; i2++) {
            NumberParser.writeUInt16BigEndian(iArr[i2], bArr, i2 << 1);
        }
    }

    @Override
    protected final void encodeFloats(float[] fArr, byte[] bArr) {
        for (int i2 = 0; i2 < fArr.length; i2++) {
            float f2 = fArr[i2];
            // The ByteConverter bytes are stored in reverse, mirroring toFloats, which reverses
            // them before conversion.
            byte[] a2 = ByteConverter.getBytes(f2, true);
            bArr[i2 << 2] = a2[3];
            bArr[(i2 << 2) + 1] = a2[2];
            bArr[(i2 << 2) + 2] = a2[1];
            bArr[(i2 << 2) + 3] = a2[0];
        }
    }

    @Override
    protected final void encodeDoubles(double[] dArr, byte[] bArr) {
        for (int i2 = 0; i2 < dArr.length; i2++) {
            double d2 = dArr[i2];
            byte[] bArrC = ByteConverter.getBytes(d2, true);
            bArr[i2 << 3] = bArrC[7];
            bArr[(i2 << 3) + 1] = bArrC[6];
            bArr[(i2 << 3) + 2] = bArrC[5];
            bArr[(i2 << 3) + 3] = bArrC[4];
            bArr[(i2 << 3) + 4] = bArrC[3];
            bArr[(i2 << 3) + 5] = bArrC[2];
            bArr[(i2 << 3) + 6] = bArrC[1];
            bArr[(i2 << 3) + 7] = bArrC[0];
        }
    }
}
