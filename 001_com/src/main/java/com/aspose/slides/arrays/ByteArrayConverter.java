/*
 * Converts between primitive values and byte arrays in little-endian order through ByteUtils, and
 * renders byte ranges as hyphen-separated text. Most read methods pass their position to ByteUtils
 * shifted left by 3, i.e. multiplied by 8, while readBoolean indexes the array directly. The
 * unsigned variants mask signed results after widening, the get*Bytes methods narrow before
 * encoding, and the bit-conversion methods round-trip a value through its bytes.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.bytes.ByteArrayFormat;
import com.aspose.slides.internal.util.util.util.ByteStringStyle;
import com.aspose.slides.bytes.ByteUtils;
import com.aspose.slides.bytes.Separator;

public class ByteArrayConverter
{
    /**
     * One byte-order flag is passed to every ByteUtils call, so bytes written by a get*Bytes
     * method read back unchanged through the matching read method.
     */
    public static final boolean littleEndian = true;

    public  static int readUInt16(byte[] bytes, int position)
    {
        // Position 2 becomes offset 16 for ByteUtils.
        int value = ByteUtils.readShort(bytes, (position << 3), littleEndian);
        // Masking turns the sign-extended short into its unsigned value, e.g. -1 becomes 65535.
        return value & 0xFFFF;
    }

    public  static long readUInt32(byte[] bytes, int position)
    {
        // Widening to long keeps the sign, so the mask is needed: an int of -1 becomes 4294967295.
        long value = ByteUtils.readInt(bytes, (position << 3), littleEndian);
        return value & 0xFFFFFFFFL;
    }

    public  static long readInt64(byte[] bytes, int position)
    {
        return ByteUtils.readLong(bytes, (position << 3), littleEndian);
    }

    public  static int readInt16(byte[] bytes, int position)
    {
        return ByteUtils.readShort(bytes, (position << 3), littleEndian);
    }

    public  static int readRawInt32(byte[] bytes, int position)
    {
        return ByteUtils.readInt(bytes, (position << 3), littleEndian);
    }

    public  static long readLongValue(byte[] bytes, int position)
    {
        return ByteUtils.readLong(bytes, (position << 3), littleEndian);
    }

    public  static boolean readBoolean(byte[] bytes, int position)
    {
        return bytes[position] != 0;
    }

    public  static char readChar(byte[] bytes, int position)
    {
        return (char) ByteUtils.readShort(bytes, (position << 3), littleEndian);
    }

    public  static float readFloat(byte[] bytes, int position)
    {
        return ByteUtils.readFloat(bytes, (position << 3), littleEndian);
    }

    public  static double readDouble(byte[] bytes, int position)
    {
        return ByteUtils.readDouble(bytes, (position << 3), littleEndian);
    }

    public static byte[] getBytes(byte value)
    {
        return new byte[] { (value) };
    }

    public static byte[] getBytes(Boolean value)
    {
        // Unboxing a null Boolean throws NullPointerException.
        return new byte[] { (byte) (value ? 1 : 0) };
    }

    public static byte[] getBytes(char value)
    {
        // A char is encoded as the short with the same 16 bits, giving two bytes.
        return getBytes((short) value);
    }

    public static byte[] getBytes(double value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static byte[] getBytes(float value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static byte[] getBytes(short value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static byte[] getUInt16Bytes(int value)
    {
        // Only the low 16 bits are kept, e.g. 0x12345 is written as 0x2345.
        return ByteUtils.toBytes((short) (value & 0xFFFF), littleEndian);
    }

    public static byte[] getInt32Bytes(int value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static byte[] getUInt32Bytes(long value)
    {
        // Only the low 32 bits are kept; any bits above 0xFFFFFFFF are dropped before encoding.
        return ByteUtils.toBytes((int) (value & 0xFFFFFFFFL), littleEndian);
    }

    public static byte[] getInt64Bytes(long value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static byte[] getUInt64Bytes(long value)
    {
        return ByteUtils.toBytes(value, littleEndian);
    }

    public static String getString(byte[] bytes)
    {
        return getString(bytes, 0);
    }

    public static String getString(byte[] bytes, int startIndex)
    {
        // Formats everything from startIndex to the end of the array.
        return getString(bytes, startIndex, bytes.length - startIndex);
    }

    public static String getString(byte[] bytes, int startIndex, int count)
    {
        // The range is copied into its own array so the formatter sees exactly count bytes;
        // System.arraycopy throws if startIndex plus count passes the end, and a count of 0
        // formats an empty array.
        byte[] clonedArray = new byte[count];

        System.arraycopy(bytes, startIndex, clonedArray, 0, count);
        return ByteUtils.toFormattedString(clonedArray, ByteStringStyle.DEFAULT,
                Separator.HYPHEN,
                false,
                ByteArrayFormat.NONE);
    }

    public static double longBitsToDouble(long value)
    {
        // Both steps use the same byte order, so the 64 bits pass through unchanged and only their
        // interpretation changes.
        return readDouble(getInt64Bytes(value), 0);
    }

    public static long doubleToInt64Bits(double value)
    {
        return readLongValue(getBytes(value), 0);
    }
}
