/* Stand-in for com.aspose.email.ICalDate (email library internal): an iCalendar DATE value under
   the name the MAPI calendar code uses. */
package com.aspose.email;

class ICalDate extends IcalValue
{
    public ICalDate(com.aspose.email.ms.System.DateTimeValue date)
    {
        super(date);
    }
}
