/* Stand-in for com.aspose.email.ms.System.DecimalHelper (email library internal): B-tree keys held
   as decimals written back at their stored width: 2 bytes (little-endian), 32 or 64 bits. */
package com.aspose.email.ms.System;

import java.math.BigDecimal;

public final class DecimalHelper
{
    private DecimalHelper()
    {
    }

    /** The value as two little-endian bytes. */
    public static byte[] toUInt16(BigDecimal value)
    {
        int v = value.intValue();
        return new byte[] { (byte) v, (byte) (v >>> 8) };
    }

    public static int toUInt32(BigDecimal value)
    {
        return (int) value.longValue();
    }

    public static long toUInt64(BigDecimal value)
    {
        return value.toBigInteger().longValue();
    }
}
