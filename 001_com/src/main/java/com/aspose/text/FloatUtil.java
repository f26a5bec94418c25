/*
 * Collects unrelated static helpers: little-endian integer packing, aligning a stream position to
 * four bytes, copying and fully reading streams, loading an embedded image resource, string
 * checks, rounding, orientation-insensitive size comparison and reordering of GUID bytes.
 */
package com.aspose.text;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.MemoryStream;
import com.aspose.imaging.support.EnvironmentHelper;

public final class FloatUtil
{
	private static final char[] INDEX_SEPARATOR = new char[] { ';' };
	private static final char[] FONT_SEPARATOR = new char[] { ',' };
	private static final char[] hexDigits = new char[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70 };

	public static void writeInt32LE(int value, byte[] buffer, int index)
	{
		// Writes the lowest byte first, so 0x11223344 lands as 44 33 22 11 in buffer[index] to
		// buffer[index + 3]; the buffer must have four bytes from index.
		for (int i = 0; i < 4; i++)
		{
			buffer[index + i] = (byte)(value & 0xFF);
			value >>= 8;
		}
	}

	public static boolean isOdd(long value)
	{
		return (value & 1) != 0;
	}

	public static void padToFour(BaseStream output, int fontIndex)
	{
		// Rounds the current position up to a multiple of four, e.g. 10 becomes 12 while 8 stays
		// 8, extends the stream if it is shorter and moves the position there.
		long length = output.getPosition();
		int four = 4;
		long blocks = length / four;
		if (length % four != 0)
			blocks += 1;
		int aligned = (int)blocks * four;
		if (output.getLength() < aligned)
			output.setLength(aligned);
		output.setPosition(aligned);
	}

	public static byte[] readFirst512Bytes(final BaseStream input, int fontIndex)
	{
		// The position is restored afterwards, so callers can peek; if fewer than 512 bytes
		// remain, the tail of the result stays zero.
		long oldPos = input.getPosition();
		byte[] result = new byte[512];
		input.read(result, 0, ManagedArray.wrapArray(result).getTotalLength());
		input.setPosition(oldPos);
		return result;
	}

	public static void copyStream(final BaseStream input, BaseStream output)
	{
		if (input == null)
			throw new ArgumentNullException("srcStream");
		if (output == null)
			throw new ArgumentNullException("dstStream");

		byte[] buffer = new byte[4096];
		int n;
		// Copies from input's current position until read returns zero or less, 4096 bytes at a
		// time.
		while ((n = input.read(buffer, 0, ManagedArray.wrapArray(buffer).getTotalLength())) > 0)
			output.write(buffer, 0, n);
	}

	public static byte[] readAllBytes(final BaseStream input)
	{
		if (input == null)
			throw new ArgumentNullException("srcStream");
		// The array is sized from the stream length and filled through a MemoryStream over it
		// after rewinding to position 0, so the whole stream is read wherever the caller left the
		// position.
		byte[] result = new byte[(int)input.getLength()];
		MemoryStream output = new MemoryStream(result);
		try
		{
			input.setPosition(0);
			copyStream(input, output);
			return result;
		}
		finally
		{
			output.dispose();
		}
	}

	public static byte[] loadNoImage()
	{
		BaseStream s = EnvironmentHelper.loadResource("/Aspose/Resources/NoImage.png");
		try
		{
			return readAllBytes(s);
		}
		finally
		{
			if (s != null)
			{
				s.dispose();
			}
		}
	}

	public static boolean isNotEmpty(String str)
	{
		return str != null && str.length() > 0;
	}

	public static void checkNotEmpty(String str, String paramName)
	{
		if (!isNotEmpty(str))
			throw new ArgumentException("The argument cannot be null or empty string.", paramName);
	}

	public static int roundToInt(double value)
	{
		return (int)PclUtils.roundToEven(value);
	}

	public static boolean compareStrings(String aValue, String bValue, boolean ignoreCase)
	{
		// The test is containment, not equality. With ignoreCase set, both strings are upper-cased,
		// so "Arial Bold" matches "arial".
		String res1 = ignoreCase ? StringHelper.toUpper(aValue) : aValue;
		String res2 = ignoreCase ? StringHelper.toUpper(bValue) : bValue;
		return StringHelper.indexOf(res1, res2) >= 0;
	}

	public static boolean stringsEqual(String aValue, String bValue)
	{
		return NumberParser.equalStrings(aValue, bValue);
	}

	public static boolean pointsClose(SizeF a, SizeF b, double delta)
	{
		// Matches either in the same orientation or with width and height swapped, so 100x200 and
		// 200x100 compare close even with delta 0.
		if ((PclUtils.abs(a.getWidth() - b.getWidth()) <= delta) &&
			(PclUtils.abs(a.getHeight() - b.getHeight()) <= delta))
			return true;
		if ((PclUtils.abs(a.getWidth() - b.getHeight()) <= delta) &&
			(PclUtils.abs(a.getHeight() - b.getWidth()) <= delta))
			return true;
		return false;
	}

	public static byte[] buildHeader(Guid header)
	{
		byte[] headerTable = header.toByteArray();

		// Reverses bytes 0-3, then 4-5, then 6-7 of the GUID's byte array in place; the last eight
		// bytes keep their order.
		ManagedArray.reverseRange(ManagedArray.wrapArray(headerTable), 0, (int)4);
		ManagedArray.reverseRange(ManagedArray.wrapArray(headerTable), 4, (int)2);
		ManagedArray.reverseRange(ManagedArray.wrapArray(headerTable), 6, (int)2);
		return headerTable;
	}

}
