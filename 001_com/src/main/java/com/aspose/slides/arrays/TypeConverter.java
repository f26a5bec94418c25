/*
 * Converts boxed values between Java's primitive wrappers, DecimalNumber, DateTime and String, and
 * encodes byte arrays as Base64 text. Most Object-taking entry points find the value's exact-class
 * type code with getTypeInfo, map it through TypeCodeSwitch.INDEX_MAP and dispatch to a typed
 * overload. The typed overloads range-check and throw OverflowException, FormatException or
 * NotSupportedException on values they cannot represent. Overloads without a provider fill in
 * CultureInfo.getCurrentCulture() before parsing or formatting text. convert resolves a target
 * TypeInfo, given directly or as a numeric code, and convertValue picks the matching toX
 * dispatcher and boxes its result. The Base64 methods share the lookup table and group-size
 * constants, splitting input into 3-byte groups and, optionally, 57-byte lines.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.internal.core.TypeResolver;
import com.aspose.slides.bytes.Base64;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.BitMath;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.BlankStrings;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.ByteBox;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.CharBox;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.DoubleBox;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.FloatBox;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.LongBox;
import com.aspose.slides.util.util.arrays.arrays.arrays.core.util.ShortBox;

/**
 * Holds only static members, so the one piece of shared state is the Base64 lookup table.
 */
public class TypeConverter
{
	/**
	 * Three input bytes carry 24 bits, which split into four 6-bit indexes, so each 3-byte group
	 * becomes 4 output characters.
	 */
	private static final int Base64InputGroupSize = 3;
	private static final int Base64OutputGroupSize = 4;
	/**
	 * Lookup table of 64 entries, one per 6-bit value 0..63; encodeBlock and encodeBytes index it
	 * and copy the entry straight into the output bytes. Being public and non-final, anything
	 * written into it changes every later encoding.
	 */
	public  static byte[] Base64Alphabet = new byte[] {
											65, 66, 67, 68, 69, 70, 71, 72,
											73, 74, 75, 76, 77, 78, 79, 80,
											81, 82, 83, 84, 85, 86, 87, 88,
											89, 90, 97, 98, 99, 100, 101, 102,
											103, 104, 105, 106, 107, 108, 109, 110,
											111, 112, 113, 114, 115, 116, 117, 118,
											119, 120, 121, 122, 48, 49, 50, 51,
											52, 53, 54, 55, 56, 57, 43, 47};
	/**
	 * 57 input bytes are exactly 19 groups, so encodeLines produces 76 output characters per full
	 * line, with padding possible only on the last line.
	 */
	private static final int Base64LineInputSize = 57;

	// Finds the type code whose class is exactly the class of the value.
	// The switches below use the indexes TypeCodeSwitch assigns to those codes:
	// 1 Boolean, 2 Character, 3 Byte, 4 Short, 5 Integer, 6 Long, 7 Float,
	// 8 Double, 9 DecimalNumber, 10 String, 11 DateTime.
	private static TypeCode getTypeInfo(Object value)
	{
		// The first code whose Java class equals the value's class wins; a subclass or any
		// unlisted class falls through to OBJECT, which the dispatchers below either reject or
		// hand to a fallback. The value must be non-null, which every caller checks first.
		for (TypeCode code : TypeCode.getValues())
		{
			if (TypeCode.getJavaClass(code).equals(value.getClass()))
				return code;
		}
		return TypeCode.OBJECT;
	}

	private static void throwNotSupported()
	{
		throw new NotSupportedException();
	}

	/**
	 * Null counts as false rather than an error. The switch has no case 11, so a DateTime, like
	 * any OBJECT-coded value, reaches throwNotSupported; the return after it is never reached
	 * because that helper always throws.
	 */
	public static boolean toBoolean(Object value)
	{
		if(value == null)
			return false;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toBoolean((Boolean)value);

            case 2:
                return toBoolean((Character)value);

			case 3:
				return toBoolean((Byte)value);

			case 4:
				return toBoolean((Short)value);

			case 5:
				return toBoolean((Integer)value);

			case 6:
				return toBoolean((Long)value);

			case 7:
				return toBoolean((Float)value);

			case 8:
				return toBoolean((Double)value);

			case 9:
				return toBoolean((DecimalNumber)value);

			case 10:
				return toBoolean((String)value);
		}

		TypeConverter.throwNotSupported();
		return false;
	}

	public static boolean toBoolean(Boolean value) { return value.booleanValue(); }
	/**
	 * Any nonzero value is true, negatives included, so (byte)-1 gives true.
	 */
	public static boolean toBoolean(Byte value) { return (value.byteValue() != 0); }
    public static boolean toBoolean(Character value) { return (value.charValue() != 0); }
	public static boolean toBoolean(Short value) { return (value.shortValue() != 0); }
	public static boolean toBoolean(Integer value) { return (value.intValue() != 0); }
	public static boolean toBoolean(Long value) { return (value.longValue() != 0); }

	public static boolean toBoolean(String value)
	{
		if(value == null)
			return false;

		// Null text gives false, matching the Object overload; any other text is judged by
		// BlankStrings.parse.
		return BlankStrings.parse(value);
	}

    /**
     * NaN compares unequal to 0, so a NaN float or double converts to true.
     */
    public static boolean toBoolean(Float value) { return (value.floatValue() != 0); }
	public static boolean toBoolean(Double value) { return (value.doubleValue() != 0); }
	public static boolean toBoolean(DecimalNumber value) { return !value.equalsValue(DecimalNumber.ZERO); }

	/**
	 * Null maps to char 0; Boolean, Float, Double and DecimalNumber values reach overloads that
	 * always throw NotSupportedException.
	 */
	public static char toChar(Object value)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toChar((Boolean)value);

            case 2:
                return toChar((Character)value);

			case 3:
				return toChar((Byte)value);

			case 4:
				return toChar((Short)value);

			case 5:
				return toChar((Integer)value);

			case 6:
				return toChar((Long)value);

			case 7:
				return toChar((Float)value);

			case 8:
				return toChar((Double)value);

			case 9:
				return toChar((DecimalNumber)value);

			case 10:
				return toChar((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	/**
	 * Boolean to char is refused outright instead of mapping to 0 or 1 as the numeric targets do.
	 */
	public static char toChar(Boolean value) { TypeConverter.throwNotSupported(); return 0; }

	public static char toChar(Character value) { return (char)value.charValue(); }

	/**
	 * Masking reads the byte as unsigned, so (byte)-56 becomes char 200 rather than a
	 * sign-extended value.
	 */
	public static char toChar(Byte value) { return (char)(value.byteValue() & 0xFF); }
	/**
	 * Only negatives can overflow here, since every non-negative short already fits in a char.
	 */
	public static char toChar(Short value) { if(value.shortValue() < 0) throw new OverflowException("Overflow_Char"); return (char)value.shortValue(); }

	public static char toChar(Integer value)
	{
		// Accepts exactly the char range 0..65535; 65536 or -1 throw.
		if((value.intValue() < 0) || (value.intValue() > 65535))
			throw new OverflowException("Overflow_Char");
		return (char)value.intValue();
	}

	public static char toChar(Long value)
	{
		if((value.longValue() < 0) || (value.longValue() > 65535))
			throw new OverflowException("Overflow_Char");
		return (char)(int)value.longValue();
	}

	public static char toChar(String value)
	{
		if(value == null)
			throw new ArgumentNullException("value");
		
		// Only a one-character string converts; empty or longer text throws FormatException, and
		// null throws ArgumentNullException instead of returning 0 as the Object overload does.
		if(value.length() != 1) throw new FormatException();
        return value.charAt(0);
	}

    public static char toChar(Float value) { TypeConverter.throwNotSupported(); return 0; }
    public static char toChar(Double value) { TypeConverter.throwNotSupported(); return 0; }
    public static char toChar(DecimalNumber value) { TypeConverter.throwNotSupported(); return 0; }
    public static char toChar(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

	public static byte toByte(Object value)
	{
		return toByte(value, CultureInfo.getCurrentCulture());
	}

	public static byte toSByte(Object value)
	{
		return toSByte(value, CultureInfo.getCurrentCulture());
	}

	/**
	 * Returns a signed byte in -128..127 and maps null to 0. The String case calls
	 * toSByte(String), which parses with the current culture rather than the provider passed here.
	 */
	public static byte toSByte(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toSByte((Boolean)value);

            case 2:
                return toSByte((Character)value);

			case 3:
				return toSByte((Byte)value);

			case 4:
				return toSByte((Short)value);

			case 5:
				return toSByte((Integer)value);

			case 6:
				return toSByte((Long)value);

			case 7:
				return toSByte((Float)value);

			case 8:
				return toSByte((Double)value);

			case 9:
				return toSByte((DecimalNumber)value);

			case 10:
				return toSByte((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	/**
	 * true maps to 1 and false to 0, the same rule every numeric target uses.
	 */
	public static byte toSByte(Boolean value) { return (byte)(value.booleanValue() ? 1 : 0); }

	public static byte toSByte(Byte value) { return value.byteValue(); }
	/**
	 * A char is never negative, so only the upper bound 127 needs checking.
	 */
	public static byte toSByte(Character value) { if(value.charValue() > 127) throw new OverflowException("Overflow_Byte"); return (byte)value.charValue(); }

	public static byte toSByte(Short value)
	{
		// Values outside -128..127 throw; 200, for instance, throws instead of wrapping to -56.
		if((value.shortValue() < -128) || (value.shortValue() > 127))
			throw new OverflowException("Overflow_Byte");
		return value.byteValue();
	}

	public static byte toSByte(Integer value)
	{
		if((value.intValue() < -128) || (value.intValue() > 127))
			throw new OverflowException("Overflow_Byte");
		return value.byteValue();
	}

	public static byte toSByte(Long value)
	{
		if((value.longValue() < -128) || (value.longValue() > 127))
			throw new OverflowException("Overflow_Byte");
		return value.byteValue();
	}

	/**
	 * Widens to double and reuses the Double path, so rounding and range checks are shared with
	 * it.
	 */
	public static byte toSByte(Float value) { return toSByte(DoubleBox.valueOf(value.floatValue())); }
	/**
	 * Rounds half to even through toInt first, then converts the rounded int, so 127.5 becomes 128
	 * before the byte conversion sees it. Doubles outside int range already throw inside toInt.
	 */
	public static byte toSByte(Double value) { return toSByte(BitMath.valueOf(toInt(value))); }
	/**
	 * Goes through toInt(DecimalNumber), which converts to double first, then follows the same
	 * path as a double.
	 */
	public static byte toSByte(DecimalNumber value) { return toSByte(BitMath.valueOf(toInt(value))); }

	public static byte toSByte(String value)
	{
		return toSByte(value, CultureInfo.getCurrentCulture());
	}

	public static byte toSByte(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		// Null text gives 0; parsing and its failures are left to ByteHelper.parse.
		return ByteHelper.parse(value, provider);
	}

	public static byte toSByte(DateTime value) { TypeConverter.throwNotSupported(); return 0;}

	/**
	 * Same dispatch as toSByte, but the result is an unsigned 0..255 value stored in a Java byte,
	 * so 200 comes back as the bit pattern (byte)-56; reading it with & 0xFF gives 200 again.
	 */
	public static byte toByte(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toByte((Boolean)value);

            case 2:
                return toByte((Character)value);

			case 3:
				return toByte((Byte)value);

			case 4:
				return toByte((Short)value);

			case 5:
				return toByte((Integer)value);

			case 6:
				return toByte((Long)value);

			case 7:
				return toByte((Float)value);

			case 8:
				return toByte((Double)value);

			case 9:
				return toByte((DecimalNumber)value);

			case 10:
				return toByte((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static byte toByte(Boolean value) { return (byte)(value.booleanValue() ? 1 : 0); }

	public static byte toByte(Byte value) { return (byte)(value.byteValue() & 0xFF); }

    /**
     * Chars 0..255 convert; 256 and above throw.
     */
    public static byte toByte(Character value) { if(value.charValue() > 255) throw new OverflowException("Overflow_Byte"); return (byte)(value.charValue() & 0xFF); }

	/**
	 * Negative shorts throw here, unlike toSByte, which accepts -128..127.
	 */
	public static byte toByte(Short value) { if((value.shortValue() < 0) || (value.shortValue() > 255)) throw new OverflowException("Overflow_Byte"); return (byte)(value.shortValue() & 0xFF); }

	public static byte toByte(Integer value)
	{
		if((value.intValue() < 0) || (value.intValue() > 255))
			throw new OverflowException("Overflow_Byte");
		return (byte)(value.intValue() & 0xFF);
	}

	public static byte toByte(Long value)
	{
		if((value.longValue() < 0) || (value.longValue() > 255))
			throw new OverflowException("Overflow_Byte");
		return (byte)(value & 0xFF);
	}

	public static byte toByte(Float value) { return toByte(DoubleBox.valueOf(value.floatValue())); }
	public static byte toByte(Double value) { return toByte(BitMath.valueOf(toInt(value))); }
	public static byte toByte(DecimalNumber value) { return toByte(BitMath.valueOf(toInt(value))); }

	public static byte toByte(String value)
	{
		return toByte(value, CultureInfo.getCurrentCulture());
	}

	public static byte toByte(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		// The parsed value is masked and cast, keeping its low 8 bits in the same unsigned-byte
		// encoding as the other toByte overloads.
		return (byte)(ByteHelper.parse(value, provider) & 0xFF);
	}

	public static byte toByte(DateTime value) { TypeConverter.throwNotSupported(); return 0;}

    public static short toShort(Object value)
	{
		return toShort(value, CultureInfo.getCurrentCulture());
	}

	public static short toShort(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toShort((Boolean)value);

            case 2:
                return toShort((Character)value);

			case 3:
				return toShort((Byte)value);

			case 4:
				return toShort((Short)value);

			case 5:
				return toShort((Integer)value);

			case 6:
				return toShort((Long)value);

			case 7:
				return toShort((Float)value);

			case 8:
				return toShort((Double)value);

			case 9:
				return toShort((DecimalNumber)value);

			case 10:
				return toShort((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static short toShort(Boolean value) { return (short)(value.booleanValue() ? 1 : 0); }

    /**
     * A short is signed, so chars above 32767 overflow; char 40000, for example, throws.
     */
    public static short toShort(Character value) { if(value.charValue() > 32767) throw new OverflowException("Overflow_Int16"); return (short)value.charValue(); }

	public static short toShort(Byte value) { return (short)(value.byteValue() & 0xFF); }

	public static short toShort(Integer value)
	{
		if((value.intValue() < -32768) || (value.intValue() > 32767))
			throw new OverflowException("Overflow_Int16");
		return value.shortValue();
	}

	public static short toShort(Short value) { return value.shortValue(); }

	public static short toShort(Long value)
	{
		if((value.longValue() < -32768) || (value.longValue() > 32767))
			throw new OverflowException("Overflow_Int16");
		return value.shortValue();
	}

	public static short toShort(Float value) { return toShort(DoubleBox.valueOf(value.floatValue())); }
	public static short toShort(Double value) { return toShort(BitMath.valueOf(toInt(value))); }
	public static short toShort(DecimalNumber value) { return toShort(BitMath.valueOf(toInt(value))); }

	public static short toShort(String value)
	{
		return toShort(value, CultureInfo.getCurrentCulture());
	}

	public static short toShort(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		return ShortHelper.parse(value, provider);
	}

	/**
	 * Null yields 0 rather than an error; other input goes to Short.parseShort, which throws
	 * NumberFormatException on bad digits or on values outside the short range, e.g. "7FFF" in
	 * radix 16 gives 32767 but "8000" throws.
	 */
	public static short parseShort(String s, int radix)
	{
		if(s == null) return 0;
		return Short.parseShort(s, radix);
	}

	public static short toShort(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

	/**
	 * Returns int because the accepted range 0..65535 does not fit a signed short.
	 */
	public static int toUShort(Object value)
	{
		return toUShort(value, CultureInfo.getCurrentCulture());
	}

	public static int toUShort(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toUShort((Boolean)value);

            case 2:
                return toUShort((Character)value);

			case 3:
				return toUShort((Byte)value);

			case 4:
				return toUShort((Short)value);

			case 5:
				return toUShort((Integer)value);

			case 6:
				return toUShort((Long)value);

			case 7:
				return toUShort((Float)value);

			case 8:
				return toUShort((Double)value);

			case 9:
				return toUShort((DecimalNumber)value);

			case 10:
				return toUShort((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static int toUShort(Boolean value) { return (value.booleanValue() ? 1 : 0); }

    public static int toUShort(Character value) { return value.charValue(); }

	public static int toUShort(Byte value) { return (value.byteValue() & 0xFF); }
	/**
	 * Negative shorts throw; every non-negative short is already inside 0..65535.
	 */
	public static int toUShort(Short value) { if(value.shortValue() < 0) throw new OverflowException("Overflow_UInt16"); return value.shortValue(); }

	public static int toUShort(Integer value)
	{
		if((value.intValue() < 0) || (value.intValue() > 65535))
			throw new OverflowException("Overflow_UInt16");
		return value.intValue();
	}

	public static int toUShort(Long value)
	{
		if((value.longValue() < 0) || (value.longValue() > 65535))
			throw new OverflowException("Overflow_UInt16");
		return value.intValue();
	}

	public static int toUShort(Float value) { return toUShort(DoubleBox.valueOf(value.floatValue())); }
	public static int toUShort(Double value) { return toUShort(BitMath.valueOf(toInt(value))); }
	public static int toUShort(DecimalNumber value) { return toUShort(BitMath.valueOf(toInt(value))); }

	public static int toUShort(String value)
	{
		return toUShort(value, CultureInfo.getCurrentCulture());
	}

	public static int toUShort(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		return NumberParser.parse(value, provider);
	}

	public static int toUShort(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

	public static int toInt(Object value)
	{
		return toInt(value, CultureInfo.getCurrentCulture());
	}

	public static int toInt(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toInt((Boolean)value);

            case 2:
                return toInt((Character)value);

			case 3:
				return toInt((Byte)value);

			case 4:
				return toInt((Short)value);

			case 5:
				return toInt((Integer)value);

			case 6:
				return toInt((Long)value);

			case 7:
				return toInt((Float)value);

			case 8:
				return toInt((Double)value);

			case 9:
				return toInt((DecimalNumber)value);

			case 10:
				return toInt((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static int toInt(Boolean value) { return (value.booleanValue() ? 1 : 0); }

    public static int toInt(Character value) { return value.charValue(); }

	public static int toInt(Byte value) { return (value.byteValue() & 0xFF); }
	public static int toInt(Short value) { return value.shortValue(); }
	public static int toInt(Integer value) { return value.intValue(); }
	/**
	 * Only longs inside the int range convert; 2147483648L throws.
	 */
	public static int toInt(Long value) { if((value < -2147483648L) || (value > 2147483647L)) throw new OverflowException("Overflow_Int32"); return value.intValue(); }
	/**
	 * Widens to double so float rounding follows the Double overload below.
	 */
	public static int toInt(Float value) { return toInt(DoubleBox.valueOf(value.floatValue())); }

	// Rounds half to even.
	public static int toInt(Double value)
	{
		// Splits on sign because intValue truncates toward zero: for positives the remainder dif
		// lies in [0,1) and rounding moves up, for negatives it lies in (-1,0] and rounding moves
		// down.
		if(value >= 0)
		{
			// The bound sits half a unit above Integer.MAX_VALUE, so 2147483647.4 stays at
			// MAX_VALUE while 2147483647.5 falls through to the OverflowException.
			if(value < 2147483647.5d)
			{
				int result = value.intValue();
				double dif = value - (double)result;
				// Traced: 2.5 truncates to 2 with dif 0.5, 2 is even, so it stays 2; 3.5 truncates
				// to 3, which is odd, so it becomes 4; 3.6 has dif above 0.5 and always rounds up.
				if((dif > 0.5d) || ((dif == 0.5d) && ((result & 1) != 0)))
					result++;
				return result;
			}
		}
		else
		{
			// -2147483648.5 is accepted and rounds to MIN_VALUE because MIN_VALUE is even. NaN
			// fails both this test and the sign test, so it reaches the OverflowException.
			if(value >= -2147483648.5d)
			{
				int result = value.intValue();
				double dif = value - (double)result;
				// Traced: -2.5 truncates to -2 with dif -0.5, even, so it stays -2; -3.5 truncates
				// to -3, odd, so it becomes -4.
				if((dif < -0.5d) || ((dif == -0.5d) && ((result & 1) != 0)))
					result--;
				return result;
			}
		}

		throw new OverflowException("Overflow_Int32");
	}
	/**
	 * Converts to double first, so digits a double cannot hold may be lost before rounding.
	 */
	public static int toInt(DecimalNumber value) { return toInt(DoubleBox.valueOf(DecimalNumber.toDouble(value))); }

	public static int toInt(String value)
	{
		return toInt(value, CultureInfo.getCurrentCulture());
	}

	public static int toInt(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		return NumberParser.parse(value, provider);
	}

	/**
	 * Null yields 0; other input goes to Integer.parseInt, so "ff" in radix 16 gives 255 and text
	 * outside the int range throws NumberFormatException.
	 */
	public static int parseInt(String s, int radix)
	{
		if(s == null) return 0;
		return Integer.parseInt(s, radix);
	}

	public static int toInt(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

    /**
     * Results are long so the whole 0..4294967295 range fits without going negative.
     */
    public static long toUInt(Object value)
	{
		return toUInt(value, CultureInfo.getCurrentCulture());
	}

    public static long toUInt(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toUInt((Boolean)value);

            case 2:
                return toUInt((Character)value);

			case 3:
				return toUInt((Byte)value);

			case 4:
				return toUInt((Short)value);

			case 5:
				return toUInt((Integer)value);

			case 6:
				return toUInt((Long)value);

			case 7:
				return toUInt((Float)value);

			case 8:
				return toUInt((Double)value);

			case 9:
				return toUInt((DecimalNumber)value);

			case 10:
				return toUInt((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static long toUInt(Boolean value) { return (value.booleanValue() ? 1 : 0); }

    public static long toUInt(Character value) { return value.charValue(); }

	public static long toUInt(Byte value) { return value.byteValue() & 0xFF; }

    public static long toUInt(Short value) { if(value.shortValue() < 0) throw new OverflowException("Overflow_UInt32"); return value.shortValue(); }

	public static long toUInt(Integer value) { if(value.intValue() < 0) throw new OverflowException("Overflow_UInt32"); return value.intValue(); }

	public static long toUInt(Long value)
	{
		// The upper bound is 2^32 - 1, the largest value this conversion allows.
		if((value < 0) || (value > (long)4294967295L))
			throw new OverflowException("Overflow_UInt32");
		return value;
	}

	public static long toUInt(Float value) { return toUInt(DoubleBox.valueOf(value.floatValue())); }

	// Rounds half to even.
    public static long toUInt(Double value)
	{
		// Accepts [-0.5, 4294967295.5): values down to -0.5 round to 0, and the top bound rejects
		// anything that would round up to 2^32.
		if((value < -0.5) || (value >= (long)4294967295L + 0.5))
			throw new OverflowException("Overflow_UInt32");

		long result = value.longValue();
		// Inside the accepted range the truncated result is already 0..4294967295, so the mask
		// leaves it unchanged and dif is the fractional part; 6.5 gives 6, dif 0.5, even, so 6,
		// while 7.5 becomes 8.
		double dif = value - (result & 0xFFFFFFFFL);

		if((dif > 0.5) || ((dif == 0.5) && ((result & 0xFFFFFFFFL & 1) != 0)))
			result++;

		return result;
	}
	
	public static long toUInt(DecimalNumber value) { return toUInt(DoubleBox.valueOf(DecimalNumber.toDouble(value))); }

    public static long toUInt(String value)
	{
		return toUInt(value, CultureInfo.getCurrentCulture());
	}

    public static long toUInt(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		// Null text gives 0; other text is parsed by EnumFormatHelper.parse, the same helper
		// toLong(String, IFormatProvider) uses.
		return EnumFormatHelper.parse(value, provider);
	}

    public static long toUInt(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

    public static long toLong(Object value)
	{
		return toLong(value, CultureInfo.getCurrentCulture());
	}

    public static long toLong(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toLong((Boolean)value);

            case 2:
                return toLong((Character)value);

			case 3:
				return toLong((Byte)value);

			case 4:
				return toLong((Short)value);

			case 5:
				return toLong((Integer)value);

			case 6:
				return toLong((Long)value);

			case 7:
				return toLong((Float)value);

			case 8:
				return toLong((Double)value);

			case 9:
				return toLong((DecimalNumber)value);

			case 10:
				return toLong((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

    public static long toLong(Boolean value) { return value.booleanValue() ? 1 : 0; }

    public static long toLong(Character value) { return value.charValue(); }

    public static long toLong(Byte value) { return value.byteValue() & 0xFF; }

    public static long toLong(Short value) { return value.shortValue(); }

    public static long toLong(Integer value) { return value.intValue(); }

    public static long toLong(Long value) { return value.longValue(); }

    public static long toLong(Float value) { return toLong(DoubleBox.valueOf(value.floatValue())); }

    /**
     * Rounding is left to MathUtil.round, and its result is read back as a long.
     */
    public static long toLong(Double value) { return (DoubleBox.valueOf(MathUtil.round(value))).longValue(); }

    public static long toLong(DecimalNumber value) { return toLong(DoubleBox.valueOf(DecimalNumber.toDouble(value))); }

    public static long toLong(String value)
	{
		return toLong(value, CultureInfo.getCurrentCulture());
	}

    public static long toLong(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		return EnumFormatHelper.parse(value, provider);
	}

    public static long toLong(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

    public static long toULong(Object value)
	{
		return toULong(value, CultureInfo.getCurrentCulture());
	}

    /**
     * Produces exactly what toLong(value, current culture) produces; the provider argument is not
     * forwarded.
     */
    public static long toULong(Object value, IFormatProvider provider)
	{
		return toLong(value, CultureInfo.getCurrentCulture());
	}

    public static long toULong(Boolean value)
	{
		return toLong(value);
	}

    /**
     * The primitive overloads pass their argument through the matching box helper into toLong, so
     * range and rounding rules are those of toLong.
     */
    public static long toULong(char value)
	{
		return toLong(CharBox.valueOf(value));
	}

    public static long toULong(byte value)
	{
		return toLong(ByteBox.valueOf(value));
	}

    public static long toULong(short value)
	{
		return toLong(ShortBox.valueOf(value));
	}

    public static long toULong(int value)
	{
		return toLong(BitMath.valueOf(value));
	}

    public static long toULong(long value)
	{
		return toLong(LongBox.valueOf(value));
	}

    public static long toULong(float value)
	{
		return toULong((double)value);
	}

    public static long toULong(double value)
	{
		return toLong(DoubleBox.valueOf(value));
	}

    public static long toULong(DecimalNumber value)
	{
		return toLong(value) & ~0L;
	}

    public static long toULong(String value)
	{
		return toULong(value, CultureInfo.getCurrentCulture());
	}

    public static long toULong(String value, IFormatProvider provider)
	{
		return toLong(value, provider);
	}

    public static long toULong(DateTime value)
	{
		// Goes through toUInt(DateTime), which throws NotSupportedException.
		return toUInt(value);
	}

	public static float toFloat(Object value)
	{
		return toFloat(value, CultureInfo.getCurrentCulture());
	}

	public static float toFloat(Object value, IFormatProvider provider)
	{
		return (float)toDouble(value, provider);
	}

	public static float toFloat(Byte value) { return value.byteValue() & 0xFF; }

    public static float toFloat(Character value) { return (float) toDouble(value); }

    public static float toFloat(Short value) { return value.shortValue(); }

	public static float toFloat(Integer value) { return value.intValue(); }

	public static float toFloat(Long value) { return value.longValue(); }

	public static float toFloat(Float value) { return value.floatValue(); }

	public static float toFloat(Double value) { return value.floatValue(); }

	public static float toFloat(DecimalNumber value) { return DecimalNumber.toFloat(value); }

	public static float toFloat(String value)
	{
		return toFloat(value, CultureInfo.getCurrentCulture());
	}

	public static float toFloat(String value, IFormatProvider provider)
	{
		return (float)toDouble(value, provider);
	}

	public static float toFloat(Boolean value) { return (value.booleanValue() ? (float)1 : (float)0); }

	public static float toFloat(DateTime value) { TypeConverter.throwNotSupported(); return 0L; }

	public static double toDouble(Object value)
	{
		return toDouble(value, CultureInfo.getCurrentCulture());
	}

	/**
	 * Null gives 0. A Character value reaches an overload that throws NotSupportedException, and
	 * so does any OBJECT-coded or DateTime value.
	 */
	public static double toDouble(Object value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toDouble((Boolean)value);

            case 2:
                return toDouble((Character)value);

			case 3:
				return toDouble((Byte)value);

			case 4:
				return toDouble((Short)value);

			case 5:
				return toDouble((Integer)value);

			case 6:
				return toDouble((Long)value);

			case 7:
				return toDouble((Float)value);

			case 8:
				return toDouble((Double)value);

			case 9:
				return toDouble((DecimalNumber)value);

			case 10:
				return toDouble((String)value);
		}

		TypeConverter.throwNotSupported();
		return 0;
	}

	public static double toDouble(Byte value) { return value.byteValue() & 0xFF; }

	public static double toDouble(Short value) { return value.shortValue(); }

    public static double toDouble(Character value) { TypeConverter.throwNotSupported(); return 0; }

    public static double toDouble(Integer value) { return value.intValue(); }

	public static double toDouble(Long value) { return value.longValue(); }

	public static double toDouble(Float value) { return value.floatValue(); }

	public static double toDouble(Double value) { return value.doubleValue(); }

	public static double toDouble(DecimalNumber value) { return DecimalNumber.toDouble(value); }

	public static double toDouble(String value)
	{
		return toDouble(value, CultureInfo.getCurrentCulture());
	}

	public static double toDouble(String value, IFormatProvider provider)
	{
		if(value == null)
			return 0;

		return DoubleUtil.parse(value, provider);
	}

	public static double toDouble(Boolean value) { return (value.booleanValue() ? (double)1 : (double)0); }

	public static double toDouble(DateTime value) { TypeConverter.throwNotSupported(); return 0; }

	/**
	 * Takes no provider, unlike the other dispatchers, and maps null to DecimalNumber.ZERO.
	 */
	public static DecimalNumber toDecimal(Object value)
	{
		if(value == null)
			return DecimalNumber.ZERO;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				// There is no Boolean overload of toDecimal, so true and false become Integer 1
				// and 0 and reuse the Integer overload.
				return toDecimal(Integer.valueOf(((Boolean)value).booleanValue() ? 1 : 0));

            case 2:
                return toDecimal((Character)value);

			case 3:
				return toDecimal((Byte)value);

			case 4:
				return toDecimal((Short)value);

			case 5:
				return toDecimal((Integer)value);

			case 6:
				return toDecimal((Long)value);

			case 7:
				return toDecimal((Float)value);

			case 8:
				return toDecimal((Double)value);

			case 9:
				return toDecimal((DecimalNumber)value);

			case 10:
				return toDecimal((String)value);
		}

		TypeConverter.throwNotSupported();
		return DecimalNumber.ZERO;
	}

	public static DecimalNumber toDecimal(Byte value) { return DecimalNumber.fromUByte(value); }

	public static DecimalNumber toDecimal(Short value) { return DecimalNumber.fromInt16(value); }

    public static DecimalNumber toDecimal(Character value) { TypeConverter.throwNotSupported(); return DecimalNumber.ZERO; }

    public static DecimalNumber toDecimal(Integer value) { return DecimalNumber.fromInt32Direct(value); }

	public static DecimalNumber toDecimal(Long value) { return DecimalNumber.fromInt64Plain(value); }

	public static DecimalNumber toDecimal(Float value) { return DecimalNumber.fromFloatValue(value); }

	public static DecimalNumber toDecimal(Double value) { return DecimalNumber.fromDoubleValue(value); }

	public static DecimalNumber toDecimal(DecimalNumber value) { return value; }

	public static DecimalNumber toDecimal(String value) { return DecimalNumber.parse(value); }

	//
	// DateTime
	//
	public static DateTime toDateTime(DateTime value) { return value; }

	public static DateTime toDateTime(Object value)  {
		return toDateTime(value, CultureInfo.getCurrentCulture());
	}

	public static DateTime toDateTime(Object value, IFormatProvider provider)
	{
		// Null gives DateTime.MIN_VALUE.copy() here, whereas toDateTime(String, IFormatProvider)
		// maps null text to new DateTime(0L).
		if(value == null) {
			return DateTime.MIN_VALUE.copy();
		}

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toDateTime((Boolean)value);

            case 2:
                return toDateTime((Character)value);

			case 3:
				return toDateTime((Byte)value);

			case 4:
				return toDateTime((Short)value);

			case 5:
				return toDateTime((Integer)value);

			case 6:
				return toDateTime((Long)value);

			case 7:
				return toDateTime((Float)value);

			case 8:
				return toDateTime((Double)value);

			case 9:
				return toDateTime((DecimalNumber)value);

			case 10:
				return toDateTime((String)value);

			// Only a DateTime, returned as is, or a String, which is parsed, converts; every other
			// case reaches an overload that throws.
			case 11:
				return toDateTime((DateTime)value);
		}

		TypeConverter.throwNotSupported();
		return DateTime.MIN_VALUE.copy();
	}

	public static DateTime toDateTime(String value)
	{
		return toDateTime(value, CultureInfo.getCurrentCulture());
	}

	public static DateTime toDateTime(String value, IFormatProvider provider)
	{
		if(value == null)
			return new DateTime(0L);

		// Parsing and its format errors are left to DateTime.parse with the given provider.
		return DateTime.parse(value, provider);
	}

	public static DateTime toDateTime(Byte value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(Short value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(Integer value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(Long value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(Boolean value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

    public static DateTime toDateTime(Character value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

    public static DateTime toDateTime(Float value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(Double value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	public static DateTime toDateTime(DecimalNumber value) { TypeConverter.throwNotSupported(); return DateTime.MIN_VALUE.copy(); }

	//
	// String
	//
	public static String toStringValue(Object value)
	{
		// Passes a null provider down to the typed overloads, whereas the one-argument typed
		// overloads below supply CultureInfo.getCurrentCulture().
		return toStringValue(value, null);
	}
	
	public static String toStringValue(Object value, IFormatProvider provider)
	{
		if(value == null)
			return StringHelper.EMPTY;

		switch (TypeCodeSwitch.INDEX_MAP[getTypeInfo(value).getIndex()])
		{
			case 1:
				return toStringValue((Boolean)value, provider);

            case 2:
                return toStringValue((Character)value, provider);

			case 3:
				return toStringValue((Byte)value, provider);

			case 4:
				return toStringValue((Short)value, provider);

			case 5:
				return toStringValue((Integer)value, provider);

			case 6:
				return toStringValue((Long)value, provider);

			case 7:
				return toStringValue((Float)value, provider);

			case 8:
				return toStringValue((Double)value, provider);

			case 9:
				return toStringValue((DecimalNumber)value, provider);

			case 10:
				return toStringValue((String)value, provider);

			case 11:
				return toStringValue((DateTime)value, provider);
		}

		// Unlike the other dispatchers, an OBJECT-coded value is not rejected; its own toString
		// result is returned.
		return value.toString();
	}

	public static String toStringValue(int value, int radix)
	{
		// Uses Integer.toString with a radix, so (255, 16) gives "ff" and negatives keep a leading
		// minus sign.
		return Integer.toString(value, radix);
	}

	public static String toStringValue(Boolean value)
	{
		return Boolean.toString(value.booleanValue());
	}

	public static String toStringValue(Boolean value, IFormatProvider provider)
	{
		return Boolean.toString(value.booleanValue());
	}

    public static String toStringValue(Character value)
  	{
  		return Character.toString(value.charValue());
  	}

    public static String toStringValue(Character value, IFormatProvider provider)
  	{
  		return Character.toString(value.charValue());
  	}

	public static String toStringValue(Byte value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(Byte value, IFormatProvider provider)
	{
		return ByteHelper.toString(value, provider);
	}

	public static String toStringValue(Short value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(Short value, IFormatProvider provider)
	{
		return ShortHelper.toString(value, provider);
	}

	public static String toStringValue(Integer value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(Integer value, IFormatProvider provider)
	{
		return NumberParser.toString(value, provider);
	}

    public static String toStringValue(Long value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

    public static String toStringValue(Long value, IFormatProvider provider)
	{
		return EnumFormatHelper.toString(value, provider);
	}

	public static String toStringValue(Float value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(Float value, IFormatProvider provider)
	{
		// Widens to double and shares the Double formatting path.
		return toStringValue(DoubleBox.valueOf(value.doubleValue()), provider);
	}

	public static String toStringValue(Double value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(Double value, IFormatProvider provider)
	{
		return DoubleUtil.toString(value, provider);
	}

	public static String toStringValue(DecimalNumber value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

	public static String toStringValue(DecimalNumber value, IFormatProvider provider)
	{
		return value.format(null, provider);
	}

    public static String toStringValue(DateTime value)
	{
		return toStringValue(value, CultureInfo.getCurrentCulture());
	}

    public static String toStringValue(DateTime value, IFormatProvider provider)
	{
		return value.format((String)null, provider);
	}

	public static String toStringValue(String value)
	{
		// Null is returned as null here, whereas toStringValue(Object) turns null into
		// StringHelper.EMPTY.
		return value;
	}

	public static String toStringValue(String value, IFormatProvider provider)
	{
		return value;
	}

	//
	// Base 64
	//
	public static byte[] decodeBase64(String value) throws FormatException {
		// A null result from Base64.decode is reported as FormatException; any other result is
		// returned to the caller.
		byte[] result = Base64.decode(value);

		if(result == null)
			throw new FormatException("The string contains invalid characters");

		return result;
	}

	public static String toBase64String(byte[] inArray)
	{
		if(inArray == null)
			throw new ArgumentNullException("inArray");
		return toBase64String(inArray, 0, inArray.length);
	}

	public static String toBase64String(byte[] inArray, int offset, int length)
	{
		if(inArray == null)
			throw new ArgumentNullException("inArray");

		if((offset < 0) || (length < 0))
			throw new ArgumentOutOfRangeException("offset < 0 || length < 0");

		// Written as offset against the array length minus length so that offset + length cannot
		// overflow int; an array of 10 with offset 8 and length 3 gives 8 > 7 and throws.
		if(offset > (inArray.length - length))
			throw new ArgumentOutOfRangeException("offset + length > array.Length");

		// A zero length yields an empty encoded array; the bytes are then turned into a String by
		// RoundingMode.getInstance().getString.
		byte[] encodedBytes = encodeBytes(inArray, offset, length);
		return RoundingMode.getInstance().getString(encodedBytes);
	}

	/**
	 * Reads the three bytes at offset..offset+2 and writes four table entries at
	 * outOffset..outOffset+3; both ranges must lie within their arrays.
	 */
	static void encodeBlock(byte[] inArray, int offset, int groupSize, byte[] encoded, int outOffset)
	{
		byte[] alphabet = Base64Alphabet;
		int bytes;

		// Traced for input 0x4D 0x61 0x6E: the indexes are 0x4D>>2 = 19, then 0x10 | 0x61>>4 = 22,
		// then 0x04 | 0x6E>>6 = 5, and finally 0x6E & 0x3F = 46.
		bytes = (inArray[offset] & 0xff);
		encoded[outOffset] = alphabet[(bytes >> 2)];
		// Java evaluates the left operand first, so the low bits of the previous byte are taken
		// before the inner assignment loads the next byte into bytes.
		encoded[outOffset + 1] = alphabet[((bytes << 4) & 0x30) | ((bytes = (inArray[offset + 1] & 0xff)) >> 4)];
		encoded[outOffset + 2] = alphabet[((bytes << 2) & 0x3c) | ((bytes = (inArray[offset + 2] & 0xff)) >> 6)];
		encoded[outOffset + 3] = alphabet[bytes & 0x3f];
	}

	/**
	 * Does no range checks of its own; an offset or length past the array end throws
	 * ArrayIndexOutOfBoundsException from the array reads.
	 */
	public static byte[] encodeBytes(byte[] inArray, int offset, int length)
	{
		// Output length is ceil(length/3)*4, padding included; length 5 gives one full group,
		// remainder 2, and ((5+2)/3)*4 = 8 bytes, while length 0 gives an empty array.
		int numGroups = length / Base64InputGroupSize;
		int remainder = length % Base64InputGroupSize;
		byte[] encodedBytes = new byte[length != 0 ? ((length + Base64InputGroupSize - 1) / Base64InputGroupSize) * Base64OutputGroupSize : 0];
		int outIndex = 0;
		int bytes;

		for(int i = 0; i < numGroups; i++)
		{
			encodeBlock(inArray, offset, Base64InputGroupSize, encodedBytes, outIndex);
			offset += Base64InputGroupSize;
			outIndex += Base64OutputGroupSize;
		}

		byte[] alphabet = Base64Alphabet;

		// After the loop, offset points at the 0, 1 or 2 leftover bytes; with none left no tail is
		// written.
		switch(remainder)
		{
			case 1:
			{
				// One leftover byte fills 8 of 12 bits, giving two table entries and two '=' pads;
				// its low 2 bits go to the top of the second index, so 0xFF gives indexes 63 and
				// 48.
				bytes = (inArray[offset] & 0xff);
				encodedBytes[outIndex] = alphabet[(bytes >> 2)];
				encodedBytes[outIndex + 1] = alphabet[(bytes << 4) & 0x30];
				encodedBytes[outIndex + 2] = (byte)'=';
				encodedBytes[outIndex + 3] = (byte)'=';
				break;
			}

			case 2:
			{
				// Two leftover bytes carry 16 bits, giving three entries and one '='; the third
				// index holds the second byte's low 4 bits shifted left by 2.
				bytes = (inArray[offset] & 0xff);
				encodedBytes[outIndex] = alphabet[(bytes >> 2)];
				encodedBytes[outIndex + 1] = alphabet[((bytes << 4) & 0x30) | ((bytes = (inArray[offset + 1] & 0xff)) >> 4)];
				encodedBytes[outIndex + 2] = alphabet[((bytes << 2) & 0x3c)];
				encodedBytes[outIndex + 3] = (byte)'=';
				break;
			}
		}

		return encodedBytes;
	}

	public static String toBase64String(byte[] inArray, int options)
	{
		if(inArray == null)
			throw new ArgumentNullException("inArray");

		return toBase64String(inArray, 0, inArray.length, options);
	}

	// Option 1 breaks the output into lines.
	public static String toBase64String(byte[] inArray, int offset, int length, int options)
	{
		if(inArray == null)
			throw new ArgumentNullException("inArray");

		if((offset < 0) || (length < 0))
			throw new ArgumentOutOfRangeException("offset < 0 || length < 0");

		if(offset > (inArray.length - length))
			throw new ArgumentOutOfRangeException("offset + length > array.Length");

		// Empty input returns early, before options are looked at.
		if(length == 0)
			return StringHelper.EMPTY;

		// Any options value other than 1 produces one unbroken string.
		if(options == 1)
		{
			StringBuffer sb = encodeLines(inArray, offset, length);
			return sb.toString();
		}

		byte[] encodedBytes = encodeBytes(inArray, offset, length);
		return RoundingMode.getInstance().getString(encodedBytes);
	}
	
	/**
	 * Emits one 76-character line per 57 input bytes, each followed by CR LF, then the shorter
	 * padded tail; 120 bytes give two full lines plus 6 bytes encoded as 8 characters.
	 */
	static StringBuffer encodeLines(byte[] inArray, int offset, int length)
	{
		StringBuffer builder = new StringBuffer();
		int numGroups = length / Base64LineInputSize;
		int remainder = length % Base64LineInputSize;

		for(int i = 0; i < numGroups; i++)
		{
			byte[] encodedBytes = encodeBytes(inArray, offset, Base64LineInputSize);
			builder.append(RoundingMode.getInstance().getString(encodedBytes));
			builder.append("\r\n");
			offset += Base64LineInputSize;
		}

		// When the input splits into whole lines there is no tail, and the builder's end is
		// trimmed by the length of SystemEnvironment.emptyValue.
		if(remainder == 0) 
		{
			int count = SystemEnvironment.emptyValue.length();
			builder.delete(builder.length() - count, builder.length());
		}
		else
		{
			byte[] encodedBytes = encodeBytes(inArray, offset, remainder);
			builder.append(RoundingMode.getInstance().getString(encodedBytes));
		}
		return builder;
	}

	/**
	 * Always throws NotSupportedException, whatever the value.
	 */
	public static boolean isDBNull(Object value) { throw new NotSupportedException(); }

	/**
	 * A null value with a null type is allowed and reaches convertValue, which returns null. The
	 * provider comes from the current culture: its date-time format for DateTime, its number
	 * format otherwise.
	 */
	public static Object convert(Object value, TypeInfo type)
	{
		if((value != null) && (type == null))
			throw new ArgumentNullException("conversionType");

		CultureInfo culture = CultureInfo.getCurrentCulture();
		IFormatProvider provider;
		if (type == TypeResolver.getType(DateTime.class))
			provider = culture.getDateTimeFormat();
		else
			provider = culture.getNumberFormat();

		return convertValue(value, type, provider, true);
	}

	/**
	 * The code is resolved by typeOfCode first, so codes outside 0..18 throw ArgumentException,
	 * and codes 0 and 17 yield a null type that convertValue rejects for a non-null value.
	 */
	public static Object convert(Object value, int code)
	{
		CultureInfo culture = CultureInfo.getCurrentCulture();
		TypeInfo type = typeOfCode(code);
		IFormatProvider provider;
		if (type == TypeResolver.getType(DateTime.class))
			provider = culture.getDateTimeFormat();
		else
			provider = culture.getNumberFormat();

		return convertValue(value, type, provider, true);
	}

	public static Object convert(Object value, TypeInfo type, IFormatProvider provider)
	{
		if((value != null) && (type == null))
			throw new ArgumentNullException("conversionType");

		return convertValue(value, type, provider, true);
	}

	public static Object convert(Object value, int code, IFormatProvider provider)
	{
		return convertValue(value, typeOfCode(code), provider, true);
	}

	// Maps a numeric type code to its type; codes 0 and 17 have none.
	private static TypeInfo typeOfCode(int code)
	{
		// Codes 5/6, 7/8, 9/10 and 11/12 each resolve through the same Java class, so in
		// convertValue the earlier code of each pair is tested first.
		switch (code)
		{
			case 0:
            case 17:
                return null;

            case 1:
                return TypeResolver.getType(Object.class);

            case 2:
                return TypeResolver.getType(DBNull.class);

            case 3:
                return TypeResolver.getType(Boolean.class);

            case 4:
                return TypeResolver.getType(CharValue.class);

            case 5:
            case 6:
                return TypeResolver.getType(Byte.class);

			case 7:
			case 8:
                return TypeResolver.getType(Short.class);

			case 9:
			case 10:
				return TypeResolver.getType(Integer.class);

			case 11:
			case 12:
				return TypeResolver.getType(Long.class);

            case 13:
                return TypeResolver.getType(Float.class);

			case 14:
				return TypeResolver.getType(Double.class);

			case 15:
				return TypeResolver.getType(DecimalNumber.class);

			case 16:
				return TypeResolver.getType(DateTime.class);
				
			case 18:
				return TypeResolver.getType(String.class);

			default:
				throw new ArgumentException("typeCode");
		}
	}

	/**
	 * Runs null handling, an exact-type shortcut and then identity tests against typeOfCode(1)
	 * through typeOfCode(18) in order, each calling the one-argument Object dispatcher for that
	 * target.
	 */
	private static Object convertValue(Object value, TypeInfo searchFor, IFormatProvider provider, boolean useAsType)
	{
		if (value == null)
		{
			// Null may only go to a reference type; a target whose isValueType() is true raises
			// ClassCastException.
			if ((searchFor != null) && searchFor.isValueType())
				throw new ClassCastException("Null object can not be converted to a value type.");

			return null;
		}

		if(searchFor == null)
			throw new ClassCastException("Cannot cast to destination type.");

        // A value already of the target type is returned unconverted, so an Integer asked for as
        // Integer comes back unchanged.
        if (TypeResolver.getType(value.getClass()) == searchFor)
		{
			return value;
		}

		if (searchFor == null)
		{
			throw new ArgumentNullException();
		}

		// Object as the target accepts any value as it is.
		if (searchFor == typeOfCode(1))
		{
			return value;
		}
		if (searchFor == typeOfCode(2))
		{
			throw new ClassCastException("Cannot cast to DBNull, it's not IConvertible");
		}
		if (searchFor == typeOfCode(3))
		{
			return toBoolean(value);
		}
		if (searchFor == typeOfCode(4))
		{
			return CharBox.valueOf(toChar(value));
		}
		if (searchFor == typeOfCode(5))
		{
			return ByteBox.valueOf(toSByte(value));
		}
		if (searchFor == typeOfCode(6))
		{
			return ByteBox.valueOf(toByte(value));
		}
		if (searchFor == typeOfCode(7))
		{
			return ShortBox.valueOf(toShort(value));
		}
		if (searchFor == typeOfCode(8))
		{
			return BitMath.valueOf(toUShort(value));
		}
		if (searchFor == typeOfCode(9))
		{
			return BitMath.valueOf(toInt(value));
		}
		if (searchFor == typeOfCode(10))
		{
			return LongBox.valueOf(toUInt(value));
		}
		if (searchFor == typeOfCode(11))
		{
			return LongBox.valueOf(toLong(value));
		}
		if (searchFor == typeOfCode(12))
		{
			return LongBox.valueOf(toULong(value));
		}
		if (searchFor == typeOfCode(13))
		{
			return FloatBox.valueOf(toFloat(value));
		}
		if (searchFor == typeOfCode(14))
		{
			return DoubleBox.valueOf(toDouble(value));
		}
		if (searchFor == typeOfCode(15))
		{
			return toDecimal(value);
		}
		if (searchFor == typeOfCode(16))
		{
			return toDateTime(value);
		}
		if (searchFor == typeOfCode(18))
		{
			return toStringValue(value);
		}

		// All four convert overloads pass true, so a target type with no matching code gets the
		// value back unconverted; the exception below is reached only when useAsType is false.
		if(useAsType)
			return value;

		throw new ClassCastException(new StringBuffer().append("Value is not a convertible object: ")
		     .append(TypeResolver.getType(value.getClass()).toString()).append(" to ").append(searchFor.getFullName()).toString());
	}
	
}
