/* Stand-in for com.aspose.email.ms.System.Int32Extensions (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class Int32Extensions
{
    public static void tryParseInt(String p0, int[] p1)
    {
        
    }
}
