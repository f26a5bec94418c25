/* Stand-in for com.aspose.email.SectorTable (email library internal): a sector allocation table of
   an OLE compound file being written: entry i is the sector that follows sector i in its chain (0xFFFFFFFE ends a chain).
   CompoundFileWriter2 appends the entries in sector order. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
class SectorTable extends ArrayList
{
    static final long FREE = 0xFFFFFFFFL;

    SectorTable()
    {
    }

    long entryAt(int index)
    {
        return ((Number) get(index)).longValue();
    }

    /** The entries as little-endian 32-bit values. */
    public Stream toByteStream()
    {
        Stream result = new Stream();
        for (int i = 0; i < size(); i++)
            writeUInt32(result, entryAt(i));
        result.setPosition(0);
        return result;
    }

    static void writeUInt32(Stream stream, long value)
    {
        stream.write(new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24) }, 0, 4);
    }
}
