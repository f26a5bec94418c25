/* Stand-in for com.aspose.email.DateConverter (email library internal): an iCalendar UTC offset
   (TZOFFSETFROM/TZOFFSETTO: +HHMM or -HHMM, optionally with seconds) as a time span. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;

final class DateConverter
{
    private DateConverter()
    {
    }

    static DateTimeValue2 toTimeSpan(String offset)
    {
        String s = offset == null ? "" : offset.trim();
        if (!s.matches("[+-]?\\d{4}(\\d{2})?"))
            throw new com.aspose.email.ms.System.FormatException("Invalid UTC offset: " + offset);
        int sign = s.startsWith("-") ? -1 : 1;
        if (s.startsWith("+") || s.startsWith("-"))
            s = s.substring(1);
        int hours = Integer.parseInt(s.substring(0, 2));
        int minutes = Integer.parseInt(s.substring(2, 4));
        int seconds = s.length() > 4 ? Integer.parseInt(s.substring(4, 6)) : 0;
        DateTimeValue2 span = new DateTimeValue2(hours, minutes, seconds);
        return sign < 0 ? span.negate() : span;
    }
}
