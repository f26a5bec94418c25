/* Stand-in for com.aspose.email.CalendarDocument (email library internal): the iCalendar object the
   MAPI calendar code builds (the same VCALENDAR as CalendarComponent2). */
package com.aspose.email;

class CalendarDocument extends CalendarComponent2
{
    public CalendarDocument()
    {
    }
}
