/*
 * Time interval stored as one signed long tick count, with ten thousand ticks per millisecond.
 * Constructors and the fromX factories convert units into ticks while checking for long overflow:
 * tryBuild handles whole components, and BigDecimal or BigInteger handles fractional and
 * arithmetic results. Getters split ticks back into components or fractional totals. Parsing is
 * delegated to TimeSpanParser, which resets and replaces a one-element holder array, and copyTo
 * moves ticks between instances.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.arrays.system.text.TextBuilder;
import com.aspose.slides.util.util.system.system.system.globalization.arrays.BigDecimalHelper;

import java.math.BigDecimal;
import java.math.BigInteger;

@SuppressWarnings({"ConstantConditions", "RedundantIfStatement"})
public class TimeSpan extends CloneableBase implements Comparable {

    public TimeSpan() {
        this(0);
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    // A one-element array lets tryBuild hand back ticks; throwOnError true makes overflow raise
    // ArgumentOutOfRangeException3 rather than return false.
    public TimeSpan(int hours, int minutes, int seconds) {
        long[] ticksHolder = new long[] {this.ticks};
        tryBuild(0, hours, minutes, seconds, 0, true, ticksHolder);
        this.ticks = ticksHolder[0];
    }

    public TimeSpan(int days, int hours, int minutes, int seconds) {
        long[] ticksHolder = new long[] {this.ticks};
        tryBuild(days, hours, minutes, seconds, 0, true, ticksHolder);
        this.ticks = ticksHolder[0];
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        long[] ticksHolder = new long[] {this.ticks};
        tryBuild(days, hours, minutes, seconds, milliseconds, true, ticksHolder);
        this.ticks = ticksHolder[0];
    }

    // result[0] is zeroed first, so on a false return the holder reads 0. Example: days 1, hours 2
    // gives 7,200,000 ms times 10,000 = 72,000,000,000 ticks, plus 864,000,000,000 day ticks =
    // 936,000,000,000.
    static boolean tryBuild(int days, int hours, int minutes, int seconds, int milliseconds, boolean throwOnError, long[] result) {
        long totalMillisecond = ((long)(hours * 3600 + minutes * 60 + seconds) * 1000 + milliseconds) * TicksPerMillisecond;
        result[0] = 0;
        boolean overflow = false;
        // Each branch flags overflow when the sum moves opposite to the sign of dayticks, which is
        // how wrap-around shows in long addition.
        if (days > 0) {
            long dayticks = TicksPerDay * days;
            if (totalMillisecond < 0) {
                long newTicks = totalMillisecond + dayticks;
                overflow = (totalMillisecond > newTicks);
                totalMillisecond = newTicks;
            } else {
                totalMillisecond += dayticks;
                overflow = (totalMillisecond < 0);
            }
        } else if (days < 0) {
            long dayticks = TicksPerDay * days;
            if (totalMillisecond <= 0) {
                totalMillisecond += dayticks;
                overflow = (totalMillisecond > 0);
            } else {
                long newTicks = totalMillisecond + dayticks;
                overflow = (newTicks > totalMillisecond);
                totalMillisecond = newTicks;
            }
        }

        if (overflow) {
            if (throwOnError)
                throw new ArgumentOutOfRangeException3("The timespan is too big or too small.");

            return false; // overflow
        }

        { result[0] = totalMillisecond; return true; }
    }

    // Integer division truncates toward zero and Java's % keeps the dividend's sign, so for
    // negative ticks every component is zero or negative; for example, minus (1 day + 2 hours)
    // gives getDays -1 and getHours -2.
    public int getDays() {
        return (int) (ticks / TicksPerDay);
    }

    public int getHours() {
        return (int) ((ticks % TicksPerDay) / TicksPerHour);
    }

    public int getMilliseconds() {
        return (int) ((ticks % TicksPerSecond) / TicksPerMillisecond);
    }

    public int getMinutes() {
        return (int) ((ticks % TicksPerHour) / TicksPerMinute);
    }

    public int getSeconds() {
        return (int) ((ticks % TicksPerMinute) / TicksPerSecond);
    }

    public long getTicks() {
        return ticks;
    }

    // Totals keep fractions: ticks for 1.5 days give getTotalDays 1.5 and getTotalHours 36.0.
    public double getTotalDays() {
        return ticks / (double) TicksPerDay;
    }

    public double getTotalHours() {
        return ticks / (double) TicksPerHour;
    }

    public double getTotalMilliseconds() {
        return ticks / (double) TicksPerMillisecond;
    }

    public double getTotalMinutes() {
        return ticks / (double) TicksPerMinute;
    }

    public double getTotalSeconds() {
        return ticks / (double) TicksPerSecond;
    }

    public TimeSpan add2(TimeSpan ts) {
        // BigInteger keeps the sum exact, so a result outside the long range is caught before
        // narrowing back to long.
        BigInteger sum = BigInteger.valueOf(ts.getTicks()).add(BigInteger.valueOf(ticks));
        if (sum.compareTo(BigInteger.valueOf(java.lang.Long.MAX_VALUE)) > 0 || sum.compareTo(BigInteger.valueOf(java.lang.Long.MIN_VALUE)) < 0)
            throw new OverflowException("Resulting timespan is too big.");
        return new TimeSpan(sum.longValue());
    }

    // Reads fields directly, so a null argument raises NullPointerException; compareToTimeSpan
    // handles null itself.
    public static int compare(TimeSpan t1, TimeSpan t2) {
        if (t1.ticks < t2.ticks)
            return -1;

        if (t1.ticks > t2.ticks)
            return 1;

        return 0;
    }

    // A null value sorts below every TimeSpan, giving 1.
    public int compareToTimeSpan(TimeSpan value) {
        if (value == null)
            return 1;
        else
            return compare(this, (TimeSpan)value);
    }

    public boolean equalsTimeSpan(TimeSpan value) {
        if (value == null)
            return false;
        else
            return value.ticks == this.ticks;
    }

    // The absolute value is taken as a BigInteger because the magnitude of Long.MIN_VALUE does not
    // fit in a long; that single input exceeds the upper bound and throws.
    public TimeSpan duration() {
        BigInteger result = BigInteger.valueOf(ticks).abs();
        if (result.compareTo(BigInteger.valueOf(java.lang.Long.MAX_VALUE)) > 0 || result.compareTo(BigInteger.valueOf(java.lang.Long.MIN_VALUE)) < 0)
            throw new OverflowException("This TimeSpan value is MinValue so you cannot get the duration.");
        return new TimeSpan(result.longValue());
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof TimeSpan))
            return false;
        else
            return ((TimeSpan) value).ticks == this.ticks;
    }

    public static boolean timeSpansEqual(TimeSpan t1, TimeSpan t2) {
        return t1.ticks == t2.ticks;
    }

    public static TimeSpan fromDays(double value) {
        return interval(value, TicksPerDay);
    }

    public static TimeSpan fromHours(double value) {
        return interval(value, TicksPerHour);
    }

    public static TimeSpan fromMinutes(double value) {
        return interval(value, TicksPerMinute);
    }

    public static TimeSpan fromSeconds(double value) {
        return interval(value, TicksPerSecond);
    }

    public static TimeSpan fromMilliseconds(double value) {
        return interval(value, TicksPerMillisecond);
    }

    // Converts through whole milliseconds: scale / TicksPerMillisecond is milliseconds per unit,
    // the product is rounded half up, then multiplied back to ticks, so sub-millisecond parts are
    // lost. For example, fromSeconds(1.23456) gives 1234.56 ms, which rounds to 1235 and yields
    // 12,350,000 ticks.
    private static TimeSpan interval(double value, long scale) {
        if (DoubleUtil.isNaN(value))
            throw new ArgumentOutOfRangeException2("Value cannot be NaN.", "value");
        if (DoubleUtil.isPositiveInfinity(value) || DoubleUtil.isNegativeInfinity(value) || value < MinValue.getTicks() || value > MaxValue.getTicks())
            throw new OverflowException("Outside range [MinValue,MaxValue]");
        BigDecimal dticks = BigDecimalHelper.fromDouble(value * (scale / TicksPerMillisecond));
        dticks = dticks.setScale(0, BigDecimal.ROUND_HALF_UP);
        dticks = dticks.multiply(BigDecimalHelper.fromLong(TicksPerMillisecond));
        // check that dticks is in Long.MAX_VALUE..Long.MIN_VALUE
        if (dticks.compareTo(BigDecimalHelper.fromLong(Long.MAX_VALUE)) > 0 || dticks.compareTo(BigDecimalHelper.fromLong(Long.MIN_VALUE)) < 0)
            throw new OverflowException("Resulting timespan is too big.");
        long ticks = dticks.longValue();
        return new TimeSpan(ticks);
    }

    public static TimeSpan fromTicks(long value) {
        return new TimeSpan(value);
    }

    @Override
    public int hashCode() {
        return EnumFormatHelper.hashOf(ticks);
    }

    // -Long.MIN_VALUE wraps back to itself in long arithmetic, so MinValue is refused.
    public TimeSpan negate() {
        if (ticks == MinValue.ticks)
            throw new OverflowException("This TimeSpan value is MinValue and cannot be negated.");
        return new TimeSpan(-ticks);
    }

    // Parses in throwing mode, so bad format or out-of-range parts raise exceptions instead of
    // returning false.
    public static TimeSpan parse(String s) {
        if (s == null)
            throw new ArgumentNullException2("s");

        TimeSpan result = new TimeSpan();

        TimeSpanParser p = new TimeSpanParser(s);
        TimeSpan[] parsed = new TimeSpan[] { result };
        p.parse(false, parsed);

        // TimeSpanParser stores a new instance in parsed[0], so its ticks are copied back into the
        // object returned.
        parsed[0].copyTo(result);
        return result;
    }

    // result[0] must already hold a TimeSpan, because both the null path and the parser copy Zero
    // into it before anything else.
    public static boolean tryParse(String s, TimeSpan[] result) {
        if (s == null) {
            Zero.copyTo(result[0]);
            return false;
        }

        TimeSpanParser p = new TimeSpanParser(s);
        return p.parse(true, result);
    }

    public TimeSpan subtractTimeSpan(TimeSpan ts) {
        BigInteger c = BigInteger.valueOf(ticks).subtract(BigInteger.valueOf(ts.getTicks()));

        if (c.compareTo(BigInteger.valueOf(java.lang.Long.MIN_VALUE)) < 0 || c.compareTo(BigInteger.valueOf(java.lang.Long.MAX_VALUE)) > 0)
            throw new OverflowException("Resulting timespan is too big.");

        return new TimeSpan(c.longValue());
    }

    @Override
    public String toString() {
        // The sign is written once up front, and each component is printed as its absolute value;
        // days and their dot appear only for a nonzero day count.
        TextBuilder sb = new TextBuilder(14);

        if (ticks < 0) {
            sb.appendChar('-');
        }
        if (getDays() != 0) {
            sb.appendInt(Math.abs(getDays()));
            sb.appendChar('.');
        }

        sb.appendString(StringParser.formatInt(Math.abs(getHours()), "D2"));
        sb.appendChar(':');
        sb.appendString(StringParser.formatInt(Math.abs(getMinutes()), "D2"));
        sb.appendChar(':');
        sb.appendString(StringParser.formatInt(Math.abs(getSeconds()), "D2"));
        {
            // Remaining ticks below one second are shown only when nonzero; 4.5 seconds leaves
            // 5,000,000.
            int v = (int)Math.abs(ticks % TicksPerSecond);
            if (v != 0) {
                sb.appendChar('.');
                sb.appendString(StringParser.formatInt(v, "D7"));
            }
        }
        return sb.toString();
    }

    public static TimeSpan addOperator(TimeSpan t1, TimeSpan t2) {
        return t1.add2(t2);
    }

    public static boolean equalsOperator(TimeSpan t1, TimeSpan t2) {
        return timeSpansEqual(t1, t2);
    }

    public static boolean greaterThan(TimeSpan t1, TimeSpan t2) {
        return compare(t1, t2) > 0;
    }

    public static boolean greaterThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return compare(t1, t2) >= 0;
    }

    public static boolean notEquals(TimeSpan t1, TimeSpan t2) {
        return compare(t1, t2) != 0;
    }

    public static boolean lessThan(TimeSpan t1, TimeSpan t2) {
        return compare(t1, t2) < 0;
    }

    public static boolean lessThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return compare(t1, t2) <= 0;
    }

    public static TimeSpan subtract2(TimeSpan t1, TimeSpan t2) {
        return t1.subtractTimeSpan(t2);
    }

    public static TimeSpan negateOperator(TimeSpan t) {
        return t.negate();
    }

    public static TimeSpan unaryPlus(TimeSpan t) {
        return t;
    }

    // Overwrites dst's ticks in place; parse and tryParse rely on this to fill holders the caller
    // owns.
    public void copyTo(TimeSpan dst) {
        dst.ticks = ticks;
    }
    
    public TimeSpan copy() {
        TimeSpan dst = new TimeSpan();
        copyTo(dst);
        return dst;
    }

    public java.lang.Object clone() { return copy(); } 

    // A null t1 is never greater, and a non-null t1 is greater than a null t2.
    public static boolean greaterThanNullable(TimeSpan t1, TimeSpan t2) {
        return t1 != null && (t2 == null || compare(t1, t2) > 0);
    }

    // A null t1 counts as less than anything, including another null; a non-null t1 is never less
    // than null.
    public static boolean lessThanNullable(TimeSpan t1, TimeSpan t2) {
        return t1 == null || (t2 != null && compare(t1, t2) < 0);
    }

    public static TimeSpan addSpan(TimeSpan t1, TimeSpan t2) {
        return t1.add2(t2);
    }

    private boolean sameTicks(TimeSpan other) {
        return other.ticks == ticks;
    }

    // Bounds used by interval's range check and by negate; Zero is what the parser writes into a
    // holder before parsing.
    public static TimeSpan MaxValue = new TimeSpan(java.lang.Long.MAX_VALUE);
    public static TimeSpan MinValue = new TimeSpan(java.lang.Long.MIN_VALUE);
    public static TimeSpan Zero = new TimeSpan(0);
    // Each unit's tick count is the next smaller unit's count times its factor: 10,000 per
    // millisecond, times 1,000 per second, 60 per minute, 60 per hour and 24 per day.
    public static final long TicksPerDay = 864000000000L;
    public static final long TicksPerHour = 36000000000L;
    public static final long TicksPerMillisecond = 10000;
    public static final long TicksPerMinute = 600000000;
    public static final long TicksPerSecond = 10000000;

    private long ticks;

    public java.lang.Object Clone() { return this.clone(); }

    public void CloneTo(java.lang.Object value) { this.copyTo((TimeSpan)value); }

    // Casts its argument, so a non-TimeSpan raises ClassCastException, while null passes through
    // and compares as smaller.
    public int compareTo(java.lang.Object obj) { return this.compareToTimeSpan((TimeSpan)obj); }
}
