/*
 * Orders char-map entries by glyph id, then by code, and never returns zero, so two entries with
 * equal glyph id and code each compare as less than the other.
 */
package com.aspose.font;

import java.util.Comparator;

final class CharMappingComparator implements Comparator
{
	@Override
	public final int compare(Object x, Object y)
	{
		int codeX = ((ScanConverter.CharMapEntry)x).code;
		int glyphIdX = ((ScanConverter.CharMapEntry)x).glyphId;
		int codeY = ((ScanConverter.CharMapEntry)y).code;
		int glyphIdY = ((ScanConverter.CharMapEntry)y).glyphId;

		if (glyphIdX == glyphIdY)
		{
			int num = codeX - codeY;

			if (num == 0)
			{
				num = -1;
			}

			return num;
		}

		int num2 = glyphIdX - glyphIdY;

		if (num2 == 0)
		{
			num2 = -1;
		}

		return num2;
	}
}
