package com.aspose.font2;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.system.File;
import com.aspose.slides.arrays.InvalidOperationException;

/**
 * The 'OS/2' table.
 */
class Os2Table2 extends NameRecordWriter {
    /**
     * Byte offsets from the start of the table. Each is the previous one plus that field's width:
     * 2 bytes for 16-bit fields and 4 for 32-bit ones. Example: X_AVG_CHAR_WIDTH at 2 plus 2 gives
     * US_WEIGHT_CLASS at 4.
     */
    private static final int VERSION_OFFSET = 0;
	private static final int X_AVG_CHAR_WIDTH_OFFSET = 2;
	private static final int US_WEIGHT_CLASS_OFFSET = 4;
	private static final int US_WIDTH_CLASS_OFFSET = 6;
	private static final int FS_TYPE_OFFSET = 8;
    private static final int Y_SUBSCRIPT_X_SIZE_OFFSET = 10;
    private static final int Y_SUBSCRIPT_Y_SIZE_OFFSET = 12;
    private static final int Y_SUBSCRIPT_X_OFFSET = 14;
    private static final int Y_SUBSCRIPT_Y_OFFSET = 16;
    private static final int Y_SUPERSCRIPT_X_SIZE_OFFSET = 18;
    private static final int Y_SUPERSCRIPT_Y_SIZE_OFFSET = 20;
    private static final int Y_SUPERSCRIPT_X_OFFSET = 22;
    private static final int Y_SUPERSCRIPT_Y_OFFSET = 24;
    private static final int Y_STRIKEOUT_SIZE_OFFSET = 26;
    private static final int Y_STRIKEOUT_POSITION_OFFSET = 28;
    private static final int S_FAMILY_CLASS_OFFSET = 30;
    /**
     * Ten PANOSE bytes occupy 32 to 41, so the Unicode ranges begin at 42.
     */
    private static final int PANOSE_OFFSET = 32;
    /**
     * Four 32-bit words occupy 42 to 57.
     */
    private static final int UL_UNICODE_RANGE_1_OFFSET = 42;
    private static final int UL_UNICODE_RANGE_2_OFFSET = 46;
    private static final int UL_UNICODE_RANGE_3_OFFSET = 50;
    private static final int UL_UNICODE_RANGE_4_OFFSET = 54;
    /**
     * Four vendor ID bytes occupy 58 to 61.
     */
    private static final int ACH_VEND_ID_OFFSET = 58;
    private static final int FS_SELECTION_OFFSET = 62;
    private static final int US_FIRST_CHAR_INDEX_OFFSET = 64;
    private static final int US_LAST_CHAR_INDEX_OFFSET = 66;
    private static final int S_TYPO_ASCENDER_OFFSET = 68;
    private static final int S_TYPO_DESCENDER_OFFSET = 70;
    private static final int S_TYPO_LINE_GAP_OFFSET = 72;
    private static final int US_WIN_ASCENT_OFFSET = 74;
    private static final int US_WIN_DESCENT_OFFSET = 76;
    /**
     * Fields from here on exist only from version 1; the two code page words end at 86.
     */
    private static final int UL_CODE_PAGE_RANGE_1_OFFSET = 78;
    private static final int UL_CODE_PAGE_RANGE_2_OFFSET = 82;
    /**
     * These five 16-bit fields exist only from version 2 and end at 96.
     */
    private static final int SX_HEIGHT_OFFSET = 86;
    private static final int S_CAP_HEIGHT_OFFSET = 88;
    private static final int US_DEFAULT_CHAR_OFFSET = 90;
    private static final int US_BREAK_CHAR_OFFSET = 92;
    private static final int US_MAX_CONTEXT_OFFSET = 94;
    
    /**
     * Each field caches the value read in the constructor or last passed to its setter. Unsigned
     * 16-bit fields are held in int and unsigned 32-bit fields in long, so their full unsigned
     * range fits.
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
    /**
     * Always 10 bytes; the setter rejects any other length.
     */
    private byte[] panose;
    private long ulUnicodeRange1;
    private long ulUnicodeRange2;
    private long ulUnicodeRange3;
    private long ulUnicodeRange4;
    /**
     * Always 4 bytes; the setter rejects any other length.
     */
    private byte[] achVendId;
    private int fsSelection;
    private int usFirstCharIndex;
    private int usLastCharIndex;
    private short sTypoAscender;
    private short sTypoDescender;
    private short sTypoLineGap;
    private int usWinAscent;
    private int usWinDescent;
    private long ulCodePageRange1;
    private long ulCodePageRange2;
    private short sxHeight;
    private short sCapHeight;
    private int usDefaultChar;
    private int usBreakChar;
    private int usMaxContext;
    
    /**
     * Gets the version number of the OS/2 table.
     */
    public int getVersion() {
    	return version;
    }
    
    /**
     * Sets the version number of the OS/2 table.
     */
    public void setVersion(int value) {
    	// Every setter writes the table bytes first and then updates the cached field. This one
    	// rewrites only the 2-byte slot at 0; fields that the new version adds or drops are not
    	// inserted or removed.
    	writeInt(VERSION_OFFSET, value);
    	version = value;
    }
    
    public short getXAvgCharWidth() {
    	return xAvgCharWidth;
    }
    
    public void setXAvgCharWidth(short value) {
    	// Signed 16-bit, so writeShort is used. The unsigned 16-bit fields go through writeInt
    	// into a 2-byte slot instead.
    	writeShort(X_AVG_CHAR_WIDTH_OFFSET, value);
    	xAvgCharWidth = value;
    }
    
    /**
     * Gets the weight class of the font.
     */
    public int getUsWeightClass() {
    	return usWeightClass;
    }

    /**
     * Sets the weight class of the font.
     */
    public void setUsWeightClass(int value) {
    	writeInt(US_WEIGHT_CLASS_OFFSET, value);
    	usWeightClass = value;
    }
    
    /**
     * Gets the width class of the font.
     */
    public int getUsWidthClass() {
    	return usWidthClass;
    }

    /**
     * Sets the width class of the font.
     */
    public void setUsWidthClass(int value) {
    	writeInt(US_WIDTH_CLASS_OFFSET, value);
    	usWidthClass = value;
    }
    
    /**
     * Gets embedding rights of the font.
     */
    public int getFsType() {
    	return fsType;
    }
    
    /**
     * Sets embedding rights of the font.
     */
    public void setFsType(int value) {
    	writeInt(FS_TYPE_OFFSET, value);
    	fsType = value;
    }
    
    /**
     * Gets the recommended horizontal size for subscripts.
     */
    public short getYSubscriptXSize() {
    	return ySubscriptXSize;
    }
    
    /**
     * Sets the recommended horizontal size for subscripts.
     */
    public void setYSubscriptXSize(short value) {
    	writeShort(Y_SUBSCRIPT_X_SIZE_OFFSET, value);
    	ySubscriptXSize = value;
    }
    
    /**
     * Gets the recommended vertical size for subscripts.
     */
    public short getYSubscriptYSize() {
    	return ySubscriptYSize;
    }
    
    /**
     * Sets the recommended vertical size for subscripts.
     */
    public void setYSubscriptYSize(short value) {
    	writeShort(Y_SUBSCRIPT_Y_SIZE_OFFSET, value);
    	ySubscriptYSize = value;
    }
    
    /**
     * Gets the recommended horizontal offset for subscripts, relative to the character origin.
     */
    public short getYSubscriptXOffset() {
    	return ySubscriptXOffset;
    }
    
    /**
     * Sets the recommended horizontal offset for subscripts, relative to the character origin.
     */
    public void setYSubscriptXOffset(short value) {
    	writeShort(Y_SUBSCRIPT_X_OFFSET, value);
    	ySubscriptXOffset = value;
    }
    
    /**
     * Gets the recommended vertical offset for subscripts, relative to the character origin.
     */
    public short getYSubscriptYOffset() {
    	return ySubscriptYOffset;
    }
    
    /**
     * Sets the recommended vertical offset for subscripts, relative to the character origin.
     */
    public void setYSubscriptYOffset(short value) {
    	writeShort(Y_SUBSCRIPT_Y_OFFSET, value);
    	ySubscriptYOffset = value;
    }
    
    /**
     * Gets the recommended horizontal size for superscripts.
     */
    public short getYSuperscriptXSize() {
    	return ySuperscriptXSize;
    }
    
    /**
     * Sets the recommended horizontal size for superscripts.
     */
    public void setYSuperscriptXSize(short value) {
    	writeShort(Y_SUPERSCRIPT_X_SIZE_OFFSET, value);
    	ySuperscriptXSize = value;
    }
    
    /**
     * Gets the recommended vertical size for superscripts.
     */
    public short getYSuperscriptYSize() {
    	return ySuperscriptYSize;
    }
    
    /**
     * Sets the recommended vertical size for superscripts.
     */
    public void setYSuperscriptYSize(short value) {
    	writeShort(Y_SUPERSCRIPT_Y_SIZE_OFFSET, value);
    	ySuperscriptYSize = value;
    }
    
    /**
     * Gets the recommended horizontal offset for superscripts, relative to the character origin.
     */
    public short getYSuperscriptXOffset() {
    	return ySuperscriptXOffset;
    }
    
    /**
     * Sets the recommended horizontal offset for superscripts, relative to the character origin.
     */
    public void setYSuperscriptXOffset(short value) {
    	writeShort(Y_SUPERSCRIPT_X_OFFSET, value);
    	ySuperscriptXOffset = value;
    }
    
    /**
     * Gets the recommended vertical offset for superscripts, relative to the character origin.
     */
    public short getYSuperscriptYOffset() {
    	return ySuperscriptYOffset;
    }
    
    /**
     * Sets the recommended vertical offset for superscripts, relative to the character origin.
     */
    public void setYSuperscriptYOffset(short value) {
    	writeShort(Y_SUPERSCRIPT_Y_OFFSET, value);
    	ySuperscriptYOffset = value;
    }
    
    /**
     * Gets the width of the strikeout stroke.
     */
    public short getYStrikeoutSize() {
    	return yStrikeoutSize;
    }
    
    /**
     * Sets the width of the strikeout stroke.
     */
    public void setYStrikeoutSize(short value) {
    	writeShort(Y_STRIKEOUT_SIZE_OFFSET, value);
    	yStrikeoutSize = value;
    }
    
    /**
     * Gets the position of the strikeout stroke.
     */
    public short getYStrikeoutPosition() {
    	return yStrikeoutPosition;
    }
    
    /**
     * Sets the position of the strikeout stroke.
     */
    public void setYStrikeoutPosition(short value) {
    	writeShort(Y_STRIKEOUT_POSITION_OFFSET, value);
    	yStrikeoutPosition = value;
    }
    
    /**
     * Gets the font-family class and the font-family subclass of the font.
     */
    public short getSFamilyClass() {
    	return sFamilyClass;
    }
    
    /**
     * Sets the font-family class and the font-family subclass of the font.
     */
    public void setSFamilyClass(short value) {
    	writeShort(S_FAMILY_CLASS_OFFSET, value);
    	sFamilyClass = value;
    }
    
    /**
     * Gets a 10-byte series of values that characterize the visual characteristics of the given typeface.
     */
    public byte[] getPanose() {
    	return panose;
    }
    
    /**
     * Sets a 10-byte series of values that characterize the visual characteristics of the given typeface.
     */
    public void setPanose(byte[] value) {
    	// Both checks run before any byte is written, so a rejected value leaves the table bytes
    	// and the cached array unchanged.
    	if (value == null)
    		throw new ArgumentNullException2("value");
    	if (File.asArray(value).getLength() != 10)
    		throw new ArgumentOutOfRangeException2("Length must be 10");
    	
    	for(int i = 0; i < 10; i++)
    		writeByte(PANOSE_OFFSET + i, value[i]);
    	// The caller's array itself is kept. Later changes to it show through getPanose but not in
    	// the table bytes.
    	panose = value;
    }
    
    /**
     * Gets part of the Unicode ranges supported by the font.
     */
    public long getUlUnicodeRange1() {
    	return ulUnicodeRange1;
    }
    
    /**
     * Sets part of the Unicode ranges supported by the font.
     */
    public void setUlUnicodeRange1(long value) {
    	// A 32-bit field kept in a long, so a value with bit 31 set stays positive.
    	writeLong(UL_UNICODE_RANGE_1_OFFSET, value);
    	ulUnicodeRange1 = value;
    }
    
    /**
     * Gets part of the Unicode ranges supported by the font.
     */
    public long getUlUnicodeRange2() {
    	return ulUnicodeRange2;
    }
    
    /**
     * Sets part of the Unicode ranges supported by the font.
     */
    public void setUlUnicodeRange2(long value) {
    	writeLong(UL_UNICODE_RANGE_2_OFFSET, value);
    	ulUnicodeRange2 = value;
    }
    
    /**
     * Gets part of the Unicode ranges supported by the font.
     */
    public long getUlUnicodeRange3() {
    	return ulUnicodeRange3;
    }
    
    /**
     * Sets part of the Unicode ranges supported by the font.
     */
    public void setUlUnicodeRange3(long value) {
    	writeLong(UL_UNICODE_RANGE_3_OFFSET, value);
    	ulUnicodeRange3 = value;
    }
    
    /**
     * Gets part of the Unicode ranges supported by the font.
     */
    public long getUlUnicodeRange4() {
    	return ulUnicodeRange4;
    }
    
    /**
     * Sets part of the Unicode ranges supported by the font.
     */
    public void setUlUnicodeRange4(long value) {
    	writeLong(UL_UNICODE_RANGE_4_OFFSET, value);
    	ulUnicodeRange4 = value;
    }
    
    /**
     * Gets 4 characters identifier of the vendor of the font.
     */
    public byte[] getAchVendId() {
    	return achVendId;
    }
    
    /**
     * Sets 4 characters identifier of the vendor of the font.
     */
    public void setAchVendId(byte[] value) {
    	if (value == null)
    		throw new ArgumentNullException2("value");
    	// Same checks and order as setPanose; nothing is written for a null or wrong-length value.
    	if (File.asArray(value).getLength() != 4)
    		throw new ArgumentOutOfRangeException2("Length must be 4");
    	
    	for(int i = 0; i < 4; i++)
    		writeByte(ACH_VEND_ID_OFFSET + i, value[i]);
    	// The caller's array itself is kept, as in setPanose.
    	achVendId = value;
    }
    
    /**
     * Gets a bit field containing information about the font.
     */
    public int getFsSelection() {
    	return fsSelection;
    }
    
    /**
     * Sets a bit field containing information about the font.
     */
    public void setFsSelection(int value) {
    	writeInt(FS_SELECTION_OFFSET, value);
    	fsSelection = value;
    }
    
    /**
     * Gets the minimum Unicode index (character code) in this font.
     */
    public int getUsFirstCharIndex() {
    	return usFirstCharIndex;
    }
    
    /**
     * Sets the minimum Unicode index (character code) in this font.
     */
    public void setUsFirstCharIndex(int value) {
    	writeInt(US_FIRST_CHAR_INDEX_OFFSET, value);
    	usFirstCharIndex = value;
    }
    
    /**
     * Gets the maximum Unicode index (character code) in this font.
     */
    public int getUsLastCharIndex() {
    	return usLastCharIndex;
    }
    
    /**
     * Sets the maximum Unicode index (character code) in this font.
     */
    public void setUsLastCharIndex(int value) {
    	writeInt(US_LAST_CHAR_INDEX_OFFSET, value);
    	usLastCharIndex = value;
    }
    
    /**
     * Gets the typographic ascender for this font.
     */
    public short getSTypoAscender() {
    	return sTypoAscender;
    }
    
    /**
     * Sets the typographic ascender for this font.
     */
    public void setSTypoAscender(short value) {
    	writeShort(S_TYPO_ASCENDER_OFFSET, value);
    	sTypoAscender = value;
    }
    
    /**
     * Gets the typographic descender for this font.
     */
    public short getSTypoDescender() {
    	return sTypoDescender;
    }
    
    /**
     * Sets the typographic descender for this font.
     */
    public void setSTypoDescender(short value) {
    	writeShort(S_TYPO_DESCENDER_OFFSET, value);
    	sTypoDescender = value;
    }
    
    /**
     * Gets the typographic line gap for this font.
     */
    public short getSTypoLineGap() {
    	return sTypoLineGap;
    }
    
    /**
     * Sets the typographic line gap for this font.
     */
    public void setSTypoLineGap(short value) {
    	writeShort(S_TYPO_LINE_GAP_OFFSET, value);
    	sTypoLineGap = value;
    }
    
    /**
     * Gets the ascender metric for Windows.
     */
    public int getUsWinAscent() {
    	return usWinAscent;
    }
    
    /**
     * Sets the ascender metric for Windows.
     */
    public void setUsWinAscent(int value) {
    	writeInt(US_WIN_ASCENT_OFFSET, value);
    	usWinAscent = value;
    }
    
    /**
     * Gets the descender metric for Windows.
     */
    public int getUsWinDescent() {
    	return usWinDescent;
    }
    
    /**
     * Sets the descender metric for Windows.
     */
    public void setUsWinDescent(int value) {
    	writeInt(US_WIN_DESCENT_OFFSET, value);
    	usWinDescent = value;
    }
    
    /**
     * Gets bits 0 to 31 of the code page character range for the font.
     */
    public long getUlCodePageRange1() {
    	return ulCodePageRange1;
    }
    
    /**
     * Sets bits 0 to 31 of the code page character range for the font.
     */
    public void setUlCodePageRange1(long value) {
    	// Read from data only when the version is 1 or more; otherwise the cached value starts at
    	// 0.
    	writeLong(UL_CODE_PAGE_RANGE_1_OFFSET, value);
    	ulCodePageRange1 = value;
    }
    
    /**
     * Gets bits 32 to 63 of the code page character range for the font.
     */
    public long getUlCodePageRange2() {
    	return ulCodePageRange2;
    }
    
    /**
     * Sets bits 32 to 63 of the code page character range for the font.
     */
    public void setUlCodePageRange2(long value) {
    	writeLong(UL_CODE_PAGE_RANGE_2_OFFSET, value);
    	ulCodePageRange2 = value;
    }
    
    /**
     * Gets the distance between the baseline and the approximate height of non-ascending lowercase letters.
     */
    public short getSxHeight() {
    	return sxHeight;
    }
    
    /**
     * Sets the distance between the baseline and the approximate height of non-ascending lowercase letters.
     */
    public void setSxHeight(short value) {
    	// Read from data only when the version is 2 or more; otherwise the cached value starts at
    	// 0.
    	writeShort(SX_HEIGHT_OFFSET, value);
    	sxHeight = value;
    }
    
    /**
     * Gets the distance between the baseline and the approximate height of uppercase letters.
     */
    public short getSCapHeight() {
    	return sCapHeight;
    }

    /**
     * Sets the distance between the baseline and the approximate height of uppercase letters.
     */
    public void setSCapHeight(short value) {
    	writeShort(S_CAP_HEIGHT_OFFSET, value);
    	sCapHeight = value;
    }
    
    /**
     * Gets the Unicode codepoint that defines the default character.
     */
    public int getUsDefaultChar() {
    	return usDefaultChar;
    }

    /**
     * Sets the Unicode codepoint that defines the default character.
     */
    public void setUsDefaultChar(int value) {
    	writeInt(US_DEFAULT_CHAR_OFFSET, value);
    	usDefaultChar = value;
    }
    
    /**
     * Gets the Unicode codepoint that defines the default break character.
     */
    public int getUsBreakChar() {
    	return usBreakChar;
    }

    /**
     * Sets the Unicode codepoint that defines the default break character.
     */
    public void setUsBreakChar(int value) {
    	writeInt(US_BREAK_CHAR_OFFSET, value);
    	usBreakChar = value;
    }
    
    /**
     * Gets the maximum length of any string context used for GPOS or GSUB lookups.
     */
    public int getUsMaxContext() {
    	return usMaxContext;
    }

    /**
     * Sets the maximum length of any string context used for GPOS or GSUB lookups.
     */
    public void setUsMaxContext(int value) {
    	writeInt(US_MAX_CONTEXT_OFFSET, value);
    	usMaxContext = value;
    }
    
    /**
     * Reads and initializes the font table from the specified data.
     * @param data the byte data.
     */
	public Os2Table2(byte[] data) {
		super("OS/2", data);
				
		// Fields are read in the same order as the offset constants; reordering these reads breaks
		// that match.
		BinaryReader in = new BinaryReader(data);
		
        version = (int) in.readUInt16();
        xAvgCharWidth = (short) in.readInt16();
        usWeightClass = (int) in.readUInt16();
        usWidthClass = (int) in.readUInt16();
        fsType = (int) in.readUInt16();
        ySubscriptXSize = (short)in.readInt16();
        ySubscriptYSize = (short)in.readInt16();
        ySubscriptXOffset = (short)in.readInt16();
        ySubscriptYOffset = (short)in.readInt16();
        ySuperscriptXSize = (short)in.readInt16();
        ySuperscriptYSize = (short)in.readInt16();
        ySuperscriptXOffset = (short)in.readInt16();
        ySuperscriptYOffset = (short)in.readInt16();
        yStrikeoutSize = (short)in.readInt16();
        yStrikeoutPosition = (short)in.readInt16();
        sFamilyClass = (short)in.readInt16();
        // panose and achVendId are new arrays filled byte by byte, so they are not shared with
        // data.
        panose = new byte[10];
        for ( int i = 0; i < File.asArray(panose).getLength(); i++ )
            panose[i] = (byte)in.readByte();
        ulUnicodeRange1 = in.readUInt32();
        ulUnicodeRange2 = in.readUInt32();
        ulUnicodeRange3 = in.readUInt32();
        ulUnicodeRange4 = in.readUInt32();
        achVendId = new byte[4];
        for ( int i = 0; i < File.asArray(achVendId).getLength(); i++ )
            achVendId[i] = (byte)in.readByte();
        fsSelection = (int)in.readUInt16();
        usFirstCharIndex = (int)in.readUInt16();
        usLastCharIndex = (int)in.readUInt16();
        sTypoAscender = (short)in.readInt16();
        sTypoDescender = (short)in.readInt16();
        sTypoLineGap = (short)in.readInt16();
        usWinAscent = (int)in.readUInt16();
        usWinDescent = (int)in.readUInt16();
        
        // The version is masked to 16 bits before comparing. Version 0 stops here, at 78 bytes.
        if ( (getVersion() & 0xFFFF) > 0 )
        {
        	ulCodePageRange1 = in.readUInt32();
        	ulCodePageRange2 = in.readUInt32();

            // Any version above 1 reads the five version-2 fields, for 96 bytes; version 5 and above
            // also consume the two optical size fields, for 100 bytes.
            if ( (getVersion() & 0xFFFF) > 1 )
            {
                sxHeight = (short)in.readInt16();
                sCapHeight = (short)in.readInt16();
                usDefaultChar = (int)in.readUInt16();
                usBreakChar = (int)in.readUInt16();
                usMaxContext = (int)in.readUInt16();
                if ( (getVersion() & 0xFFFF) > 4 )
                {
                    in.readUInt16();
                    in.readUInt16();
                }
            }
        }

        // The data must end exactly at the last field read: 78 bytes for version 0, 86 for version
        // 1, 96 for versions 2 to 4 and 100 above that. Any other length throws InvalidOperationException.
        if (in.getPosition() !=(File.asArray(data).getLength()))
            throw new InvalidOperationException("Incorrect length of 'OS/2' table");
	}
}
