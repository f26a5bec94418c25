/* Stand-in for com.aspose.email.DateTimeValue (email library internal): an iCalendar DATE-TIME
   value: a date and time, UTC (written with a trailing Z) or in a named zone, written as yyyyMMdd'T'HHmmss. */
package com.aspose.email;

class DateTimeValue extends IcalValue
{
    private boolean utc;
    private TimeZoneInfo timeZone;

    public DateTimeValue()
    {
    }

    public DateTimeValue(boolean utc)
    {
        this.utc = utc;
    }

    public DateTimeValue(com.aspose.email.ms.System.DateTimeValue date, boolean utc)
    {
        super(date);
        this.utc = utc;
    }

    public DateTimeValue(com.aspose.email.ms.System.DateTimeValue date, TimeZoneInfo timeZone)
    {
        super(date);
        this.timeZone = timeZone;
    }

    /** Parses yyyyMMdd'T'HHmmss[Z] text. */
    public DateTimeValue(String text, TimeZoneInfo timeZone)
    {
        this(parse(text).date, timeZone);
        this.utc = text != null && text.trim().endsWith("Z");
    }

    public static DateTimeValue parse(String text)
    {
        com.aspose.email.ms.System.DateTimeValue date = com.aspose.email.ms.System.DateTimeValue.parse(text);
        return new DateTimeValue(date, text.trim().endsWith("Z"));
    }

    public boolean isUtc()
    {
        return utc;
    }

    public void setUtc(boolean utc)
    {
        this.utc = utc;
    }

    public TimeZoneInfo getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(TimeZoneInfo timeZone)
    {
        this.timeZone = timeZone;
        if (timeZone != null)
            this.utc = false;
    }

    @Override
    public com.aspose.email.ms.System.DateTimeValue getUtc()
    {
        return utc ? com.aspose.email.ms.System.DateTimeValue.specifyKind(date, 1L) : date.toUniversalTime();
    }

    @Override
    public String toString()
    {
        return date.toString("yyyyMMdd'T'HHmmss") + (utc ? "Z" : "");
    }
}
