/* Stand-in for com.aspose.email.ms.java.BitUtils (email library internal): reading and writing
   fixed-size numbers in byte arrays. Positions are bit offsets (a multiple of 8); the flag selects little-endian order. */
package com.aspose.email.ms.java;

public final class BitUtils
{
    public enum HexCase { UPPER, LOWER }

    public enum Separator { NONE, HYPHEN, SPACE }

    public enum Layout { DEFAULT, REVERSED }

    private BitUtils()
    {
    }

    private static long read(byte[] data, int bitOffset, int size, boolean littleEndian)
    {
        int at = bitOffset >> 3;
        long v = 0;
        for (int i = 0; i < size; i++)
        {
            int b = data[at + (littleEndian ? size - 1 - i : i)] & 0xFF;
            v = (v << 8) | b;
        }
        return v;
    }

    private static byte[] bytes(long value, int size, boolean littleEndian)
    {
        byte[] r = new byte[size];
        for (int i = 0; i < size; i++)
        {
            byte b = (byte) (value >>> (8 * i));
            r[littleEndian ? i : size - 1 - i] = b;
        }
        return r;
    }

    public static short readInt16(byte[] data, int bitOffset, boolean littleEndian)
    {
        return (short) read(data, bitOffset, 2, littleEndian);
    }

    public static int readInt32(byte[] data, int bitOffset, boolean littleEndian)
    {
        return (int) read(data, bitOffset, 4, littleEndian);
    }

    public static long readInt64(byte[] data, int bitOffset, boolean littleEndian)
    {
        return read(data, bitOffset, 8, littleEndian);
    }

    public static float readFloat(byte[] data, int bitOffset, boolean littleEndian)
    {
        return Float.intBitsToFloat(readInt32(data, bitOffset, littleEndian));
    }

    public static double readDouble(byte[] data, int bitOffset, boolean littleEndian)
    {
        return Double.longBitsToDouble(readInt64(data, bitOffset, littleEndian));
    }

    public static byte[] toBytes(short value, boolean littleEndian)
    {
        return bytes(value, 2, littleEndian);
    }

    public static byte[] toBytes(int value, boolean littleEndian)
    {
        return bytes(value, 4, littleEndian);
    }

    public static byte[] toBytes(long value, boolean littleEndian)
    {
        return bytes(value, 8, littleEndian);
    }

    public static byte[] toBytes(float value, boolean littleEndian)
    {
        return bytes(Float.floatToIntBits(value), 4, littleEndian);
    }

    public static byte[] toBytes(double value, boolean littleEndian)
    {
        return bytes(Double.doubleToLongBits(value), 8, littleEndian);
    }

    /** Two hex digits a byte, in the given case, joined by the separator; REVERSED lists the bytes last first. */
    public static String toHexString(byte[] data, HexCase hexCase, Separator separator, boolean prefix, Layout layout)
    {
        StringBuilder sb = new StringBuilder();
        if (prefix)
            sb.append("0x");
        for (int i = 0; i < data.length; i++)
        {
            if (i > 0 && separator == Separator.HYPHEN)
                sb.append('-');
            else if (i > 0 && separator == Separator.SPACE)
                sb.append(' ');
            byte b = data[layout == Layout.REVERSED ? data.length - 1 - i : i];
            String h = String.format("%02x", b & 0xFF);
            sb.append(hexCase == HexCase.UPPER ? h.toUpperCase() : h);
        }
        return sb.toString();
    }
}
