/* Stand-in for com.aspose.email.CalendarScale (email library internal): the iCalendar CALSCALE property;
   the Gregorian scale is the one defined value. */
package com.aspose.email;

class CalendarScale extends CalendarProperty
{
    public static final CalendarScale GREGORIAN = new CalendarScale("GREGORIAN");
    public static final CalendarScale gregorian = GREGORIAN;

    private final String value;

    CalendarScale(String value)
    {
        super("CALSCALE");
        this.value = value;
    }

    @Override
    String getValue()
    {
        return value;
    }
}
