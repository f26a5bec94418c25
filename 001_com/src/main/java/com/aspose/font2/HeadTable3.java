/*
 * Holds the fields of a font's head table. readFields reads them in a fixed order from the table's
 * offset, and buildData writes them back in the same order. readFields must run before the getters
 * or buildData return parsed values. buildData serializes the stored fields only when version
 * equals 1 and otherwise passes the work to the base table.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.streams.ByteBuffer2;

public class HeadTable3 extends FontTable
{
	public static final String TABLE_TAG = "head";
	private float version;
	public float getVersion() {
		return version;
	}
	
	
	private int flags;
	
	
	public int getFlags() {
		return flags;
	}
	
	private float fontRevision;
	
	public float getFontRevision() {
		return fontRevision;
	}
	
	
	private long checkSumAdjustment;
	
	
	public long getCheckSumAdjustment() {
		return checkSumAdjustment;
	}
	
	
	private long magicNumber;
	
	public long getMagicNumber() {
		return magicNumber;
	}
	
	private long unitsPerEm;
	
	public long getUnitsPerEm() {
		return unitsPerEm;
	}
	
	/**
	 * created and modified are never reassigned. readFields fills them through copyTo, so the
	 * getters return the same objects before and after reading.
	 */
	private DateTime created = new DateTime();
	
	public DateTime getCreated() {
		return created;
	}
	
	
	private DateTime modified = new DateTime();
	
	
	public DateTime getModified() {
		return modified;
	}
	
	
	private short xMin;
	
	public short getXMin() {
		return xMin;
	}
	
	private short yMin;
	
	public short getYMin() {
		return yMin;
	}
	
	private short xMax;
	
	public short getXMax() {
		return xMax;
	}
	
	private short yMax;
	
	public short getYMax() {
		return yMax;
	}
	
	private int macStyle;
	
	public int getMacStyle() {
		return macStyle;
	}
	
	private int lowestRecPpem;
	
	public int getLowestRecPpem() {
		return lowestRecPpem;
	}
	
	private short fontDirectionHint;
	
	public short getFontDirectionHint() {
		return fontDirectionHint;
	}
	
	
	private short indexToLocFormat;
	
	public short getIndexToLocFormat() {
		return indexToLocFormat;
	}
	
	
	private short glyphDataFormat;
	
	
	public short getGlyphDataFormat() {
		return glyphDataFormat;
	}
	
	
	public HeadTable3(TableSource source, long offset, long length, long checksum)
	{
		super(source, offset, length, checksum);
	}
	
	/**
	 * Seeks to this table's offset and reads each field in file order, masking the unsigned 16-bit
	 * values to 0..65535. The base class then reads its own part.
	 */
	void readFields(FontDataReader reader)
	{
		reader.seek(((getOffset()) & 0xFFFFFFFFL));
		version = reader.readFixed();
		fontRevision = reader.readFixed();
		checkSumAdjustment = reader.readUInt32();
		magicNumber = reader.readUInt32();
		flags = reader.readUInt16() & 0xFFFF;
		unitsPerEm = (reader.readUInt16() & 0xFFFF);
		reader.readDate(true).copyTo(created);
		reader.readDate(true).copyTo(modified);
		xMin = reader.readShortValue();
		yMin = reader.readShortValue();
		xMax = reader.readShortValue();
		yMax = reader.readShortValue();
		macStyle = reader.readUInt16() & 0xFFFF;
		lowestRecPpem = reader.readUInt16();
		fontDirectionHint = reader.readInt16();
		indexToLocFormat = reader.readInt16();
		glyphDataFormat = reader.readInt16();
		super.readFields(reader);
	}
	
	/**
	 * With version 1 the table is rebuilt from the fields into a new buffer sized by the base
	 * class's data size. dataStart[0] receives that size, tableData[0] the bytes, and dataEnd[0]
	 * the checksum of those bytes. The writes must stay in readFields' order.
	 */
	void buildData(byte[][] tableData, long[] dataStart, long[] dataEnd)
	{
		// version holds a Fixed value read as a float, so 1 matches 1.0.
		if (version == 1) {
			dataStart[0] = super.getDataSize();
			tableData[0] = new byte[(int)dataStart[0]];
			ByteBuffer2 mem = new ByteBuffer2(tableData[0]);
			FontWriter2 writer = new FontWriter2(mem, true);
			try {
				writer.writeFixed(version);
				writer.writeFixed(fontRevision);
				writer.writeUInt(checkSumAdjustment);
				writer.writeUInt(magicNumber);
				writer.writeUShort(flags);
				// unitsPerEm is held as a long but written as an unsigned 16-bit value.
				writer.writeUShort((int)(unitsPerEm & 0xFFFFFFFFL));
				writer.writeLongDateTime(created.getDate());
				writer.writeLongDateTime(modified.getDate());
				writer.writeFWord(xMin);
				writer.writeFWord(yMin);
				writer.writeFWord(xMax);
				writer.writeFWord(yMax);
				writer.writeUShort(macStyle);
				writer.writeUShort(lowestRecPpem);
				writer.writeShort(fontDirectionHint);
				writer.writeShort(indexToLocFormat);
				writer.writeShort(glyphDataFormat);
			} finally {
				if (writer != null)
					writer.dispose();
			}
			dataEnd[0] = computeChecksum(tableData[0]);
		} else
			super.buildData(tableData, dataStart, dataEnd);
	}
}
