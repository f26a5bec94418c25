/* Stand-in for com.aspose.ms.System.DateTime (outside runtime helper, not in the first commit): a point in time as ticks (100 ns
   since 0001-01-01), converted to and from java.util.Date. */
package com.aspose.ms.System;

import java.util.Date;

public final class DateTime {
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private static final long TICKS_PER_MILLISECOND = 10000L;

    public static final DateTime MIN_VALUE = new DateTime(0L);
    public static final DateTime MAX_VALUE = new DateTime(3155378975999999999L);

    private final long ticks;

    public DateTime(long ticks) {
        this.ticks = ticks;
    }

    public DateTime copy() {
        return this;
    }

    public long getTicks() {
        return ticks;
    }

    public static DateTime fromJava(Date date) {
        return new DateTime(TICKS_AT_EPOCH + date.getTime() * TICKS_PER_MILLISECOND);
    }

    public static Date toJava(DateTime dateTime) {
        return new Date(Math.floorDiv(dateTime.ticks - TICKS_AT_EPOCH, TICKS_PER_MILLISECOND));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ticks);
    }
}
