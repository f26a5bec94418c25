/*
 * Thin wrappers over Float for parsing and formatting.
 */
package com.aspose.email.ms.System;

public class FloatParser
{
	public static float parseFloat(String s)
	{
		return Float.valueOf(s);
	}

	/**
	 * Writes result[0] only on success and returns false for any exception, including null input.
	 */
	public static boolean tryParseFloat(String s, float[] result)
	{
		try
		{
			result[0] = parseFloat(s);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static String floatToString(float value)
	{
		return Float.toString(value);
	}
}
