/*
 * Holds the fields of a TrueType font header table. The constructor reads them in table order from
 * a BinaryReader and rejects any table whose version, in its low 32 bits, is not 0x00010000
 * (65536). writeTo writes the same fields back in the same order as 16-bit or 32-bit values.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;

/**
 Represents a TrueType font's header table.
 */
public class HeadTable extends FontProgram
{
    /**
     Table version number, compare equality with a version number
     */
    public long version;
    public short fontRevision;
    public short flags;

    public short unitsPerEm;
    public int checkSumAdjustment;
    public short macStyle;
    public short lowestRecPpem;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;

    public short reserved1;
    public short reserved2;
    public int reserved3;

    public HeadTable(BinaryReader reader)
    {
        version = reader.readLong();

        // Only the low 32 bits are compared, so higher bits of the read value do not affect the
        // check.
        if ((version & 0xffffffffL) != 65536L)
        {
            throw new UnsupportedOperationException("Unsupported font head version.");
        }

        fontRevision = reader.readShort();
        flags = reader.readShort();
        unitsPerEm = reader.readShort();
        checkSumAdjustment = reader.readUnsignedShort();
        macStyle = reader.readShort();
        lowestRecPpem = reader.readShort();
        fontDirectionHint = reader.readShort();
        indexToLocFormat = reader.readShort();
        glyphDataFormat = reader.readShort();
        xMin = reader.readShort();
        yMin = reader.readShort();
        xMax = reader.readShort();
        yMax = reader.readShort();
        reserved1 = reader.readShort();
        reserved2 = reader.readShort();
        reserved3 = reader.readUnsignedShort();
    }

    /**
     * The field order here must match the constructor's read order, or a written table would not
     * read back into the same fields.
     */
    public void writeTo(BinaryWriter writer)
    {
        writer.writeUInt32(version);
        writer.writeUInt16(fontRevision);
        writer.writeUInt16(flags);
        writer.writeUInt16(unitsPerEm);
        // Masking keeps only the low 16 bits, matching the unsigned 16-bit value the constructor
        // read.
        writer.writeUInt16(checkSumAdjustment & 0xffff);
        writer.writeUInt16(macStyle);
        writer.writeUInt16(lowestRecPpem);
        writer.writeUInt16(fontDirectionHint);
        writer.writeUInt16(indexToLocFormat);
        writer.writeUInt16(glyphDataFormat);
        writer.writeUInt16(xMin);
        writer.writeUInt16(yMin);
        writer.writeUInt16(xMax);
        writer.writeUInt16(yMax);

        writer.writeUInt16(reserved1);
        writer.writeUInt16(reserved2);
        writer.writeUInt16(reserved3 & 0xffff);
    }
}
