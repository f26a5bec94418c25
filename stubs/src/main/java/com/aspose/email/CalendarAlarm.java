/* Stand-in for com.aspose.email.CalendarAlarm (email library internal): the iCalendar VALARM component. */
package com.aspose.email;

class CalendarAlarm extends CalendarComponent
{
    public CalendarAlarm()
    {
        super("VALARM");
    }

    public CalendarAlarm(ComponentParent properties)
    {
        super("VALARM", properties);
    }
}
