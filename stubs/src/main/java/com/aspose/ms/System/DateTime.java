/* Stand-in for com.aspose.ms.System.DateTime (outside runtime helper): a point in time as ticks (100 ns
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

    /** Date and time text in ISO 8601 form or in the default locale's short or medium form. */
    public static DateTime parse(String s, Object provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        String t = s.trim();
        try {
            java.time.LocalDateTime ldt = t.length() <= 10 ? java.time.LocalDate.parse(t).atStartOfDay() : java.time.LocalDateTime.parse(t.replace(' ', 'T'));
            return fromJava(Date.from(ldt.atZone(java.time.ZoneId.systemDefault()).toInstant()));
        } catch (java.time.format.DateTimeParseException e) {
            // not ISO: try the locale forms
        }
        for (int style : new int[]{java.text.DateFormat.SHORT, java.text.DateFormat.MEDIUM}) {
            for (java.text.DateFormat f : new java.text.DateFormat[]{java.text.DateFormat.getDateTimeInstance(style, style), java.text.DateFormat.getDateInstance(style)}) {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(t, pos);
                if (d != null && pos.getIndex() == t.length()) {
                    return fromJava(d);
                }
            }
        }
        throw new FormatException("String was not recognized as a valid DateTime.");
    }

    /** The date and time in the default locale's short date and medium time form (the format argument is not read). */
    public String format(String format, Object provider) {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.MEDIUM).format(toJava(this));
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
