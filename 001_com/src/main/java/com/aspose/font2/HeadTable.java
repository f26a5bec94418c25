/*
 * Parses a 'head' table from bytes, checking its version, magic number and exact length, and keeps
 * the values as fields. Fields with setters (checksum adjustment, flags, bounding box values,
 * indexToLocFormat) pass the new value to writeLong, writeInt or writeShort at a fixed offset
 * before updating the field, so the bytes and the field match. Fields assigned directly change
 * only in the object.
 */
package com.aspose.font2;

import com.aspose.slides.compat.ms.system.core.base.lang.util.BitMath;
import com.aspose.slides.compat.ms.system.core.base.lang.util.LongKeys;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;

/**
 * 'head' table
 */
class HeadTable extends NameRecordWriter
{
	public static final int LONG_SIZE = 8; // Bytes

	public HeadTable(byte[] data)
	{
		super("head", data);

		// Reads the fields in table order; together they take 54 bytes (4+4+4+4+2+2+8+8+4*2+5*2),
		// and the data length must match that.
		BinaryReader reader = new BinaryReader(data);

		version = reader.readInt32();
		// Only version 1.0 (0x00010000) is accepted; any other value throws
		// InvalidOperationException.
		if (version != 0x00010000)
		{
			throw new InvalidOperationException(
				StringHelper.format(
					"Version of 'head' table is incorrect: {0}, expected {1} for v1.0",
					new Object[]{BitMath.box(version), BitMath.box(0x00010000)}
				));
		}

		fontRevision = reader.readInt32();
		// The checksum adjustment is not read: the field is set to 0, 0 is passed to writeLong at
		// offset 8, and the reader then skips those four bytes.
		setChecksumAdjustment(0);

		// skip the stored checksum adjustment
		reader.setPosition((reader.getPosition() + 4));
		magicNumber = reader.readUInt32();
		// Masking to the low 32 bits compares magicNumber as an unsigned value.
		if ((magicNumber & 0xffffffffL) != 0x5F0F3CF5L)
		{
			throw new InvalidOperationException(
				StringHelper.format(
					"Magic number of 'head' table is incorrect: {0}, expected {1}",
					new Object[]{LongKeys.box(magicNumber), BitMath.box(0x5F0F3CF5)}
				));
		}

		flags = reader.readUInt16();
		unitsPerEm = reader.readUInt16();

		created = reader.readInt64();
		modified = reader.readInt64();

		xMin = reader.readInt16();
		yMin = reader.readInt16();
		xMax = reader.readInt16();
		yMax = reader.readInt16();

		macStyle = reader.readUInt16();
		lowestRecPpem = reader.readUInt16();

		fontDirectionHint = reader.readInt16();
		indexToLocFormat = reader.readInt16();
		glyphDataFormat = reader.readInt16();

		// Extra bytes after glyphDataFormat make this check fail.
		if (AbstractArray.wrap(data).getLength() != reader.getPosition())
		{
			throw new InvalidOperationException("Incorrect length of 'head' table");
		}
	}

	/**
	 * Byte offsets of each field within the table, matching the read order in the constructor; for
	 * example, flags sits at 16 after four 4-byte fields.
	 */
	private static final byte OFFSET_VERSION = 0;
	private static final byte OFFSET_FONT_REVISION = 4;
	private static final byte OFFSET_CHECKSUM_ADJUSTMENT = 8;
	private static final byte OFFSET_MAGIC_NUMBER = 12;

	private static final byte OFFSET_FLAGS = 16;
	private static final byte OFFSET_UNITS_PER_EM = 18;

	private static final byte OFFSET_CREATED = 20;
	private static final byte OFFSET_MODIFIED = 28;

	private static final byte OFFSET_X_MIN = 36;
	private static final byte OFFSET_Y_MIN = 38;
	private static final byte OFFSET_X_MAX = 40;
	private static final byte OFFSET_Y_MAX = 42;

	private static final byte OFFSET_MAC_STYLE = 44;
	private static final byte OFFSET_LOWEST_REC_PPEM = 46;
	private static final byte OFFSET_FONT_DIRECTION_HINT = 48;

	private static final byte OFFSET_INDEX_TO_LOC_FORMAT = 50;
	private static final byte OFFSET_GLYPH_DATA_FORMAT = 52;

	/**
	 * The mask value 16 that the helpers below test and change in flags.
	 */
	private static final int LEFT_SIDE_BEARING_BIT = 16;

	// 'head' values
	public int version;
	public int fontRevision;

	private long checksumAdjustment;
	public long getChecksumAdjustment()
	{
		return checksumAdjustment;
	}
	/**
	 * Writes to the table bytes first and then updates the field.
	 */
	public void setChecksumAdjustment(long checksumAdjustment)
	{
		writeLong(OFFSET_CHECKSUM_ADJUSTMENT, checksumAdjustment);
		this.checksumAdjustment = checksumAdjustment;
	}

	// Magic number should have value 0x5F0F3CF5 (NOTE: 4 bytes)
	public long magicNumber;

	private int flags;
	public int getFlags()
	{
		return flags;
	}
	public void setFlags(int flags)
	{
		writeInt(OFFSET_FLAGS, flags);
		this.flags = flags;
	}

	/**
	 * Units per em of the font face
	 */
	public int unitsPerEm;

	public long created;

	public long modified;

	private short xMin, yMin, xMax, yMax;
	public short getXMin()
	{
		return xMin;
	}
	public void setXMin(short xMin)
	{
		writeShort(OFFSET_X_MIN, xMin);
		this.xMin = xMin;
	}
	public short getYMin()
	{
		return yMin;
	}
	public void setYMin(short yMin)
	{
		writeShort(OFFSET_Y_MIN, yMin);
		this.yMin = yMin;
	}
	public short getXMinCopy()
	{
		return xMin;
	}
	public void setXMax(short xMax)
	{
		writeShort(OFFSET_X_MAX, xMax);
		this.xMax = xMax;
	}
	public short getYMinCopy()
	{
		return yMin;
	}
	public void setYMax(short yMax)
	{
		writeShort(OFFSET_Y_MAX, yMax);
		this.yMax = yMax;
	}

	public int macStyle;

	public int lowestRecPpem;

	private short indexToLocFormat;
	public void setIndexToLocFormat(short indexToLocFormat)
	{
		writeShort(OFFSET_INDEX_TO_LOC_FORMAT, indexToLocFormat);
		this.indexToLocFormat = indexToLocFormat;
	}
	public short getIndexToLocFormat()
	{
		return indexToLocFormat;
	}

	public short fontDirectionHint;

	public short glyphDataFormat;



	// Helpers
	public boolean hasLeftSideBearingAtZero()
	{
		// Masks flags to 16 bits and tests the bit of value 16. Example: flags 0x13 gives true.
		return (getFlags() & 0xffff & LEFT_SIDE_BEARING_BIT) == LEFT_SIDE_BEARING_BIT;
	}

	/**
	 * Sets or clears the flag bit LEFT_SIDE_BEARING_BIT and writes the flags back.
	 */
	public void setLeftSideBearingAtZero(boolean value)
	{
		// Both branches go through setFlags, so the table bytes are updated as well. Example:
		// clearing on 0x13 gives 0x03, and setting on 0x03 gives 0x13.
		if (value)
		{
			setFlags(getFlags() | LEFT_SIDE_BEARING_BIT);
		}
		else
		{
			setFlags(getFlags() & 0xffff & ~(LEFT_SIDE_BEARING_BIT));
		}
	}
}
