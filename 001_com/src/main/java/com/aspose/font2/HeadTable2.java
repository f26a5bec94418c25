package com.aspose.font2;

import com.aspose.slides.arrays.DateTime;

/**
 * The "head" table, which describes the global font properties
 */
class HeadTable2 extends FontTable
{

	/**
	 * Table mark
	 */
	public static final String TABLE_TAG = "head";

	/**
	 * Font version
	 */
	private float version;

	/**
	 * Font flags
	 */
	private int flags;

	/**
	 * Font revision
	 */
	private float fontRevision;

	/**
	 * Checksum
	 */
	private long checksumAdjustment;

	private long magicNumber;

	private long unitsPerEm;

	/**
	 * Creation date
	 */
	private DateTime created = new DateTime();

	/**
	 * Modification date
	 */
	private DateTime modified = new DateTime();

	private short xMin;

	private short yMin;

	private short xMax;

	private short yMax;

	private int macStyle;

	/**
	 * Recommended minimum pixel size
	 */
	private int lowestRecPpem;

	private short fontDirectionHint;

	private short indexToLocFormat;

	private short glyphDataFormat;

	/**
	 * Get the font version。
	 * 
	 * @return float Font version
	 */
	public float getVersion()
	{
		return version;
	}

	/**
	 * Gets the font flags。
	 * 
	 * @return int Font flags
	 */
	public int getFlags()
	{
		return flags;
	}

	/**
	 * Gets the revision number。
	 * 
	 * @return float Revision number
	 */
	public float getFontRevision()
	{
		return fontRevision;
	}

	/**
	 * Get the checksum。
	 * 
	 * @return long Checksum
	 */
	public long getChecksumAdjustment()
	{
		return checksumAdjustment;
	}

	/**
	 * Gets the magic number
	 * 
	 * @return long Magic number
	 */
	public long getMagicNumber()
	{
		return magicNumber;
	}

	/**
	 * Gets the units per em。
	 * 
	 * @return long Units per em
	 */
	public long getUnitsPerEm()
	{
		return unitsPerEm;
	}

	/**
	 * Gets the creation date。
	 * 
	 * @return DateTime Creation date
	 */
	public DateTime getCreated()
	{
		return created;
	}

	/**
	 * Gets the revision date。
	 * 
	 * @return DateTime Revision date
	 */
	public DateTime getModified()
	{
		return modified;
	}

	/**
	 * Gets all the glyphs of the smallest border in the x direction
	 * 
	 * @return short All the glyphs of the smallest border in the x direction
	 */
	public short getXMin()
	{
		return xMin;
	}

	/**
	 * Gets all the glyphs of the smallest border in the y direction
	 * 
	 * @return short All the glyphs of the smallest border in the y direction
	 */
	public short getYMin()
	{
		return yMin;
	}

	/**
	 * Gets all the glyphs of the largest border in the x direction
	 * 
	 * @return short All the glyphs of the largest border in the x direction
	 */
	public short getXMax()
	{
		return xMax;
	}

	/**
	 * Gets all the glyphs of the largest border in the y direction
	 * 
	 * @return short All the glyphs of the largest border in the y direction
	 */
	public short getYMax()
	{
		return yMax;
	}

	/**
	 * Gets the font style bits
	 * 
	 * @return int Font style bits
	 */
	public int getMacStyle()
	{
		return macStyle;
	}

	/**
	 * Get the recommended minimum pixel size。
	 * 
	 * @return int Recommended minimum pixel size
	 */
	public int getLowestRecPpem()
	{
		return lowestRecPpem;
	}

	/**
	 * Gets the basic glyph orientation。
	 * 
	 * @return short Basic glyph orientation
	 */
	public short getFontDirectionHint()
	{
		return fontDirectionHint;
	}

	/**
	 * Gets the index-to-location format。
	 * 
	 * @return short Index-to-location format
	 */
	public short getIndexToLocFormat()
	{
		return indexToLocFormat;
	}

	/**
	 * Gets the glyph data format。
	 * 
	 * @return short Glyph data format
	 */
	public short getGlyphDataFormat()
	{
		return glyphDataFormat;
	}

	public HeadTable2(TableSource source, long tag, long checksum, long offset)
	{
		super(source, tag, checksum, offset);
	}

	/**
	 * Field read
	 * 
	 * @param reader
	 *            Reader
	 */
	void readFields(FontDataReader reader)
	{
		reader.seek(this.getOffset() & 0xffffffffL);
		this.version = reader.readFixed();
		this.fontRevision = reader.readFixed();
		this.checksumAdjustment = reader.readUInt32();
		this.magicNumber = reader.readUInt32();
		this.flags = reader.readUInt16() & 0xffff;
		this.unitsPerEm = reader.readUInt16() & 0xffff;
		reader.readDate(true).copyTo(this.created);
		reader.readDate(true).copyTo(this.modified);
		this.xMin = reader.readShortValue();
		this.yMin = reader.readShortValue();
		this.xMax = reader.readShortValue();
		this.yMax = reader.readShortValue();
		this.macStyle = reader.readUInt16() & 0xffff;
		this.lowestRecPpem = reader.readUInt16();
		this.fontDirectionHint = reader.readInt16();
		this.indexToLocFormat = reader.readInt16();
		this.glyphDataFormat = reader.readInt16();

		super.readFields(reader);
	}
}
