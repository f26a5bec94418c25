package com.aspose.slides.arrays;

import com.aspose.slides.common.common.lang.lang.lang.util.common.BitMath;
import com.aspose.slides.common.common.lang.lang.lang.util.common.DoubleBox;
import com.aspose.slides.common.common.lang.lang.lang.util.common.FormatHelper;
import com.aspose.slides.common.common.lang.lang.lang.util.system.BigMath;
import com.aspose.slides.bytes.ByteUtils;
import com.aspose.slides.system.common.common.common.NumberFormatter;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.system.lang.util.NumberFormatInfo;
import com.aspose.slides.runtime.util.ChartComponent;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DecimalNumber extends ChartComponent implements Convertible, Formattable, Comparable
{
    public static final DecimalNumber MIN_VALUE = new DecimalNumber("-79228162514264337593543950335");
    public static final DecimalNumber MAX_VALUE = new DecimalNumber("79228162514264337593543950335");
    public static final DecimalNumber NEGATIVE_ONE = fromInt32(-1);
    public static final DecimalNumber ONE = fromInt32(1);
    public static final DecimalNumber ZERO = fromInt32(0);
    private static DecimalNumber MAX_DIV_TEN = divide(MAX_VALUE, fromInt32(10));
    private static final int MAX_SCALE = 28;
    private static final int EXTENDED_SCALE = 29;
    private static final int SIGN_BIT = 0x80000000;
    private static final int INT16_BITS = 16;
    private static final long FLOAT_MASK = 0x7F00FFFFL;
    private static final int BYTE_BITS = 7;
    private static final int INT_BITS_SHIFT = 15;
    private static final int SCALE_SHIFT = 3;
    private static final int SIGN_SHIFT = 3;
    private static final int DIGITS_FLOAT = 5;
    private static final int DIGITS_DOUBLE = 5;
    private static final int DIGITS_FLOAT_PRECISION = 10;
    private static final int DIGITS_DOUBLE_PRECISION = 10;
    private static final int DIGITS_INT64 = 19;
    private static final int DIGITS_UINT64 = 20;

    private BigDecimal value;

    public DecimalNumber()
    {
    }

    public DecimalNumber(BigDecimal value)
    {
        if (value.compareTo(DecimalNumber.MAX_VALUE.value) <= 0 && value.compareTo(DecimalNumber.MIN_VALUE.value) >= 0)
        {
            this.value = value;
        }
        else
        {
            throw new OverflowException();
        }
    }

    public DecimalNumber(String value)
    {
        this.value = new BigDecimal(value);
    }

    public static DecimalNumber fromInt32(int value)
    {
        BigDecimal decValue = new BigDecimal(BigMath.intToBigInteger(value));
        if (decValue.scale() > 10)
        {
            decValue = decValue.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalNumber(decValue);
    }

    public static DecimalNumber fromUnsignedInt64(long value)
    {
        BigInteger bigValue = BigMath.longToBigInteger(value & 0xFFFFFFFFFFFFFFFFL);
        BigDecimal decValue = new BigDecimal(bigValue);
        if (decValue.scale() > 10)
        {
            decValue = decValue.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalNumber(decValue);
    }

    public static DecimalNumber fromInt64(long value)
    {
        BigDecimal decValue = new BigDecimal(BigMath.longToBigInteger(value));
        if (decValue.scale() > 19)
        {
            decValue = decValue.setScale(19, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalNumber(decValue);
    }

    public static DecimalNumber fromInt64Wide(long value)
    {
        BigInteger bigValue = BigMath.longToBigInteger(value & 0xFFFFFFFFFFFFFFFFL);
        BigDecimal decValue = new BigDecimal(bigValue);
        if (decValue.scale() > 20)
        {
            decValue = decValue.setScale(20, BigDecimal.ROUND_HALF_UP);
        }
        return new DecimalNumber(decValue);
    }

    public static DecimalNumber fromFloat(float value)
    {
        if (((value >= (float) Float.MAX_VALUE) || (value < -(float) Float.MAX_VALUE) || (Float.isNaN(value))) ||
            (FloatUtil.isPositiveInfinity(value) || FloatUtil.isNegativeInfinity(value)))
        {
            throw new OverflowException(
                StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{FormatHelper.format(value)}));
        }
        BigDecimal decValue = new BigDecimal(value);
        if (decValue.scale() > digitCount(decValue))
        {
            if (digitCount(decValue) > 29)
            {
                decValue = decValue.setScale(7 - (digitCount(decValue) - decValue.scale()), BigDecimal.ROUND_HALF_UP);
                if (decValue.scale() > 28)
                    decValue = decValue.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        }
        else if (digitCount(decValue) > 7)
            decValue = decValue.setScale(7 - (digitCount(decValue) - decValue.scale()), BigDecimal.ROUND_HALF_UP);
        return normalize(new DecimalNumber(decValue));
    }

    public static DecimalNumber fromDouble(double value)
    {
        if (((value > Double.MAX_VALUE) || (value < -Double.MAX_VALUE) || (Double.isNaN(value))) ||
            (DoubleUtil.isPositiveInfinity(value) || DoubleUtil.isNegativeInfinity(value)))
        {
            throw new OverflowException(
                StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{DoubleBox.format(value)}));
        }
        BigDecimal decValue = new BigDecimal(value);
        if (decValue.scale() > digitCount(decValue))
        {
            if (digitCount(decValue) > 29)
            {
                decValue = decValue.setScale(15 - (digitCount(decValue) - decValue.scale()), BigDecimal.ROUND_HALF_UP);
                if (decValue.scale() > 28)
                    decValue = decValue.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        }
        else if (digitCount(decValue) > 15)
            decValue = decValue.setScale(15 - (digitCount(decValue) - decValue.scale()), BigDecimal.ROUND_HALF_UP);
        if (decValue.compareTo(DecimalNumber.MAX_VALUE.value) > 0 || decValue.compareTo(DecimalNumber.MIN_VALUE.value) < 0)
        {
            throw new OverflowException();
        }
        return normalize(new DecimalNumber(decValue));
    }

    // Number of digits in the unscaled value, without the sign.
    private static int digitCount(BigDecimal value)
    {
        BigInteger buf = value.unscaledValue();
        boolean isNegative = buf.signum() == -1;
        String strValue = buf.toString();
        int cnt = strValue.length();
        if (isNegative)
            cnt--;
        return cnt;
    }

    public DecimalNumber(int[] bits)
    {
        if (bits == null)
        {
            throw new ArgumentNullException2("Bits is a null reference");
        }
        if (ArrayHelper2.getLength(bits, 0) != 4)
        {
            throw new ArgumentOutOfRangeException2("bits does not contain four values");
        }
        byte[] bytes = new byte[12];
        byte[] unscaledBytesHigh = ByteArrayConverter.getInt32Bytes(bits[3]);
        int isPositive = unscaledBytesHigh[3] >>> 31;
        byte scale = unscaledBytesHigh[2];
        if ((scale > 28) || ((bits[3] & 0x7F00FFFF) != 0))
        {
            throw new ArgumentOutOfRangeException2("Invalid bits[3]");
        }
        byte[] unscaledBytes0 = ByteArrayConverter.getInt32Bytes(bits[0]);
        byte[] unscaledBytes1 = ByteArrayConverter.getInt32Bytes(bits[1]);
        byte[] unscaledBytes2 = ByteArrayConverter.getInt32Bytes(bits[2]);

        bytes[11] = unscaledBytes0[0];
        bytes[10] = unscaledBytes0[1];
        bytes[9] = unscaledBytes0[2];
        bytes[8] = unscaledBytes0[3];

        bytes[7] = unscaledBytes1[0];
        bytes[6] = unscaledBytes1[1];
        bytes[5] = unscaledBytes1[2];
        bytes[4] = unscaledBytes1[3];

        bytes[3] = unscaledBytes2[0];
        bytes[2] = unscaledBytes2[1];
        bytes[1] = unscaledBytes2[2];
        bytes[0] = unscaledBytes2[3];

        BigInteger unscaledValue = new BigInteger((isPositive == 0) ? 1 : -1, bytes);
        value = new BigDecimal(unscaledValue, scale);
    }

    public static DecimalNumber fromScaledInt64(long value)
    {
        return DecimalNumber.divide(DecimalNumber.fromInt64(value), DecimalNumber.fromInt32(10000));
    }

    // Splits the value into three 32-bit words of the magnitude and a flags word holding scale and sign.
    public static int[] toBits(DecimalNumber value)
    {
        int[] result = new int[4];
        byte isNegative = 0;
        DecimalNumber d = value;
        if (lessThan(value, ZERO))
        {
            isNegative = -1;
            d = negate(value);
        }
        int scale = d.value.scale();
        byte[] bytesTemp = d.value.unscaledValue().toByteArray();
        byte[] bytes = new byte[12];
        int index = bytesTemp.length - 1;
        for (int i = bytes.length - 1; i >= 0; --i)
        {
            bytes[i] = bytesTemp[index--];
            if (index < 0)
            {
                break;
            }
        }
        byte[] bytesTemp3 = new byte[4];
        if (scale > 0)
        {
            bytesTemp3[1] = (byte)scale;
        }
        if (isNegative == -1)
        {
            bytesTemp3[0] = (byte)-128;
        }
        byte[] bytesTemp0 = new byte[4];
        byte[] bytesTemp1 = new byte[4];
        byte[] bytesTemp2 = new byte[4];

        bytesTemp0[3] = bytes[11];
        bytesTemp0[2] = bytes[10];
        bytesTemp0[1] = bytes[9];
        bytesTemp0[0] = bytes[8];

        bytesTemp1[3] = bytes[7];
        bytesTemp1[2] = bytes[6];
        bytesTemp1[1] = bytes[5];
        bytesTemp1[0] = bytes[4];

        bytesTemp2[3] = bytes[3];
        bytesTemp2[2] = bytes[2];
        bytesTemp2[1] = bytes[1];
        bytesTemp2[0] = bytes[0];
        result[0] = ByteUtils.readInt(bytesTemp0, 0, false);
        result[1] = ByteUtils.readInt(bytesTemp1, 0, false);
        result[2] = ByteUtils.readInt(bytesTemp2, 0, false);
        result[3] = ByteUtils.readInt(bytesTemp3, 0, false);

        return result;
    }

    // Drops trailing fractional zeros.
    public static DecimalNumber normalize(DecimalNumber value)
    {
        BigDecimal tmp1 = value.value;
        String s1 = BigMath.toPlainString(tmp1);
        String s2 = CultureInfo.current().numberFormat().numberDecimalSeparator();
        while (s1.endsWith("0") && s1.indexOf(s2) != -1)
        {
            tmp1 = tmp1.setScale(tmp1.scale() - 1);
            s1 = BigMath.toPlainString(tmp1);
        }
        return new DecimalNumber(tmp1);
    }

    public boolean isZero()
    {
        return this.equalsValue(ZERO);
    }

    public static DecimalNumber negate(DecimalNumber d)
    {
        return new DecimalNumber(d.value.negate());
    }

    public static DecimalNumber add(DecimalNumber d1, DecimalNumber d2)
    {
        return fromBigDecimal(d1.value.add(d2.value));
    }

    public static DecimalNumber subtract(DecimalNumber d1, DecimalNumber d2)
    {
        return fromBigDecimal(d1.value.subtract(d2.value));
    }

    public int hashCode()
    {
        return this.value.hashCode();
    }

    public static DecimalNumber sum(DecimalNumber d1, DecimalNumber d2)
    {
        return add(d1, d2);
    }

    public static DecimalNumber decrement(DecimalNumber d)
    {
        return add(d, NEGATIVE_ONE);
    }

    public static DecimalNumber increment(DecimalNumber d)
    {
        return add(d, ONE);
    }

    public static DecimalNumber difference(DecimalNumber d1, DecimalNumber d2)
    {
        return subtract(d1, d2);
    }

    public static DecimalNumber negated(DecimalNumber d)
    {
        return negate(d);
    }

    public static DecimalNumber unaryPlus(DecimalNumber d)
    {
        return d;
    }

    public static DecimalNumber abs(DecimalNumber d)
    {
        return new DecimalNumber(d.value.abs());
    }

    public static DecimalNumber multiply(DecimalNumber d1, DecimalNumber d2)
    {
        return multiplyValues(d1, d2);
    }

    public static DecimalNumber divide(DecimalNumber d1, DecimalNumber d2)
    {
        return safeDivide(d1, d2);
    }

    public static DecimalNumber remainder(DecimalNumber d1, DecimalNumber d2)
    {
        return remainderSafe(d1, d2);
    }

    private static long rawInt64(DecimalNumber value)
    {
        return value.value.longValue();
    }

    private static long rawInt64Copy(DecimalNumber value)
    {
        return value.value.longValue();
    }

    public static short toInt16Bits(DecimalNumber value)
    {
        return (short)(rawInt64(value) & 0xFF);
    }

    public static byte toSByte(DecimalNumber value)
    {
        return (byte)rawInt64Copy(value);
    }

    public static char toChar(DecimalNumber value)
    {
        return (char)rawInt64(value);
    }

    public static short toInt16(DecimalNumber value)
    {
        return (short)rawInt64Copy(value);
    }

    public static int toUInt16(DecimalNumber value)
    {
        return (int)(rawInt64(value) & 0xFFFF);
    }

    public static int toInt32Raw(DecimalNumber value)
    {
        return (int)rawInt64Copy(value);
    }

    public static long toUInt64(DecimalNumber value)
    {
        return rawInt64(value) & 0xFFFFFFFFFFFFFFFFL;
    }

    public static long toInt64Checked(DecimalNumber value)
    {
        if (DecimalNumber.greaterThan(value, DecimalNumber.fromInt64(Long.MAX_VALUE)))
            throw new OverflowException("Value was either too large or too small for an Int64.");

        if (DecimalNumber.lessThan(value, DecimalNumber.fromInt64(Long.MIN_VALUE)))
            throw new OverflowException("Value was either too large or too small for an Int64.");

        return rawInt64Copy(value);
    }

    public static long toUInt64Bits(DecimalNumber value)
    {
        return rawInt64(value) & 0xFFFFFFFFFFFFFFFFL;
    }

    public static float toFloat(DecimalNumber value)
    {
        return value.value.floatValue();
    }

    public static double toDouble(DecimalNumber value)
    {
        return value.value.doubleValue();
    }

    public static DecimalNumber fromUByte(byte value)
    {
        return fromInt32(value & 0xFF);
    }

    public static DecimalNumber fromSByte(byte value)
    {
        return fromInt32(value);
    }

    public static DecimalNumber fromInt16(short value)
    {
        return fromInt32(value);
    }

    public static DecimalNumber fromUInt16(int value)
    {
        return fromInt32(value & 0xFFFF);
    }

    public static DecimalNumber fromChar(char value)
    {
        return fromInt32(value);
    }

    public static DecimalNumber fromInt32Direct(int value)
    {
        return fromInt32(value);
    }

    public static DecimalNumber fromUnsignedLong(long value)
    {
        return fromUnsignedInt64(value);
    }

    public static DecimalNumber fromInt64Plain(long value)
    {
        return fromInt64(value);
    }

    public static DecimalNumber fromInt64Scaled(long value)
    {
        return fromInt64Wide(value);
    }

    public static DecimalNumber fromFloatValue(float value)
    {
        return fromFloat(value);
    }

    public static DecimalNumber fromDoubleValue(double value)
    {
        return fromDouble(value);
    }

    public static boolean notEquals(DecimalNumber value1, DecimalNumber value2)
    {
        return !equals2(value1, value2);
    }

    public static boolean equals2(DecimalNumber value1, DecimalNumber value2)
    {
        return valueEquals(value1, value2);
    }

    public static boolean greaterThan(DecimalNumber value1, DecimalNumber value2)
    {
        return compare(value1, value2) > 0;
    }

    public static boolean greaterOrEqual(DecimalNumber value1, DecimalNumber value2)
    {
        return compare(value1, value2) >= 0;
    }

    public static boolean lessThan(DecimalNumber value1, DecimalNumber value2)
    {
        return compare(value1, value2) < 0;
    }

    public static boolean lessOrEqual(DecimalNumber value1, DecimalNumber value2)
    {
        return compare(value1, value2) <= 0;
    }

    public static boolean valueEquals(DecimalNumber value1, DecimalNumber value2)
    {
        return compare(value1, value2) == 0 || bitsEqual(value1, value2);
    }

    private static boolean bitsEqual(DecimalNumber value1, DecimalNumber value2)
    {
        int[] bits1 = toBits(value1);
        int[] bits2 = toBits(value2);

        return bits1[0] == bits2[0] && bits1[1] == bits2[1] && bits1[2] == bits2[2] && bits1[3] == bits2[3];
    }

    @Override
    public boolean equals(Object obj2)
    {
        if (obj2 instanceof DecimalNumber)
            return valueEquals((DecimalNumber)obj2, this);
        if (obj2 instanceof Integer)
            return this.equalsValue(DecimalNumber.fromInt32(TypeConverter.toUInt(obj2)));
        if (obj2 instanceof Long)
            return this.equalsValue(DecimalNumber.fromInt64(TypeConverter.toLongValue(obj2)));
        if (obj2 instanceof Double)
            return this.equalsValue(DecimalNumber.fromDouble(TypeConverter.objectToDouble(obj2)));

        return false;
    }

    public static DecimalNumber reciprocal(DecimalNumber value)
    {
        return new DecimalNumber(value.value.divide(BigMath.longToBigDecimal(1), 0, BigDecimal.ROUND_FLOOR));
    }

    public static DecimalNumber truncate(DecimalNumber value)
    {
        if (greaterThan(value, ZERO))
        {
            return reciprocal(value);
        }
        return negate(reciprocal(negate(value)));
    }

    public static DecimalNumber round(DecimalNumber d, int decimals, short mode)
    {
        if (mode != 0 && mode != 1)
        {
            throw new ArgumentOutOfRangeException2(StringHelper.concat(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        if (decimals < 0 || decimals > 28)
        {
            throw new ArgumentOutOfRangeException3("decimals", "[0,28]");
        }
        boolean isNegative = d.value.signum() < 0;
        if (isNegative)
        {
            d = negate(d);
        }
        DecimalNumber resultBefore = DecimalNumber.fromDouble(MathUtil2.power(10.0, decimals));
        DecimalNumber tmp = reciprocal(d);
        DecimalNumber result =
            sum(
                tmp,
                safeDivide(
                    MathUtil2.roundWithMode(
                        safeDivide(reciprocal(multiplyValues(difference(d, tmp), new DecimalNumber("10000000000000000000000000000"))),
                            divide(new DecimalNumber("10000000000000000000000000000"), resultBefore)), mode), resultBefore));
        int roundMode = mode == 1 ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_HALF_EVEN;
        result.value = result.value.setScale(decimals, roundMode);
        if (isNegative)
        {
            result = negate(result);
        }
        return result;
    }

    public static DecimalNumber floor(DecimalNumber value)
    {
        return MathUtil2.floor(value);
    }

    public static DecimalNumber roundTo(DecimalNumber value, int decimals)
    {
        return MathUtil2.roundDecimals(value, decimals);
    }

    public static DecimalNumber divideTo(DecimalNumber value, int decimals)
    {
        if (decimals < 0)
        {
            throw new ArgumentOutOfRangeException3("decimals");
        }
        if (decimals > 28)
        {
            throw new ArgumentOutOfRangeException3("decimals");
        }
        return new DecimalNumber(value.value.divide(BigMath.longToBigDecimal(1), decimals, BigDecimal.ROUND_HALF_EVEN));
    }

    public static DecimalNumber multiplyValues(DecimalNumber d1, DecimalNumber d2)
    {
        if (d1.isZero() || d2.isZero())
        {
            return ZERO;
        }
        return fromBigDecimal(d1.value.multiply(d2.value));
    }

    public static DecimalNumber safeDivide(DecimalNumber d1, DecimalNumber d2)
    {
        if (d2.isZero())
        {
            throw new DivideByZeroException();
        }
        if (d1.isZero())
        {
            return ZERO;
        }
        return fromBigDecimal(d1.value.divide(d2.value, 28, BigDecimal.ROUND_HALF_UP));
    }

    public static DecimalNumber remainderSafe(DecimalNumber d1, DecimalNumber d2)
    {
        if (d2.isZero())
        {
            throw new DivideByZeroException();
        }
        if (d1.isZero())
        {
            return ZERO;
        }
        return fromBigDecimal(BigMath.remainder(d1.value, d2.value));
    }

    public static int compare(DecimalNumber value1, DecimalNumber value2)
    {
        return value1.value.compareTo(value2.value);
    }

    public int compareTo2(DecimalNumber value)
    {
        return compare(this, value);
    }

    public boolean equalsValue(DecimalNumber value)
    {
        return valueEquals(value, this);
    }

    public static DecimalNumber toDecimalFromDouble(DecimalNumber d)
    {
        return MathUtil2.ceiling(d);
    }

    public static DecimalNumber parse(String s)
    {
        return parseWithStyle(s, 111, null);
    }

    public static DecimalNumber parseStyled(String s, int style)
    {
        return parseWithStyle(s, style, null);
    }

    public static DecimalNumber parseCulture(String s, IFormatProvider culture)
    {
        return parseWithStyle(s, 111, culture);
    }

    static void throwInvalidCharacter(int value)
    {
        throw new FormatException2(StringHelper.format("Invalid character at position {0}", new Object[]{BitMath.toHexString(value)}));
    }

    static void throwInvalidExponent()
    {
        throw new FormatException2("Invalid exponent");
    }

    public static DecimalNumber parseWithStyle(String s, int style, IFormatProvider culture)
    {
        if (s == null)
            throw new ArgumentNullException2("s");
        if ((style & 0x200) != 0)
            throw new ArgumentOutOfRangeException2("Decimal.TryParse does not accept AllowHexSpecifier", "style");

        DecimalNumber[] result = {null};
        tryParseCore(s, style, culture, result, true);
        return result[0];
    }

    public static boolean tryParse(String s, DecimalNumber[] result)
    {
        if (s == null)
        {
            result[0] = DecimalNumber.ZERO;
            return false;
        }
        return tryParseCore(s, 111, null, result, false);
    }

    public static boolean tryParseStyled(String s, int style, IFormatProvider culture, DecimalNumber[] result)
    {
        if (s == null || (style & 0x200) != 0)
        {
            result[0] = DecimalNumber.ZERO;
            return false;
        }
        return tryParseCore(s, style, culture, result, false);
    }

    static boolean tryParseCore(String s, int style, IFormatProvider culture, DecimalNumber[] result, boolean throwIfNotValid)
    {
        String tmpResult;
        NumberFormatInfo fi;

        if (culture == null)
            fi = NumberFormatInfo.current();
        else
            fi = NumberFormatInfo.forProvider(culture);

        if (StringHelper.contains(s, "\u0000"))
            s = StringHelper.replaceText(s, "\u0000", "");

        tmpResult = StringHelper.trim(s);

        switch (style)
        {
            case 7:
            case 167:
            {
                if (StringHelper.indexOfString(tmpResult, fi.negativeSign()) != -1)
                    tmpResult = StringHelper.replaceText(tmpResult, fi.negativeSign(), "");
                break;
            }
            case 111:
            {
                if (tmpResult.startsWith("(") && tmpResult.endsWith(")"))
                {
                    String tmpValue = StringHelper.trim(StringHelper.substring(tmpResult, 1, tmpResult.length() - 2));
                    tmpResult = new StringBuffer().append(fi.negativeSignPrefix()).append(tmpValue).toString();
                }
                if (StringHelper.indexOfString(tmpResult, fi.negativeSign()) != -1 && fi.negativeSign() != fi.numberDecimalSeparator())
                    tmpResult = StringHelper.replaceText(tmpResult, fi.negativeSign(), "");
                break;
            }
            case 383:
            {
                if (StringHelper.indexOfString(tmpResult, fi.currencySymbol()) != -1)
                    tmpResult = StringHelper.trim(StringHelper.replaceText(tmpResult, fi.currencySymbol(), ""));
                if (tmpResult.startsWith("(") && tmpResult.endsWith(")"))
                {
                    String tmpValue = StringHelper.trim(StringHelper.substring(tmpResult, 1, tmpResult.length() - 2));
                    tmpResult = new StringBuffer().append(fi.negativeSignPrefix()).append(tmpValue).toString();
                }
                if (StringHelper.indexOfString(tmpResult, fi.negativeSign()) != -1)
                    tmpResult = StringHelper.replaceText(tmpResult, fi.negativeSign(), "");
                break;
            }
        }
        try
        {
            if ((style & 0x20) == 0)
            {
                String decimalSeparator = ((style & 0x100) != 0) ? fi.currencyDecimalSeparator() : fi.numberDecimalSeparator();
                if (StringHelper.contains(tmpResult, decimalSeparator))
                    throw new FormatException2();
            }
            else
            {
                String decimalSeparator = ((style & 0x100) != 0) ? fi.currencyDecimalSeparator() : fi.numberDecimalSeparator();
                if (StringHelper.indexOfString(tmpResult, decimalSeparator) != -1)
                    tmpResult = StringHelper.replaceText(tmpResult, decimalSeparator, ".");
            }

            BigDecimal tmpValue = new BigDecimal(tmpResult);
            if (tmpValue.compareTo(DecimalNumber.MAX_VALUE.value) > 0 || tmpValue.compareTo(DecimalNumber.MIN_VALUE.value) < 0)
            {
                throw new OverflowException();
            }
            result[0] = fromBigDecimal(tmpValue);
            return true;
        }
        catch (NumberFormatException e)
        {
            throw new FormatException2(e.getMessage());
        }
    }

    public int getTypeCode()
    {
        return 15;
    }

    public static byte toByte(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(255)) || lessThan(value, ZERO))
        {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return (byte)(tmp.value.byteValue() & 0xFF);
    }

    public static byte toSByteChecked(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(127)) || lessThan(value, fromInt32(-128)))
        {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.byteValue();
    }

    public static double toDoubleValue(DecimalNumber value)
    {
        return value.value.doubleValue();
    }

    public static short toInt16Checked(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(32767)) || lessThan(value, fromInt32(-32768)))
        {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.shortValue();
    }

    public static int toUInt16Checked(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(32767)) || lessThan(value, fromInt32(-32768)))
        {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.shortValue() & 0xFFFF;
    }

    public static int toInt32Checked(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(Integer.MAX_VALUE)) || lessThan(value, fromInt32(Integer.MIN_VALUE)))
        {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.intValue();
    }

    public static long toInt32Wide(DecimalNumber value)
    {
        if (greaterThan(value, fromInt32(Integer.MAX_VALUE)) || lessThan(value, fromInt32(Integer.MIN_VALUE)))
        {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.intValue();
    }

    public static long toInt64Range(DecimalNumber value)
    {
        if (greaterThan(value, fromInt64(Long.MAX_VALUE)) || lessThan(value, fromInt64(Long.MIN_VALUE)))
        {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.longValue();
    }

    public static long toInt64Safe(DecimalNumber value)
    {
        if (greaterThan(value, fromInt64(Long.MAX_VALUE)) || lessThan(value, fromInt64(Long.MIN_VALUE)))
        {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        DecimalNumber tmp = truncate(value);
        return tmp.value.longValue();
    }

    public static long toCents(DecimalNumber value)
    {
        return multiply(value, fromInt32(10000)).value.longValue();
    }

    public static float toSingle(DecimalNumber value)
    {
        return TypeConverter.toFloat(value);
    }

    public java.lang.Object toType(Type targetType, IFormatProvider provider)
    {
        if (targetType == null)
        {
            throw new ArgumentNullException2("targetType");
        }
        throw new NotSupportedException();
    }

    public boolean toBoolean(IFormatProvider provider)
    {
        return TypeConverter.toBoolean(this);
    }

    public byte toByteCulture(IFormatProvider provider)
    {
        return TypeConverter.toByte(this);
    }

    public char toCharCulture(IFormatProvider provider)
    {
        throw new ClassCastException();
    }

    public DateTime toDateCulture(IFormatProvider provider)
    {
        throw new ClassCastException();
    }

    public DecimalNumber toDecimalCulture(IFormatProvider provider)
    {
        return this;
    }

    public BigDecimal toBigDecimalCulture(IFormatProvider provider)
    {
        return this.value.multiply(BigMath.SCALE_FACTOR);
    }

    public double toDoubleCulture(IFormatProvider provider)
    {
        return TypeConverter.toDouble(this);
    }

    public short toInt16Culture(IFormatProvider provider)
    {
        return TypeConverter.toInt16(this);
    }

    public int toInt32Culture(IFormatProvider provider)
    {
        return TypeConverter.toInt32(this);
    }

    public long toInt64Culture(IFormatProvider provider)
    {
        return TypeConverter.toInt64(this);
    }

    public byte toSByteCulture(IFormatProvider provider)
    {
        return TypeConverter.toSByte(this);
    }

    public float toSingleCulture(IFormatProvider provider)
    {
        return TypeConverter.toFloat(this);
    }

    public int toUInt16Culture(IFormatProvider provider)
    {
        return TypeConverter.toUInt16(this);
    }

    public long toUInt64Culture(IFormatProvider provider)
    {
        return TypeConverter.toUInt64(this);
    }

    public long toUInt32Culture(IFormatProvider provider)
    {
        return TypeConverter.toUInt32(this);
    }

    public String format(String format, IFormatProvider formatProvider)
    {
        return NumberFormatter.format(format, this, formatProvider);
    }

    public String toString()
    {
        return format("G", null);
    }

    public String formatWith(String format)
    {
        return this.format(format, null);
    }

    public String toStringCulture(IFormatProvider provider)
    {
        return this.format("G", provider);
    }

    public void copyTo(DecimalNumber target)
    {
        target.value = value;
    }

    public DecimalNumber copy()
    {
        DecimalNumber res = new DecimalNumber();
        this.copyTo(res);
        return res;
    }

    public java.lang.Object clone()
    {
        return copy();
    }

    // Limits the value to at most 29 significant digits and a scale of 28.
    public static DecimalNumber fromBigDecimal(BigDecimal value)
    {
        if (digitCount(value) > 0 && digitCount(value) != value.scale())
        {

            if (digitCount(value) > 29 && value.scale() >= digitCount(value) - 29)
            {
                value = value.setScale(29 - (digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
            }
            else if (value.scale() > 28)
            {
                value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        }
        else
            value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
        return new DecimalNumber(value);
    }

    public BigDecimal toBigDecimal()
    {
        return this.value;
    }

    public java.lang.Object Clone()
    {
        return this.copy();
    }

    public void CloneTo(java.lang.Object objTo)
    {
        this.copyTo((DecimalNumber)objTo);
    }

    public int compareTo(java.lang.Object value)
    {
        return this.compareTo2((DecimalNumber)value);
    }
}
