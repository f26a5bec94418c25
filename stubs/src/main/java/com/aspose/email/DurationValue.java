/* Stand-in for com.aspose.email.DurationValue (email library internal): a reminder offset before
   the start, from days, hours, minutes and seconds, written as a negative iCalendar DURATION. */
package com.aspose.email;

class DurationValue extends Duration
{
    public DurationValue(int days, int hours, int minutes, int seconds)
    {
        super("-P" + days + "DT" + hours + "H" + minutes + "M" + seconds + "S");
    }
}
