/* Stand-in for com.aspose.email.ms.System.IntegerHelper (email library internal): integer parsing
   that accepts surrounding blanks and a leading sign. */
package com.aspose.email.ms.System;

public final class IntegerHelper
{
    private IntegerHelper()
    {
    }

    public static int parseInt(String text)
    {
        if (text == null)
            throw new ArgumentNullException("s");
        String s = text.trim();
        if (s.startsWith("+"))
            s = s.substring(1);
        try
        {
            return Integer.parseInt(s);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException("Input string was not in a correct format.");
        }
    }
}
