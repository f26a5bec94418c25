/* Stand-in for com.aspose.email.ms.System.LongConverter (email library internal): a long narrowed to
   its low 32 bits. */
package com.aspose.email.ms.System;

public final class LongConverter
{
    private LongConverter()
    {
    }

    public static int toInt(Long value)
    {
        return (int) value.longValue();
    }
}
