/*
 * A non-instantiable collection of static one-step conversions between booleans, int, long, float,
 * double, DecimalNumber, String, byte arrays, DateTime and TimeSpan, plus the mapCode code table.
 * None of the methods keep state, so they can be called in any order and from any thread that the
 * delegated helpers allow. Parsing from text goes through the IntegerHelper.toX methods and
 * formatting through the IntegerHelper.formatX methods. Base64 work goes through TypeConverter.
 * Primitive numbers are first boxed by a per-type helper (DoubleBox, DpiUtil, LongKeys, BitMath)
 * and then handed to the matching TypeConverter overload.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.impl.impl.system.system.system.globalization.impl.BitMath;
import com.aspose.slides.impl.impl.system.system.system.globalization.impl.DoubleBox;
import com.aspose.slides.impl.impl.system.system.system.globalization.impl.DpiUtil;
import com.aspose.slides.impl.impl.system.system.system.globalization.impl.LongKeys;

class Conversions
{
    /**
     * Private, so the class is only reached through its static members.
     */
    private Conversions()
    {
    }

    /**
     * Looks up a replacement code in a fixed table; a code can map to a code that itself maps
     * again, e.g. 52 gives 47 and 47 gives 14.
     */
    public static int mapCode(int typeFlags)
    {
        switch (typeFlags)
        {
            case 10:
                return 1;

            case 11:
                return 12;

            case 42:
                return 41;

            case 43:
                return 40;

            case 49:
                return 40;

            case 51:
                return 50;

            case 52:
                return 47;

            case 41:
                return 14;

            case 47:
                return 14;

            case 48:
                return 47;

            case 30:
                return 29;

            // Three different inputs share one result, so 45, 46 and 50 all give 44.
            case 45:
            case 46:
            case 50:
                return 44;

            // The whole run 31 through 39 collapses to 12.
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return 12;
        }

        // Any code not listed, including 0 and negatives, falls through to 0, so callers cannot
        // tell an unknown code from one that maps to 0.
        return 0;
    }

    public static String identityString(String s) {
        return s;
    }

    /**
     * Base64-encodes the bytes first and then feeds that text to IntegerHelper.toBinary, so the
     * result is built from the encoded text and not from the raw input.
     */
    public static byte[] encodeBytes(byte[] bytes) {
        return IntegerHelper.toBinary(TypeConverter.toBase64String(bytes));
    }

    public static String bytesToString(byte[] bytes) {
        return TypeConverter.toBase64String(bytes);
    }

    /**
     * The boolean overloads below all delegate to TypeConverter, except booleanToString, which
     * builds its text locally.
     */
    public static DecimalNumber booleanToValue(boolean value) {
        return TypeConverter.toDecimal(value);
    }

    public static double booleanToDouble(boolean value) {
        return TypeConverter.toDouble(value);
    }

    public static float booleanToFloat(boolean value) {
        return TypeConverter.toFloat(value);
    }

    /**
     * Goes through the unsigned-int overload of TypeConverter, not toInt.
     */
    public static int booleanToInt(boolean value) {
        return TypeConverter.toUInt(value);
    }

    public static long booleanToLong(boolean value) {
        return TypeConverter.toLongValue(value);
    }

    /**
     * Yields lowercase literals, independent of any culture or helper formatting.
     */
    public static String booleanToString(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Returns a copy, so later changes to the result do not reach the caller's DateTime.
     */
    public static DateTime reduceAw(DateTime aw) {
        return aw.copy();
    }

    /**
     * Keeps only the day component, passing zeros for the first two constructor arguments.
     */
    public static DateTime zeroHighBitsAw(DateTime aw) {
        return new DateTime(0, 0, aw.getDay());
    }

    /**
     * Keeps only the month, placed as the middle constructor argument with zeros around it.
     */
    public static DateTime awFromSecond(DateTime value) {
        return new DateTime(0, value.getMonth(), 0);
    }

    public static DateTime awFromSecondAndThird(DateTime value) {
        return new DateTime(0, value.getMonth(), value.getDay());
    }

    public static DateTime awFromFirst(DateTime value) {
        return new DateTime(value.getYear(), 0, 0);
    }

    public static DateTime awFromFirstAndSecond(DateTime value) {
        return new DateTime(value.getYear(), value.getMonth(), 0);
    }

    /**
     * Builds a DateTime from the tick count of the time of day alone, so the date part of the
     * input is dropped.
     */
    public static DateTime awFromFinalTry(DateTime value) {
        return new DateTime(value.getTimeOfDay().getTicks());
    }

    public static DateTime copyAw(DateTime v) {
        return v.copy();
    }

    /**
     * Gives the same result as zeroHighBitsAw.
     */
    public static DateTime awFromThird(DateTime value) {
        return new DateTime(0, 0, value.getDay());
    }

    public static DateTime awFromSecondAlt(DateTime value) {
        return new DateTime(0, value.getMonth(), 0);
    }

    public static DateTime awFromSecondAndThirdAlt(DateTime value) {
        return new DateTime(0, value.getMonth(), value.getDay());
    }

    public static DateTime awFromFirstAlt(DateTime value) {
        return new DateTime(value.getYear(), 0, 0);
    }

    public static DateTime awFromFirstAndSecondAlt(DateTime value) {
        return new DateTime(value.getYear(), value.getMonth(), 0);
    }

    /**
     * Formats the underlying value; formatAwText below does exactly the same.
     */
    public static String formatAwValue(DateTime value) {
        return IntegerHelper.formatDateTime(value.getValue());
    }

    public static String formatAwText(DateTime value) {
        return IntegerHelper.formatDateTime(value.getValue());
    }

    public static String formatEc(TimeSpan value) {
        return IntegerHelper.formatTimeSpan(value.copy());
    }

    /**
     * Copies the span before delegating, and formatEc copies it again before formatting.
     */
    public static String formatEcVia(TimeSpan value) {
        TimeSpan tmp = value.copy();
        return formatEc(tmp);
    }

    /**
     * Compares against a DecimalNumber built from 0 instead of checking a sign.
     */
    public static boolean isNonZeroDecimal(DecimalNumber value) {
        return DecimalNumber.notEquals(value, DecimalNumber.fromInt32(0));
    }

    public static double bdToDouble(DecimalNumber value) {
        return TypeConverter.toDouble(value);
    }

    public static float bdToFloat(DecimalNumber value) {
        return TypeConverter.toFloat(value);
    }

    public static int bdToInt(DecimalNumber value) {
        return TypeConverter.toInt(value);
    }

    public static long bdToLong(DecimalNumber value) {
        return TypeConverter.toLongValue(value);
    }

    public static String bdToString(DecimalNumber value) {
        return IntegerHelper.formatDecimal(value);
    }

    /**
     * Since NaN != 0.0 holds, NaN counts as non-zero, while -0.0 == 0.0 makes negative zero count
     * as zero.
     */
    public static boolean isNonZeroDouble(double value) {
        return value != 0.0;
    }

    public static DecimalNumber doubleToBd(double value) {
        return DecimalNumber.fromDouble(value);
    }

    /**
     * The double is boxed through DoubleBox so that the object-taking TypeConverter overload does
     * the narrowing.
     */
    public static float doubleToFloat(double value) {
        return TypeConverter.toFloat(DoubleBox.box(value));
    }

    public static int doubleToInt(double value) {
        return TypeConverter.toInt(DoubleBox.box(value));
    }

    public static long doubleToLong(double value) {
        return TypeConverter.toLongValue(DoubleBox.box(value));
    }

    public static String doubleToString(double value) {
        return IntegerHelper.formatDouble(value);
    }

    public static TimeSpan stringToEc(String value) {
        return IntegerHelper.toTimeSpan(value);
    }

    /**
     * Parses the text into a TimeSpan and immediately formats a copy of it, so the result is the
     * helper's canonical text for that span.
     */
    public static String stringToFormattedEc(String value) {
        return IntegerHelper.formatTimeSpan(IntegerHelper.toTimeSpan(value).copy());
    }

    public static TimeSpan stringToEcAlt(String value) {
        return IntegerHelper.toTimeSpan(value);
    }

    public static boolean isNonZeroFloat(float value) {
        return value != 0.0f;
    }

    public static DecimalNumber floatToBd(float value) {
        return DecimalNumber.fromFloat(value);
    }

    public static double floatToDouble(float value) {
        // The float is boxed through DpiUtil before TypeConverter widens it.
        return TypeConverter.toDouble(DpiUtil.box(value));
    }

    public static int floatToInt(float value) {
        // Goes through the unsigned-int overload of TypeConverter, like booleanToInt and
        // longToInt.
        return TypeConverter.toUInt(DpiUtil.box(value));
    }

    public static long floatToLong(float value) {
        return TypeConverter.toLongValue(DpiUtil.box(value));
    }

    public static String floatToString(float value) {
        return IntegerHelper.formatFloat(value);
    }

    /**
     * Uses only the day component as a count of whole days, so a DateTime on day 15 formats as a
     * 15-day span.
     */
    public static String formatAwEc(DateTime value) {
        return IntegerHelper.formatTimeSpan(TimeSpan.fromDays(value.getDay()).copy());
    }

    public static String formatAwTail(DateTime value) {
        // Passes day, hour, minute and second as the four TimeSpan constructor arguments in that
        // order; month and year are ignored.
        return IntegerHelper.formatTimeSpan(new TimeSpan(value.getDay(), value.getHour(), value.getMinute(), value.getSecond()));
    }

    public static String formatAwPair(DateTime value) {
        // Only the month reaches the span, as the middle of three arguments with zeros on both
        // sides.
        return IntegerHelper.formatTimeSpan(new TimeSpan(0, value.getMonth(), 0));
    }

    public static String formatAwFinal(DateTime value) {
        return IntegerHelper.formatTimeSpan(new TimeSpan(value.getYear(), value.getMonth(), 0));
    }

    public static String formatAwFloat(DateTime value) {
        // Rebuilds a DateTime from the year alone and turns its tick count into a span before
        // formatting.
        return IntegerHelper.formatTimeSpan(new TimeSpan(new DateTime(value.getYear(), 0, 0).toTicks()));
    }

    public static String bytesToText(byte[] bytes) {
        return IntegerHelper.formatBinary(bytes);
    }

    /**
     * Returns the same array instance, so writes through the result are seen by the caller.
     */
    public static byte[] identityBytes(byte[] b) {
        return b;
    }

    public static boolean isNonZeroLong(long value) {
        return value != 0L;
    }

    public static DecimalNumber longToBd(long value) {
        return DecimalNumber.fromInt64(value);
    }

    public static double longToDouble(long value) {
        return TypeConverter.toDouble(LongKeys.box(value));
    }

    public static float longToFloat(long value) {
        return TypeConverter.toFloat(LongKeys.box(value));
    }

    public static int longToInt(long value) {
        return TypeConverter.toUInt(LongKeys.box(value));
    }

    public static String longToString(long value) {
        return IntegerHelper.formatLong(value);
    }

    public static boolean isNonZeroInt(int value) {
        return value != 0;
    }

    public static DecimalNumber intToBd(int value) {
        return DecimalNumber.fromInt32(value);
    }

    public static double intToDouble(int value) {
        return TypeConverter.toDouble(BitMath.box(value));
    }

    public static float intToFloat(int value) {
        return TypeConverter.toFloat(BitMath.box(value));
    }

    /**
     * Plain widening: the sign is kept, so -5 stays -5.
     */
    public static long intToLong(int value) {
        return value;
    }

    public static String intToText(int value) {
        return IntegerHelper.formatInt(value);
    }

    public static String bdToText(DecimalNumber value) {
        return IntegerHelper.formatDecimal(value);
    }

    public static String bdToTextAlt(DecimalNumber value) {
        return IntegerHelper.formatDecimal(value);
    }

    public static DateTime identityAw(DateTime value) {
        return value;
    }

    public static String formatAwTime(DateTime value) {
        // Formats with a fixed time-only pattern, so the date part never appears in the text.
        return IntegerHelper.formatDateTimeWithPattern(value.getValue(), "HH:mm:ssZ");
    }

    public static String formatEcText(final TimeSpan value) {
        return IntegerHelper.formatTimeSpan(value.copy());
    }

    public static String formatEcTextAlt(final TimeSpan value) {
        // Copies the span and delegates to formatEcText, which copies once more.
        return formatEcText(value.copy());
    }

    public static String identityString2(String value) {
        return value;
    }

    public static byte[] stringToBytes(String value) {
        // Decodes base64 text, the reverse of bytesToString.
        return TypeConverter.decodeBase64(value);
    }

    public static boolean stringToBoolean(String value) {
        return IntegerHelper.toBoolean(value);
    }

    public static DateTime stringToAw(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static DateTime stringToAwAlt(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static TimeSpan stringToEcB(String value) {
        return IntegerHelper.toTimeSpan(value);
    }

    public static DecimalNumber stringToBd(String value) {
        return IntegerHelper.toDecimal(value);
    }

    public static double stringToDouble(String value) {
        return IntegerHelper.toDouble(value);
    }

    public static String formatStringEc(String value) {
        return IntegerHelper.formatTimeSpan(IntegerHelper.toTimeSpan(value).copy());
    }

    public static float stringToFloat(String value) {
        return IntegerHelper.toFloat(value);
    }

    public static DateTime stringToAwB(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static DateTime stringToAwC(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static DateTime stringToAwD(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static DateTime stringToAwE(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static DateTime stringToAwF(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static byte[] stringToBytesAlt(String value) {
        return IntegerHelper.toBinary(value);
    }

    public static int stringToInt(String value) {
        return IntegerHelper.toInt(value);
    }

    public static long stringToLong(String value) {
        return IntegerHelper.toLong(value);
    }

    public static DecimalNumber stringToBdAlt(String value) {
        return IntegerHelper.toDecimal(value);
    }

    public static DecimalNumber stringToBdB(String value) {
        return IntegerHelper.toDecimal(value);
    }

    public static DateTime stringToAwG(String value) {
        return IntegerHelper.toDateTime(value);
    }

    public static long stringToUnsignedLong(String value) {
        // The mask keeps the low 32 bits as a non-negative long, so a helper result of -1 becomes
        // 4294967295.
        return (IntegerHelper.toUInt(value)) & 0xFFFFFFFFL;
    }

    public static DecimalNumber stringToBdC(String value) {
        // Widens the helper's unsigned long result into a DecimalNumber through fromInt64Wide.
        return DecimalNumber.fromInt64Wide(IntegerHelper.toULong(value));
    }

    public static int stringToUnsignedInt(String value) {
        // Masks to the low 16 bits, so a helper result of -1 becomes 65535 and the int is never
        // negative.
        return (IntegerHelper.toUShort(value)) & 0xFFFF;
    }

    public static TimeSpan stringToEcC(String value) {
        return IntegerHelper.toTimeSpan(value);
    }
}
