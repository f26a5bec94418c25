/*
 * Reads and writes TIFF values in big-endian order by overriding the conversion hooks of
 * ByteOrderStream with BigEndianConverter calls. The inherited read and write methods fetch or
 * assemble raw byte buffers and call these hooks, so only the mapping between bytes and values
 * differs. Each decoder makes one element per full width of bytes and drops any trailing
 * remainder. Each encoder writes element i at i times its width into a buffer the caller has
 * already sized.
 */
package com.aspose.ms.imagecodecs.tiff.decoding.io;

import com.aspose.ms.imagecodecs.lzw.BigEndianConverter;
import com.aspose.slides.streams.Stream;

public final class BigEndianStream extends ByteOrderStream {
    public BigEndianStream(Stream s) {
        super(s);
    }

    public BigEndianStream(Stream s, boolean ownsStream) {
        super(s, ownsStream);
    }

    /**
     * The length is bytes.length / 8, so a 12-byte buffer yields one double and the last 4 bytes
     * are ignored.
     */
    protected double[] bytesToDoubles(byte[] bytes) {
        double[] r = new double[bytes.length / 8];
        for (int i = 0; i < bytes.length / 8; i++) {
            r[i] = BigEndianConverter.readDouble(bytes, i * 8);
        }
        return r;
    }

    protected float[] bytesToFloats(byte[] bytes) {
        float[] r = new float[bytes.length / 4];
        for (int i = 0; i < bytes.length / 4; i++) {
            r[i] = BigEndianConverter.readFloat(bytes, i * 4);
        }
        return r;
    }

    protected int[] bytesToInts(byte[] bytes) {
        int[] r = new int[bytes.length / 4];
        for (int i = 0; i < bytes.length / 4; i++) {
            r[i] = BigEndianConverter.readInt(bytes, i * 4);
        }
        return r;
    }

    protected short[] bytesToShorts(byte[] bytes) {
        short[] r = new short[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            r[i] = BigEndianConverter.readShort(bytes, i * 2);
        }
        return r;
    }

    /**
     * Reads 4 bytes per element as an unsigned 32-bit value widened to long, so bytes FF FF FF FF
     * give 4294967295 rather than -1.
     */
    protected long[] bytesToLongs(byte[] bytes) {
        long[] r = new long[bytes.length / 4];
        for (int i = 0; i < bytes.length / 4; i++) {
            r[i] = BigEndianConverter.readUnsignedInt(bytes, i * 4);
        }
        return r;
    }

    /**
     * Two bytes per element, returned as non-negative ints from 0 to 65535.
     */
    protected int[] bytesToUnsignedShorts(byte[] bytes) {
        int[] r = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            r[i] = BigEndianConverter.readUnsignedShort(bytes, i * 2);
        }
        return r;
    }

    protected void intsToBytes(int[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeInt(val[i], bytes, i * 4);
        }
    }

    /**
     * Encodes each long in 4 bytes, the same width bytesToLongs reads back.
     */
    protected void longsToBytes(long[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeUnsignedInt(val[i], bytes, i * 4);
        }
    }

    protected void shortsToBytes(short[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeShort(val[i], bytes, i * 2);
        }
    }

    /**
     * Encodes each int in 2 bytes, the counterpart of bytesToUnsignedShorts.
     */
    protected void unsignedIntsToBytes(int[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeUnsignedShort(val[i], bytes, i * 2);
        }
    }

    protected void floatsToBytes(float[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeFloat(val[i], bytes, i * 4);
        }
    }

    protected void doublesToBytes(double[] val, byte[] bytes) {
        for (int i = 0; i < val.length; i++) {
            BigEndianConverter.writeDouble(val[i], bytes, i * 8);
        }
    }
}
