/* Stand-in for com.aspose.email.ms.System.LongConverter (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class LongConverter
{
    public static int toInt(Long p0)
    {
        return 0;
    }
}
