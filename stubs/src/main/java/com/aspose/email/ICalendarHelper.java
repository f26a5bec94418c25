/* Stand-in for com.aspose.email.ICalendarHelper (email library internal): the name RecurrencePattern
   uses for ICalUtils; every member hands the work to it. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

final class ICalendarHelper
{
    private ICalendarHelper()
    {
    }

    static String unfoldLines(String content)
    {
        return ICalUtils.unfoldLines(content);
    }

    static String toCrLf(String content)
    {
        return ICalUtils.toCrLf(content);
    }

    static DateTimeValue parseDateTime(String value)
    {
        return ICalUtils.parseDateTime(value);
    }

    static String getDtStart(String vEvent)
    {
        return ICalUtils.getDtStart(vEvent);
    }

    static String getDtEnd(String vEvent)
    {
        return ICalUtils.getDtEnd(vEvent);
    }

    static String getPropertyValue(String vCalendar, String propName)
    {
        return ICalUtils.getPropertyValue(vCalendar, propName);
    }
}
