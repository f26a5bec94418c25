/* Stand-in for com.aspose.email.ms.System.TimeSpan (outside email-engine internal): a time
   span in ticks of 100 ns (the span value DateTimeValue2), read and written as whole minutes where MAPI stores a
   duration. */
package com.aspose.email.ms.System;

public class TimeSpan extends DateTimeValue2 {
    private static final long TICKS_PER_MINUTE = 600000000L;

    public TimeSpan() {
        super();
    }

    public TimeSpan(long ticks) {
        super(ticks);
    }

    /** A span of the given number of minutes. */
    public static TimeSpan fromValue(int minutes) {
        return new TimeSpan(minutes * TICKS_PER_MINUTE);
    }

    /** The span in whole minutes. */
    public long getValue() {
        return getTicks() / TICKS_PER_MINUTE;
    }
}
