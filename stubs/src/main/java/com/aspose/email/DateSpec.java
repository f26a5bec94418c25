/* Stand-in for com.aspose.email.DateSpec (email library internal): the date rule of a time-zone
   transition (month, day rule, time of day, time kind) - RecurrenceIterator, which the callers hand it
   to - plus the year it starts in and the daylight saving amount. getKind is the year, as the callers pass it. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;

class DateSpec extends RecurrenceIterator
{
    private int year;
    private int saving;

    public DateSpec()
    {
    }

    public int getYear()
    {
        return year;
    }

    public void setYear(int value)
    {
        year = value;
    }

    public int getKind()
    {
        return year;
    }

    public int getMonth()
    {
        return getInterval();
    }

    public void setMonth(int value)
    {
        setInterval(value);
    }

    public ByDayValue getDay()
    {
        return getRule();
    }

    public void setDay(ByDayValue value)
    {
        copyRuleTo(value);
    }

    public void setTimeOfDay(DateTimeValue2 value)
    {
        copyStartDateTo(value);
    }

    public int getTimeKind()
    {
        return getTimeMode();
    }

    public void setTimeKind(int value)
    {
        setTimeMode(value);
    }

    public int getSaving()
    {
        return saving;
    }

    public void setSaving(int value)
    {
        saving = value;
    }
}
