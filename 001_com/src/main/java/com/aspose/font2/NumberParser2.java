/*
 * Helpers for recognising and parsing numeric tokens in byte buffers: isNumberStart looks at one
 * or two bytes, and parseDouble normalises separators before handing the text to DoubleUtil with
 * the invariant culture.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.ms.system.text.Encoding;

class NumberParser2
{
	public static boolean isNumberStart(byte[] buffer, int offset)
	{
		char b = (char)(buffer[offset] & 0xff);
		if (b != '-')
		{
			return isDigit(buffer[offset]);
		}

		// A '-' counts only when another byte follows it and is a digit; at the last index, "-"
		// alone is not a number start.
		if (offset + 1 <= buffer.length - 1)
		{
			return isDigit(buffer[offset + 1]);
		}

		return false;
	}

	public static String normalizeDecimalSeparators(String value)
	{
		// Both '.' and ',' become the invariant culture's decimal separator, so "1,5" and "1.5"
		// parse alike.
		return value.replace('.', CultureInfo.getInvariantCulture().getNumberFormat().getNumberDecimalSeparator().charAt(0))
				.replace(',', CultureInfo.getInvariantCulture().getNumberFormat().getNumberDecimalSeparator().charAt(0));
	}

	public static double parseDouble(String value)
	{
		double[] result = new double[] { -Double.MAX_VALUE };
		// 167: leading/trailing white, leading sign, decimal point and exponent allowed
		DoubleUtil.parse(normalizeDecimalSeparators(value.toString()), 
				167, CultureInfo.getInvariantCulture(), result);

		return result[0];
	}

	private static boolean isDigit(byte b)
	{
		double temp[] = new double[]{0};
		
		return DoubleUtil.tryParse(Encoding.getAsciiEncoding().getString(new byte[]{b}), temp);
	}
}
