/*
 * Gregorian date arithmetic over an array of eras. It maps era years to Gregorian years through
 * each era's yearOffset and year bounds, splits tick counts into year, day of year, month and day,
 * and builds tick counts from dates. Tick-based era lookups take the first era whose startTicks is
 * at or below the ticks, so the array order decides the result. Tick range checks go to
 * CalendarTables.checkTicks with the base calendar's min and max dates.
 */
package com.aspose.slides.culture.data;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.internal.arrays.globalization.Calendar2;
import com.aspose.slides.internal.system.globalization.GregorianCalendar2;

final public class GregorianCalendarHelper
{
    /**
     * Lazily filled cache of era ids in the same order as eras; getEras hands out a clone, so
     * callers cannot change the cache.
     */
    int[] eraIds;

    public int[] getEras()
    {
        if (eraIds == null)
        {
            eraIds = new int[eras.length];

            for (int i = 0; i < eras.length; i++)
                eraIds[i] = eras[i].eraId;
        }

        return eraIds.clone();
    }

    /**
     * The 9999 default is overwritten by the constructor with eras[0].maxYear.
     */
    int maxYear = 9999;

    public int getMaxYear()
    {
        return maxYear;
    }

    Calendar2 baseCalendar;
    int minYear;
    DateTime baseDate;

    EraInfo[] eras;

    /**
     * eras needs at least one element, because minYear and maxYear come only from eras[0];
     * getFullYear uses those bounds.
     */
    public GregorianCalendarHelper(Calendar2 baseCalendar, EraInfo[] eras)
    {
        this.baseCalendar = baseCalendar;

        this.eras = eras;

        baseDate = this.baseCalendar.getMinDate();
        maxYear = eras[0].maxYear;
        minYear = eras[0].minYear;

    }

    public DateTime addMonths(DateTime time, int months)
    {
        // A limit of ±120000 months is ±10000 years, which already exceeds the 1..9999 year range.
        if (months < -120000 || months > 120000)
        {
            throw new ArgumentOutOfRangeException3("months");
        }

        validateTicks(time.getTicks());

        int y = getDatePart(time.getTicks(), 0);
        int m = getDatePart(time.getTicks(), 2);
        int d = getDatePart(time.getTicks(), 3);

        // i is the zero-based month count from January of year y. For example, March (m=3) minus 5
        // gives i=-3; the else branch gives m = 12 + (-2 % 12) = 10 and y += -14/12 = -1, which is
        // October of the previous year.
        int i = m - 1 + months;

        if (i >= 0)
        {
            m = i % 12 + 1;
            y = y + i / 12;
        }
        else
        {
            m = 12 + (i + 1) % 12;
            y = y + (i - 11) / 12;
        }

        int[] days = ((y % 4 == 0 && (y % 100 != 0 || y % 400 == 0))) ?
                CalendarTables.DAYS_TO_MONTH366 : CalendarTables.DAYS_TO_MONTH365;

        int daysInMonth = days[m] - days[m - 1];

        // Clamps to the month's end, so January 31 plus one month becomes February 28 or 29.
        if (d > daysInMonth) d = daysInMonth;

        // The remainder keeps the original time of day on the new date.
        long ticks = toDateTicks(y, m, d) + time.getTicks() % TICKS_PER_DAY;

        CalendarTables.checkTicks(ticks, baseCalendar.getMinDate(), baseCalendar.getMaxDate());

        return new DateTime(ticks);
    }

    public DateTime addYears(DateTime time, int years)
    {
        return (this.addMonths(time, years * 12));
    }

    public int getDayOfMonth(DateTime time)
    {
        return getDatePart(time.getTicks(), 3);
    }

    public int getDayOfWeek(DateTime time)
    {
        validateTicks(time.getTicks());

        // Whole days since tick zero; toDays puts January 1 of year 1 at day 0.
        long dayinticks = time.getTicks() / TICKS_PER_DAY;

        // Shifts by one and wraps by 7, so day 0 yields 1 and day 6 yields 0.
        long res = ((dayinticks + 1) % 7);

        return (int)res;
    }

    public int getDayOfYear(DateTime time)
    {
        return getDatePart(time.getTicks(), 1);
    }

    public int getDaysInMonth(int year, int month, int era)
    {
        // Checks the era and year first and throws on a bad pair; after that, year is Gregorian.
        year = toGregorianYear(year, era);

        if (month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException3("month");
        }

        int[] m = ((year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))) ?
                CalendarTables.DAYS_TO_MONTH366 : CalendarTables.DAYS_TO_MONTH365;

        return m[month] - m[month - 1];
    }

    public int getDaysInYear(int year, int era)
    {
        year = toGregorianYear(year, era);

        if ((year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)))
        {
            return (366);
        }

        return (365);
    }

    /**
     * Returns the id of the first era, in array order, that starts at or before time; it throws if
     * time is before every era's start.
     */
    public int getEra(DateTime time)
    {
        long ticks = time.getTicks();

        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return (eras[i].eraId);
        }

        throw new ArgumentOutOfRangeException3("ArgumentOutOfRange_Era");
    }

    /**
     * Adds the era's yearOffset; for example, an era with offset 1988 maps year 5 to 1993. An
     * unknown era throws "era", and a year outside that era's bounds throws "year".
     */
    public int toGregorianYear(int year, int era)
    {
        if (year < 0)
        {
            throw new ArgumentOutOfRangeException3("year");
        }

        // era 0 selects the base calendar's default era
        if (era == 0)
        {
            era = baseCalendar.getDefaultEra();
        }

        for (int i = 0; i < eras.length; i++)
        {
            if (era == eras[i].eraId)
            {
                if (year >= eras[i].minYear && year <= eras[i].maxYear)
                {
                    return (eras[i].yearOffset + year);
                }

                throw new ArgumentOutOfRangeException3("year");
            }
        }

        throw new ArgumentOutOfRangeException3("era");
    }

    public int getLeapMonth(int year, int era)
    {
        // Called only to validate year and era; the Gregorian calendar has no leap month, so the
        // result is 0.
        year = toGregorianYear(year, era);

        return (0);
    }

    public int getMonth(DateTime time)
    {
        return getDatePart(time.getTicks(), 2);
    }

    public int getMonthsInYear(int year, int era)
    {
        year = toGregorianYear(year, era);

        return (12);
    }

    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
    {
        validateTicks(time.getTicks());

        // Range-checks the ticks and then uses the shared GregorianCalendar2 instance; no era
        // offset is applied here.
        return GregorianCalendar2.getInstance().getWeekOfYear(time, rule, firstDayOfWeek);
    }

    /**
     * year is taken as Gregorian; the offset of the first era starting at or before time is
     * subtracted from it.
     */
    public int toEraYear(int year, DateTime time)
    {
        long ticks = time.getTicks();

        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return (year - eras[i].yearOffset);
        }

        throw new ArgumentOutOfRangeException2("Argument_NoEra");
    }

    public boolean isLeapDay(int year, int month, int day, int era)
    {
        // getDaysInMonth also validates year, month and era, so a bad argument throws before the
        // leap test.
        if (day < 1 || day > getDaysInMonth(year, month, era))
        {
            throw new ArgumentOutOfRangeException3("day");
        }

        if (!isLeapYear(year, era))
            return (false);

        return (month == 2 && day == 29);
    }

    public boolean isLeapMonth(int year, int month, int era)
    {
        year = toGregorianYear(year, era);

        if (month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException3("month");
        }

        return (false);
    }

    public boolean isLeapYear(int year, int era)
    {
        year = toGregorianYear(year, era);

        // 1900 is not a leap year because it is divisible by 100 but not 400; 2000 is a leap year.
        if ((year % 4) != 0) return (false);

        if ((year % 100) == 0) return (year % 400) == 0;

        return (true);
    }

    /**
     * Uses the same lookup as toGregorianYear but returns false where that method would throw.
     */
    public boolean isValidYear(int year, int era)
    {
        if (year < 0)
        {
            return (false);
        }

        // era 0 selects the base calendar's default era
        if (era == 0)
        {
            era = baseCalendar.getDefaultEra();
        }

        for (int i = 0; i < eras.length; i++)
        {
            if (era == eras[i].eraId)
            {
                if (year >= eras[i].minYear && year <= eras[i].maxYear)
                        return (true);
                else
                    return (false);
            }
        }

        return (false);
    }

    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int milliseconds, int era)
    {
        year = toGregorianYear(year, era);

        // toDateTicks rejects Gregorian years outside 1..9999 and bad months or days;
        // toTimeOfDayTicks checks the time fields.
        long ticks = toDateTicks(year, month, day) + toTimeOfDayTicks(hour, minute, second, milliseconds);

        validateTicks(ticks);

        return new DateTime(ticks);
    }

    /**
     * Expands a two-digit year into the century window ending at baseYear. With baseYear 2029,
     * year 30 is above 29, so the result is 100*(20-1)+30 = 1930, while year 29 gives 2029.
     */
    public int getFullYear(int year, int baseYear)
    {
        if (year < 0)
        {
            throw new ArgumentOutOfRangeException3("year");
        }

        if (year < 100)
        {
            int y = year % 100;

            return (y + 100 * (baseYear / 100 - ((y > baseYear % 100) ? 1 : 0)));
        }

        if (year < minYear || year > maxYear)
        {
            throw new ArgumentOutOfRangeException3("year");
        }

        return (year);
    }

    /**
     * One tick is 100 ns, so a day is 86400 * 10,000,000 ticks.
     */
    private final long TICKS_PER_DAY = 864000000000L;

    static long toTimeOfDayTicks(int hour, int minute, int second, int milliseconds)
    {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
        {
            throw new ArgumentOutOfRangeException3("ArgumentOutOfRange_BadHourMinuteSecond");
        }

        if (milliseconds < 0 || milliseconds >= 1000)
        {
            throw new ArgumentOutOfRangeException3("millisecond");
        }

        // One millisecond is 10,000 ticks.
        return (toTimeSpanTicks(hour, minute, second) + milliseconds * 10000L);
    }

    static long toTimeSpanTicks(int hour, int minute, int second)
    {
        long totalSeconds = (long)hour * 3600 + (long)minute * 60 + (long)second;

        // This bound keeps totalSeconds * 10^7 inside the long range.
        if (totalSeconds > 922337203685L || totalSeconds < -922337203685L)
        {
            throw new ArgumentOutOfRangeException3("Overflow_TimeSpanTooLong");
        }

        return (totalSeconds * 10000000L);
    }

    static long toDateTicks(int year, int month, int day)
    {
        return (toDays(year, month, day) * 864000000000L);
    }

    /**
     * Counts days from January 1 of year 1, where day 0 is that date. For example, (2,1,1) gives
     * 1*365 + 0 + 0 + 1 - 1 = 365.
     */
    static long toDays(int y, int m, int d)
    {
        if (y < 1 || y > 9999 || m < 1 || m > 12)
        {
            throw new ArgumentOutOfRangeException3("ArgumentOutOfRange_BadYearMonthDay");
        }

        int[] days = ((y % 4 == 0 && (y % 100 != 0 || y % 400 == 0))) ?
                CalendarTables.DAYS_TO_MONTH366 : CalendarTables.DAYS_TO_MONTH365;

        if (d < 1 || d > days[m] - days[m - 1])
        {
            throw new ArgumentOutOfRangeException3("ArgumentOutOfRange_BadYearMonthDay");
        }

        y--;

        // y/4 - y/100 + y/400 counts the leap days in the full years before year y+1.
        return (((long)y * 365 + y / 4 - y / 100 + y / 400 + days[m - 1] + d - 1));
    }

    /**
     * part selects the result: 0 is year, 1 is day of year, 2 is month, 3 is day. Days are split
     * into 400-year cycles of 146097 days, centuries of 36524, 4-year blocks of 1461 and years of
     * 365.
     */
    int getDatePart(long ticks, int part)
    {
        validateTicks(ticks);

        int days = (int)(ticks / 864000000000L);

        int i400 = days / 146097;

        days -= (i400 * 146097);

        int i100 = days / 36524;

        // The last day of a 400-year cycle (day 146096) gives 4; clamping to 3 keeps it in the
        // fourth century, whose final year is a leap year.
        if (i100 == (4)) i100 = (3);

        days -= (i100 * 36524);

        int i4 = days / 1461;

        days -= (i4 * 1461);

        int i1 = days / 365;

        // Day 1460 of a 4-year block is December 31 of its leap year, which would give 4; clamping
        // keeps it in year 3.
        if (i1 == (4)) i1 = (3);

        if (part == 0)
        {
            return (i400 * 400 + i100 * 100 + i4 * 4 + i1 + 1);
        }

        days -= (i1 * 365);

        if (part == 1) return (days + 1);

        // A year is leap only as the fourth year of its block, and not in block 24 (the century
        // year) unless it is the fourth century.
        int[] m = ((i1 == 3) && (i4 != 24 || i100 == 3)) ? CalendarTables.DAYS_TO_MONTH366 : CalendarTables.DAYS_TO_MONTH365;

        // days/64 is a starting guess; the loop moves m2 up until the cumulative table value
        // exceeds days, which leaves m2 as the 1-based month.
        int m2 = days >> 6;

        while (days >= m[m2])
        {
            m2++;
        }

        if (part == 2) return (m2);

        return (days - m[m2 - 1] + 1);
    }

    void validateTicks(long ticks)
    {
        CalendarTables.checkTicks(ticks, baseCalendar.getMinDate(), baseCalendar.getMaxDate());
    }

    /**
     * Works like toEraYear, but the Gregorian year comes from the ticks themselves.
     */
    public int getYearOfEra(DateTime time)
    {
        long ticks = time.getTicks();

        int year = getDatePart(ticks, 0);

        for (int i = 0; i < eras.length; i++)
        {
            if (ticks >= eras[i].startTicks)
                return (year - eras[i].yearOffset);
        }

        throw new ArgumentOutOfRangeException2("Argument_NoEra");
    }
}
