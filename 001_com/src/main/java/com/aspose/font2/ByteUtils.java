/*
 * Static helpers that map bytes to text one byte per character, normalise line breaks, and test
 * whether a byte pattern occurs at an offset or anywhere in an array.
 */
package com.aspose.font2;

import com.aspose.slides.internal.internal.system.system.system.util.internal.StringUtil;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.system.text.system.RegexUtil;

class ByteUtils
{
	/**
	 * Each line-break lookaround needs a neighbouring character, so a \n at the very start or a \r
	 * at the very end is left unchanged; "a\n\n" becomes "a\r\n\r\n".
	 */
	public static String decodeLines(byte[] data)
	{
		String s = RoundingMode.getEncoding().getString(data);

		// Escape null characters
		s = StringUtil.replace(s, "\0", "\\0");

		// Convert \n to \r\n, if not already
		s = RegexUtil.replaceAll(s, "(?<=[^\\r])[\\n]", "\r\n");

		// Convert \r to \r\n, if not already
		s = RegexUtil.replaceAll(s, "[\\r](?=[^\\n])", "\r\n");

		return s;
	}

	public static String toLatin1String(byte[] input)
	{
		char[] buffer = new char[input.length];
		for (int i = 0; i < input.length; i++)
		{
			// Masking maps each signed byte into 0..255, so -23 becomes U+00E9.
			buffer[i] = (char)(input[i] & 0xff);
		}
		return new String(buffer);		
	}

	public static byte[] toBytes(String s)
	{
		byte[] valBytes = new byte[s.length()];
		for (int i = 0; i < s.length(); i++)
		{
			// Only the low 8 bits of each char are kept, so this reverses toLatin1String for
			// characters up to U+00FF.
			valBytes[i] = (byte)s.charAt(i);
		}
		return valBytes;
	}

	public static boolean matchesSameLength(byte[] data, byte[] pattern)
	{
		// For matching byte count as well as data
		if (data.length != pattern.length)
		{
			return false;
		}

		// With equal lengths, any offset above 0 fails the bounds check in matchesAt, so only
		// offset 0 can succeed and the result is plain equality.
		for (int offset = 0; offset < data.length; offset++)
		{
			if (matchesAt(data, offset, pattern))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean containsPattern(byte[] data, byte[] pattern)
	{
		// An empty pattern matches at offset 0 whenever data has bytes, but an empty data array
		// always gives false.
		for (int offset = 0; offset < data.length; offset++)
		{
			if (matchesAt(data, offset, pattern))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean matchesAt(byte[] data, int offset, byte[] pattern)
	{
		// This bounds check also keeps the comparison loop inside data.
		if (offset + pattern.length > data.length)
		{
			return false;
		}

		for (int i = offset; i < (offset + pattern.length); i++)
		{
			if (data[i] != pattern[i - offset])
			{
				return false;
			}
		}

		return true;
	}
}
