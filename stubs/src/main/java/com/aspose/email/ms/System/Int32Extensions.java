/* Stand-in for com.aspose.email.ms.System.Int32Extensions (email library internal): integer parsing
   that reports failure instead of throwing. */
package com.aspose.email.ms.System;

public final class Int32Extensions
{
    private Int32Extensions()
    {
    }

    /** Parses the text (blanks around it allowed) into result[0]; on failure result[0] is 0 and false is returned. */
    public static boolean tryParseInt(String text, int[] result)
    {
        try
        {
            result[0] = Integer.parseInt(text == null ? "" : text.trim());
            return true;
        }
        catch (NumberFormatException e)
        {
            result[0] = 0;
            return false;
        }
    }
}
