/* Stand-in for com.aspose.ms.internal.globalization.data.CalendarMath (outside runtime helper): parts of a
   Gregorian date given as ticks (100 ns since 0001-01-01): 0 year, 2 month, 3 day of year, other codes day of month. */
package com.aspose.ms.internal.globalization.data;

import java.time.LocalDate;

public final class CalendarMath {
    private static final long TICKS_PER_DAY = 864000000000L;

    private CalendarMath() {
    }

    public static int getDatePart(long ticks, int part) {
        LocalDate d = LocalDate.of(1, 1, 1).plusDays(ticks / TICKS_PER_DAY);
        switch (part) {
            case 0:
                return d.getYear();
            case 2:
                return d.getMonthValue();
            case 3:
                return d.getDayOfYear();
            default:
                return d.getDayOfMonth();
        }
    }
}
