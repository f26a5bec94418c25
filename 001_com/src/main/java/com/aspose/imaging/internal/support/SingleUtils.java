/*
 * Float helpers that follow .NET single-precision rules rather than Java's. compare orders NaN
 * below every number, negative infinity included, and treats NaN as equal to itself; equals also
 * treats two NaNs as equal. Parsing delegates to SingleParser, and formatting delegates to
 * NumberFormatter with either the current or the provider's NumberFormatInfo. tryParse wraps
 * parsing so that a failure yields false instead of an exception.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.numbers.NumberFormatter;
import com.aspose.imaging.internal.numbers.SingleParser;

/**
 * Contains util methods and fields replacing java.lang.Float methods with the behaviour of
 * System.Single (float)
 */
public final class SingleUtils
{
	/**
	 * Constant to define the lowest finite float value.
	 */
	public static final float NEGATIVE_MAX_VALUE = -Float.MAX_VALUE;

	/**
	 * Constant to define the smallest positive value.
	 */
	public static final float SMALLEST_POSITIVE = Float.MIN_VALUE;

	/**
	 * Constant to define max value.
	 */
	public static final float MAX_VALUE = Float.MAX_VALUE;

	/**
	 * Constant to define positive infinity.
	 */
	public static final float POSITIVE_INFINITY = Float.POSITIVE_INFINITY;

	/**
	 * Constant to define negative infinity.
	 */
	public static final float NEGATIVE_INFINITY = Float.NEGATIVE_INFINITY;

	/**
	 * Constant to define NaN value.
	 */
	public static final float NAN = Float.NaN;

	/**
	 * Worked cases: compare(NaN, 1f) skips the other-is-NaN branch and returns -1; compare(1f,
	 * NaN) returns 1; compare(NaN, NaN) returns 0; compare(-0f, 0f) is neither greater nor less,
	 * so it returns 0.
	 */
	public static int compare(float value, float other)
	{
		if (isPositiveInfinity(value) && isPositiveInfinity(other))
		{
			return 0;
		}
		if (isNegativeInfinity(value) && isNegativeInfinity(other))
		{
			return 0;
		}
		if (isNaN(other))
		{
			return isNaN(value) ? 0 : 1;
		}
		if (isNaN(value) && !isNaN(other))
		{
			return -1;
		}
		if (value > other)
		{
			return 1;
		}
		if (value < other)
		{
			return -1;
		}

		return 0;
	}

	public static int compare(float value, Object obj)
	{
		// A null object counts as smaller than any float, NaN included, so the result is 1.
		if (obj == null)
		{
			return 1;
		}
		// Only a boxed Float is accepted; a Double or an Integer throws instead of being
		// converted.
		if (obj.getClass() != Float.class)
		{
			throw new ArgumentException2("Value is not a System.Single");
		}
		float other = ObjectConverter.toFloat(obj);
		if (isPositiveInfinity(value) && isPositiveInfinity(other))
		{
			return 0;
		}
		if (isNegativeInfinity(value) && isNegativeInfinity(other))
		{
			return 0;
		}
		if (isNaN(other))
		{
			return isNaN(value) ? 0 : 1;
		}
		if (isNaN(value) && !isNaN(other))
		{
			return -1;
		}
		if (value > other)
		{
			return 1;
		}
		if (value < other)
		{
			return -1;
		}

		return 0;
	}

	public static boolean equals(float value, float other)
	{
		// Differs from == only for NaN, which equals NaN here; 0f and -0f are equal because ==
		// already holds for them.
		return other == value || isNaN(other) && isNaN(value);
	}

	public static boolean equals(float value, Object obj)
	{
		// A null or non-Float object gives false instead of throwing, unlike compare(float,
		// Object).
		if (obj == null || obj.getClass() != Float.class)
		{
			return false;
		}
		else
		{
			return equals(value, ObjectConverter.toFloat(obj));
		}
	}

	public static int hashCode2(float value)
	{
		// Float.hashCode hashes the floatToIntBits pattern, which gives every NaN the same code,
		// matching equals for NaN.
		return new Float(value).hashCode();
	}

	public static int getHashSeed()
	{
		return 13;
	}

	public static boolean isInfinity(float value)
	{
		return value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY;
	}

	public static boolean isNaN(float value)
	{
		// Widening the float to double keeps NaN, so Double.isNaN gives the same answer as for the
		// float.
		return Double.isNaN(value);
	}

	public static boolean isNegativeInfinity(float value)
	{
		return value == Float.NEGATIVE_INFINITY;
	}

	public static boolean isPositiveInfinity(float value)
	{
		return value == Float.POSITIVE_INFINITY;
	}

	public static float parse(String s)
	{
		return SingleParser.parse(s);
	}

	public static float parse(String s, int style)
	{
		return SingleParser.parse(s, style);
	}

	public static float parse(String s, FormatProvider provider)
	{
		return SingleParser.parse(s, provider);
	}

	public static float parse(String s, int style, FormatProvider provider)
	{
		return SingleParser.parse(s, style, provider);
	}

	public static String toString(float value)
	{
		return NumberFormatter.format("G", value, NumberFormatInfo.getCurrentInfo());
	}

	public static String toString(float value, FormatProvider provider)
	{
		return NumberFormatter.format(null, value, NumberFormatInfo.getInstance(provider));
	}

	public static String toString(float value, String format)
	{
		return NumberFormatter.format(format, value, NumberFormatInfo.getCurrentInfo());
	}

	public static String toString(float value, String format, FormatProvider provider)
	{
		return NumberFormatter.format(format, value, NumberFormatInfo.getInstance(provider));
	}

	public static boolean tryParse(String s, int style, FormatProvider provider, float[] result)
	{
		try
		{
			// If parse throws, result[0] is not written until the catch sets it to 0. The array
			// must have at least one element.
			result[0] = parse(s, style, provider);
			return true;
		}
		catch (Exception ex)
		{
			result[0] = 0.0F;
			return false;
		}
	}

	/**
	 * Parses with the current culture's NumberFormatInfo.
	 */
	public static boolean tryParse(String s, float[] result)
	{
		// 231: float number style combined with thousands separators
		return tryParse(s, 231, NumberFormatInfo.getCurrentInfo(), result);
	}
}
