/*
 * Calendar covering Gregorian years 1912 through 2050. Its era and year conversions go to a
 * GregorianCalendar2 built from the lunisolar data, while per-year figures come from LunarTable
 * through getPackedField. The min and max dates and years given here bound both the table lookup
 * and the range the calendar reports.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.culture.data.CalendarTables;
import com.aspose.slides.culture.data.GregorianCalendar2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;

public class LunisolarCalendar extends BaseCalendar
{
    GregorianCalendar2 core;
    static DateTime MinDate;
    static DateTime MaxDate;
    /**
     * One row per year from 1912, indexed by year - 1912; getPackedField returns a single field of
     * a row.
     */
    private final static int[][] LunarTable;
    
    public LunisolarCalendar()
    {
        super();
        core = new GregorianCalendar2(this, CalendarTables.getLunisolarData());
    }
    
    public int getEra(DateTime time)
    {
        return core.getEra(time);
    }
    
    public int[] getEras()
    {
        return core.getEras();
    }
    
    public DateTime getMaxDate()
    {
        return MaxDate;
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
    
    public int getAlgorithmType()
    {
        return 1;
    }
    
    public Object deepClone()
    {
        LunisolarCalendar that = new LunisolarCalendar();
        that.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return that;
    }
    
    int getYearNumber(int year, int era)
    {
        return core.toGregorianYear(year, era);
    }
    
    int getYearOfEra(int year, DateTime time)
    {
        return core.toEraYear(year, time);
    }
    
    int getPackedField(int year, int field)
    {
        // Only 1912 to 2050 have a table row; other years throw before the array is indexed.
        if (year < 1912 || year > 2050)
        {
            throw new ArgumentOutOfRangeException3("year");
        }
        return LunarTable[year - 1912][field];
    }
    
    int getMaxYear()
    {
        return 2050;
    }
    
    DateTime getMaxSupportedDate()
    {
        return MaxDate;
    }
    
    int getMinYear()
    {
        return 1912;
    }
    
    DateTime getMinSupportedDate()
    {
        return MinDate;
    }
    
    static
    {
        MinDate = new DateTime(1912, 2, 18);
        DateTime temp = new DateTime(2051, 2, 10, 23, 59, 59, 999);
        // A millisecond is 10000 ticks (864000000000 per day divided by 86400000 ms). Adding 9999
        // therefore moves the maximum to the last tick of 23:59:59.999 on that day.
        MaxDate = new DateTime(temp.getTicks() + 9999);
        LunarTable = CalendarTables.buildLunarTable();
    }
}
