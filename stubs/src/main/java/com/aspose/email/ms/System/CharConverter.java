/* Stand-in for com.aspose.email.ms.System.CharConverter (email library internal): a character's
   code. */
package com.aspose.email.ms.System;

public final class CharConverter
{
    private CharConverter()
    {
    }

    public static int toInt32(Character c)
    {
        return c.charValue();
    }
}
