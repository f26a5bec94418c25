/* Stand-in for com.aspose.email.ms.System.DateTime (email library internal): the same date
   and time value as DateTimeValue under its other name; the arithmetic returns this type. */
package com.aspose.email.ms.System;

public class DateTime extends DateTimeValue
{
    public static final DateTime MIN_VALUE = new DateTime();
    public static final DateTime EMPTY = MIN_VALUE;

    public DateTime()
    {
    }

    public DateTime(long ticks, int kind)
    {
        super(ticks, kind);
    }

    public DateTime(int year, int month, int day)
    {
        super(year, month, day);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second)
    {
        super(year, month, day, hour, minute, second);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, long kind)
    {
        super(year, month, day, hour, minute, second, kind);
    }

    static DateTime of(DateTimeValue value)
    {
        return new DateTime(value.getTicks(), value.getKind());
    }

    public static DateTime now()
    {
        return of(DateTimeValue.now());
    }

    @Override
    public DateTime copy()
    {
        return of(this);
    }

    @Override
    public DateTime addMinutes(double value)
    {
        return of(super.addMinutes(value));
    }

    @Override
    public DateTime addDays(double value)
    {
        return of(super.addDays(value));
    }

    @Override
    public DateTime addMonths(int value)
    {
        return of(super.addMonths(value));
    }

    @Override
    public DateTime getDatePart()
    {
        return of(super.getDatePart());
    }


    public static DateTimeValue2 subtract(DateTimeValue a, DateTimeValue b)
    {
        return a.subtract(b);
    }
}
