/* Stand-in for com.aspose.email.IcalDateTime (email library internal): an iCalendar DATE-TIME value under
   the name some callers use. */
package com.aspose.email;

class IcalDateTime extends DateTimeValue
{
    public IcalDateTime(com.aspose.email.ms.System.DateTimeValue date, boolean utc)
    {
        super(date, utc);
    }
}
