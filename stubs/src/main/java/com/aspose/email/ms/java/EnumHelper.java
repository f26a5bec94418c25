/* Stand-in for com.aspose.email.ms.java.EnumHelper (email library internal, not in the first commit). */
package com.aspose.email.ms.java;

public class EnumHelper
{
    public static boolean isDefined(Class<?> p0, int p1)
    {
        return false;
    }
}
