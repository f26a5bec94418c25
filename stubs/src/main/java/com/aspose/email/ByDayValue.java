/* Stand-in for com.aspose.email.ByDayValue (email library internal): the day rule of a time-zone
   transition: its kind (0 fixed day of month, other values relative rules such as "last weekday"), the weekday and the day
   or ordinal, read under the names the callers use (prefix/kind, nth occurrence = weekday, day of week = day). */
package com.aspose.email;

class ByDayValue
{
    private int kind;
    private int weekday;
    private int day;

    public ByDayValue()
    {
    }

    public ByDayValue(int kind, int weekday, int day)
    {
        this.kind = kind;
        this.weekday = weekday;
        this.day = day;
    }

    public int getPrefix()
    {
        return kind;
    }

    public int getKind()
    {
        return kind;
    }

    /** The weekday (0 = Sunday). */
    public int getNthOccurrence()
    {
        return weekday;
    }

    /** The day of the month, or the ordinal for relative kinds. */
    public int getDayOfWeek()
    {
        return day;
    }

    public int getNumber()
    {
        return day;
    }

    public ByDayValue copy()
    {
        return new ByDayValue(kind, weekday, day);
    }

    public void copyTo(ByDayValue target)
    {
        target.kind = kind;
        target.weekday = weekday;
        target.day = day;
    }

    @Override
    public String toString()
    {
        return kind + ":" + weekday + ":" + day;
    }
}
