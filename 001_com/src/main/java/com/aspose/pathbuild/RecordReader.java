/*
 * Reads the 16-bit record fields used by RecordPlayer. Points, sizes and rectangles are stored
 * with their components reversed (y before x, height before width), alongside colours, point lists
 * and a fixed 32-byte face name. Values are signed 16-bit unless masked with 0xFFFF.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.model.Color2;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryReader;
import aspose.pcl.render.NumberParser;

public final class RecordReader extends BinaryReader
{
	RecordReader(BaseStream stream)
	{
		super(stream);
	}

	/**
	 * Each value is sign-extended from 16 bits into the int array.
	 */
	private int[] readShortArray(int length)
	{
		int[] v = new int[length];
		for (int i = 0; i < length; i++)
		{
			v[i] = super.readInt16();
		}
		return v;
	}

	/**
	 * Always consumes 32 bytes and decodes the ones before the first zero byte, or all 32 when
	 * there is no zero.
	 */
	final String readFaceName(int recordSize, CodePageEncoding encoding)
	{
		int length = 32;
		byte[] rawData = super.readBytes(length);
		int i = 0;
		for (; i < length; i++)
		{
			if (rawData[i] == 0)
			{
				break;
			}
		}
		return encoding.getString(rawData, 0, i);
	}

	final PointF readPoint()
	{
		// y is stored before x.
		short y = super.readInt16();
		short x = super.readInt16();
		return new PointF(x, y);
	}

	final SizeF readSize()
	{
		int height = super.readInt16();
		int width = super.readInt16();
		return new SizeF(width, height);
	}

	final RectangleF readRectLtrb()
	{
		int[] c = this.readShortArray(4);
		return RectangleF.fromLTRB(c[0], c[1], c[2], c[3]);
	}

	/**
	 * Stream order is bottom, right, top, left. For example, 50, 40, 10, 20 gives left 20, top 10,
	 * right 40, bottom 50.
	 */
	final RectangleF readRectRbl()
	{
		int[] c = this.readShortArray(4);
		return RectangleF.fromLTRB(c[3], c[2], c[1], c[0]);
	}

	/**
	 * Stream order is height, width, y, x.
	 */
	final RectangleF readRect()
	{
		int[] c = this.readShortArray(4);
		return new RectangleF(c[3], c[2], c[1], c[0]);
	}

	final Color2 readColor()
	{
		int r = super.readByte() & 0xFF;
		int g = super.readByte() & 0xFF;
		int b = super.readByte() & 0xFF;
		super.readByte();
		return new Color2(r, g, b);
	}

	final PointF[] readPointsWithCount()
	{
		return readPoints(super.readUInt16() & 0xFFFF);
	}

	/**
	 * Here each pair is x then y, the reverse of readPoint.
	 */
	private PointF[] readPoints(int length)
	{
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
	 * An unsigned count, one unsigned point count per polygon, then each polygon's points in
	 * order.
	 */
	final PointF[][] readPolyPolygon()
	{
		int i = super.readUInt16();
		PointF[][] p = new PointF[i & 0xFFFF][];
		int[] buf = this.readShortArray(i & 0xFFFF);
		for (int j = 0; j < (i & 0xFFFF); j++)
		{
			p[j] = readPoints(buf[j] & 0xFFFF);
		}
		return p;
	}
}
