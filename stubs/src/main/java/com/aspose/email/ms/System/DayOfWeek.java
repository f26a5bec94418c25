/* Stand-in for com.aspose.email.ms.System.DayOfWeek (email library internal): the days of the week,
   Sunday = 0 to Saturday = 6, registered with JavaEnums so their names can be looked up. */
package com.aspose.email.ms.System;

import com.aspose.email.ms.java.JavaEnums;

public final class DayOfWeek extends JavaEnums
{
    public static final int Sunday = 0;
    public static final int Monday = 1;
    public static final int Tuesday = 2;
    public static final int Wednesday = 3;
    public static final int Thursday = 4;
    public static final int Friday = 5;
    public static final int Saturday = 6;

    private DayOfWeek()
    {
    }

    static
    {
        JavaEnums.register(new JavaEnums.SimpleEnum(DayOfWeek.class, Integer.class)
        {
            {
                addConstant("Sunday", 0L);
                addConstant("Monday", 1L);
                addConstant("Tuesday", 2L);
                addConstant("Wednesday", 3L);
                addConstant("Thursday", 4L);
                addConstant("Friday", 5L);
                addConstant("Saturday", 6L);
            }
        });
    }
}
