/*
 * Static helpers for element-wise equality of AbstractArray values, argument checks that throw
 * ArgumentNullException2 or ArgumentOutOfRangeException3, and element-by-element copies of
 * primitive arrays that keep null as null. It also builds Color arrays filled with transparent
 * black.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;

import java.awt.Color;
import java.util.Arrays;

public class ArrayUtils
{
	/**
	 * A null array counts as length 0, so null equals an empty array. Elements are compared with
	 * equals, and two nulls at the same index count as equal.
	 */
	public static boolean equalContents(AbstractArray a1, AbstractArray a2)
	{
		int len1 = a1 == null ? 0 : a1.getLength();
		int len2 = a2 == null ? 0 : a2.getLength();
		if (len1 != len2)
			return false;
		if (len1 > 0)
		{
			for (int n = 0; n < len1; ++n)
			{
				Object o1 = a1.getValue(n);
				Object o2 = a2.getValue(n);
				if (o1 == null && o2 == null)
					continue;
				if (o1 == null || o2 == null)
					return false;
				if (!o1.equals(o2))
					return false;
			}
		}
		return true;
	}

	public static void checkRange(AbstractArray array, int startIndex, int count)
	{
		validateRange(array, startIndex, count, "array", "offset", "count");
	}

	/**
	 * Checks run in order: null array, then negative count, then negative start.
	 */
	public static void validateRange(AbstractArray array, int startIndex, int count, String arrayName, String startName, String countName)
	{
		checkNotNull(array, arrayName);
		checkNonNegative(count, countName);
		checkNonNegative(startIndex, startName);
		// A start equal to the length is allowed only when it is 0. So an empty array with start 0
		// and count 0 passes, but length 5 with start 5 throws even for count 0.
		if (array.getLength() <= startIndex && startIndex != 0)
			throw new ArgumentOutOfRangeException3(startName, "The specified starting offset lies outside of the array bounds.");
		// For example, length 5, start 3 and count 3 need 6 elements and throw.
		if (array.getLength() < startIndex + count)
			throw new ArgumentOutOfRangeException3(countName, "The specified ending offset lies outside of the array bounds.");
	}

	public static void checkNonNegative(int value, String name)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException3(name, "Non-negative number required.");
	}

	public static void checkNonNegative(long value, String name)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException3(name, "Non-negative number required.");
	}

	public static void checkNotNull(AbstractArray array, String name)
	{
		if (array == null)
			throw new ArgumentNullException2(name);
	}

	/**
	 * This and the copy helpers below return null for null input; otherwise they return a new
	 * array of the same length.
	 */
	public static short[] copyShorts(short[] values)
	{
		short[] copy = null;
		if (values != null)
		{
			copy = new short[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static int[] copyInts(int[] values)
	{
		int[] copy = null;
		if (values != null)
		{
			copy = new int[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static long[] copyLongs(long[] values)
	{
		long[] copy = null;
		if (values != null)
		{
			copy = new long[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static byte[] copyBytes(byte[] values)
	{
		byte[] copy = null;
		if (values != null)
		{
			copy = new byte[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static float[] copyFloats(float[] values)
	{
		float[] copy = null;
		if (values != null)
		{
			copy = new float[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static double[] copyDoubles(double[] values)
	{
		double[] copy = null;
		if (values != null)
		{
			copy = new double[values.length];
			for (int i = 0; i < values.length; ++i)
				copy[i] = values[i];
		}
		return copy;
	}

	public static Color[] newTransparentColors(int length)
	{
		Color[] colors = new Color[length];
		// Every slot holds the same Color instance, which is immutable. A negative length throws
		// NegativeArraySizeException.
		Arrays.fill(colors, new Color(0, 0, 0, 0));
		return colors;
	}

}
