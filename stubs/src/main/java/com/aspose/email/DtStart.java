/* Stand-in for com.aspose.email.DtStart (email library internal): the iCalendar DTSTART property
   (a DATE or DATE-TIME value). */
package com.aspose.email;

class DtStart extends DateTimeProperty
{
    public DtStart()
    {
        super("DTSTART");
    }

    public DtStart(ParameterCollection parameters, String text)
    {
        super("DTSTART", parameters);
        setText(text);
    }

    /** yyyyMMdd'T'HHmmss[Z] text. */
    public DtStart(String text)
    {
        this(new ParameterCollection(), text);
    }

    public DtStart(com.aspose.email.ms.System.DateTimeValue date)
    {
        super("DTSTART");
        setValue(new DateTimeValue(date, date.getKind() == 1));
    }

    public IcalValue getDateValue()
    {
        return getValue();
    }

    public void setDateValue(IcalValue value)
    {
        setValue(value);
    }
}
