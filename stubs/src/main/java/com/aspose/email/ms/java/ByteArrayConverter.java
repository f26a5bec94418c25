/* Stand-in for com.aspose.email.ms.java.ByteArrayConverter (email library internal, not in the first commit). */
package com.aspose.email.ms.java;

public class ByteArrayConverter
{
    public static Object toPrimitive(Byte[] p0)
    {
        return null;
    }
}
