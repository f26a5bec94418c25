/* Stand-in for com.aspose.email.ICalDateTime (email library internal): an iCalendar DATE-TIME value under
   the name some callers use. */
package com.aspose.email;

class ICalDateTime extends DateTimeValue
{
    public ICalDateTime(com.aspose.email.ms.System.DateTimeValue date, boolean utc)
    {
        super(date, utc);
    }
}
