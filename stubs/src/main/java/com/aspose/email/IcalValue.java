/* Stand-in for com.aspose.email.IcalValue (email library internal): an iCalendar DATE value
   (a day), written as yyyyMMdd. DateTimeValue extends it with time of day, zone and UTC flag. */
package com.aspose.email;

class IcalValue
{
    protected com.aspose.email.ms.System.DateTimeValue date;

    public IcalValue()
    {
        this(new com.aspose.email.ms.System.DateTimeValue());
    }

    public IcalValue(com.aspose.email.ms.System.DateTimeValue date)
    {
        this.date = date != null ? date.copy() : new com.aspose.email.ms.System.DateTimeValue();
    }

    public com.aspose.email.ms.System.DateTimeValue getDateTime()
    {
        return date.copy();
    }

    public com.aspose.email.ms.System.DateTimeValue copy()
    {
        return date.copy();
    }

    public com.aspose.email.ms.System.DateTimeValue getUtc()
    {
        return date.toUniversalTime();
    }

    @Override
    public String toString()
    {
        return date.toString("yyyyMMdd");
    }
}
