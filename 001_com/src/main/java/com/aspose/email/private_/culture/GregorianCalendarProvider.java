/*
 * Implements CalendarBase with java.util.GregorianCalendar for one locale, which is either passed
 * in or taken from the JVM default. Each query builds a new calendar, so an instance keeps no
 * changing state beyond its locale. Months come in 1-based and are shifted to Calendar's 0-based
 * months.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.ms.System.DateTimeValue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GregorianCalendarProvider extends CalendarBase
{
    private Locale locale;

    public GregorianCalendarProvider()
    {
        this.locale = Locale.getDefault();
    }

    public GregorianCalendarProvider(Locale locale)
    {
        this.locale = locale;
    }

    private GregorianCalendar createCalendar()
    {
        return new GregorianCalendar(locale);
    }

    @Override
    public DateTimeValue addWeeks(DateTimeValue time, int weeks)
    {
        // Weeks are turned into days; for example, weeks = -2 moves back 14 days.
        return time.addDays(7 * weeks);
    }

    @Override
    public int getDaysInMonth(int year, int month)
    {
        GregorianCalendar calendar = createCalendar();

        // Day 1 of the month is set before asking for the maximum. Field 5 is
        // Calendar.DAY_OF_MONTH, so (2024, 2) gives 29 and (2023, 2) gives 28.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(5);
    }

    @Override
    public int getDayOfYear(DateTimeValue time)
    {
        GregorianCalendar calendar = createCalendar();
        // Example: 1 March 2023 gives day 60.
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay());
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getDaysInYear(int year)
    {
        GregorianCalendar calendar = createCalendar();
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getMonthsInYear(int year)
    {
        GregorianCalendar calendar = createCalendar();
        calendar.set(Calendar.YEAR, year);
        // The highest 0-based month is 11, so this returns 12.
        return calendar.getActualMaximum(Calendar.MONTH) + 1;
    }

    @Override
    public boolean isLeapYear(int year)
    {
        GregorianCalendar calendar = createCalendar();
        calendar.set(Calendar.YEAR, year);

        // GregorianCalendar.isLeapYear uses its year argument directly: 1900 gives false and 2000
        // gives true.
        return calendar.isLeapYear(year);
    }
}
