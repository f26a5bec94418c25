/* Stand-in for com.aspose.email.SequenceProperty (outside email-engine internal): the iCalendar
   SEQUENCE property, a revision number; written from its callers (Appointment, Calendar, MapiCalendar, MapiMessage). */
package com.aspose.email;

class SequenceProperty extends CalendarProperty
{
    private final int value;

    public SequenceProperty(int value)
    {
        super("SEQUENCE");
        this.value = value;
    }

    @Override
    public String getValue()
    {
        return Integer.toString(value);
    }
}
