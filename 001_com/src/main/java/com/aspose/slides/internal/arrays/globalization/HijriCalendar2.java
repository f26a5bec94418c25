/*
 * Converts between tick-based DateTime values and Hijri year, month and day for the years 1318 to
 * 1450, using a per-year table from CalendarTables. Each table row holds a month-length bit word
 * in element 0 and, in elements 1 to 3, the Gregorian date on which that Hijri year starts.
 * computeDate turns ticks into Hijri parts by finding the row and walking the month bits.
 * computeDateParts and getAbsoluteDate go the other way, through a Gregorian date and an absolute
 * day count. Most public methods validate era, year and month through checkYear and checkMonth
 * before touching the table.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.culture.data.CalendarTables;

public class HijriCalendar2 extends Calendar2{
    public static final int version = 1;
    /**
     * Indexed by Hijri year minus 1318. In element 0, bit m-1 set means month m has 30 days, and
     * clear means 29.
     */
    private static final int[][] monthData = CalendarTables.getHijriMonthData();
    /**
     * Inclusive bounds of the years the table covers; the checks below repeat these numbers as
     * literals.
     */
    static final int minYear = 1318;
    static final int maxYear = 1450;
    static DateTime minDate;
    static DateTime maxDate;

    static 
    {
        minDate = new DateTime(1900, 4, 30);
        DateTime maxDateTime = new DateTime(2029, 5, 13, 23, 59, 59, 999);
        // Adding 9999 ticks to the 23:59:59.999 value makes maxDate the last tick of that day.
        maxDate = new DateTime(maxDateTime.getTicks() + 9999L);
    }

    public int getEraCount(){
        return 1;
    }

    public int[] getEras(){
        return new int[] {
            1
        };
    }

    public DateTime getMaxDate(){
        return maxDate;
    }

    public DateTime getMinDate(){
        return minDate;
    }

    public int getYear(){
        // A value of -1 means unset, and the first read replaces it with 1451.
        if(twoDigitYearMax== -1)
            twoDigitYearMax =1451;
        return twoDigitYearMax;
    }

    public void setYear(int value){
        // 99 is accepted as a special value; any other value must be a table year. The range check
        // runs before the read-only check.
        if(value != 99)
            if(value < 1318 || value > 1450)
                throw new ArgumentOutOfRangeException("value");        
        super.checkReadOnly();
        twoDigitYearMax = value;
    }

    public DateTime addMonths(DateTime time, int months){
        if(months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        int day = getDatePart(time, 3);
        int month = getDatePart(time, 2);
        int year = getDatePart(time, 0);
        // Months are counted from zero so that division and remainder give the year carry. For
        // example, month 11 plus 3 gives 13, which is month 2 of the next year.
        int totalMonths = (month - 1) + months;
        if(totalMonths >= 0)
        {
            month = totalMonths % 12 + 1;
            year += totalMonths / 12;
        } 
        else
        {
            // The negative branch shifts before dividing because Java division truncates toward
            // zero. For example, month 3 minus 15 gives -13: the month is 12 + (-12 % 12) = 12 and
            // the year changes by -24/12 = -2.
            month = 12 + (totalMonths + 1) % 12;
            year += (totalMonths - 11) / 12;
        }
        // Every month has at least 29 days, so only days 30 and up can overflow; they are clamped
        // to the target month's length.
        if(day > 29)
        {
            int daysInMonth = getDaysInMonth(year, month);
            if(day > daysInMonth)
                day = daysInMonth;
        }
        checkYear(year, 1);
        // The remainder by ticks per day carries the original time of day onto the new date.
        long ticks = getAbsoluteDate(year, month, day) * 864000000000L + time.getTicks() % 864000000000L;
        DateTime datetime = new DateTime(ticks);
        CalendarTables.checkTicksRange(datetime.getTicks(), getMinDate(), getMaxDate());
        return datetime;
    }

    public DateTime addYears(DateTime time, int years){
        return addMonths(time, years * 12);
    }

    public int getDayOfMonth(DateTime time){
        return getDatePart(time, 3);
    }

    public int getDayOfWeek(DateTime time){
        // Counts whole days since tick zero; the day containing tick zero gives 1.
        return (int)((time.getTicks() / 864000000000L + 1L) % 7L);
    }

    public int getDayOfYear(DateTime time){
        return getDatePart(time, 1);
    }

    public int getDaysInMonth(int year, int month, int era){
        checkMonth(year, month, era);
        int flags = monthData[year - 1318][0];
        // The shift binds tighter than the AND, so month 3 tests bit 2 (value 4).
        return (flags & 1 << month - 1) == 0 ? 29 : 30;
    }

    public int getDaysInYear(int year, int era){
        checkYear(year, era);
        return getDaysInYearOf(year);
    }

    public int getEra(DateTime time){
        long ticks = time.getTicks();
        checkTicks(ticks);
        return 1;
    }

    public int getLeapMonth(int year, int era){
        checkYear(year, era);
        return 0;
    }

    public int getMonth(DateTime time){
        return getDatePart(time, 2);
    }

    public int getMonthsInYear(int year, int era){
        checkYear(year, era);
        return 12;
    }

    public int getYearOfDate(DateTime time){
        return getDatePart(time, 0);
    }

    /**
     * The leap-day test, as in HijriCalendar.isLeapDay: an invalid day throws, and since this
     * calendar has no leap days every valid day gives false.
     */
    public boolean isValidDate(int year, int month, int day, int era){
        // Days 1 to 29 exist in every month, so only the month needs checking. Any other day is
        // compared with that month's real length, which also validates year and month.
        if(day < 1 || day > 29)
        {
            int daysInMonth = getDaysInMonth(year, month, era);
            if(day < 1 || day > daysInMonth)
                throw new ArgumentOutOfRangeException("day");
            else
                return false;
        }
        else
        {
            checkMonth(year, month, era);
            return false;
        }
    }

    public boolean isLeapDay(int year, int month, int era)
    {
        checkMonth(year, month, era);
        return false;
    }

    public boolean isLeapYear(int year, int era)
    {
        checkYear(year, era);
        // Year length is the sum of twelve 29- or 30-day months; a 355-day year counts as leap.
        return getDaysInYearOf(year) == 355;
    }

    public DateTime createDateTime(int year, int month, int day, int hour, int minute, int second, 
            int milliseconds, int era)
    {
        if(day < 1 || day > 29)
        {
            int daysInMonth = getDaysInMonth(year, month, era);
            if(day < 1 || day > daysInMonth)
                throw new ArgumentOutOfRangeException("day");
        } 
        else
        {
            checkMonth(year, month, era);
        }
        long days = getAbsoluteDate(year, month, day);
        // A negative absolute day count means the date falls before the DateTime range.
        if(days >= 0L)
            return new DateTime(days * 864000000000L + Calendar2.timeToTicks(hour, minute, second, milliseconds));
        else
            throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
    }

    public int toFourDigitYear(int year){
        if(year >= 100)
        {
            // Years of 100 or more must already be table years; smaller values go to the base
            // class conversion.
            if(year < 1318 || year > 1450)
                throw new ArgumentOutOfRangeException("year");
            else
                return year;
        } 
        else
        {
            return (int)super.toFourDigitYear(year);
        }
    }

    public int getId() {
        return version;
    }

    public Object deepClone() {
        HijriCalendar2 clone = new HijriCalendar2();
        // Copies the field directly, so setYear's range and read-only checks are not applied to
        // the clone.
        clone.twoDigitYearMax = this.twoDigitYearMax;
        return clone;
    }

    static void checkEra(int era)
    {
        // Eras 0 and 1 both pass.
        if(era < 0 || era > 1)
            throw new ArgumentOutOfRangeException("era");
        else
            return;
    }

    static void checkTicks(long ticks)
    {
        if((maxDate.getTicks() < ticks) || (minDate.getTicks() > ticks))
            throw new ArgumentOutOfRangeException("time");
        else
            return;
    }

    static void checkMonth(int year, int month, int era)
    {
        checkYear(year, era);
        if(month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        else
            return;
    }

    static void checkYear(int year, int era)
    {
        checkEra(era);
        if(year < 1318 || year > 1450)
            throw new ArgumentOutOfRangeException("year");
        else
            return;
    }

    private static void computeDate(DateTime time, int ayear[], int amonth[], int day[])
    {
        long elapsed = time.getTicks() - minDate.getTicks();
        // estimate the year index, then step to the year that starts on or before the date
        int yearIndex = (int)(elapsed / 864000000000L) / 355;
        do
        {
            ++yearIndex;
        } while(time.compareTo(toDateTime(monthData[yearIndex])) > 0);
        if(time.compareTo(toDateTime(monthData[yearIndex])) != 0)
            --yearIndex;
        TimeSpan span = time.subtract(toDateTime(monthData[yearIndex]));
        ayear[0] = yearIndex + 1318;
        amonth[0] = 1;
        day[0] = 1;
        // Whole months are subtracted in order while the remainder covers them, reading the month
        // bits from low to high. For example, 45.5 days with a 30-day first month leaves 15.5,
        // which is less than 29, so the result is month 2, day 16.
        double days = span.getTotalDays();
        int flags = monthData[yearIndex][0];
        int monthLength = 29 + (flags & 1);
        while(days >= (double)monthLength)
        {
            days -= monthLength;
            flags >>= 1;
            monthLength = 29 + (flags & 1);
            amonth[0] += 1;
        }
        // Truncation drops the time-of-day fraction.
        day[0] += (int)days;
    }

    private static void computeDateParts(int year, int month, int day,
            int[] ayear, int[] amonth, int[] aday)
    {
        int days = day-1;
        int yearIndex = year - 1318;
        DateTime dateTime = toDateTime(monthData[yearIndex]);
        int flags = monthData[yearIndex][0];
        // Adds the length of every month before the requested one to day-1. For example, month 3,
        // day 5 with month 1 at 30 days and month 2 at 29 days gives an offset of 63 days from the
        // year start.
        for(int m = 1; m < month; m++)
        {
            days += 29 + (flags & 1);
            flags >>= 1;
        }
        DateTime parts = dateTime.addDays(days);
        ayear[0] = parts.getYear();
        amonth[0] = parts.getMonth();
        aday[0] = parts.getDay();
    }

    private static long getAbsoluteDate(int year, int month, int day)
    {
        int[] parrayyear = new int[1];
        int[] parraymonth = new int[1];
        int[] parrayday = new int[1];
        computeDateParts(year, month, day, parrayyear, parraymonth, parrayday);
        // The Hijri date is first mapped to a Gregorian date, and CalendarTables turns that into a
        // day count.
        return CalendarTables.getAbsoluteDate(parrayyear[0], parraymonth[0], parrayday[0]);
    }

    int getDatePart(DateTime time, int part)
    {
        int[] aresult = new int[1];
        int[] amonth = new int[1];
        int[] aday = new int[1];
        checkTicks(time.getTicks());
        computeDate(time, aresult, amonth, aday);
        int year = aresult[0];
        int month = amonth[0];
        int day = aday[0];
        switch(part)
        {
        // Part 1 is the day of year, computed as a difference of absolute dates plus one; any part
        // other than 0 to 3 throws.
        default:
            if(part != 1)
                throw new InvalidOperationException("InvalidOperation_DateTimeParsing");            
            long dayOfYear = getAbsoluteDate(year, month, day) - getAbsoluteDate(year, 1, 1) + 1L;
            return (int)dayOfYear;

        case 0:
            return year;

        case 2:
            return month;

        case 3:
            return day;
        }
    }

    static int getDaysInYearOf(int year){
        int days = 0;
        int month = 0;
        // Loops exactly twelve times over bits 0 to 11. With all bits clear the year has 348 days,
        // and with all set it has 360.
        for(int flags = monthData[year - 1318][0]; month++ < 12;)
        {
            days += 29 + (flags & 1);
            flags >>= 1;
        }

        return days;
    }

    private static DateTime toDateTime(int[] parts)
    {
        // Elements 1 to 3 of a table row are read as Gregorian year, month and day.
        return new DateTime(parts[1], parts[2], parts[3]);
    }
}
