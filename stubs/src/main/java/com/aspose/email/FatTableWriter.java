/* Stand-in for com.aspose.email.FatTableWriter (email library internal): the DIFAT helpers of
   the engine's CompoundFileWriter (compound file format, MS-CFB 2.5): writeFatChain lists the FAT sector numbers
   from the header's 109 DIFAT slots and the DIFAT sector chain; writeDifatSectors writes, at the stream's position, the
   DIFAT sectors for the FAT sectors past the first 109 (the FAT sectors being the ones from headerStart on). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

final class FatTableWriter
{
    private static final int HEADER_DIFAT_OFFSET = 76;
    private static final int HEADER_DIFAT_SLOTS = 109;
    private static final long END_OF_CHAIN = 0xFFFFFFFEL;
    private static final long FREE = 0xFFFFFFFFL;

    private FatTableWriter()
    {
    }

    static UnsignedLongList writeFatChain(ByteStream stream, long fatSectorCount, long difatStart, long difatCount)
    {
        UnsignedLongList result = new UnsignedLongList();
        BinaryReader reader = new BinaryReader(stream, CodePage.UTF16LE);
        stream.setPosition(HEADER_DIFAT_OFFSET);
        for (int i = 0; i < HEADER_DIFAT_SLOTS && result.size() < fatSectorCount; i++)
            addEntry(result, reader.readUInt32());
        long sector = difatStart;
        int perSector = BlockMath.getEntriesPerBlock() - 1;
        for (long n = 0; n < difatCount && result.size() < fatSectorCount && sector != END_OF_CHAIN && sector != FREE; n++)
        {
            stream.setPosition(BlockMath.toOffset(sector, true));
            for (int i = 0; i < perSector && result.size() < fatSectorCount; i++)
                addEntry(result, reader.readUInt32());
            stream.setPosition(BlockMath.toOffset(sector, true) + perSector * 4L);
            sector = reader.readUInt32();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void addEntry(UnsignedLongList list, long value)
    {
        list.add(Long.valueOf(value & 0xFFFFFFFFL));
    }

    static void writeDifatSectors(ByteStream stream, long headerStart, int extentCount, long[] difatStart, int[] difatCount)
    {
        int overflow = extentCount - HEADER_DIFAT_SLOTS;
        if (overflow <= 0)
        {
            difatStart[0] = END_OF_CHAIN;
            difatCount[0] = 0;
            return;
        }
        int perSector = BlockMath.getEntriesPerBlock() - 1;
        int sectors = (overflow + perSector - 1) / perSector;
        long first = BlockMath.toBlockIndex(stream.getPosition(), true);
        BinaryWriter writer = new BinaryWriter(stream, CodePage.UTF16LE);
        long next = headerStart + HEADER_DIFAT_SLOTS;
        long last = headerStart + extentCount;
        for (int s = 0; s < sectors; s++)
        {
            for (int i = 0; i < perSector; i++)
                writer.writeLowInt32(next < last ? next++ : FREE);
            writer.writeLowInt32(s + 1 < sectors ? first + s + 1 : END_OF_CHAIN);
        }
        difatStart[0] = first;
        difatCount[0] = sectors;
    }
}
