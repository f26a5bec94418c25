/* Stand-in for com.aspose.email.ms.System.CharHelper (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class CharHelper
{
    public static boolean isWhiteSpace(char p0)
    {
        return false;
    }
}
