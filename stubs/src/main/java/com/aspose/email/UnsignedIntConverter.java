/* Stand-in for com.aspose.email.UnsignedIntConverter (outside email-engine internal): a
   32-bit CRC (polynomial 0xEDB88320, reflected) with the initial value and final XOR its creator names; written from
   its callers (BinaryHelper.toUInt32, SubstitutionCipher.computeChecksum, MapiMessage search key). */
package com.aspose.email;

import java.nio.charset.StandardCharsets;

public class UnsignedIntConverter {
    private static final long[] TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
            }
            TABLE[n] = c;
        }
    }

    private final long initial;
    private final long finalXor;

    private UnsignedIntConverter(long initial, long finalXor) {
        this.initial = initial & 0xFFFFFFFFL;
        this.finalXor = finalXor & 0xFFFFFFFFL;
    }

    /** The CRC of the text's UTF-16LE bytes. */
    public long compute(String a0) {
        return compute(a0.getBytes(StandardCharsets.UTF_16LE));
    }

    public long compute(byte[] a0) {
        long crc = initial;
        for (byte b : a0) {
            crc = TABLE[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
        }
        return (crc ^ finalXor) & 0xFFFFFFFFL;
    }

    public static UnsignedIntConverter create(long a0, long a1) {
        return new UnsignedIntConverter(a0, a1);
    }
}
