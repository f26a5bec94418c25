/* Stand-in for com.aspose.email.DtEnd (email library internal): the iCalendar DTEND property
   (a DATE or DATE-TIME value). */
package com.aspose.email;

class DtEnd extends DateTimeProperty
{
    public DtEnd()
    {
        super("DTEND");
    }

    public DtEnd(ParameterCollection parameters, String text)
    {
        super("DTEND", parameters);
        setText(text);
    }

    public DtEnd(com.aspose.email.ms.System.DateTimeValue date)
    {
        super("DTEND");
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
