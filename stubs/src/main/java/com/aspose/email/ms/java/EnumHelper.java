/* Stand-in for com.aspose.email.ms.java.EnumHelper (email library internal): whether a value is one
   of an int-constant enumeration's registered values (see JavaEnums). */
package com.aspose.email.ms.java;

public final class EnumHelper
{
    private EnumHelper()
    {
    }

    public static boolean isDefined(Class<?> type, long value)
    {
        return JavaEnums.isDefined(type, value);
    }
}
