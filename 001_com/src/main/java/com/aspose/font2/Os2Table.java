/*
 * Parses and rebuilds a font's OS/2 table. readFields seeks to the table offset, reads the
 * version, then reads the fixed fields each version adds. buildData writes the same fields back in
 * the same order into a buffer of the table's recorded size, then checksums it. Values read with
 * readUInt16 are held in int and values read with readUInt32 in long. The array getters hand out
 * the internal arrays.
 */
package com.aspose.font2;

/// <summary>
/// Table name: OS/2.
/// </summary>
public class Os2Table extends FontTable
{
	public static final String TAG = "os/2";
	/**
	 * Raw version number. Both readFields and buildData compare its low 16 bits with 1 and 2 to
	 * decide which fields follow.
	 */
	private int version;
	private short xAvgCharWidth;
	private int usWeightClass;
	private int usWidthClass;
	private int fsType;
	private short ySubscriptXSize;
	private short ySubscriptYSize;
	private short ySubscriptXOffset;
	private short ySubscriptYOffset;
	private short ySuperscriptXSize;
	private short ySuperscriptYSize;
	private short ySuperscriptXOffset;
	private short ySuperscriptYOffset;
	private short yStrikeoutSize;
	private short yStrikeoutPosition;
	private short sFamilyClass;
	private byte[] panose;
	private long[] ulUnicodeRange;
	private byte[] achVendId;
	private int fsSelection;
	private int usFirstCharIndex;
	private int usLastCharIndex;
	private short sTypoAscender;
	private short sTypoDescender;
	private short sTypoLineGap;
	private int usWinAscent;
	private int usWinDescent;
	private long[] codePageRange;
	private short sxHeight;
	private short sCapHeight;
	private int usDefaultChar;
	private int usBreakChar;
	private int usMaxContext;

	/// <summary>
	/// Create Os2Table instance.
	/// </summary>
	/// <param name="source">Table which belongs to.</param>
	/// <param name="checksum">Table checksum.</param>
	/// <param name="offset">Offset in font file.</param>
	/// <param name="dataSize">Size of Table.</param>
	public Os2Table(TableSource source, long checksum, long offset, long dataSize)
	{
		super(source, checksum, offset, dataSize);
		// The array lengths match the byte counts read and written: 10 panose bytes, four range
		// words, 4 vendor bytes and two code page words.
		panose = new byte[10];
		ulUnicodeRange = new long[4];
		achVendId = new byte[4];
		codePageRange = new long[2];
	}

	/// <summary>
	/// Version.
	/// </summary>
	public int getVersion()
	{
		return version;
	}

	/// <summary>
	/// Returns the default indexes.
	/// </summary>
	/// <returns>Array of font indexes.</returns>
	public int[] getDefaultIndexes()
	{
		// A fresh one-element array holding 0 on each call; nothing in this table changes it.
		return new int[] { 0 };
	}

	/// <summary>
	/// xAvgCharWidth.
	/// </summary>
	public short getXAvgCharWidth()
	{
		return xAvgCharWidth;
	}

	/// <summary>
	/// usWeightClass.
	/// </summary>
	public int getUsWeightClass()
	{
		return usWeightClass;
	}

	/// <summary>
	/// usWidthClass.
	/// </summary>
	public int getUsWidthClass()
	{
		return usWidthClass;
	}

	/// <summary>
	/// fsType.
	/// </summary>
	public int getFsType()
	{
		return fsType;
	}

	/// <summary>
	/// ySubscriptXSize.
	/// </summary>
	public short getYSubscriptXSize()
	{
		return ySubscriptXSize;
	}

	/// <summary>
	/// ySubscriptYSize.
	/// </summary>
	public short getYSubscriptYSize()
	{
		return ySubscriptYSize;
	}

	/// <summary>
	/// ySubscriptXOffset.
	/// </summary>
	public short getYSubscriptXOffset()
	{
		return ySubscriptXOffset;
	}

	/// <summary>
	/// ySubscriptYOffset.
	/// </summary>
	public short getYSubscriptYOffset()
	{
		return ySubscriptYOffset;
	}

	/// <summary>
	/// ySuperscriptXSize.
	/// </summary>
	public short getYSuperscriptXSize()
	{
		return ySuperscriptXSize;
	}

	/// <summary>
	/// ySuperscriptYSize.
	/// </summary>
	public short getYSuperscriptYSize()
	{
		return ySuperscriptYSize;
	}

	/// <summary>
	/// ySuperscriptXOffset.
	/// </summary>
	public short getYSuperscriptXOffset()
	{
		return ySuperscriptXOffset;
	}

	/// <summary>
	/// ySuperscriptYOffset.
	/// </summary>
	public short getYSuperscriptYOffset()
	{
		return ySuperscriptYOffset;
	}

	/// <summary>
	/// yStrikeoutSize.
	/// </summary>
	public short getYStrikeoutSize()
	{
		return yStrikeoutSize;
	}

	/// <summary>
	/// yStrikeoutPosition.
	/// </summary>
	public short getYStrikeoutPosition()
	{
		return yStrikeoutPosition;
	}

	/// <summary>
	/// sFamilyClass.
	/// </summary>
	public short getSFamilyClass()
	{
		return sFamilyClass;
	}

	/// <summary>
	/// Panose.
	/// </summary>
	public byte[] getPanose()
	{
		// Returns the internal array, so changes made by the caller alter what buildData writes.
		return panose;
	}

	/// <summary>
	/// ulUnicodeRange.
	/// </summary>
	public long[] getUlUnicodeRange()
	{
		// The internal four-element array; edits made through it are written out by buildData.
		return ulUnicodeRange;
	}

	/// <summary>
	/// achVendId.
	/// </summary>
	public byte[] getAchVendId()
	{
		// The internal 4-byte array, read and written as raw bytes.
		return achVendId;
	}

	/// <summary>
	/// fsSelection.
	/// </summary>
	public int getFsSelection()
	{
		return fsSelection;
	}

	/// <summary>
	/// usFirstCharIndex.
	/// </summary>
	public int getUsFirstCharIndex()
	{
		return usFirstCharIndex;
	}

	/// <summary>
	/// usLastCharIndex.
	/// </summary>
	public int getUsLastCharIndex()
	{
		return usLastCharIndex;
	}

	/// <summary>
	/// sTypoAscender.
	/// </summary>
	public short getSTypoAscender()
	{
		return sTypoAscender;
	}

	/// <summary>
	/// sTypoDescender.
	/// </summary>
	public short getSTypoDescender()
	{
		return sTypoDescender;
	}

	/// <summary>
	/// sTypoLineGap.
	/// </summary>
	public short getSTypoLineGap()
	{
		return sTypoLineGap;
	}

	/// <summary>
	/// usWinAscent.
	/// </summary>
	public int getUsWinAscent()
	{
		return usWinAscent;
	}

	/// <summary>
	/// usWinDescent.
	/// </summary>
	public int getUsWinDescent()
	{
		return usWinDescent;
	}

	/// <summary>
	/// codePageRange.
	/// </summary>
	public long[] getCodePageRange()
	{
		// Internal two-element array, reset to zero by readFields for version 0 tables.
		return codePageRange;
	}

	/// <summary>
	/// sxHeight.
	/// </summary>
	public short getSxHeight()
	{
		// sxHeight through usMaxContext are read only for version 2 and later; otherwise they keep
		// their earlier value, which is zero on a fresh table.
		return sxHeight;
	}

	/// <summary>
	/// sCapHeight.
	/// </summary>
	public short getSCapHeight()
	{
		return sCapHeight;
	}

	/// <summary>
	/// usDefaultChar.
	/// </summary>
	public int getUsDefaultChar()
	{
		return usDefaultChar;
	}

	/// <summary>
	/// usBreakChar.
	/// </summary>
	public int getUsBreakChar()
	{
		return usBreakChar;
	}

	/// <summary>
	/// usMaxContext.
	/// </summary>
	public int getUsMaxContext()
	{
		return usMaxContext;
	}

	void readFields(FontDataReader reader)
	{
		// The offset is taken as an unsigned 32-bit value, so reading starts at the table's first
		// byte.
		reader.seek(getOffset() & 0xffffffffL);
		version = reader.readUInt16();
		// The masked version is never negative, so this block is read for every version. It spans
		// 78 bytes, counting the version.
		if ((version & 0xffff) >= 0)
		{
			xAvgCharWidth = reader.readInt16();
			usWeightClass = reader.readUInt16();
			usWidthClass = reader.readUInt16();
			fsType = reader.readUInt16();
			ySubscriptXSize = reader.readInt16();
			ySubscriptYSize = reader.readInt16();
			ySubscriptXOffset = reader.readInt16();
			ySubscriptYOffset = reader.readInt16();
			ySuperscriptXSize = reader.readInt16();
			ySuperscriptYSize = reader.readInt16();
			ySuperscriptXOffset = reader.readInt16();
			ySuperscriptYOffset = reader.readInt16();
			yStrikeoutSize = reader.readInt16();
			yStrikeoutPosition = reader.readInt16();
			sFamilyClass = reader.readInt16();
			reader.readBytes(10, panose, 0);
			ulUnicodeRange[0] = reader.readUInt32();
			ulUnicodeRange[1] = reader.readUInt32();
			ulUnicodeRange[2] = reader.readUInt32();
			ulUnicodeRange[3] = reader.readUInt32();
			reader.readBytes(4, achVendId, 0);
			fsSelection = reader.readUInt16();
			usFirstCharIndex = reader.readUInt16();
			usLastCharIndex = reader.readUInt16();
			sTypoAscender = reader.readInt16();
			sTypoDescender = reader.readInt16();
			sTypoLineGap = reader.readInt16();
			// The two win metrics are read unsigned, unlike the signed typo metrics just before
			// them.
			usWinAscent = reader.readUInt16();
			usWinDescent = reader.readUInt16();
		}
		// Version 1 adds two code page words, for 86 bytes in all. For version 0 the ranges are
		// reset to zero instead of keeping values from an earlier read.
		if ((version & 0xffff) >= 1)
		{
			codePageRange[0] = reader.readUInt32();
			codePageRange[1] = reader.readUInt32();
		}
		else
		{
			codePageRange[0] = 0L;
			codePageRange[1] = 0L;
		}
		// Version 2 and later add five 16-bit fields, for 96 bytes in all; nothing further is read
		// for higher versions.
		if ((version & 0xffff) >= 2)
		{
			sxHeight = reader.readInt16();
			sCapHeight = reader.readInt16();
			usDefaultChar = reader.readUInt16();
			usBreakChar = reader.readUInt16();
			usMaxContext = reader.readUInt16();
		}
		// Runs the base hook last, after all OS/2 fields have been read.
		super.readFields(reader);
	}

	void buildData(byte[] data[], long[] dataSize, long[] checksum)
	{
		if ((version & 0xffff) >= 0)
		{
			// The buffer has the table's recorded size, not the size of the fields written. For a
			// version 2 table recorded as 100 bytes, 96 are written and the last 4 stay zero.
			dataSize[0] = super.getDataSize();
			data[0] = new byte[(int)dataSize[0]];
			com.aspose.slides.streams.ByteBuffer2 byteBuffer = new com.aspose.slides.streams.ByteBuffer2(data[0]); FontWriter2 writer = new FontWriter2(byteBuffer, true);try
			{
				// Field order and widths must stay in step with readFields, so that a table read
				// and rebuilt keeps its layout.
				writer.writeUShort(version);
				writer.writeShort(xAvgCharWidth);
				writer.writeUShort(usWeightClass);
				writer.writeUShort(usWidthClass);
				writer.writeUShort(fsType);
				writer.writeShort(ySubscriptXSize);
				writer.writeShort(ySubscriptYSize);
				writer.writeShort(ySubscriptXOffset);
				writer.writeShort(ySubscriptYOffset);
				writer.writeShort(ySuperscriptXSize);
				writer.writeShort(ySuperscriptYSize);
				writer.writeShort(ySuperscriptXOffset);
				writer.writeShort(ySuperscriptYOffset);
				writer.writeShort(yStrikeoutSize);
				writer.writeShort(yStrikeoutPosition);
				writer.writeShort(sFamilyClass);
				writer.writeBytes(panose);
				writer.writeUInt(ulUnicodeRange[0]);
				writer.writeUInt(ulUnicodeRange[1]);
				writer.writeUInt(ulUnicodeRange[2]);
				writer.writeUInt(ulUnicodeRange[3]);
				writer.writeBytes(achVendId);
				writer.writeUShort(fsSelection);
				writer.writeUShort(usFirstCharIndex);
				writer.writeUShort(usLastCharIndex);
				writer.writeShort(sTypoAscender);
				writer.writeShort(sTypoDescender);
				writer.writeShort(sTypoLineGap);
				writer.writeUShort(usWinAscent);
				writer.writeUShort(usWinDescent);
				// These version-dependent tails mirror readFields: 8 more bytes from version 1 and
				// 10 more from version 2.
				if ((version & 0xffff) >= 1)
				{
					writer.writeUInt(codePageRange[0]);
					writer.writeUInt(codePageRange[1]);
				}
				if ((version & 0xffff) >= 2)
				{
					writer.writeShort(sxHeight);
					writer.writeShort(sCapHeight);
					writer.writeUShort(usDefaultChar);
					writer.writeUShort(usBreakChar);
					writer.writeUShort(usMaxContext);
				}
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
			// The checksum is recomputed over the whole buffer, including any zero padding, rather
			// than taken from the stored value.
			checksum[0] = computeChecksum(data[0]);
		}
		else
		{
			super.buildData(data, dataSize, checksum);
		}
	}
}
