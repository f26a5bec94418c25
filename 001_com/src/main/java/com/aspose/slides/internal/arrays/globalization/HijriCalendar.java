/*
 * Implements a calendar of 12 months (six of 31 days, five of 30, and a last month of 29 or 30)
 * whose leap years repeat in a 33-year cycle, and maps between DateTime ticks and a year, month
 * and day. Ticks become a day count by dividing by 864000000000 ticks per day.
 * getAbsoluteDateOfYear and getAbsoluteDate turn a year, month and day into that count, while
 * getDatePart works the other way and feeds getYear, getMonth, getDayOfMonth and getDayOfYear.
 * Years run from 1 to 9378, and year 9378 has only ten months, the last of ten days. The static
 * check methods guard the public entry points.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.culture.data.CalendarTables;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.InvalidOperationException;

public class HijriCalendar extends Calendar2
{
    public static final int ERA = 1;
    /**
     * Zero-based day of the year on which each month starts. The gaps give 31 days to months 1–6
     * and 30 to months 7–11, and month 12 starts on day 336, so it holds 29 days in a 365-day year
     * or 30 in a 366-day year.
     */
    static int[] MonthStartDays = new int[]{0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336};
    // leap year flags within the 33-year cycle
    static int[] LeapYearFlags = new int[]{0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0};
    /**
     * Earliest supported moment; checkTicks rejects any ticks below it.
     */
    static DateTime MinDateTime = new DateTime(622, 3, 21);
    static DateTime MaxDateTime = DateTime.maxValue.copy();
    
    public HijriCalendar()
    {
        super();
    }
    
    public int getEraCount()
    {
        return 1;
    }
    
    public int[] getEras()
    {
        return new int[]{1};
    }
    
    public DateTime getMaxDate()
    {
        return MaxDateTime;
    }
    
    public DateTime getMinDate()
    {
        return MinDateTime;
    }
    
    public int getTwoDigitYearMax()
    {
        // A value of -1 marks the setting as unset, so the first read stores 1410 as the default.
        if (super.twoDigitYearMax == - 1)
        {
            super.twoDigitYearMax = 1410;
        }
        return super.twoDigitYearMax;
    }
    
    public void setTwoDigitYearMax(int value)
    {
        // Writability is checked before the range.
        super.ensureWritable();
        // The accepted range is 99 to 9378, the last year this calendar supports.
        if ((value < 99 || value > 9378))
        {
            throw new ArgumentOutOfRangeException3("value");
        }
        super.twoDigitYearMax = value;
    }
    
    public DateTime addMonths(DateTime time, int months)
    {
        if ((months < - 120000 || months > 120000))
        {
            throw new ArgumentOutOfRangeException3("months");
        }
        int year = getDatePart(time.getTicks(), 0);
        int month = getDatePart(time.getTicks(), 2);
        int day = getDatePart(time.getTicks(), 3);
        // i is the zero-based month index after adding months. Java division truncates toward
        // zero, so a negative i needs its own formulas. Example: month 1 minus 2 months gives i =
        // -2, so month = 12 + (-1 % 12) = 11, and the year drops by 1 because -13 / 12 = -1.
        int i = ((month - 1) + months);
        if (i >= 0)
        {
            month = ((i % 12) + 1);
            year = (year + (i / 12));
        }
        else
        {
            month = (12 + ((i + 1) % 12));
            year = (year + ((i - 11) / 12));
        }
        // The day is clamped to the target month, e.g. day 31 of month 6 moved one month forward
        // becomes day 30 of month 7.
        int daysInMonth = getDaysInMonthOf(year, month);
        if (day > daysInMonth)
        {
            day = daysInMonth;
        }
        // The new day count times the ticks per day, plus the original remainder, keeps the time
        // of day. validateTicks then checks that the result lies between the min and max dates.
        long ticks = ((864000000000L * getAbsoluteDate(year, month, day)) + (time.getTicks() % 864000000000L));
        CalendarTables.validateTicks(ticks, getMinDate(), getMaxDate());
        return new DateTime(ticks);
    }
    
    public DateTime addYears(DateTime time, int years)
    {
        return addMonths(time, (years * 12));
    }
    
    public int getDayOfMonth(DateTime time)
    {
        return getDatePart(time.getTicks(), 3);
    }
    
    public int getDayOfWeek(DateTime time)
    {
        // The day count plus one, modulo 7, so day zero of the tick scale maps to 1.
        return (int) ((time.getTicks() / 864000000000L) + 1) % 7;
    }
    
    public int getDayOfYear(DateTime time)
    {
        return getDatePart(time.getTicks(), 1);
    }
    
    public int getDaysInMonth(int year, int month, int era)
    {
        checkMonth(year, month, era);
        // Month 10 of year 9378 is cut to 10 days. Otherwise months 1–6 have 31 days, months 7–11
        // have 30, and month 12 has 30 in a leap year and 29 otherwise.
        if (year == 9378 && month == 10)
        {
            return 10;
        }
        if (month != 12)
        {
            if (month <= 6)
            {
                return 31;
            }
            else
            {
                return 30;
            }
        }
        if (isLeapYear(year, 0))
        {
            return 30;
        }
        return 29;
    }
    
    public int getDaysInYear(int year, int era)
    {
        checkYear(year, era);
        if (year != 9378)
        {
            if (isLeapYear(year, 0))
            {
                return 366;
            }
            return 365;
        }
        // The 276 days before month 10, plus its 10 days, give 286 days for the final year.
        return (MonthStartDays[9] + 10);
    }
    
    public int getEra(DateTime time)
    {
        checkTicks(time.getTicks());
        return 1;
    }
    
    public int getLeapMonth(int year, int era)
    {
        checkYear(year, era);
        return 0;
    }
    
    public int getMonth(DateTime time)
    {
        return (getDatePart(time.getTicks(), 2));
    }
    
    public int getMonthsInYear(int year, int era)
    {
        checkYear(year, era);
        if (year != 9378)
        {
            return 12;
        }
        return 10;
    }
    
    public int getYear(DateTime time)
    {
        return (getDatePart(time.getTicks(), 0));
    }
    
    public boolean isLeapDay(int year, int month, int day, int era)
    {
        if (day > getDaysInMonth(year, month, era) || day < 1)
        {
            throw new ArgumentOutOfRangeException3("day");
        }
        // Only day 30 of month 12 is a leap day, and only in a leap year. Days outside the month's
        // range throw above.
        if (!(day == 30 && month == 12))
        {
            return false;
        }
        return isLeapYear(year, era);
    }
    
    public boolean isLeapMonth(int year, int month, int era)
    {
        checkMonth(year, month, era);
        return false;
    }
    
    public boolean isLeapYear(int year, int era)
    {
        checkYear(year, era);
        // year % 33 picks the position in the cycle. Eight positions are flagged, so a cycle has
        // 33 × 365 + 8 = 12053 days, the figure used in getAbsoluteDateOfYear.
        return LeapYearFlags[year % 33] == 1;
    }
    
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
    {
        if (day > getDaysInMonth(year, month, era) || day < 1)
        {
            throw new ArgumentOutOfRangeException3("day");
        }
        // Zero-based day count of the date. The day was already checked against the month's length
        // above.
        long totalDays = getAbsoluteDate(year, month, day);
        if (totalDays < 0)
        {
            throw new ArgumentOutOfRangeException3(null);
        }
        return new DateTime((((totalDays * 864000000000L) + (Calendar2.timeOfDayTicks(hour, minute, second, millisecond)))));
    }
    
    public int normalizeYear(int year)
    {
        if (year < 100)
        {
            return super.normalizeYear(year);
        }
        if (year > 9378)
        {
            throw new ArgumentOutOfRangeException3("year");
        }
        return year;
    }
    
    public int getAlgorithmType()
    {
        return 1;
    }
    
    public Object deepClone()
    {
        // Only the two-digit year setting is copied. It goes through setTwoDigitYearMax, so it
        // passes the 99–9378 check again.
        HijriCalendar that = new HijriCalendar();
        that.setTwoDigitYearMax(getTwoDigitYearMax());
        return that;
    }
    
    static void checkEra(int era)
    {
        // Both 0 and 1 are accepted for this calendar's single era.
        if (era != 0 && era != 1)
        {
            throw new ArgumentOutOfRangeException3("era");
        }
    }
    
    static void checkTicks(long ticks)
    {
        if ((ticks > MaxDateTime.getTicks() || ticks < MinDateTime.getTicks()))
        {
            throw new ArgumentOutOfRangeException3("time");
        }
    }
    
    static void checkMonth(int year, int month, int era)
    {
        checkYear(year, era);
        if (year == 9378 && month > 10)
        {
            throw new ArgumentOutOfRangeException3("month");
        }
        if (month > 12 || month < 1)
        {
            throw new ArgumentOutOfRangeException3("month");
        }
    }
    
    static void checkYear(int year, int era)
    {
        HijriCalendar.checkEra(era);
        if ((9378 < year || year < 1))
        {
            throw new ArgumentOutOfRangeException3("year");
        }
    }
    
    private long getAbsoluteDateOfYear(int year)
    {
        // Gives the day count on which the year begins. Whole 33-year cycles of 12053 days are
        // added to the 226894 base, then 365 or 366 days for each earlier year of the current
        // cycle. Example: year 2 has cycle 0 and l = 1, and position 1 is a leap year, so the
        // result is 226894 + 366.
        int cycle = ((year - 1) / 33);
        int l = ((year - 1) % 33);
        long totalDays = (((cycle * 12053L) + 226894L));
        while (l > 0)
        {
            totalDays += 365L;
            if (isLeapYear(l, 0))
            {
                totalDays += 1L;
            }
            l--;
        }
        return totalDays;
    }
    
    private long getAbsoluteDate(int year, int month, int day)
    {
        if (year < 1 || year > 9378 || month < 1 || month > 12)
        {
            throw new ArgumentOutOfRangeException3(null);
        }
        // MonthStartDays gives the days before the month, and day - 1 gives the days before the
        // date within it. The day is not checked against the month's length here, so callers check
        // it first.
        return ((getAbsoluteDateOfYear(year) + MonthStartDays[month - 1]) + day - 1);
    }
    
    // part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
    int getDatePart(long ticks, int part)
    {
        checkTicks(ticks);
        // One-based day number, so the first day of a year gives numDays = absDays + 1 and a day
        // of year of 1.
        long numDays = (ticks / 864000000000L) + 1;
        // The year is estimated from the cycle length, and the branches below move it by one year
        // when the estimate misses.
        int year = (((int) ((33L * (numDays - 226894L)) / 12053L) + 1));
        long absDays = getAbsoluteDateOfYear(year);
        long diff = getDaysInYear(year, 0);
        if (numDays < absDays)
        {
            absDays -= diff;
            year--;
        }
        else
            if (numDays == absDays)
            {
                // A numDays equal to the year's start count is the last day of the previous year,
                // because of the one-based shift.
                year--;
                absDays -= getDaysInYear(year, 0);
            }
            else
                if (numDays > (absDays + diff))
                {
                    absDays += diff;
                    year++;
                }
        if (part == 0)
        {
            return year;
        }
        long totalDaysInMonth = (numDays - absDays);
        if (part == 1)
        {
            return (int) totalDaysInMonth;
        }
        int month = 0;
        // The month is the number of month starts below the day of year. For example, day 32
        // passes 0 and 31, so month = 2 and day = 32 - 31 = 1, while day 31 stays in month 1 with
        // day 31.
        while (month < 12 && totalDaysInMonth > MonthStartDays[month])
        {
            month++;
        }
        if (part == 2)
        {
            return month;
        }
        int day = ((int) totalDaysInMonth - MonthStartDays[month - 1]);
        if (part == 3)
        {
            return day;
        }
        // Any part other than 0–3 reaches this throw.
        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }
}
