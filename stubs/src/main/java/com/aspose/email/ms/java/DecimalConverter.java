/* Stand-in for com.aspose.email.ms.java.DecimalConverter (email library internal, not in the first commit). */
package com.aspose.email.ms.java;

public class DecimalConverter
{
    public static java.math.BigDecimal toDecimal(byte[] p0, int p1, boolean p2)
    {
        return null;
    }
    public static byte[] getBytes(java.math.BigDecimal p0, boolean p1)
    {
        return null;
    }
}
