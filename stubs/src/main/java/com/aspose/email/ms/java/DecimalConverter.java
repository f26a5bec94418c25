/* Stand-in for com.aspose.email.ms.java.DecimalConverter (email library internal): a decimal number
   to and from its 16-byte binary form (96-bit unscaled integer in three 32-bit parts, then a word holding the scale in
   bits 16-23 and the sign in bit 31). */
package com.aspose.email.ms.java;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class DecimalConverter
{
    private DecimalConverter()
    {
    }

    private static int readInt(byte[] b, int at, boolean littleEndian)
    {
        return littleEndian
                ? (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24
                : (b[at + 3] & 0xFF) | (b[at + 2] & 0xFF) << 8 | (b[at + 1] & 0xFF) << 16 | (b[at] & 0xFF) << 24;
    }

    private static void writeInt(byte[] b, int at, int v, boolean littleEndian)
    {
        for (int i = 0; i < 4; i++)
            b[at + (littleEndian ? i : 3 - i)] = (byte) (v >>> (8 * i));
    }

    public static BigDecimal toDecimal(byte[] data, int offset, boolean littleEndian)
    {
        long lo = readInt(data, offset, littleEndian) & 0xFFFFFFFFL;
        long mid = readInt(data, offset + 4, littleEndian) & 0xFFFFFFFFL;
        long hi = readInt(data, offset + 8, littleEndian) & 0xFFFFFFFFL;
        int flags = readInt(data, offset + 12, littleEndian);
        BigInteger unscaled = BigInteger.valueOf(hi).shiftLeft(64).or(BigInteger.valueOf(mid).shiftLeft(32)).or(BigInteger.valueOf(lo));
        if (flags < 0)
            unscaled = unscaled.negate();
        return new BigDecimal(unscaled, (flags >> 16) & 0xFF);
    }

    public static byte[] getBytes(BigDecimal value, boolean littleEndian)
    {
        BigDecimal v = value;
        if (v.scale() < 0)
            v = v.setScale(0);
        BigInteger unscaled = v.unscaledValue().abs();
        if (unscaled.bitLength() > 96)
            throw new com.aspose.email.ms.System.OverflowException();
        byte[] result = new byte[16];
        writeInt(result, 0, unscaled.intValue(), littleEndian);
        writeInt(result, 4, unscaled.shiftRight(32).intValue(), littleEndian);
        writeInt(result, 8, unscaled.shiftRight(64).intValue(), littleEndian);
        writeInt(result, 12, (v.scale() & 0xFF) << 16 | (v.signum() < 0 ? 0x80000000 : 0), littleEndian);
        return result;
    }
}
