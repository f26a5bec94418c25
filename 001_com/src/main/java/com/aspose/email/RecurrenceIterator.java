/*
 * Computes the date of a yearly rule for a given year and memoizes the result by year. The month
 * comes from interval and the day selection from rule. With prefix 0, the getDayOfWeek value is
 * used directly as the day of the month. With prefix 3, the search runs backward from the month's
 * last day. Otherwise it runs forward from a fixed or end-relative day until the weekday equals
 * the getNthOccurrence value. The time from getStartDate().getTime() is then added. toString
 * formats the month name, rule, time and a mode suffix.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.InsertionOrderedMap;

class RecurrenceIterator
{
    private ByDayValue rule;
    private int interval;
    private DateTimeValue2 startDate;
    private int timeMode;
    /**
     * Entries stay for the object's lifetime and the setters do not touch them, so a year already
     * computed keeps its date after the rule, interval or start time changes.
     */
    private InsertionOrderedMap cache;

    RecurrenceIterator()
    {
        this.rule = new ByDayValue();
        this.interval = 0;
        this.startDate = new DateTimeValue2();
        this.timeMode = 0;
        this.cache = new InsertionOrderedMap();
    }

    public ByDayValue getRule()
    {
        return rule;
    }

    void copyRuleTo(ByDayValue g)
    {
        g.copyTo(this.rule);
    }

    public int getInterval()
    {
        return interval;
    }

    void setInterval(int value)
    {
        this.interval = value;
    }

    public DateTimeValue2 getStartDate()
    {
        return startDate;
    }

    void copyStartDateTo(DateTimeValue2 y)
    {
        y.copyTo(this.startDate);
    }

    public int getTimeMode()
    {
        return timeMode;
    }

    void setTimeMode(int value)
    {
        this.timeMode = value;
    }

    public DateTime getOccurrence(int year)
    {
        if (this.cache.containsKey(year)) {
            return (DateTime) cache.get(year);
        }

        DateTime result = DateTime.MIN_VALUE.copy();

        if (this.getRule().getPrefix() != 0) {
            if (this.getRule().getPrefix() == 3) {

                // A getDayOfWeek value of -1 selects the last day in the month whose weekday
                // equals the getNthOccurrence value.
                if (this.getRule().getDayOfWeek() == -1) {
                    // start from the last day of the month
                    DateTime date = new DateTime(year, this.getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).copy();
                    while (date.getDayOfWeek() != this.getRule().getNthOccurrence()) {
                        date.addDays(-1.0).copyTo(date);
                    }
                    date.copyTo(result);
                } else {
                    // Walks back from the month's end to the latest day that is on or before the
                    // getDayOfWeek value and falls on the matching weekday; with 15, the search
                    // starts from the 15th downward.
                    DateTime date = new DateTime(year, this.getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).copy();

                    while (date.getDay() > this.getRule().getDayOfWeek() || date.getDayOfWeek() != this.getRule().getNthOccurrence()) {
                        date.addDays(-1.0).copyTo(date);
                    }
                    date.copyTo(result);
                }

            } else {
                // A positive getDayOfWeek value starts the forward search on that day. Zero starts
                // on the first of the next month, and a negative value counts back from there, so
                // -7 in a 31-day month starts on the 25th.
                DateTime date = (this.getRule().getDayOfWeek() > 0) ? new DateTime(year, this.getInterval(), this.getRule().getDayOfWeek(), 0, 0, 0, 0L) : new DateTime(year, this.getInterval(), 1, 0, 0, 0, 0L).addMonths(1).addDays((double) this.getRule().getDayOfWeek());

                while (date.getDayOfWeek() != this.getRule().getNthOccurrence()) {
                    date.addDays(1.0).copyTo(date);
                }

                date.copyTo(result);
            }
        } else {
            // Prefix 0 takes the getDayOfWeek value directly as the day of the month.
            result = new DateTime(year, this.getInterval(), this.getRule().getDayOfWeek(), 0, 0, 0, 0L);
        }

        // The start time is added only to a real date, never to MIN_VALUE.
        if (!DateTime.areEqual(result, DateTime.MIN_VALUE)) {
            result.add(this.getStartDate().getTime()).copyTo(result);
        }

        cache.put(year, result.copy());

        return result;
    }

    @Override
    public String toString()
    {
        // interval is used as a 1-based month: 1 selects monthNames[0].
        return StringHelper.format("{0, -10} {1, -10} {2}{3}", new Object[]{ZoneInfoParser.monthNames[this.getInterval() - 1], this.getRule().copy(), this.getStartDate().getTime(), this.timeModeSuffix(this.getTimeMode())});
    }

    public String timeModeSuffix(int value)
    {
        // Mode 0 adds no suffix, 1 appends "s" and 2 appends "u"; any other mode throws, which
        // also makes toString throw.
        switch (value) {
            case 0:
                return "";
            case 1:
                return "s";
            case 2:
                return "u";
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: value");
        }
    }
}
