/*
 * Parses a byte through LongParser using the given culture.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureInfo;

public class ByteParser
{
	public static byte parseByte(String s, CultureInfo ci)
	{
		long l = LongParser.parseLong(s, ci);
		// Values outside -128..127 throw "Overflow_Byte"; for example, "200" fails here.
		if (l < Byte.MIN_VALUE || l > Byte.MAX_VALUE)
		{
			throw new NumberFormatException("Overflow_Byte");
		}
		return (byte)l;
	}
}
