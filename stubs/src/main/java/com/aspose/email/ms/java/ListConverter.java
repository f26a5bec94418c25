/* Stand-in for com.aspose.email.ms.java.ListConverter (email library internal, not in the first commit). */
package com.aspose.email.ms.java;

public class ListConverter
{
    public static Object toByteArray(java.util.List<Byte> p0)
    {
        return null;
    }
}
