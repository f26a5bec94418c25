/*
 * Converts boxed values between primitive, Decimal, DateTime and String forms, and encodes bytes
 * as base-64 text. Each Object-taking method maps the argument's exact runtime class to a TypeCode
 * through typeOf, switches on it, and hands hard cases to helpers: doubleToInt32 and
 * doubleToUInt32 for rounding, the range-checked narrowing helpers, or the NumberParser and
 * Decimal routines. Every Object-taking method returns zero, false, an empty string or a fixed
 * date for null. Out-of-range values raise OverflowException and unsupported source types raise
 * NotImplementedArrayException. Floating and Decimal inputs to the byte, 16-bit, 32-bit and
 * unsigned 32-bit targets are rounded to the nearest integer, with exact ties going to the even
 * neighbour, before the range check.
 */
package com.aspose.ms.System;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.bytes.Base64Decoder;
import com.aspose.ms.bytes.NumberFormatter;

public final class Convert {
    /**
     * Base-64 alphabet indexed by a 6-bit value from 0 to 63: A–Z for 0..25, a–z for 26..51, the
     * digits for 52..61, then '+' for 62 and '/' for 63.
     */
    private static byte[] base64Digits = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    /**
     * Pairs each supported source class with a switch label; typeOf scans these constants in
     * declaration order.
     */
    enum TypeCode {
        BooleanClass(Boolean.class),
        CharClass(Character.class),
        ByteClass(Byte.class),
        ShortClass(Short.class),
        IntClass(Integer.class),
        LongClass(Long.class),
        FloatClass(Float.class),
        DoubleClass(Double.class),
        DecimalClass(Decimal.class),
        StringClass(String.class),
        DateTimeClass(DateTime.class),
        ObjectClass(Object.class);
        /**
         * Exact class this constant stands for; typeOf compares it with equals, so only that class
         * matches and a subclass does not.
         */
        final private Class<?> type;

        TypeCode(Class<?> type) {
            this.type = type;
        }

        public static TypeCode[] getAll() { return TypeCode.class.getEnumConstants(); }
    }

    /**
     * Returns the TypeCode whose class equals the source's runtime class exactly, or ObjectClass
     * when none does, so a subclass of Decimal or DateTime lands in the callers' default branches.
     * getClass is called on the source, so it must be non-null, and every caller tests for null
     * first.
     */
    private static TypeCode typeOf(Object source)
    {
        for (TypeCode tc : TypeCode.getAll())
        {
            if (tc.type.equals(source.getClass()))
            {
                return tc;
            }
        }
        return TypeCode.ObjectClass;
    }

    /**
     * Any non-zero numeric value gives true. A String is read with Boolean.parseBoolean, so only
     * "true" in any letter case gives true, and any other text gives false without an error.
     */
    public static boolean toBoolean(Object source)
    {
        if (source == null)
            return false;

        switch (typeOf(source))
        {
            case BooleanClass:
                return (Boolean)source;

            case CharClass:
                return ((Character)source) != 0;

            case ByteClass:
                return ((Byte)source != 0);

            case ShortClass:
                return shortToBoolean((Short) source);

            case IntClass:
                return intToBoolean((Integer)source);

            case LongClass:
                return ((Long)source != 0);

            case FloatClass:
                // The float is widened to double for the test, and NaN is not equal to zero, so
                // NaN converts to true.
                return (((Float)source) != 0.0);

            case DoubleClass:
                return doubleToBoolean((Double)source);

            case DecimalClass:
                return !((Decimal)source).isEqualTo(Decimal.Zero);

            case StringClass:
                return stringToBoolean((String)source);

            default:
                throw new NotImplementedArrayException();
        }
    }

    public static boolean shortToBoolean(Short value)
    {
        if (value != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean intToBoolean(Integer value)
    {
        if (value != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean stringToBoolean(String value)
    {
        if (value == null)
        {
            return false;
        }
        return Boolean.parseBoolean(value);
    }

    public static boolean doubleToBoolean(Double value)
    {
        if (value != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static char toChar(Object o)
    {
        if (o == null)
        {
            return 0;
        }

        switch (typeOf(o))
        {
            case BooleanClass:
                throw new NotImplementedArrayException();

            case CharClass:
                return (Character)o;

            case ByteClass:
                return (char) (((Byte)o) & 0xFF);

            case ShortClass:
                // Only the negative side needs checking, because every non-negative short fits in
                // a char.
                if (((Short)o) < 0)
                {
                    throw new OverflowException("Overflow_Char");
                }
                return (char) ((Short)o).shortValue();

            case IntClass:
                return intToChar((Integer)o);

            case LongClass:
                if (((Long)o) < 0 || ((Long)o) > 65535)
                {
                    throw new OverflowException("Overflow_Char");
                }
                return (char) ((Long)o).longValue();

            case FloatClass:
                throw new NotImplementedArrayException();

            case DoubleClass:
                throw new NotImplementedArrayException();

            case DecimalClass:
                throw new NotImplementedArrayException();

            case StringClass:
                return stringToChar((String)o);

            default:
                throw new NotImplementedArrayException();
        }
    }

    /**
     * Accepts only 0..65535; for example, 65 gives 'A', while 65536 or -1 raises
     * OverflowException.
     */
    public static char intToChar(Integer value)
    {
        if (value < 0 || value > 65535)
        {
            throw new OverflowException("Overflow_Char");
        }
        return (char) value.intValue();
    }

    /**
     * Only a string of exactly one character converts: "" and "ab" raise FormatException2, and
     * null raises ArgumentNullException2.
     */
    public static char stringToChar(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("value");
        }
        if (value.length() != 1)
        {
            throw new FormatException2();
        }
        return value.charAt(0);
    }

    /**
     * Every source must end up in 0..255, and floating and Decimal sources are first rounded
     * half-to-even by doubleToInt32. So 254.5 gives 254, while 255.5 rounds to 256 and overflows.
     * The result is Java's signed byte, so 200 comes back as -56.
     */
    public static byte toByte(Object source)
    {
        if (source == null)
            return 0;

        switch (typeOf(source))
        {
            case BooleanClass:
                return (byte)((Boolean)source ? 1 : 0);

            case CharClass:
                // A char is never negative, so only the upper bound is tested.
                if (((Character)source) > 255)
                {
                    throw new OverflowException("Overflow_Byte");
                }
                return (byte) ((Character)source).charValue();

            case ByteClass:
                return (byte) source;

            case ShortClass:
                if (((Short)source) < 0 || ((Short)source) > 255)
                {
                    throw new OverflowException("Overflow_Byte");
                }
                return (byte) ((Short)source).shortValue();

            case IntClass:
                return intToByte((Integer)source);

            case LongClass:
                return longToByte((Long)source);

            case FloatClass:
                return doubleToByte((double)((Float)source));

            case DoubleClass:
                return doubleToByte((Double)source);

            case DecimalClass:
                // Decimal goes through double, via decimalToInt32, before the byte range check.
                return intToByte(decimalToInt32((Decimal)source));

            case StringClass:
                return stringToByte((String)source);
            default:
                throw new NotImplementedArrayException();
        }
    }

    /**
     * Range 0..255; for example, 256 or -1 raises OverflowException.
     */
    public static byte intToByte(Integer value)
    {
        if (value < 0 || value > 255)
        {
            throw new OverflowException("Overflow_Byte");
        }
        return (byte) value.intValue();
    }

    public static byte longToByte(Long value)
    {
        if (value < 0 || value > 255)
        {
            throw new OverflowException("Overflow_Byte");
        }
        // The mask keeps the low eight bits, which after the range check are the whole value.
        return (byte) (value & (long) 255);
    }

    private static byte doubleToByte(Double value)
    {
        return intToByte(doubleToInt32(value));
    }

    /**
     * Null gives 0; other text is parsed against the current culture's data.
     */
    public static byte stringToByte(String value)
    {
        final CultureData culture = CultureData.getCurrentCulture();
        if (value == null)
        {
            return 0;
        }
        return (byte)NumberParser.parseByte(value, 7, culture);
    }

    /**
     * Same scheme as toByte for the signed 16-bit range -32768..32767. A Byte is widened unsigned,
     * so it always fits, and a char above 32767 overflows.
     */
    public static short toInt16(Object o)
    {
        if (o == null)
        {
            return 0;
        }
        switch (typeOf(o))
        {
            case BooleanClass:
                return (short)((Boolean)o ? 1 : 0);

            case CharClass:
                if (((Character)o) > 32767)
                {
                    throw new OverflowException("Overflow_Int16");
                }
                return (short) ((Character)o).charValue();

            case ByteClass:
                return (short) (((Byte)o) & 0xFF);

            case ShortClass:
                return (Short)o;

            case IntClass:
                return intToInt16((Integer)o);

            case LongClass:
                if (((Long)o) < -32768 || ((Long)o) > 32767)
                {
                    throw new OverflowException("Overflow_Int16");
                }
                return (short) ((Long)o).longValue();
            case FloatClass:
                return doubleToInt16((double)((Float)o));

            case DoubleClass:
                return doubleToInt16((Double)o);

            case DecimalClass:
                return intToInt16((Integer)decimalToInt32((Decimal)o));

            case StringClass:
                return stringToInt16((String)o);

            default:
                throw new NotImplementedArrayException();
        }
    }

    /**
     * Rejects anything outside -32768..32767; for example, 40000 raises OverflowException.
     */
    private static short intToInt16(Integer value)
    {
        if (value < -32768 || value > 32767)
        {
            throw new OverflowException("Overflow_Int16");
        }
        return (short)value.intValue();
    }

    private static short doubleToInt16(Double value)
    {
        return intToInt16(doubleToInt32(value));
    }

    private static short stringToInt16(String value)
    {
        final CultureData culture = CultureData.getCurrentCulture();
        if (value == null)
        {
            return 0;
        }

        return NumberParser.parseInt16(value, 7, culture);
    }

    /**
     * Null gives 0. Short.parseShort throws NumberFormatException for text that is not a number in
     * that radix or falls outside -32768..32767; for example, ("7fff", 16) gives 32767.
     */
    public static short parseInt16(String value, int fromBase)
    {
        if (value == null)
        {
            return 0;
        }
        // the value is read in the radix given by fromBase
        return Short.parseShort(value, fromBase);
    }

    public static int toInt32(Object value)
    {
        CultureData.getCurrentCulture();
        return convertToInt32(value);
    }

    /**
     * Widens boolean, char, byte (unsigned) and short without checks. A long must fit the int
     * range, float, double and Decimal go through doubleToInt32's rounding, and strings are parsed
     * with the current culture.
     */
    public static int convertToInt32(Object value)
    {
        if (value == null)
        {
            return 0;
        }

        switch (typeOf(value))
        {
            case BooleanClass:
                if ((Boolean)value)
                {
                    return 1;
                }
                else
                    return 0;

            case CharClass:
                return ((Character)value).charValue();

            case ByteClass:
                return ((Byte) value) & 0xFF;

            case ShortClass:
                return ((Short)value).intValue();

            case IntClass:
                return ((Integer) value).intValue();

            case LongClass:
                return longToInt32((Long)value);

            case FloatClass:
                return doubleToInt32((double)((Float)value).floatValue());

            case DoubleClass:
                return doubleToInt32((Double)value);


            case DecimalClass:
                return decimalToInt32((Decimal)value);

            case StringClass:
                return stringToInt32((String)value);

            default:
                throw new NotImplementedArrayException();
        }
    }

    public static int longToInt32(Long value)
    {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
        {
            throw new OverflowException("Overflow_Int32");
        }
        return value.intValue();
    }

    /**
     * Rounds to the nearest int, breaking exact .5 ties toward the even neighbour. intValue
     * truncates toward zero, and diff is the dropped fraction: positive for positive inputs,
     * negative for negative ones. diff decides whether to step one further from zero.
     */
    public static int doubleToInt32(Double value)
    {
        if (value >= 0.0)
        {
            // The bound lies half a unit above Integer.MAX_VALUE, so values just below it still
            // round down to MAX_VALUE.
            if (value < 2147483647.5)
            {
                int result = value.intValue();
                double diff = (value - (double)result);
                if (diff > 0.5)
                {
                    result++;
                }
                else if (diff == 0.5)
                {
                    // Tie case: 2.5 truncates to 2, which is even, so it stays 2; 3.5 truncates to
                    // 3, which is odd, so it becomes 4.
                    if ((result & 1) != 0)
                    {
                        result++;
                    }
                }

                return result;
            }
        }
        else if (value >= -2147483648.5)
        {
            int result = value.intValue();
            double diff = (value - (double)result);
            if (diff < -0.5)
            {
                result--;
            }
            else if (diff == -0.5)
            {
                // Negative tie: -2.5 truncates to -2 and stays there, while -3.5 truncates to -3,
                // whose low bit is set, so it becomes -4.
                if ((result & 1) != 0)
                {
                    result--;
                }
            }

            return result;
        }
        // Reached for values at or above 2147483647.5, for values below -2147483648.5, and for
        // NaN, which fails both comparisons.
        throw new OverflowException("Overflow_Int32");
    }

    /**
     * Converting through double can drop digits a double cannot hold, before the rounding step
     * runs.
     */
    private static int decimalToInt32(Decimal value)
    {
        double toDouble = Decimal.toDouble(value);
        return doubleToInt32(toDouble);
    }

    /**
     * Null gives 0; other text is parsed with the current culture.
     */
    public static int stringToInt32(String value)
    {
        final CultureData culture = CultureData.getCurrentCulture();
        if (value == null)
        {
            return 0;
        }
        return NumberParser.parseInt32(value,  culture);
    }

    /**
     * Null gives 0. Integer.parseInt reads the digits in radix fromBase and throws
     * NumberFormatException on bad text or overflow; for example, ("ff", 16) gives 255.
     */
    public static int parseInt32(String value, int fromBase)
    {
        if (value == null)
        {
            return 0;
        }
        return Integer.parseInt(value, fromBase);
    }

    /**
     * Unsigned counterpart of doubleToInt32 that returns a long holding 0..4294967295. The
     * accepted range [-0.5, 4294967295.5) lets through inputs that round to 0 or to the top value,
     * and NaN fails the test and throws. For example, 5.5 truncates to 5, diff is 0.5 and 5 is
     * odd, so the result is 6; -0.4 truncates to 0 and stays 0.
     */
    private static long doubleToUInt32(double value)
    {
        if (!(value >= -0.5 && value < 4294967295.5))
        {
            throw new OverflowException("Overflow_UInt32");
        }
        long result = (long) value;
        double diff = (value - (double)(result & 0xFFFFFFFFL));
        if (diff > 0.5)
        {
            result++;
        }
        else if (diff == 0.5)
        {
            if ((result & 0xFFFFFFFFL & 1) != 0)
            {
                result++;
            }
        }
        return result;
    }

    /**
     * Returns a long because the unsigned 32-bit range 0..4294967295 does not fit in an int.
     * Negative integral sources, and longs above that bound, raise OverflowException.
     */
    public static long toUInt32(Object o)
    {
        CultureData.getCurrentCulture();
        if (o == null)
        {
            return 0;
        }
        switch (typeOf(o))
        {
            case BooleanClass:
                if ((Boolean)o)
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            case CharClass:
                return (long) ((char)o);

            case ByteClass:
                return (((Byte)o) & 0xFF);

            case ShortClass:
                if (((Short)o) < 0)
                {
                    throw new OverflowException("Overflow_UInt32");
                }
                return (long) ((Short)o).shortValue();

            case IntClass:
                if (((Integer)o) < 0)
                {
                    throw new OverflowException("Overflow_UInt32");
                }
                return (long) ((Integer)o).intValue();

            case LongClass:
                if (((Long)o) < 0 || ((Long)o) > 4294967295L)
                {
                    throw new OverflowException("Overflow_UInt32");
                }
                return ((Long)o).longValue();

            case FloatClass:
                return doubleToUInt32((double) (Float)o);

            case DoubleClass:
                return doubleToUInt32((double)o);

            case DecimalClass:
                return doubleToUInt32(Decimal.toDouble((Decimal)o));

            case StringClass:
                String svalue = (String) o;
                CultureData.getCurrentCulture();
                if (svalue == null)
                {
                    return 0;
                }
                else
                    return NumberParser.parseLong(svalue);

            default:
                throw new NotImplementedArrayException();
        }
    }

    public static long toInt64(Object value)
    {
        CultureData.getCurrentCulture();
        return convertToInt64(value);
    }

    /**
     * Integral sources widen without a range check, with Byte read unsigned. Float, double and
     * Decimal are rounded by doubleToInt64, and strings are parsed by NumberParser.parseLong.
     */
    public static long convertToInt64(Object o)
    {
        if (o == null)
        {
            return 0;
        }

        switch (typeOf(o))
        {
            case BooleanClass:
                if ((Boolean)o)
                    return 1;
                else
                    return 0;

            case CharClass:
                return (long) ((Character)o).charValue();

            case ByteClass:
                return ((Byte) o) & 0xFF;

            case ShortClass:
                return ((Short)o).longValue();

            case IntClass:
                return ((Integer)o).longValue();

            case LongClass:
                return (Long)o;

            case FloatClass:
                return doubleToInt64((double)(Float)o);

            case DoubleClass:
                return doubleToInt64((Double)o);

            case DecimalClass:
                return doubleToInt64(Decimal.toDouble((Decimal)o));

            case StringClass:
                return stringToInt64((String)o);

            default:
                throw new NotImplementedArrayException();
        }
    }

    /**
     * Rounds with PclUtils.roundToEven, then narrows with longValue. Like a Java cast, longValue
     * saturates at Long.MIN_VALUE or Long.MAX_VALUE rather than wrapping.
     */
    private static long doubleToInt64(double value)
    {
        return Double.valueOf(PclUtils.roundToEven(value)).longValue();
    }

    /**
     * Null gives 0.
     */
    public static long stringToInt64(String value)
    {
        CultureData.getCurrentCulture();
        if (value == null)
        {
            return 0;
        }

        return NumberParser.parseLong(value);

    }

    /**
     * Only strings use the given provider. Every other source goes through convertToDouble and is
     * then narrowed to float, which rounds to the nearest float.
     */
    public static float toSingleWithProvider(Object value, IFormatProvider provider)
    {
        if (value instanceof String)
            return (float)parseDoubleWithProvider((String)value, provider);
        return (float)convertToDouble(value);
    }

    public static float toSingle(Object value)
    {
        CultureData.getCurrentCulture();
        return (float)convertToDouble(value);
    }

    public static double toDouble(Object value)
    {
        CultureData.getCurrentCulture();
        return convertToDouble(value);
    }

    /**
     * Null gives 0. A Byte is widened unsigned, so (byte)-1 gives 255.0, and strings are parsed
     * with the current culture.
     */
    public static double convertToDouble(Object value)
    {
        if (value == null)
            return 0;

        switch (typeOf(value))
        {
            case BooleanClass:
                return booleanToDouble((Boolean)value);

            case CharClass:
                throw new NotImplementedArrayException();
            case ByteClass:
                return ((Byte)value) & 0xFF;

            case ShortClass:
                return ((Short)value);

            case IntClass:
                return (double)(int)value;

            case LongClass:
                return (double)(long)value;

            case FloatClass:
                return (double)(float)value;

            case DoubleClass:
                return (double)(Double)value;

            case DecimalClass:
                return decimalToDouble((Decimal)value);

            case StringClass:
                return parseDouble((String)value);

            default:
                throw new NotImplementedArrayException();
        }
    }

    public static double decimalToDouble(Decimal value)
    {
        return Decimal.toDouble(value);
    }

    public static double parseDouble(String value)
    {
        return parseDoubleWithProvider(value, CultureData.getCurrentCulture());
    }

    /**
     * Null gives 0 without consulting the provider; other text is handed to NumberParser together
     * with that provider.
     */
    public static double parseDoubleWithProvider(String value, IFormatProvider provider)
    {
        double result = 0;
        if (value == null)
        {
            return 0;
        }
        result = NumberParser.parseDouble(value,  provider);
        return result;
    }

    public static double booleanToDouble(Boolean value)
    {
        if (value)
        {
            return (double)1;
        }
        else
        {
            return (double)0;
        }
    }

    /**
     * Loops so that a Boolean can be re-dispatched as an Integer. Null gives Decimal.Zero.
     */
    public static Decimal toDecimal(Object value)
    {
        while (value != null)
        {
            switch (typeOf(value))
            {
                case BooleanClass:
                    // re-dispatch as 1 or 0
                    value = (Boolean)value ? 1 : 0;
                    continue;

                case CharClass:
                    throw new NotImplementedArrayException();

                case ByteClass:
                    // Unlike the integer conversions, a Byte keeps its sign here, so (byte)-1
                    // gives -1.
                    return Decimal.fromInt64(((Byte)value).byteValue());

                case ShortClass:
                    return Decimal.fromInt64(((Short) value).shortValue());

                case IntClass:
                    return Decimal.fromInt(  (Integer)value);

                case LongClass:
                    return Decimal.fromInt64((Long)value);

                case FloatClass:
                    return Decimal.fromFloat(((Float)value).floatValue());

                case DoubleClass:
                    return Decimal.fromDouble( (Double)value);

                case DecimalClass:
                    return (Decimal)value;

                case StringClass:
                    return Decimal.parse((String)value);

                default:
                    throw new NotImplementedArrayException();
            }
        }
        return (Decimal.Zero);
    }

    /**
     * Only strings and DateTime values convert: a DateTime is returned as the same reference, and
     * strings go through parseDateTime.
     */
    public static DateTime toDateTime(Object value)
    {
        CultureData.getCurrentCulture();
        if (value == null)
            return DateTime.MIN_VALUE.copy();
        switch (typeOf(value))
        {
            case BooleanClass:

                throw new NotImplementedArrayException();

            case CharClass:

                throw new NotImplementedArrayException();

            case ByteClass:

                throw new NotImplementedArrayException();

            case ShortClass:

                throw new NotImplementedArrayException();

            case IntClass:

                throw new NotImplementedArrayException();

            case LongClass:

                throw new NotImplementedArrayException();

            case FloatClass:

                throw new NotImplementedArrayException();

            case DoubleClass:

                throw new NotImplementedArrayException();

            case DecimalClass:

                throw new NotImplementedArrayException();

            case StringClass:

                return (parseDateTime((String)value));

            case DateTimeClass:
                return (DateTime)value;

            default:
                throw new NotImplementedArrayException();
        }
    }

    /**
     * Null gives new DateTime(0L) here, whereas toDateTime maps null to DateTime.MIN_VALUE. Other
     * text is parsed with the current culture.
     */
    public static DateTime parseDateTime(String value)
    {
        final CultureData culture = CultureData.getCurrentCulture();
        if (value == null)
            return new DateTime(0L);

        return DateTime.parse(value,culture);
    }

    /**
     * Null gives an empty string. Numbers are formatted by NumberFormatter with a null format and
     * provider, floats are widened to double first, and classes without a TypeCode fall back to
     * their own toString.
     */
    public static String objectToString(Object value)
    {
        if (value == null)
            return StringHelper.Empty;

        switch (typeOf(value))
        {
            case BooleanClass:
                return Boolean.toString((Boolean)value);

            case CharClass:
                return Character.toString((Character)value);

            case ByteClass:
                return NumberFormatter.formatByte(null, ((Byte)value), null);

            case ShortClass:
                return NumberFormatter.formatShort( null,((Short)value), null);

            case IntClass:
                return NumberFormatter.formatInt( null,((Integer)value), null);

            case LongClass:
                return NumberFormatter.formatLong(null ,((Long)value), null);

            case FloatClass:
                return doubleToStringWithProvider((double)((Float)value).floatValue(), null);

            case DoubleClass:
                return doubleToStringWithProvider((Double)value, null);

            case DecimalClass:
                return ((Decimal) value).format(null, null);

            case StringClass:
                return ((String)value);
            case DateTimeClass:
                return ((DateTime)value).format(null, null) ;
            default:
                return value.toString();
        }
    }

    /**
     * Integer.toString with a radix writes negatives with a leading minus sign; for example,
     * (-255, 16) gives "-ff".
     */
    public static String intToString(int value, int toBase)
    {
        return Integer.toString(value, toBase);
    }

    public static String booleanToString(Boolean value)
    {
        return Boolean.toString(value);
    }

    public static String doubleToString(Double value)
    {
        return doubleToStringWithProvider(value, CultureData.getCurrentCulture());
    }

    /**
     * Formatting is delegated to NumberParser.formatDouble with the given provider.
     */
    public static String doubleToStringWithProvider(Double value, IFormatProvider provider)
    {
        String result = null;
        result = NumberParser.formatDouble(value, provider);
        return result;
    }

    /**
     * Formats with a null format under the current culture; format is called on value, so value
     * must not be null.
     */
    public static String dateTimeToString(DateTime value)
    {
        final CultureData culture = CultureData.getCurrentCulture();
        return value.format(null, culture);
    }

    public static byte[] fromBase64String(String s) throws FormatException2
            // summary:
            //     Converts the specified System.String, which encodes binary data as base-64
            //     digits, to an equivalent 8-bit unsigned integer array.
            //
            // parameters:
            //   s:
            //     The string to convert.
            //
            // returns:
            //     An array of 8-bit unsigned integers that is equivalent to s.
            //
            // exceptions:
            //   T:System.FormatException:
            //     s contains invalid characters.
    {
        // The decoder signals bad input by returning null, which becomes FormatException2 here.
        byte [] result = Base64Decoder.decode(s);
        if (result == null)
            throw new com.aspose.ms.System.FormatException2("The string contains invalid characters");
        return result;
    }

    /**
     * Encodes the whole array; null raises ArgumentNullException2.
     */
    public static String toBase64String(byte[] inArray)
    {
        if (inArray == null)
            throw new ArgumentNullException2("inArray");

        return toBase64String(inArray, 0, inArray.length);
    }

    /**
     * Encodes length bytes starting at offset as padded base-64 text, writing four output
     * characters per three input bytes.
     */
    private static String toBase64String(byte[] inArray, int offset, int length)
    {
        if (inArray == null)
            throw new ArgumentNullException2("inArray");

        if (offset < 0 || length < 0)
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");

        // Comparing offset with the array length minus length keeps the check free of int overflow
        // for large arguments. For example, offset 2 and length 3 on a 4-byte array fail here.
        if (offset > inArray.length - length)
            throw new ArgumentOutOfRangeException("offset + length > array.Length");

        int blockCount = length / 3;
        int remainder = length % 3;
        int outputCount = blockCount << 2;

        // Rounds the byte count up to whole 3-byte groups: 4 bytes give (4+2)/3 = 2 groups, so 8
        // characters, and 0 bytes give 0 characters.
        if (length != 0)
            outputCount = (length + 2) / 3 << 2;

        byte[] outputBytes = new byte[outputCount];
        // inIndex indexes input, blockIndex counts full blocks and n indexes output. i0, i3 and i4
        // first hold input bytes and are then reused for output digits.
        int i0 = 0, inIndex = 0, blockIndex = 0, i3 = 0, i4 = 0, i5 = 0, i6 = 0;

        int n = 0;
        // Each pass splits 24 input bits into four 6-bit indices; for example, "Man" (77, 97, 110)
        // gives 19, 22, 5 and 46, which encode as "TWFu".
        while (blockIndex < blockCount)
        {
            i0 = inArray[offset + inIndex++] & 0xFF;
            i3 = inArray[offset + inIndex++] & 0xFF;
            i4 = inArray[offset + inIndex++] & 0xFF;

            // i5 joins the low 2 bits of the first byte with the high 4 bits of the second; i6
            // joins the low 4 bits of the second with the high 2 bits of the third.
            i5 = i0 << 4 & 0x30 | i3 >> 4;
            i6 = i3 << 2 & 0x3C | i4 >> 6;
            i5 = base64Digits[i5];
            i6 = base64Digits[i6];
            // i0 and i3 are overwritten with digits only after i5 and i6 have been computed from
            // them, so this order must be kept.
            i0 = base64Digits[i0 >> 2];
            i3 = base64Digits[i4 & 0x3F];

            outputBytes[n++] = (byte)i0;
            outputBytes[n++] = (byte)i5;
            outputBytes[n++] = (byte)i6;
            outputBytes[n++] = (byte)i3;
            blockIndex++;
        }

        // Two leftover bytes supply 16 bits, padded with zero bits to three digits, followed by
        // one '='.
        if (remainder == 2)
        {
            i0 = inArray[offset + inIndex++] & 0xFF;
            i3 = inArray[offset + inIndex++] & 0xFF;
            i5 = i0 << 4 & 0x30 | i3 >> 4;
            i6 = i3 << 2 & 0x3C;

            i5 = base64Digits[i5];
            i6 = base64Digits[i6];
            i0 = base64Digits[i0 >> 2];
            i3 = '=';
            outputBytes[n++] = (byte)i0;
            outputBytes[n++] = (byte)i5;
            outputBytes[n++] = (byte)i6;
            outputBytes[n++] = (byte)i3;
        }
        else if (remainder == 1)
        {
            // One leftover byte gives two digits and two pad characters, where 61 is the ASCII
            // code of '='; for example, "M" (77) encodes as "TQ==".
            i0 = inArray[offset + inIndex++] & 0xFF;
            i5 = i0 << 4 & 0x30;
            i5 = base64Digits[i5];
            i0 = base64Digits[i0 >> 2];
            i3 = 61;
            i6 = 61;
            outputBytes[n++] = (byte)i0;
            outputBytes[n++] = (byte)i5;
            outputBytes[n++] = (byte)i6;
            outputBytes[n++] = (byte)i3;
        }

        // Every output byte is an alphabet character or '=', all of them ASCII, so an ASCII decode
        // yields the text directly.
        return CodePageEncoding.getASCII().getString(outputBytes);
    }
}
