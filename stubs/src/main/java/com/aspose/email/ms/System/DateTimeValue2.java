/* Stand-in for com.aspose.email.ms.System.DateTimeValue2 (email library internal):
   a time span value type (ticks of 100 ns), used for UTC offsets and time-of-day values. */
package com.aspose.email.ms.System;

/**
 * Holds a signed time span as one count of 100-nanosecond ticks, which may be built from hours,
 * minutes and seconds, from milliseconds or from raw ticks. Arithmetic, comparison, equality and
 * hashing all work on that count alone. getHours and getMinutes give the hour and minute fields,
 * wrapped into 0 to 23 and 0 to 59, not the totals.
 */
public class DateTimeValue2 implements Comparable<DateTimeValue2>
{
    private static final long TICKS_PER_HOUR = 36000000000L;
    private static final long TICKS_PER_MINUTE = 600000000L;

    public static final DateTimeValue2 ZERO = new DateTimeValue2();
    public static final DateTimeValue2 zero = ZERO;
    public static final DateTimeValue2 UTC = ZERO;
    public static final DateTimeValue2 MIN_VALUE = new DateTimeValue2(Long.MIN_VALUE);
    public static final DateTimeValue2 MAX_VALUE = new DateTimeValue2(Long.MAX_VALUE);

    private long ticks;

    public DateTimeValue2()
    {
    }

    public DateTimeValue2(long ticks)
    {
        this.ticks = ticks;
    }

    public DateTimeValue2(int hours, int minutes, int seconds)
    {
        this.ticks = hours * TICKS_PER_HOUR + minutes * TICKS_PER_MINUTE + seconds * DateTimeValue.TICKS_PER_SECOND;
    }

    public long getTicks()
    {
        return ticks;
    }

    public int getHours()
    {
        return (int) (ticks / TICKS_PER_HOUR % 24);
    }

    public int getMinutes()
    {
        return (int) (ticks / TICKS_PER_MINUTE % 60);
    }

    public double getTotalMinutes()
    {
        return (double) ticks / TICKS_PER_MINUTE;
    }

    /** The span itself (a copy). */
    public DateTimeValue2 getTime()
    {
        return copy();
    }

    /** The span itself (a copy): the value a Date header takes as its zone offset. */
    public DateTimeValue2 getDateTime()
    {
        return copy();
    }

    public long getValue()
    {
        return ticks;
    }

    public DateTimeValue2 negate()
    {
        return new DateTimeValue2(-ticks);
    }

    public DateTimeValue2 copy()
    {
        return new DateTimeValue2(ticks);
    }

    public void copyTo(DateTimeValue2 target)
    {
        target.ticks = ticks;
    }

    // Milliseconds, as a zone offset is stored in a double (the viewer passes TimeZone.getRawOffset()).
    public double toDouble()
    {
        return (double) ticks / DateTimeValue.TICKS_PER_MILLISECOND;
    }

    public static DateTimeValue2 fromDouble(double milliseconds)
    {
        return new DateTimeValue2((long) (milliseconds * DateTimeValue.TICKS_PER_MILLISECOND));
    }

    public static DateTimeValue2 fromMilliseconds(long millis)
    {
        return new DateTimeValue2(millis * DateTimeValue.TICKS_PER_MILLISECOND);
    }

    public static DateTimeValue2 ofHours(int hours)
    {
        return new DateTimeValue2(hours * TICKS_PER_HOUR);
    }

    public static DateTimeValue2 add(DateTimeValue2 a, DateTimeValue2 b)
    {
        return new DateTimeValue2(a.ticks + b.ticks);
    }

    public static DateTimeValue2 subtract(DateTimeValue2 a, DateTimeValue2 b)
    {
        return new DateTimeValue2(a.ticks - b.ticks);
    }

    public static boolean lessThan(DateTimeValue2 a, DateTimeValue2 b)
    {
        return a.ticks < b.ticks;
    }

    public static boolean greaterThan(DateTimeValue2 a, DateTimeValue2 b)
    {
        return a.ticks > b.ticks;
    }

    public int compareTo(DateTimeValue2 other)
    {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof DateTimeValue2 && ((DateTimeValue2) obj).ticks == ticks;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(ticks);
    }

    // [-][d.]hh:mm:ss
    @Override
    public String toString()
    {
        long t = Math.abs(ticks);
        long days = t / (TICKS_PER_HOUR * 24);
        String s = String.format("%02d:%02d:%02d", t / TICKS_PER_HOUR % 24, t / TICKS_PER_MINUTE % 60,
                t / DateTimeValue.TICKS_PER_SECOND % 60);
        return (ticks < 0 ? "-" : "") + (days > 0 ? days + "." : "") + s;
    }
}
