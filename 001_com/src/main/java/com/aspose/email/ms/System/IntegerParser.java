/*
 * Int helpers that mostly delegate to LongParser. They parse a long and narrow it with a range
 * check, and format through LongParser. The try variants turn any exception into false.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureHolder;
import com.aspose.email.private_.culture.CultureInfo;

public class IntegerParser
{
	/**
	 * Compares with relational operators rather than subtraction, so extreme values such as
	 * MIN_VALUE against 1 cannot overflow the result.
	 */
	public static int compare(int i1, int i2)
	{
		if (i1 < i2)
		{
			return -1;
		}
		else if (i1 > i2)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * result[0] is left untouched when parsing fails.
	 */
	public static boolean tryParseInt(String s, CultureInfo ci, int[] result)
	{
		try
		{
			result[0] = parseInt(s, ci);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static boolean tryParseInt(String s, int[] result)
	{
		return tryParseInt(s, CultureInfo.invariantCulture, result);
	}

	public static int parseInt(String s, CultureInfo ci)
	{
		long l = LongParser.parseLong(s, ci);
		// Parsing as a long first lets too-large text be caught here: "3000000000" exceeds
		// MAX_VALUE and throws "Overflow_Integer".
		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
		{
			throw new NumberFormatException("Overflow_Integer");
		}
		return (int)l;
	}

	/**
	 * Options with the 0x200 bit parse the text as hexadecimal in LongParser.
	 */
	public static int parseInt(String s, int options)
	{
		long l = LongParser.parseLong(s, options);

		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
		{
			throw new NumberFormatException("Overflow_Integer");
		}
		return (int)l;
	}

	public static String intToString(int value, CultureInfo culture)
	{
		return LongParser.formatLong(value, culture);
	}

	public static String intToString(int value, CultureHolder culture)
	{
		return intToString(value, culture.getCulture());
	}

	public static String intToString(int value, String format)
	{
		return intToString(value, format, CultureInfo.invariantCulture);
	}

	public static String intToString(int value, String format, CultureInfo culture)
	{
		return LongParser.formatLong(value, format, culture);
	}

    /** Parses an int; with the hex style bit (512) the text is hexadecimal. */
    public static int parse(String s, int style) {
        // Trims the text first; unlike parseInt, no culture is involved.
        String t = s.trim();
        if ((style & 512) != 0) {
            if (t.startsWith("0x") || t.startsWith("0X")) {
                t = t.substring(2);
            }
            // Parsed as a long and then cast, so "FFFFFFFF" gives -1 instead of overflowing. Over
            // eight hex digits, only the low 32 bits survive the cast.
            return (int) Long.parseLong(t, 16);
        }
        return Integer.parseInt(t);
    }
}
