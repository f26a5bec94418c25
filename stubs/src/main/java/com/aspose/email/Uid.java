/* Stand-in for com.aspose.email.Uid (outside email-engine internal): the iCalendar UID property,
   a text value; written from its callers (Appointment, Calendar, CalendarEvent, MapiCalendar). */
package com.aspose.email;

class Uid extends CalendarProperty
{
    private final String value;

    public Uid(String value)
    {
        super("UID");
        this.value = value;
    }

    @Override
    String getValue()
    {
        return value;
    }
}
