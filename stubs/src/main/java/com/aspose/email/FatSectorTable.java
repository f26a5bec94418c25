/* Stand-in for com.aspose.email.FatSectorTable (email library internal): the main allocation table
   (FAT) of an OLE compound file being written. CompoundFileWriter2 appends the chain entries of every regular-sector stream;
   writeHeader then adds the FAT sectors (and DIFAT sectors when more than 109 FAT sectors are needed) after the data, writes
   them, and records their places in the header. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

class FatSectorTable extends SectorTable
{
    private static final long FAT_SECTOR = 0xFFFFFFFDL;
    private static final long DIFAT_SECTOR = 0xFFFFFFFCL;
    private static final int ENTRIES_PER_SECTOR = 128;

    private final ByteStream output;
    private final CompoundFileHeader header;

    FatSectorTable(ByteStream output, CompoundFileHeader header)
    {
        this.output = output;
        this.header = header;
    }

    @SuppressWarnings("unchecked")
    void writeHeader()
    {
        int dataSectors = size();
        int fatSectors = 0;
        int difatSectors = 0;
        while (true)
        {
            int needFat = (dataSectors + fatSectors + difatSectors + ENTRIES_PER_SECTOR - 1) / ENTRIES_PER_SECTOR;
            int needDifat = needFat <= 109 ? 0 : (needFat - 109 + ENTRIES_PER_SECTOR - 2) / (ENTRIES_PER_SECTOR - 1);
            if (needFat == fatSectors && needDifat == difatSectors)
                break;
            fatSectors = needFat;
            difatSectors = needDifat;
        }
        int firstFat = dataSectors;
        int firstDifat = dataSectors + fatSectors;
        for (int i = 0; i < fatSectors; i++)
            add(FAT_SECTOR);
        for (int i = 0; i < difatSectors; i++)
            add(DIFAT_SECTOR);
        while (size() % ENTRIES_PER_SECTOR != 0)
            add(FREE);

        // the FAT sectors follow the data, then the DIFAT sectors
        output.setPosition((long) (firstFat + 1) * 512);
        Stream fat = toByteStream();
        byte[] bytes = fat.toArray();
        output.write(bytes, 0, fatSectors * 512);

        Stream difat = new Stream();
        for (int i = 109; i < fatSectors; i++)
        {
            writeUInt32(difat, firstFat + i);
            int written = i - 109 + 1;
            if (written % (ENTRIES_PER_SECTOR - 1) == 0)
                writeUInt32(difat, written / (ENTRIES_PER_SECTOR - 1) < difatSectors ? firstDifat + written / (ENTRIES_PER_SECTOR - 1) : CompoundFileHeader.END_OF_CHAIN);
        }
        if (difatSectors > 0)
        {
            while (difat.getLength() % 512 != 0)
            {
                long left = (512 - difat.getLength() % 512) / 4;
                writeUInt32(difat, left == 1 ? CompoundFileHeader.END_OF_CHAIN : FREE);
            }
            byte[] d = difat.toArray();
            output.write(d, 0, d.length);
        }

        header.fatSectorCount = fatSectors;
        for (int i = 0; i < Math.min(fatSectors, 109); i++)
            header.difat[i] = firstFat + i;
        header.difatSectorCount = difatSectors;
        header.difatStartSector = difatSectors > 0 ? firstDifat : CompoundFileHeader.END_OF_CHAIN;
    }
}
