/*
 * Declares calendar arithmetic over DateTimeValue and plain year and month numbers. The forLocale
 * factory always returns a GregorianCalendarProvider for the given locale, so every caller that
 * goes through it gets Gregorian rules.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.ms.System.DateTimeValue;

import java.util.Locale;

public abstract class CalendarBase
{

    public static CalendarBase forLocale(Locale locale)
    {
        return new GregorianCalendarProvider(locale);
    }

    public abstract DateTimeValue addWeeks(DateTimeValue DateTimeValue,
            int weeks);

    public abstract int getDaysInMonth(int year, int month);

    public abstract int getDayOfYear(DateTimeValue DateTimeValue);

    public abstract int getDaysInYear(int year);

    public abstract int getMonthsInYear(int year);

    public abstract boolean isLeapYear(int year);

}
