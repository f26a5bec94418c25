/* Stand-in for com.aspose.email.ms.System.DateTimeValue (email library internal):
   a date and time value type held as ticks (100 ns units since 0001-01-01) and a kind
   (0 unspecified, 1 UTC, 2 local), with calendar arithmetic done by java.time. */
package com.aspose.email.ms.System;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

public class DateTimeValue implements Comparable<DateTimeValue>
{
    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = 10000000L;
    public static final long TICKS_PER_DAY = 864000000000L;
    private static final LocalDateTime ORIGIN = LocalDateTime.of(1, 1, 1, 0, 0);
    // ticks from 0001-01-01 to 1970-01-01 and to 1601-01-01
    private static final long EPOCH_TICKS = 621355968000000000L;
    private static final long FILETIME_TICKS = 504911232000000000L;
    private static final long MAX_TICKS = 3155378975999999999L;

    public static final DateTimeValue MIN_VALUE = new DateTimeValue(0L, 0);
    public static final DateTimeValue MinValue = MIN_VALUE;
    public static final DateTimeValue EMPTY = MIN_VALUE;
    public static final DateTimeValue DEFAULT = MIN_VALUE;
    public static final DateTimeValue DEFAULT_VALUE = MIN_VALUE;
    public static final DateTimeValue MAX_VALUE = new DateTimeValue(MAX_TICKS, 0);

    private long ticks;
    private int kind;
    private Locale locale = Locale.US;

    public DateTimeValue()
    {
    }

    /**
     * This stub stores the ticks and kind without checking them, unlike .NET's DateTime, whose
     * constructor throws ArgumentOutOfRangeException for ticks outside 0 to MaxValue.Ticks or for
     * an undefined kind.
     */
    public DateTimeValue(long ticks, int kind)
    {
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTimeValue(int year, int month, int day)
    {
        this(year, month, day, 0, 0, 0, 0, 0L);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second)
    {
        this(year, month, day, hour, minute, second, 0, 0L);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second, long kind)
    {
        this(year, month, day, hour, minute, second, 0, kind);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind)
    {
        this(toTicks(LocalDateTime.of(year, month, day, hour, minute, second)) + millisecond * TICKS_PER_MILLISECOND, (int) kind);
    }

    private static long toTicks(LocalDateTime t)
    {
        long days = ChronoUnit.DAYS.between(ORIGIN.toLocalDate(), t.toLocalDate());
        return days * TICKS_PER_DAY + t.toLocalTime().toNanoOfDay() / 100L;
    }

    private LocalDateTime toLocal()
    {
        long days = Math.floorDiv(ticks, TICKS_PER_DAY);
        long rest = Math.floorMod(ticks, TICKS_PER_DAY);
        return ORIGIN.plusDays(days).plusNanos(rest * 100L);
    }

    private DateTimeValue with(LocalDateTime t)
    {
        long rest = ticks % TICKS_PER_SECOND % 10L; // keep sub-100ns nothing; ticks already 100ns
        return new DateTimeValue(toTicks(t) + rest, kind);
    }

    // ---- value semantics ----

    public DateTimeValue copy()
    {
        DateTimeValue r = new DateTimeValue(ticks, kind);
        r.locale = locale;
        return r;
    }

    public DateTimeValue copyValue()
    {
        return copy();
    }

    public DateTimeValue deepClone()
    {
        return copy();
    }

    public void copyTo(DateTimeValue target)
    {
        target.ticks = ticks;
        target.kind = kind;
        target.locale = locale;
    }

    public void CopyTo(DateTimeValue target)
    {
        copyTo(target);
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    // ---- parts ----

    public long getTicks()
    {
        return ticks;
    }

    public int getKind()
    {
        return kind;
    }

    public int getYear()
    {
        return toLocal().getYear();
    }

    public int getMonth()
    {
        return toLocal().getMonthValue();
    }

    public int getDay()
    {
        return toLocal().getDayOfMonth();
    }

    public int getHour()
    {
        return toLocal().getHour();
    }

    public int getMinute()
    {
        return toLocal().getMinute();
    }

    public int getSecond()
    {
        return toLocal().getSecond();
    }

    // 0 = Sunday, as the platform's day-of-week numbering
    public int getDayOfWeek()
    {
        return toLocal().getDayOfWeek().getValue() % 7;
    }

    public DateTimeValue getDate()
    {
        return new DateTimeValue(ticks - Math.floorMod(ticks, TICKS_PER_DAY), kind);
    }

    public DateTimeValue getDatePart()
    {
        return getDate();
    }

    public DateTimeValue2 getTimeOfDay()
    {
        return new DateTimeValue2(Math.floorMod(ticks, TICKS_PER_DAY));
    }

    // ---- arithmetic ----

    public DateTimeValue addTicks(long value)
    {
        return new DateTimeValue(ticks + value, kind);
    }

    public DateTimeValue addSeconds(double value)
    {
        return addTicks((long) (value * TICKS_PER_SECOND));
    }

    public DateTimeValue addMinutes(double value)
    {
        return addTicks((long) (value * 60 * TICKS_PER_SECOND));
    }

    public DateTimeValue addHours(double value)
    {
        return addTicks((long) (value * 3600 * TICKS_PER_SECOND));
    }

    public DateTimeValue addDays(double value)
    {
        return addTicks((long) (value * TICKS_PER_DAY));
    }

    public DateTimeValue addMonths(int value)
    {
        return with(toLocal().plusMonths(value));
    }

    public DateTimeValue addYears(int value)
    {
        return with(toLocal().plusYears(value));
    }

    public DateTimeValue add(DateTimeValue2 span)
    {
        return addTicks(span.getTicks());
    }

    public DateTimeValue subtract(DateTimeValue2 span)
    {
        return addTicks(-span.getTicks());
    }

    public DateTimeValue2 subtract(DateTimeValue other)
    {
        return new DateTimeValue2(ticks - other.ticks);
    }

    public static DateTimeValue plus(DateTimeValue value, DateTimeValue2 span)
    {
        return value.add(span);
    }

    public static DateTimeValue2 difference(DateTimeValue a, DateTimeValue b)
    {
        return a.subtract(b);
    }

    public static TimeSpan durationBetween(DateTimeValue a, DateTimeValue b)
    {
        return new TimeSpan(a.ticks - b.ticks);
    }

    public DateTimeValue withDuration(DateTimeValue2 duration)
    {
        return add(duration);
    }

    /** The value itself (a copy), as stored in a date property. */
    public DateTimeValue ticks()
    {
        return copy();
    }

    // Writes this value into another one (an out parameter handed back).
    public void adjustTo(DateTimeValue target)
    {
        copyTo(target);
    }

    public DateTimeValue withDate(DateTimeValue other)
    {
        return new DateTimeValue(other.getDate().ticks + Math.floorMod(ticks, TICKS_PER_DAY), kind);
    }

    public static DateTimeValue specifyKind(DateTimeValue value, long kind)
    {
        return new DateTimeValue(value.ticks, (int) kind);
    }

    // The value read in the given zone offset, returned as UTC.
    public static DateTimeValue withZone(DateTimeValue value, DateTimeValue2 offset)
    {
        return new DateTimeValue(value.ticks - offset.getTicks(), 1);
    }

    public DateTimeValue normalize()
    {
        return new DateTimeValue(ticks - Math.floorMod(ticks, TICKS_PER_SECOND), kind);
    }

    public DateTimeValue normalized()
    {
        return normalize();
    }

    // ---- zones ----

    private static long localOffsetTicks(long utcTicks)
    {
        long millis = (utcTicks - EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        return (long) java.util.TimeZone.getDefault().getOffset(millis) * TICKS_PER_MILLISECOND;
    }

    public DateTime toUniversalTime()
    {
        if (kind == 1)
            return new DateTime(ticks, 1);
        long guess = ticks - localOffsetTicks(ticks);
        return new DateTime(ticks - localOffsetTicks(guess), 1);
    }

    public DateTime toUtc()
    {
        return toUniversalTime();
    }

    public DateTimeValue toUniversal()
    {
        return toUniversalTime();
    }

    public DateTimeValue toLocalTime()
    {
        if (kind == 2)
            return copy();
        return new DateTimeValue(ticks + localOffsetTicks(ticks), 2);
    }

    public static DateTimeValue now()
    {
        long utc = System.currentTimeMillis() * TICKS_PER_MILLISECOND + EPOCH_TICKS;
        return new DateTimeValue(utc + localOffsetTicks(utc), 2);
    }

    public static DateTimeValue getNow()
    {
        return now();
    }

    public static DateTimeValue getUtcNow()
    {
        return new DateTimeValue(System.currentTimeMillis() * TICKS_PER_MILLISECOND + EPOCH_TICKS, 1);
    }

    // ---- conversions ----

    public long toEpochMillis()
    {
        return (toUniversalTime().getTicks() - EPOCH_TICKS) / TICKS_PER_MILLISECOND;
    }

    public Date toDate()
    {
        return new Date(toEpochMillis());
    }

    public Date toJavaDate()
    {
        return toDate();
    }

    public Date TODate()
    {
        return toDate();
    }

    public static DateTimeValue fromDate(Date date)
    {
        if (date == null)
            return MIN_VALUE.copy();
        return new DateTimeValue(date.getTime() * TICKS_PER_MILLISECOND + EPOCH_TICKS, 1).toLocalTime();
    }

    public static DateTimeValue fromJavaDate(Date date)
    {
        return fromDate(date);
    }

    public long getFileTime()
    {
        return toUniversalTime().getTicks() - FILETIME_TICKS;
    }

    public long toFileTime()
    {
        return getFileTime();
    }

    public static DateTimeValue fromFileTime(long fileTime)
    {
        return new DateTimeValue(fileTime + FILETIME_TICKS, 1).toLocalTime();
    }

    // OLE automation date: days since 1899-12-30
    public double toOADate()
    {
        long base = toTicks(LocalDateTime.of(1899, 12, 30, 0, 0));
        return (double) (ticks - base) / TICKS_PER_DAY;
    }

    // ---- comparison ----

    public int compareTo(DateTimeValue other)
    {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof DateTimeValue && ((DateTimeValue) obj).ticks == ticks;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(ticks);
    }

    public static boolean areEqual(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks == b.ticks;
    }

    public static boolean op_Equality(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean isEqual(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean isEqualTo(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean sameAs(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean isSame(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean equal(DateTimeValue a, DateTimeValue b)
    {
        return areEqual(a, b);
    }

    public static boolean notEqual(DateTimeValue a, DateTimeValue b)
    {
        return !areEqual(a, b);
    }

    /** The time of day as ticks, read as a zone offset when an offset is written like a time ("05:30"). */
    public long getOffsetMinutes()
    {
        return Math.floorMod(ticks, TICKS_PER_DAY);
    }

    /** The value itself (a copy). */
    public DateTimeValue getValue()
    {
        return copy();
    }

    /** The point in time itself (a copy). */
    public DateTimeValue getTime()
    {
        return copy();
    }

    public static boolean notEquals(DateTimeValue a, DateTimeValue b)
    {
        return !areEqual(a, b);
    }

    public static boolean greaterThan(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks > b.ticks;
    }

    public static boolean op_GreaterThan(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks > b.ticks;
    }

    public static boolean isAfter(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks > b.ticks;
    }

    public static boolean greaterThanOrEqual(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks >= b.ticks;
    }

    public static boolean op_GreaterThanOrEqual(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks >= b.ticks;
    }

    public static boolean isNotBefore(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks >= b.ticks;
    }

    public static boolean lessThan(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks < b.ticks;
    }

    public static boolean isBefore(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks < b.ticks;
    }

    public static boolean op_LessThanOrEqual(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks <= b.ticks;
    }

    public static boolean isNotAfter(DateTimeValue a, DateTimeValue b)
    {
        return a.ticks <= b.ticks;
    }

    // Same calendar minute (seconds and below ignored).
    public static boolean isSamePeriod(DateTimeValue a, DateTimeValue b)
    {
        long minute = 60 * TICKS_PER_SECOND;
        return Math.floorDiv(a.ticks, minute) == Math.floorDiv(b.ticks, minute);
    }

    // ---- text ----

    static String toJavaPattern(String format)
    {
        if (format == null || format.isEmpty())
            return "M/d/yyyy h:mm:ss a";
        if (format.length() == 1)
        {
            switch (format.charAt(0))
            {
                case 'd': return "M/d/yyyy";
                case 'D': return "EEEE, MMMM d, yyyy";
                case 't': return "h:mm a";
                case 'T': return "h:mm:ss a";
                case 's': return "yyyy-MM-dd'T'HH:mm:ss";
                case 'u': return "yyyy-MM-dd HH:mm:ss'Z'";
                case 'r': case 'R': return "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
                case 'g': return "M/d/yyyy h:mm a";
                default: return "M/d/yyyy h:mm:ss a";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++)
        {
            char c = format.charAt(i);
            int run = 1;
            while (i + run < format.length() && format.charAt(i + run) == c && c != '\'')
                run++;
            String part = format.substring(i, i + run);
            switch (c)
            {
                case 'd':
                    sb.append(run >= 4 ? "EEEE" : run == 3 ? "EEE" : part);
                    break;
                case 'f': case 'F':
                    sb.append("S".repeat(run));
                    break;
                case 't':
                    sb.append('a');
                    break;
                case 'z': case 'K':
                    sb.append(run >= 3 || c == 'K' ? "xxx" : "X");
                    break;
                case '\'':
                    int end = format.indexOf('\'', i + 1);
                    if (end < 0) end = format.length() - 1;
                    sb.append(format, i, end + 1);
                    run = end - i + 1;
                    break;
                default:
                    sb.append(part);
            }
            i += run - 1;
        }
        return sb.toString();
    }

    public String toString(String format)
    {
        return toString(format, locale);
    }

    public String toString(String format, Locale locale)
    {
        LocalDateTime t = toLocal();
        String pattern = toJavaPattern(format);
        if (pattern.contains("x") || pattern.contains("X"))
        {
            ZoneOffset off = kind == 1 ? ZoneOffset.UTC
                    : ZoneId.systemDefault().getRules().getOffset(t);
            return DateTimeFormatter.ofPattern(pattern, locale).format(t.atOffset(off));
        }
        return DateTimeFormatter.ofPattern(pattern, locale).format(t);
    }

    public String format(String format)
    {
        return toString(format);
    }

    public static String format(DateTimeValue value, String format, Object culture)
    {
        return value.toString(format);
    }

    @Override
    public String toString()
    {
        // With no format, this stub always writes the US pattern M/d/yyyy h:mm:ss a, because the
        // locale field starts as Locale.US. .NET's DateTime.ToString() instead uses the current
        // culture's general pattern.
        return toString(null);
    }

    public String toShortTimeString()
    {
        return toString("t");
    }

    public String toLongTimeString()
    {
        return toString("T");
    }

    public String toDateString()
    {
        return toString("ddd MMM dd yyyy");
    }

    public String toTimeString()
    {
        return toString("HH:mm:ss");
    }

    public static DateTimeValue parse(String text)
    {
        DateTimeValue[] result = new DateTimeValue[1];
        if (!tryParse(text, result))
            throw new FormatException("String was not recognized as a valid DateTime.");
        return result[0];
    }

    private static final String[] PATTERNS = {
            "yyyyMMdd'T'HHmmss'Z'", "yyyyMMdd'T'HHmmss", "yyyyMMdd'T'HHmm", "yyyyMMdd",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
            "M/d/yyyy h:mm:ss a", "M/d/yyyy H:mm:ss", "M/d/yyyy h:mm a", "M/d/yyyy", "EEE, d MMM yyyy HH:mm:ss", "d MMM yyyy HH:mm:ss", "d MMM yyyy",
            "HH:mm:ss", "HH:mm" };

    public static boolean tryParse(String text, DateTimeValue[] result)
    {
        if (text == null)
            return false;
        String s = text.trim();
        for (String p : PATTERNS)
        {
            if (tryParseExact(s, p, result))
                return true;
        }
        try
        {
            Instant instant = java.time.OffsetDateTime.parse(s).toInstant();
            result[0] = new DateTimeValue(instant.toEpochMilli() * TICKS_PER_MILLISECOND + EPOCH_TICKS, 1).toLocalTime();
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    private static boolean tryParseExact(String s, String pattern, DateTimeValue[] result)
    {
        try
        {
            DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern, Locale.US);
            boolean utc = pattern.endsWith("'Z'");
            LocalDateTime t;
            if (!pattern.contains("y"))
                t = ORIGIN.toLocalDate().atTime(java.time.LocalTime.parse(s, f));
            else if (pattern.contains("H") || pattern.contains("h"))
                t = LocalDateTime.parse(s, f);
            else
                t = java.time.LocalDate.parse(s, f).atStartOfDay();
            result[0] = new DateTimeValue(toTicks(t), utc ? 1 : 0);
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    public static DateTimeValue parse(String text, String format)
    {
        return parseExact(text, format, null);
    }

    public static void parseExact(String text, String format, Object provider, int styles, DateTimeValue[] result)
    {
        if (!tryParseExact(text == null ? "" : text.trim(), toJavaPattern(format), result))
            throw new FormatException("String was not recognized as a valid DateTime.");
    }

    public static DateTimeValue parseExact(String text, String format, Object provider)
    {
        DateTimeValue[] result = new DateTimeValue[1];
        parseExact(text, format, provider, 0, result);
        return result[0];
    }
}
