/* Stand-in for com.aspose.email.ms.java.BitUtils (email library internal, not in the first commit). */
package com.aspose.email.ms.java;

public class BitUtils
{
    public static int readInt16(byte[] p0, int p1, boolean p2)
    {
        return 0;
    }
    public static int readInt32(byte[] p0, int p1, boolean p2)
    {
        return 0;
    }
    public static long readInt64(byte[] p0, int p1, boolean p2)
    {
        return 0;
    }
    public static float readFloat(byte[] p0, int p1, boolean p2)
    {
        return 0;
    }
    public static double readDouble(byte[] p0, int p1, boolean p2)
    {
        return 0;
    }
    public static byte[] toBytes(double p0, boolean p1)
    {
        return null;
    }
    public static byte[] toBytes(float p0, boolean p1)
    {
        return null;
    }
    public static byte[] toBytes(short p0, boolean p1)
    {
        return null;
    }
    public static byte[] toBytes(int p0, boolean p1)
    {
        return null;
    }
    public static byte[] toBytes(long p0, boolean p1)
    {
        return null;
    }
    public static Object HexCase;
    public static Object Separator;
    public static Object Layout;
}
