/* Stand-in for com.aspose.email.ms.System.CharHelper (email library internal): character tests. */
package com.aspose.email.ms.System;

public final class CharHelper
{
    private CharHelper()
    {
    }

    public static boolean isWhiteSpace(char c)
    {
        return Character.isWhitespace(c) || c == '\u00A0';
    }
}
