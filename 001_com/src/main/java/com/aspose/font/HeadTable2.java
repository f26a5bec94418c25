/*
 * Reads and rewrites the font header table. readHeader seeks to the table offset and loads, in
 * order, the version, revision, timestamps, units per em, flags, two dates, the bounding box,
 * style and format fields, then defers to the base reader. serialize rebuilds the table bytes from
 * those fields only when the version read equals 1; otherwise it falls back to the base
 * serialization.
 */
package com.aspose.font;

import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.io.MemoryStream;

public final class HeadTable2 extends FontTable
{
	private float version;

	private int unitsPerEm;

	private float fontRevision;

	private long created;

	private long modified;

	/**
	 * flags is public because GlyphTable copies it into each decoded glyph.
	 */
	public long flags;

	private DateTime minBounds = new DateTime();
	private DateTime maxBounds = new DateTime();

	short xMin;

	short yMin;

	short xMax;

	short yMax;

	private int lowestRecPpem;

	private int macStyle;

	private short fontDirectionHint;

	short indexToLocFormat;

	private short glyphDataFormat;

	public HeadTable2(FontContext2 context, long checkSum, long offset, long length)
	{
		super(context, checkSum, offset, length);
	}

	@Override
	final void readHeader(BigEndianReader inputStream)
	{
		inputStream.seek((long)(offset & 0xffffffffL));
		version = inputStream.readFixed();
		fontRevision = inputStream.readFixed();
		created = inputStream.readUInt32();
		modified = inputStream.readUInt32();
		unitsPerEm = inputStream.readUInt16() & 0xffff;
		flags = inputStream.readUInt16() & 0xffff;
		// Both dates are copied into the held DateTime instances rather than replacing them.
		inputStream.readDate(true).copyTo(minBounds);
		inputStream.readDate(true).copyTo(maxBounds);
		xMin = inputStream.readFWord();
		yMin = inputStream.readFWord();
		xMax = inputStream.readFWord();
		yMax = inputStream.readFWord();
		lowestRecPpem = inputStream.readUInt16() & 0xffff;
		macStyle = inputStream.readUInt16();
		fontDirectionHint = inputStream.readInt16();
		indexToLocFormat = inputStream.readInt16();
		glyphDataFormat = inputStream.readInt16();
		super.readHeader(inputStream);
	}

	@Override
	final void serialize(byte[][] names, long[] offsets, long[] checkSums)
	{
		// The buffer is sized to the table's length and filled field by field in read order. The
		// checksum is computed over that buffer, and all three results go back through the first
		// slot of each output array.
		if (version == 1)
		{
			offsets[0] = length;
			names[0] = new byte[(int)offsets[0]];
			MemoryStream memoryStream = new MemoryStream(names[0]);
			BigEndianWriter writer = new BigEndianWriter(memoryStream, true);
			try
			{
				writer.writeFixed(version);
				writer.writeFixed(fontRevision);
				writer.writeUInt32(created);
				writer.writeUInt32(modified);
				writer.writeUInt16(unitsPerEm);
				writer.writeUInt16((int)flags);
				writer.writeDate(minBounds);
				writer.writeDate(maxBounds);
				writer.writeShortValue(xMin);
				writer.writeShortValue(yMin);
				writer.writeShortValue(xMax);
				writer.writeShortValue(yMax);
				writer.writeUInt16(lowestRecPpem);
				writer.writeUInt16(macStyle);
				writer.writeUInt16(fontDirectionHint);
				writer.writeUInt16(indexToLocFormat);
				writer.writeUInt16(glyphDataFormat);
			}
			finally
			{
				writer.dispose();
			}
			checkSums[0] = computeChecksum(names[0]);
		}
		else
		{
			super.serialize(names, offsets, checkSums);
		}
	}
}
