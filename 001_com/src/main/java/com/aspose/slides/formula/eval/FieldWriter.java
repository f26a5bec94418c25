/*
 * Writes numbered fields to a TextWriter and leaves out any field whose value equals its default.
 * A string field is its number, then its length formatted in the invariant culture, then the text.
 * A boolean is its number alone, an int is its number and value, and a type is its number and
 * toString text.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.ms.system.io.TextWriter;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

class FieldWriter
{
	public static void writeString(TextWriter writer, int num, String value)
	{
		writeStringPair(writer, num, value, null);
	}

	public static void writeStringPair(TextWriter writer, int num, String value, String defaultValue)
	{
		if (!StringHelper.equalsString(value, defaultValue))
		{
			writer.write(Integer.toString(num));
			// Example: field 1 with "ab" writes "1", then the formatted length 2, then "ab".
			writer.write(NumberParser.formatNumber(value.length(), CultureInfo.getInvariant()));
			writer.write(value);
		}
	}

	public static void writeBoolean(TextWriter writer, int num, boolean value)
	{
		writeBooleanIfDiffers(writer, num, value, false);
	}

	public static void writeBooleanIfDiffers(TextWriter writer, int num, boolean value, boolean defaultValue)
	{
		// Only the field number is written, so its presence alone records the non-default value.
		if (value != defaultValue)
		{
			writer.write(Integer.toString(num));
		}
	}

	public static void writeIntIfDiffers(TextWriter writer, int num, int value, int defaultValue)
	{
		if (value != defaultValue)
		{
			writer.write(Integer.toString(num));
			writer.write(NumberParser.formatNumber(value, CultureInfo.getInvariant()));
		}
	}

	public static void writeObject(TextWriter writer, int num, TypeInfo value)
	{
		if (value != null)
		{
			writer.write(NumberParser.formatNumber(num, CultureInfo.getInvariant()));
			writer.write(value.toString());
		}
	}

}
