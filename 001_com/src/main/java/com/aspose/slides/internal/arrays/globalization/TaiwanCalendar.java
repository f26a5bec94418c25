/*
 * Calendar whose year, month and day arithmetic all goes to a GregorianCalendar2 built from the
 * Taiwan data. This class adds only the date bounds, the two-digit year setting, year
 * normalization and cloning. Queries on a DateTime and conversions back through toDateTime are
 * answered by core, so the era and year rules live there. The minimum date is 1912-01-01 and the
 * maximum is DateTime's maximum.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.culture.data.CalendarTables;
import com.aspose.slides.culture.data.GregorianCalendar2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;

public class TaiwanCalendar extends Calendar2
{
    final static DateTime MinDate = new DateTime(1912, 1, 1);
    /**
     * Set in the constructor with this calendar as owner, and used by every date method
     * afterwards.
     */
    GregorianCalendar2 core;
    
    public TaiwanCalendar()
    {
        super();
        core = new GregorianCalendar2(this, CalendarTables.getTaiwanData());
    }
    
    public int getEraCount()
    {
        // Fixed at 1 here, while the era list comes from core.
        return 1;
    }
    
    public int[] getEras()
    {
        return core.getEras();
    }
    
    public DateTime getMaxDate()
    {
        // Returns a fresh copy of DateTime.maxValue on each call.
        return DateTime.maxValue.copy();
    }
    
    public DateTime getMinDate()
    {
        return MinDate;
    }
    
    public int getTwoDigitYearMax()
    {
        // -1 marks the setting as unset; the first read stores 99.
        if (super.twoDigitYearMax == - 1)
        {
            super.twoDigitYearMax = 99;
        }
        return super.twoDigitYearMax;
    }
    
    public void setTwoDigitYearMax(int value)
    {
        // Writability is checked before the range. The upper bound is core's maximum year rather
        // than a fixed number.
        super.ensureWritable();
        if ((value < 99 || value > this.core.getMaxYear()))
        {
            throw new ArgumentOutOfRangeException3("year");
        }
        super.twoDigitYearMax = value;
    }
    
    public DateTime addMonths(DateTime time, int months)
    {
        return (core.addMonths(time, months));
    }
    
    public DateTime addYears(DateTime time, int years)
    {
        return (core.addYears(time, years));
    }
    
    public int getDayOfMonth(DateTime time)
    {
        return core.getDayOfMonth(time);
    }
    
    public int getDayOfWeek(DateTime time)
    {
        return core.getDayOfWeek(time);
    }
    
    public int getDayOfYear(DateTime time)
    {
        return core.getDayOfYear(time);
    }
    
    public int getDaysInMonth(int year, int month, int era)
    {
        return (core.getDaysInMonth(year, month, era));
    }
    
    public int getDaysInYear(int year, int era)
    {
        return (core.getDaysInYear(year, era));
    }
    
    public int getEra(DateTime time)
    {
        return (core.getEra(time));
    }
    
    public int getLeapMonth(int year, int era)
    {
        return (core.getLeapMonth(year, era));
    }
    
    public int getMonth(DateTime time)
    {
        return (core.getMonth(time));
    }
    
    public int getMonthsInYear(int year, int era)
    {
        return (core.getMonthsInYear(year, era));
    }
    
    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
    {
        return (core.getWeekOfYear(time, rule, firstDayOfWeek));
    }
    
    public int getYear(DateTime time)
    {
        // Returns the era-relative year from core, not the Gregorian year.
        return (core.getYearOfEra(time));
    }
    
    public boolean isLeapDay(int year, int month, int day, int era)
    {
        return (core.isValidDay(year, month, day, era));
    }
    
    public boolean isLeapMonth(int year, int month, int era)
    {
        return (core.isValidMonth(year, month, era));
    }
    
    public boolean isLeapYear(int year, int era)
    {
        return (core.isLeapYear(year, era));
    }
    
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
    {
        return (core.toDateTime(year, month, day, hour, minute, second, millisecond, era));
    }
    
    public int normalizeYear(int year)
    {
        // Years below 100 are not expanded here. Any year from 1 to core's maximum is returned
        // unchanged, and others throw.
        if (year <= 0)
        {
            throw new ArgumentOutOfRangeException3("year");
        }
        if (year > this.core.getMaxYear())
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
        // Only the two-digit year setting carries over, and it passes through setTwoDigitYearMax's
        // range check again.
        TaiwanCalendar that = new TaiwanCalendar();
        that.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return that;
    }
}
