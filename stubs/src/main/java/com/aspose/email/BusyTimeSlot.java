/* Stand-in for com.aspose.email.BusyTimeSlot (email library internal): the iCalendar DTSTAMP property
   (a DATE or DATE-TIME value). */
package com.aspose.email;

class BusyTimeSlot extends DateTimeProperty
{
    public BusyTimeSlot()
    {
        super("DTSTAMP");
    }

    public BusyTimeSlot(ParameterCollection parameters, String text)
    {
        super("DTSTAMP", parameters);
        setText(text);
    }

    /** yyyyMMdd'T'HHmmss[Z] text. */
    public BusyTimeSlot(String text)
    {
        this(new ParameterCollection(), text);
    }

    public BusyTimeSlot(com.aspose.email.ms.System.DateTimeValue date)
    {
        super("DTSTAMP");
        setValue(new DateTimeValue(date, date.getKind() == 1));
    }
}
