package com.aspose.slides.font.names;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;

public class MaxProfileTable extends FontProgram
{
    // Table version number, compare equality with a version number.
    public long version;

    /** The number of glyphs in the font.
     *
     */
    public int numGlyphs;
    /**
     The maximum points in a non-composite glyph.
     */
    public int maxPoints;
    /**
     The maximum contours in a non-composite glyph.
     */
    public int maxContours;
    /**
     The maximum points in a composite glyph.
     */
    public int maxCompositePoints;
    /**
     The maximum contours in a composite glyph.
     */
    public int maxCompositeContours;
    /**
     1 if instructions do not use the twilight zone (Z0), or 2 if instructions do use Z0.
     */
    public int maxZones;
    /**
     Maximum points used in Z0.
     */
    public int maxTwilightPoints;
    /**
     Number of Storage Area locations.
     */
    public int maxStorage;
    /**
     Number of function definitions.
     */
    public int maxFunctionDefs;
    /**
     Number of instruction definitions.
     */
    public int maxInstructionDefs;
    /**
     Maximum stack depth.
     */
    public int maxStackElements;
    /**
     Maximum byte count for glyph instructions.
     */
    public int maxSizeOfInstructions;
    /**
     Maximum number of components referenced at “top level” for any composite glyph.
     */
    public int maxComponentElements;
    /**
     Maximum levels of recursion; 1 for simple components.
     */
    public int maxComponentDepth;

    public MaxProfileTable(BinaryReader reader)
    {
        version = reader.readLong();
        numGlyphs = reader.readUnsignedShort();

        if ((version & 0xffffffffL) == 20480L)
        {
            return; // done reading
        }

        if ((version & 0xffffffffL) != 65536L)
        {
            throw new UnsupportedOperationException("Unsupported maximum profile version.");
        }

        maxPoints = reader.readUnsignedShort();
        maxContours = reader.readUnsignedShort();
        maxCompositePoints = reader.readUnsignedShort();
        maxCompositeContours = reader.readUnsignedShort();
        maxZones = reader.readUnsignedShort();
        maxTwilightPoints = reader.readUnsignedShort();
        maxStorage = reader.readUnsignedShort();
        maxFunctionDefs = reader.readUnsignedShort();
        maxInstructionDefs = reader.readUnsignedShort();
        maxStackElements = reader.readUnsignedShort();
        maxSizeOfInstructions = reader.readUnsignedShort();
        maxComponentElements = reader.readUnsignedShort();
        maxComponentDepth = reader.readUnsignedShort();
    }

    public void writeTo(BinaryWriter writer)
    {
        writer.writeUInt32(version);
        writer.writeUInt16(numGlyphs & 0xffff);

        if ((version & 0xffffffffL) == 20480L)
        {
            return;
        }

        writer.writeUInt16(maxPoints & 0xffff);
        writer.writeUInt16(maxContours & 0xffff);
        writer.writeUInt16(maxCompositePoints & 0xffff);
        writer.writeUInt16(maxCompositeContours & 0xffff);
        writer.writeUInt16(maxZones & 0xffff);
        writer.writeUInt16(maxTwilightPoints & 0xffff);
        writer.writeUInt16(maxStorage & 0xffff);
        writer.writeUInt16(maxFunctionDefs & 0xffff);
        writer.writeUInt16(maxInstructionDefs & 0xffff);
        writer.writeUInt16(maxStackElements & 0xffff);
        writer.writeUInt16(maxSizeOfInstructions & 0xffff);
        writer.writeUInt16(maxComponentElements & 0xffff);
        writer.writeUInt16(maxComponentDepth & 0xffff);
    }

}
