/* Stand-in for com.aspose.ms.System.TimeSpan (outside runtime helper): a time interval as ticks (100 ns),
   a mutable value copied by Clone/CloneTo. */
package com.aspose.ms.System;

public final class TimeSpan {
    private static final long TICKS_PER_MILLISECOND = 10000L;
    private static final long TICKS_PER_DAY = 864000000000L;

    private long ticks;

    public TimeSpan() {
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        long ms = ((((long) days * 24 + hours) * 60 + minutes) * 60 + seconds) * 1000 + milliseconds;
        // Large arguments wrap around silently when multiplied into ticks, where .NET's TimeSpan
        // constructor throws ArgumentOutOfRangeException.
        this.ticks = ms * TICKS_PER_MILLISECOND;
    }

    public static TimeSpan fromMilliseconds(double value) {
        return new TimeSpan(Math.round(value * TICKS_PER_MILLISECOND));
    }

    public static TimeSpan fromSeconds(double value) {
        return fromMilliseconds(value * 1000);
    }

    public long getTicks() {
        return ticks;
    }

    /** The milliseconds part (0..999). */
    public int getMilliseconds() {
        return (int) ((ticks / TICKS_PER_MILLISECOND) % 1000);
    }

    public double getTotalMilliseconds() {
        return (double) ticks / TICKS_PER_MILLISECOND;
    }

    public double getTotalDays() {
        return (double) ticks / TICKS_PER_DAY;
    }

    public static TimeSpan op_Addition(TimeSpan a, TimeSpan b) {
        // On overflow, Math.addExact throws java.lang.ArithmeticException, where .NET's TimeSpan
        // addition throws OverflowException.
        return new TimeSpan(Math.addExact(a.ticks, b.ticks));
    }

    public static boolean op_GreaterThan(TimeSpan a, TimeSpan b) {
        return a.ticks > b.ticks;
    }

    public TimeSpan Clone() {
        return new TimeSpan(ticks);
    }

    public void CloneTo(TimeSpan that) {
        that.ticks = ticks;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ticks);
    }
}
