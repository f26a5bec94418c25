/* Stand-in for com.aspose.ms.System.ByteData (outside runtime helper): raw pixel bytes, also read as
   little-endian 32-bit words. */
package com.aspose.ms.System;

public final class ByteData {
    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int[] getInts() {
        int[] r = new int[bytes.length / 4];
        for (int i = 0; i < r.length; i++) {
            r[i] = (bytes[4 * i] & 0xFF) | (bytes[4 * i + 1] & 0xFF) << 8 | (bytes[4 * i + 2] & 0xFF) << 16 | (bytes[4 * i + 3] & 0xFF) << 24;
        }
        return r;
    }
}
