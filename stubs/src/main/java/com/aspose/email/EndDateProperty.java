/* Stand-in for com.aspose.email.EndDateProperty (email library internal): the iCalendar DTEND property
   (a DATE or DATE-TIME value). */
package com.aspose.email;

class EndDateProperty extends DateTimeProperty
{
    public EndDateProperty()
    {
        super("DTEND");
    }

    public EndDateProperty(ParameterCollection parameters, String text)
    {
        super("DTEND", parameters);
        setText(text);
    }

    /** yyyyMMdd'T'HHmmss[Z] text. */
    public EndDateProperty(String text)
    {
        this(new ParameterCollection(), text);
    }

    public EndDateProperty(com.aspose.email.ms.System.DateTimeValue date)
    {
        super("DTEND");
        setValue(new DateTimeValue(date, date.getKind() == 1));
    }

    public EndDateProperty(IcalValue value)
    {
        super("DTEND");
        setValue(value);
    }
}
