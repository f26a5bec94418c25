/* Stand-in for com.aspose.email.ms.System.CharConverter (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class CharConverter
{
    public static Object toInt32(Character p0)
    {
        return null;
    }
}
