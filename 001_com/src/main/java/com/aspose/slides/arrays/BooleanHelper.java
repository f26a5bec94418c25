/*
 * Static helpers that compare, parse and format booleans using the "True" and "False" constants.
 * The methods taking an Object accept only java.lang.Boolean, whose class is resolved once and
 * kept in booleanType.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;

public final class BooleanHelper
{
	public static final String TRUE_STRING = "True";

	public static final String FALSE_STRING = "False";

	/**
	 * Orders false before true: compare(false, true) is -1 and compare(true, false) is 1.
	 */
	public static int compare(boolean a, boolean b)
	{
		if (a == b)
			return 0;
		return !a ? -1 : 1;
	}

	public static int compareTo(boolean a, Object b)
	{
		// A null argument sorts below any boolean, so the result is 1; a non-Boolean object throws
		// instead.
		if (b == null)
			return 1;

		if (b.getClass() != (booleanType != null ? booleanType : (booleanType = new Boolean[0].getClass().getComponentType())))
			throw new ArgumentException("Object is not a Boolean.");

		boolean b1 = Unboxing.toBoolean(b);
		if (a && !b1)
			return 1;

		return a == b1 ? 0 : -1;
	}

	public static boolean isEqual(boolean a, boolean b)
	{
		return a == b;
	}

	public static boolean isEqualTo(boolean a, Object b)
	{
		return b != null && b.getClass() == (booleanType != null ? booleanType : (booleanType = new Boolean[0].getClass().getComponentType())) && Unboxing.toBoolean(b) == a;
	}

	public static int toInt32(boolean value)
	{
		return value ? 1 : 0;
	}

	public static int getTypeCode()
	{
		return 3;
	}

	public static boolean parse(String value)
	{
		if (value == null)
			throw new ArgumentNullException("value");

		value = StringHelper.trim(value);
		// After trimming, the value is compared with "True" and then "False" under the invariant
		// culture; text matching neither throws FormatException.
		if (StringHelper.compareWithCulture(value, TRUE_STRING, true, CultureInfo.getInvariantCulture()) == 0)
			return true;

		if (StringHelper.compareWithCulture(value, FALSE_STRING, true, CultureInfo.getInvariantCulture()) == 0)
			return false;

		throw new FormatException("Value is not equivalent to either TrueString or FalseString.");
	}

	public static boolean tryParse(String value, boolean[] result)
	{
		// result[0] is cleared before any check, so every failure, including null input, leaves
		// false there; only FormatException from parse is caught.
		result[0] = false;
		if (value == null)
			return false;

		value = StringHelper.trim(value);
		try {
			result[0] = parse(value);
			return true;
		}
		catch (FormatException ex)
		{
			return false;
		}
	}

	public static String boolToString(boolean value)
	{
		if (!value)
			return FALSE_STRING;
		else
			return TRUE_STRING;
	}

	public static String formatBoolean(boolean value, IFormatProvider provider)
	{
		// The provider is ignored; the output is always one of the two constants.
		return BooleanHelper.boolToString(value);
	}

	// Lazily resolved java.lang.Boolean class
	static Class booleanType;
}
