/*
 * Extends BinaryReader with readers for arrays, points, sizes, rectangles, colours, matrices and
 * strings, each taking fixed-size fields from the stream in sequence. Every array reader calls
 * checkLength before allocating or reading. A negative count, or a count whose byte size exceeds
 * what is left in the stream, fails with ArgumentException instead of a large allocation or a
 * short read. Plain readers such as readPoint, readRectLtrb, readColor and readMatrix read their
 * fixed fields with no such check.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryReader;
import aspose.pcl.render.NumberParser;

public final class PayloadReader extends BinaryReader
{
	PayloadReader(BaseStream stream)
	{
		super(stream);
	}

	final int[] readIntArray()
	{
		return this.readIntArrayOf(super.readInt32());
	}

	/**
	 * Remaining bytes are the stream length minus its position. For example, 10 points of 8 bytes
	 * need 80 bytes, so with 79 left this throws. The length is returned unchanged.
	 */
	private int checkLength(int length, int elementSize)
	{
		BaseStream stream = super.getBaseStream();
		long remaining = stream.getLength() - stream.getPosition();
		// The product is taken as long so a count near Integer.MAX_VALUE times 8 cannot overflow
		// into a small or negative number that passes the test.
		if (length < 0 || (long) length * elementSize > remaining)
			throw new ArgumentException("Invalid array length.");
		return length;
	}

	private int[] readIntArrayOf(int length)
	{
		checkLength(length, 4);
		int array[] = new int[length];
		for (int i = 0; i < length; i++)
			array[i] = super.readInt32();
		return array;
	}

	final int[] readInt16Array(int length)
	{
		checkLength(length, 2);
		int array[] = new int[length];
		for (int i = 0; i < length; i++)
			array[i] = super.readInt16();
		return array;
	}

	/**
	 * i counts 16-bit units and is checked before it is doubled to bytes. All i*2 bytes are
	 * consumed even when a terminator comes early, so the stream ends up past the whole field.
	 * With i = 4 and a zero third unit, s stops at 4: only four bytes are decoded, yet eight are
	 * read.
	 */
	final String readUnicodeString(int i)
	{
		checkLength(i, 2);
		i <<= 1;
		byte[] buf = super.readBytes(i);
		int s = 0;
		// the string ends at the first 16-bit zero
		while (s < i)
		{
			// Pairs are tested at even offsets only, and buf has an even length, so buf[s + 1]
			// stays in bounds.
			if (buf[s] == 0 && buf[s + 1] == 0)
				break;
			s += 2;
		}
		return CodePageEncoding.getUnicode().getString(buf, 0, s);
	}

	final PointF readPoint()
	{
		int l = super.readInt32();
		int m = super.readInt32();
		return new PointF(l, m);
	}

	final SizeF readSize()
	{
		int x = super.readInt32();
		int y = super.readInt32();
		return new SizeF(x, y);
	}

	/**
	 * Java evaluates arguments left to right, so the stream order is left, top, right, bottom.
	 */
	final RectangleF readRectLtrb()
	{
		return RectangleF.fromLTRB(readInt32(), readInt32(), readInt32(), readInt32());
	}

	/**
	 * Bytes are taken as red, green, blue, then a fourth byte that is read and dropped.
	 */
	final Color2 readColor()
	{
		int r = super.readByte() & 0xFF;
		int g = super.readByte() & 0xFF;
		int b = super.readByte() & 0xFF;
		super.readByte();
		return new Color2(r, g, b);
	}

	final PointF[] readPoints()
	{
		return readPoints(super.readInt32());
	}

	final PointF[] readPoints(int length)
	{
		checkLength(length, 8);
		PointF[] p = NumberParser.newArray(PointF.class, length);
		for (int i = 0; i < length; i++)
		{
			int x = super.readInt32();
			int y = super.readInt32();
			p[i] = new PointF(x, y);
		}
		return p;
	}

	final PointF[] readShortPoints()
	{
		return readShortPoints(super.readInt32());
	}

	final PointF[] readShortPoints(int length)
	{
		checkLength(length, 4);
		PointF[] p = NumberParser.newArray(PointF.class, length);
		for (int i = 0; i < length; i++)
		{
			short x = super.readInt16();
			short y = super.readInt16();
			p[i] = new PointF(x, y);
		}
		return p;
	}

	/**
	 * Layout: polygon count, a skipped int32, one 32-bit point count per polygon, then each
	 * polygon's points in order. Every count is checked before use.
	 */
	final PointF[][] readPolyPoints()
	{
		int i = super.readInt32();
		super.readInt32();
		checkLength(i, 4);
		PointF[][] p = new PointF[i][];
		int[] buf = this.readIntArrayOf(i);
		for (int j = 0; j < i; j++)
			p[j] = readPoints(buf[j]);
		return p;
	}

	/**
	 * Same layout as readPolyPoints, except that each point is two 16-bit values.
	 */
	final PointF[][] readShortPolyPoints()
	{
		int i = super.readInt32();
		super.readInt32();
		checkLength(i, 4);
		PointF[][] p = new PointF[i][];
		int[] buf = this.readIntArrayOf(i);
		for (int j = 0; j < i; j++)
			p[j] = readShortPoints(buf[j]);
		return p;
	}

	/**
	 * Six floats in the stream order m11, m12, m21, m22, dx, dy.
	 */
	final Matrix readMatrix()
	{
		float m11 = readSingle();
		float m12 = readSingle();
		float m21 = readSingle();
		float m22 = readSingle();
		float dx = readSingle();
		float dy = readSingle();
		return new Matrix(m11, m12, m21, m22, dx, dy);
	}

	/**
	 * Each byte is masked to its unsigned value 0 to 255.
	 */
	final int[] readByteArray(int length)
	{
		checkLength(length, 1);
		int array[] = new int[length];
		for (int i = 0; i < length; i++)
			array[i] = super.readByte() & 0xFF;
		return array;
	}
}
