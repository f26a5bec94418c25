/* Stand-in for com.aspose.email.ms.System.DecimalHelper (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class DecimalHelper
{
    public static Object toUInt16(java.math.BigDecimal p0)
    {
        return null;
    }
    public static Object toUInt32(java.math.BigDecimal p0)
    {
        return null;
    }
    public static long toUInt64(java.math.BigDecimal p0)
    {
        return 0;
    }
}
