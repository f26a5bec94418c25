/* Stand-in for com.aspose.email.ms.System.ByteArrayHelper (email library internal): byte array
   helpers (hexadecimal text, joining, boxing). */
package com.aspose.email.ms.System;

public final class ByteArrayHelper
{
    private ByteArrayHelper()
    {
    }

    public static String toHexString(byte[] data)
    {
        return HexHelper.toHexString(data);
    }

    /** A null part counts as empty: callers start their running result from null (TnefParser). */
    public static byte[] concatArrays(byte[] first, byte[] second)
    {
        first = first == null ? new byte[0] : first;
        second = second == null ? new byte[0] : second;
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static byte[] toPrimitive(Byte[] data)
    {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = data[i];
        return result;
    }
}
