/*
 * Parses a TrueType 'maxp' table from its bytes into public fields, rejecting unknown versions or
 * a wrong length. The two composite-glyph limits can also be rewritten through the
 * NameRecordWriter base, which receives the same bytes.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.util.util.fonts.fonts.fonts.system.util.IntegerBox;

/** 
 The maximum profile table in TrueType
 
*/
class MaxpTable extends NameRecordWriter
{
	public int version;
	public int numGlyphs;
	public int maxPoints;
	public int maxContours;
	public int maxCompositePoints;
	public int maxCompositeContours;
	public int maxZones;
	public int maxTwilightPoints;
	public int maxStorage;
	public int maxFunctionDefs;
	public int maxInstructionDefs;
	public int maxStackElements;
	public int maxSizeOfInstructions;

	/**
	 * Byte offsets follow the constructor's read order: a 4-byte version, then 2-byte fields from
	 * offset 4, so maxComponentElements is the twelfth field at 26 and maxComponentDepth the next
	 * at 28.
	 */
	private static final int MAX_COMPONENT_ELEMENTS_OFFSET = 26;

	private static final int MAX_COMPONENT_DEPTH_OFFSET = 28;

	/** 
	 Maximum count of components in composite glyph
	 
	*/
	private int maxComponentElements;

    public int getMaxComponentElements() {
        return maxComponentElements;
    }

    /**
     * Writes the value into the table bytes before updating the field, so the stored bytes and the
     * getter carry the same value.
     */
    public void setMaxComponentElements(int value) {
        writeUShort(MAX_COMPONENT_ELEMENTS_OFFSET, value);
        maxComponentElements = value;


	}

	/** 
	 Maximum nesting count in composite glyph
	 
	*/
	private int maxComponentDepth;

    public int getMaxComponentDepth() {
        return maxComponentDepth;
    }
    public void setMaxComponentDepth(int value) {
        writeUShort(MAX_COMPONENT_DEPTH_OFFSET, value);
        maxComponentDepth = value;
    }

    public MaxpTable(byte[] data) {
        super("maxp", data);

        BinaryReader reader = new BinaryReader(data);
        version = reader.readInt();
        // Version 0.5 stores only numGlyphs, 6 bytes in all; version 1.0 adds thirteen more 2-byte
        // fields for 32 bytes.
        if (version != 0x00005000 && version != 0x00010000)
            throw new InvalidOperationException(StringHelper.format("Version of 'maxp' table is incorrect: {0}, expected {1} for v0.5 or {2} for v1.0",
                    new Object[]{IntegerBox.valueOf(version),
                    IntegerBox.valueOf(0x00005000),
                    IntegerBox.valueOf(0x00010000)}));
        numGlyphs = reader.readUShort();
        // version 0.5 is stop here

        if (version == 0x00010000) {
            maxPoints = reader.readUShort();
            maxContours = reader.readUShort();
            maxCompositePoints = reader.readUShort();
            maxCompositeContours = reader.readUShort();
            maxZones = reader.readUShort();
            maxTwilightPoints = reader.readUShort();
            maxStorage = reader.readUShort();
            maxFunctionDefs = reader.readUShort();
            maxInstructionDefs = reader.readUShort();
            maxStackElements = reader.readUShort();
            maxComponentElements = reader.readUShort();
            maxComponentDepth = reader.readUShort();
            maxSizeOfInstructions = reader.readUShort();
        }

        // The reader must stop exactly at the end of the data, so trailing bytes after the last
        // field are rejected, not ignored.
        if (AbstractArray.wrap(data).getLength() != reader.getPosition())
            throw new InvalidOperationException("Incorrect length of 'maxp' table");

    }
}
