/*
 * Keeps an ordered list of 32-bit sector ids, such as a FAT, that can be loaded from a stream and
 * serialized back. Ids are read as unsigned 32-bit values and boxed as longs. Indexes and ids pass
 * through a low-32-bit mask, so callers may use unsigned values held in longs.
 */
package com.aspose.slides.encoding.compoundfile;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.interop.interop.system.system.system.runtime.interop.LongKeys;

public class SectorChain
{
    private final ArrayList sectorIds;

    public SectorChain()
    {
        this.sectorIds = new ArrayList();
    }


    public SectorChain(Stream fs)
    {
        this.sectorIds = new ArrayList();

        // Rewinds so that reading starts at the first id, whatever the stream's prior position.
        fs.setPosition(0l);
        // The cast applies before the division: a 512-byte stream yields 128 ids, and any trailing
        // bytes beyond a multiple of 4 are not read.
        int fatSectorCount = (int)fs.getLength() / Sectors.INT_SIZE;
        readSectors(fs, fatSectorCount);
    }


    /**
     * Appends sectorCount ids read from the stream's current position to any ids already held.
     */
    public void readSectors(Stream fs, int sectorCount)
    {
        StreamReader sr = new StreamReader(fs, RoundingMode.getDefault());

        for (int i = 0; i < sectorCount; i++)
            sectorIds.addItem(LongKeys.box(sr.readUInt32()));
    }


    /**
     * Writes 4 bytes per id in list order, so three ids give a 12-byte buffer.
     */
    public ByteBuffer2 toStream()
    {
        ByteBuffer2 fs = new ByteBuffer2();
        BinaryWriter bw = new BinaryWriter(fs, RoundingMode.getDefault());
        for (long i = 0; (i & 0xFFFFFFFFL) < getSectorCount(); i++)
        {
            long id = getSector(i);
            bw.writeInt32(id & 0xFFFFFFFFL);
        }
        return fs;
    }


    public void addSector(long sectorId)
    {
        sectorIds.addItem(LongKeys.box(sectorId));
    }


    public void setSector(long index, long sectorId)
    {
        // Only the low 32 bits of the index are used before it is narrowed to int.
        sectorIds.set_Item((int)(index & 0xFFFFFFFFL), LongKeys.box(sectorId));
    }


    public long getSector(long index)
    {
        return (Long)sectorIds.get_Item((int)(index & 0xFFFFFFFFL));
    }


    public int getSectorCount()
    {
        return sectorIds.size();
    }
}
