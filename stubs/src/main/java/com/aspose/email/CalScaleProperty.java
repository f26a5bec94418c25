/* Stand-in for com.aspose.email.CalScaleProperty (email library internal): the iCalendar CALSCALE property;
   the Gregorian scale is the one defined value. */
package com.aspose.email;

class CalScaleProperty extends CalendarProperty
{
    public static final CalScaleProperty GREGORIAN = new CalScaleProperty("GREGORIAN");
    public static final CalScaleProperty gregorian = GREGORIAN;

    private final String value;

    CalScaleProperty(String value)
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
