/*
 * Parses and formats longs. Parsing uses the culture's integer DecimalFormat, or Long.decode for
 * hex. Formatting uses NumericFormatter for x/d format strings and the culture's number format
 * otherwise.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureInfo;

import java.text.DecimalFormat;
import java.text.ParseException;

public class LongParser
{
	public static long parseLong(String s, CultureInfo ci)
	{
		try
		{
			DecimalFormat df = ci.getIntegerFormat();
			// Empty input throws at charAt before parsing starts. A leading '+' is accepted by
			// setting it as the positive prefix, so "+5" parses to 5.
			if (s.charAt(0) == '+')
			{

				df.setPositivePrefix("+");
			}
			// DecimalFormat.parse may stop before the end of the text, so "5abc" yields 5. A
			// ParseException is rethrown wrapped in a RuntimeException.
			return df.parse(s).longValue();
		}
		catch (ParseException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static long parseLong(String s, int options)
	{
		// 0x200 is the hexadecimal number style flag
		if ((options & 0x200) == 0x200)
		{
			// The prefix is put in front of s, so "ff" gives 255. A sign in s ends up after "0x"
			// and is rejected by decode.
			return Long.decode("0x" + s);
		}
		else
		{
			return parseLong(s, CultureInfo.invariantCulture);
		}
	}

	public static String formatLong(long value, CultureInfo culture)
	{
		return culture.getIntegerFormat().format(value);
	}

	public static String formatLong(long value, String format)
	{
		return formatLong(value, format, CultureInfo.invariantCulture);
	}

	public static String formatLong(long value, String format, CultureInfo culture)
	{
		// Format strings starting with x or d are matched case-insensitively, so "X8" and "d3"
		// both go to NumericFormatter.
		boolean isX = StringHelper.startsWith2(format, "x", StringComparison.OrdinalIgnoreCase), isD = StringHelper.startsWith2(format, "d", StringComparison.OrdinalIgnoreCase);

		// hexadecimal and decimal format specifiers are handled separately
		if (isX | isD)
		{
			return NumericFormatter.format(value, format);
		}
		else
		{
			// Every other format string is handed to the culture's number format.
			return culture.getNumberFormat(format).format(value);
		}
	}
}
