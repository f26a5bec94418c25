/*
 * Base for one font table, found by its offset and length in a source. It loads its body lazily
 * and at most once, copies its raw bytes out for saving, and computes table checksums. Subclasses
 * override readBody, readHeader and serialize, and serialize fills element zero of each of the
 * three arrays it is given. Read errors are swallowed only when FontState reports state 1;
 * otherwise they are rethrown.
 */
package com.aspose.font;

import com.aspose.ms.System.io.IOException;

public class FontTable {
    FontTables3 tables;
    FontContext2 context;
    private long checksum;
    long offset;
    long length;

    private Object lock = new Object();
    private volatile boolean loaded;

    public FontTable(FontContext2 context, long checksum, long offset, long length) {
        this.context = context;
        this.tables = context.tables;
        this.checksum = checksum;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Double-checked locking on the volatile loaded flag lets readBody run at most once. loaded is
     * set in finally, so a read that fails or is swallowed is not tried again.
     */
    protected final void ensureLoaded() {
        if (!loaded) {
            synchronized (lock) {
                if (!loaded) {
                    try {
                        BigEndianReader reader = new BigEndianReader(context.source.getSource());
                        try {
                            readBody(reader);
                        }
                        finally {
                            reader.dispose();
                        }
                    }
                    catch (IOException e) {
                        if (!(FontState.getInstance().getState() == 1))
                            throw e;
                    }
                    finally {
                        loaded = true;
                    }
                }
            }
        }
    }

    protected void readBody(BigEndianReader reader) {
    }

    void readHeader(BigEndianReader reader) {
    }

    /**
     * Reads length bytes at offset from the source. In state 1 a read error gives instead an empty
     * buffer with length zero and checksum zero, because an empty array has no words to sum.
     */
    void serialize(byte[][] buffers, long[] lengths, long[] checksums) {
        try {
            BigEndianReader reader = new BigEndianReader(context.source.getSource());
            try {
                reader.seek(offset & 0xFFFFFFFFL);
                buffers[0] = reader.readBytes((int)this.length);
                lengths[0] = this.length;
                checksums[0] = checksum;
            }
            finally {
                reader.dispose();
            }
        }
        catch (IOException e) {
            if (FontState.getInstance().getState() == 1) {
                buffers[0] = new byte[0];
                lengths[0] = 0;
                checksums[0] = computeChecksum(buffers[0]);
            }
            else
                throw e;
        }
    }

    /**
     * The result equals the sum of the data read as big-endian 32-bit words, zero-padded at the
     * end, modulo 2^32, because shifting the column sums adds their carries into the higher bytes.
     * Example: the bytes 01 02 03 04 05 give b0=6, b1=2, b2=3 and b3=4, so the result is
     * 0x06020304.
     */
    protected static long computeChecksum(byte[] data) {

        int longs = data.length / 4;

        int b0 = 0;
        int b1 = 0;
        int b2 = 0;
        int b3 = 0;

        int i = 0;

        // sums each byte position of the 4-byte words separately; trailing bytes count as zero-padded
        for (int cnt = 0; cnt < longs; cnt++) {

            b0 = b0 + (data[i++] & 0xFF & 0xFF);
            b1 = b1 + (data[i++] & 0xFF & 0xFF);
            b2 = b2 + (data[i++] & 0xFF & 0xFF);
            b3 = b3 + (data[i++] & 0xFF & 0xFF);
        }
        if (i < data.length) b0 += data[i++] & 0xFF;
        if (i < data.length) b1 += data[i++] & 0xFF;
        if (i < data.length) b2 += data[i++] & 0xFF;

        return (b3 + (b2 << 8) + (b1 << 16) + (b0 << 24)) & 0xFFFFFFFFL;

    }
}
