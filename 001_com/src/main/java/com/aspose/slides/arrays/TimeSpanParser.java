/*
 * Single-pass scanner that turns text into a TimeSpan, with optional surrounding spaces, a leading
 * minus, days, hours, minutes, seconds and a fraction. A position index walks the input, and the
 * reader methods consume characters and record the first error in errorKind rather than throwing.
 * parse then checks that state in validateTime, which throws or returns false depending on its
 * flag. Whole components are combined through TimeSpan.tryBuild; the sign and fraction are applied
 * with BigInteger range checks.
 */
package com.aspose.slides.arrays;

import java.math.BigInteger;

class TimeSpanParser
{
    public TimeSpanParser(String str) {
        position = 0;
        input = str;
        length = input.length();
    }

    public boolean atEnd() {
        return position >= length;
    }

    private void skipWhitespace() {
        while (!atEnd() && CharHelper.isWhiteSpace(input, position))
            position++;
    }

    private boolean readNegative() {
        boolean negative = false;

        if (!atEnd() && input.charAt(position) == '-') {
            negative = true;
            position++;
        }

        return negative;
    }

    /**
     * Accumulates in a long so that passing Integer.MAX_VALUE can be noticed; on overflow it stops
     * without consuming the digit, which then fails the end-of-input check. A required number with
     * no digits records a format error.
     */
    private int readNumber(boolean optional) {
        if (optional && atEnd())
            return 0;

        int num = 0;

        int length = 0;
        long sum = 0;

        while (!atEnd() && input.charAt(position) >= '0' && input.charAt(position) <= '9') {
            sum = sum * 10 + input.charAt(position) - '0';
            if (sum > java.lang.Integer.MAX_VALUE) {
                setError(ERROR_OVERFLOW);
                break;
            }
            position++;
            length++;
        }

        if (!optional && length == 0)
            setError(ERROR_FORMAT);

        num = (int)sum;
        return num;
    }

    private boolean readDot() {
        if (atEnd())
            return false;

        if (input.charAt(position) == '.') {
            position++;
            return true;
        } else {
            return false;
        }
    }

    private void readColon(boolean optional) {
        if (atEnd())
            return;

        if (input.charAt(position) == ':') {
            position++;
        } else if (!optional) {
            setError(ERROR_FORMAT);
        }
    }

    /**
     * The first digit is worth 1,000,000 ticks and each following digit a tenth of the one before,
     * so at most seven digits are read; ".5" gives 5,000,000 and ".25" gives 2,500,000. An eighth
     * digit stays unread and later fails the end-of-input check.
     */
    private long readFraction() {
        long m = 1000000;
        boolean oneDigit = false;

        long fraction = 0;
        while (m > 0 && !atEnd() && input.charAt(position) >= '0' && input.charAt(position) <= '9') {
            fraction += (input.charAt(position) - '0') * m;
            position++;
            m /= 10;
            oneDigit = true;
        }

        if (!oneDigit)
            setError(ERROR_FORMAT);

        return fraction;
    }

    /**
     * Only the first error is kept, so a later format error cannot hide an earlier overflow.
     */
    private void setError(int type) {
        if (errorKind != ERROR_NONE)
            return;

        errorKind = type;
    }

    /**
     * Overflow and out-of-range hours, minutes or seconds are reported before format errors. A
     * true flag makes the method return false instead of throwing, which is how parse's failing
     * mode suppresses exceptions.
     */
    private boolean validateTime(int hours, int minutes, int seconds, boolean throwOnError) {
        if (errorKind == ERROR_OVERFLOW || hours > 23 || minutes > 59 || seconds > 59) {
            if (throwOnError)
                return false;

            throw new OverflowException("Invalid time data.");
        }

        if (errorKind == ERROR_FORMAT) {
            if (throwOnError)
                return false;

            throw new FormatException2("Invalid format for TimeSpan.Parse.");
        }

        return true;
    }

    public boolean parse(boolean failing, TimeSpan[] result) {
        // result[0] is reset first, so it must be non-null, and it reads Zero whenever parsing
        // fails.
        TimeSpan.Zero.copyTo(result[0]);

        // Spec: expr:= days.hh:mm:ss.ff
        // [space*]days[.hours[:min[:sec[.fraction]]]][space*]

        skipWhitespace();

        boolean negative = readNegative();

        int first = readNumber(false);

        int second = 0;
        long msFraction = 0;

        // Without a dot, further input means the first number was hours, not days: "02:03" moves 2
        // into second, while a lone "5" stays as 5 days.
        if (readDot()) {
            second = readNumber(true);
        } else if (!atEnd()) {
            second = first;
            first = 0;
        }

        // time part
        readColon(false);

        // The saved position lets the seconds part be read only if a minutes number was actually
        // consumed.
        int second2 = position;
        int third1 = readNumber(true);
        int third = 0;

        if (second2 < position) {
            readColon(true);
            third = readNumber(true);
        }

        if (readDot())
            msFraction = readFraction();

        skipWhitespace();

        if (!atEnd())
            setError(ERROR_FORMAT);

        // Example: "1.02:03:04.5" reaches here with days 1, hours 2, minutes 3, seconds 4 and a
        // fraction of 5,000,000.
        if (!validateTime(second, third1, third, failing))
            return false;

        long[] ticksHolder = new long[] {0L};
        // Non-throwing tryBuild; the variable days receives the tick total of all whole
        // components.
        boolean built = TimeSpan.tryBuild(first, second, third1, third, 0, false, ticksHolder);
        long days = ticksHolder[0];

        if (!built) return false;

        // build result
        BigInteger ts = BigInteger.valueOf(msFraction);
        BigInteger i = BigInteger.valueOf(days);
        BigInteger newTicks;
        // The sign covers the fraction too: "-00:00:01.5" gives -10,000,000 minus 5,000,000 =
        // -15,000,000 ticks.
        if (negative)
            newTicks = i.negate().subtract(ts);
        else
            newTicks = i.add(ts);

        // check that ticks is in Long.MAX_VALUE..Long.MIN_VALUE
        if (newTicks.compareTo(BigInteger.valueOf(java.lang.Long.MAX_VALUE)) > 0 || newTicks.compareTo(BigInteger.valueOf(java.lang.Long.MIN_VALUE)) < 0) {
            if (failing)
                return false;

            throw new OverflowException();
        }

        result[0] = new TimeSpan(newTicks.longValue());
        return true;
    }

    private String input;
    private int position;
    private int length;
    private int errorKind;

    private static final int ERROR_NONE = 0;
    private static final int ERROR_OVERFLOW = 2;
    private static final int ERROR_FORMAT = 1;
}
