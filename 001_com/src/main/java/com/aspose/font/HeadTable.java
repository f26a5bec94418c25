/*
 * Parses and checks a 'head' table from its raw bytes, which are also passed to the base class
 * under the 'head' tag. The constructor reads the fields in their fixed order and rejects a wrong
 * version or magic number. It keeps flags, unitsPerEm and yMin, and writes zero over the checksum
 * adjustment at offset 8 through the base writer. The setters write fields back at their fixed
 * byte offsets.
 */
package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;

final class HeadTable extends BinaryFontData
{
    private int version;
    private long magicNumber;
    /**
     * The flags field starts at byte 16, which matches the read order in the constructor.
     */
    public final void setFlags(int value)
    {
        writeIntPair(16, value);
        this.flags = value;
    }
    int flags;
    public final void setXMin(short value)
    {
        this.writeIntShort(36, value);
    }
    public final void setYMin(short value)
    {
        this.writeIntShort(38, value);
        this.yMin = value;
    }
    public final void setXMax(short value)
    {
        this.writeIntShort(40, value);
    }
    public final void setYMax(short value)
    {
        this.writeIntShort(42, value);
    }
    public int unitsPerEm;
    short yMin;

    public final void setIndexToLocFormat(short value)
    {
        this.writeIntShort(50, value);
    }

    public HeadTable(byte[] data)
    {
        super("head", data);
        ByteReader reader = new ByteReader(data);
        this.version = reader.readInt();
        if (this.version != 65536)
        {
            throw new InvalidEnumerationException(StringHelper.format(
                "Version of 'head' table is incorrect: {0}, expected {1} for v1.0",
                new Object[]{this.version, 65536}));
        }
        // The font revision at offset 4 is skipped.
        reader.readInt();
        // clear the checksum adjustment at offset 8
        long checkSumUInt32 = 0L;
        this.writer.setPosition(8);
        this.writer.writeUInt32(checkSumUInt32);

        // The reader skips offsets 8 to 11, the field just zeroed through the writer.
        reader.setPosition(reader.position + 4);

        this.magicNumber = reader.readUInt32();
        if ((this.magicNumber & 0xFFFFFFFFL) != 1594834165L)
        {
            throw new InvalidEnumerationException(StringHelper.format(
                "Magic number of 'head' table is incorrect: {0}, expected {1}",
                new Object[]{this.magicNumber, 1594834165}));
        }

        this.flags = reader.readUShort();
        this.unitsPerEm = reader.readUShort();
        // The created and modified timestamps, 8 bytes each, fill offsets 20 to 35; xMin at 36 is
        // skipped and yMin at 38 is kept.
        reader.readLong();
        reader.readLong();
        reader.readShort();
        this.yMin = reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.readUShort();
        reader.readUShort();
        reader.readShort();
        reader.readShort();
        reader.readShort();

        // The fields read add up to 54 bytes, so a table of any other length is rejected.
        if (ManagedArray.wrapArray(data).getTotalLength() != reader.position)
        {
            throw new InvalidEnumerationException("Incorrect length of 'head' table");
        }
    }
}
