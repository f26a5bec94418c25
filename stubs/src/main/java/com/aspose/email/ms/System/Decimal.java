/* Stand-in for com.aspose.email.ms.System.Decimal (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class Decimal
{
    public static Object format(java.math.BigDecimal p0)
    {
        return null;
    }
    public static int ZERO;
    public static com.aspose.ms.System.Decimal fromLong(byte p0)
    {
        return null;
    }
    public static com.aspose.ms.System.Decimal fromLong(short p0)
    {
        return null;
    }
    public static com.aspose.ms.System.Decimal fromLong(Long p0)
    {
        return null;
    }
    public static Object NumberParser;
    public static class MidpointRounding
    {
    }
    public static Object EnumHelper;
    public static Object NumberFormatter;
}
