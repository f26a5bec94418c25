/*
 * Holds the fixed sector geometry and converts between sector indexes and byte offsets, for both
 * regular 512-byte sectors and 64-byte mini sectors. Regular sector 0 starts at byte 512, because
 * the first block holds the file header.
 */
package com.aspose.slides.encoding.compoundfile;

import com.aspose.slides.streams.BinaryWriter;

public class Sectors
{
    public static final int SECTOR_SIZE = 0x200;
    public static final int MINI_SECTOR_SIZE = 0x40;
    public static final int INT_SIZE = 0x4;
    /**
     * 512 / 4 gives 128 FAT entries per sector, and the mask is 127.
     */
    public static final int FAT_ENTRIES_PER_SECTOR = SECTOR_SIZE / INT_SIZE;
    public static final int SECTOR_INDEX_MASK = FAT_ENTRIES_PER_SECTOR - 1;

    public static long getSectorOffset(long sectorIndex, boolean isLargeStream)
    {
        // For example, regular sector 3 maps to (3 + 1) * 512 = 2048, while mini sector 3 maps to
        // 3 * 64 = 192.
        return isLargeStream ? (((sectorIndex & 0xFFFFFFFFL) + 1) * SECTOR_SIZE) : (MINI_SECTOR_SIZE * (sectorIndex & 0xFFFFFFFFL));
    }


    public static long getSectorIndex(long offset, boolean isLargeStream)
    {
        // This is the inverse of getSectorOffset: offset 2048 in a large stream gives 2048 / 512 -
        // 1 = 3.
        return isLargeStream ? (offset / SECTOR_SIZE - 1) : (offset / MINI_SECTOR_SIZE);
    }


    public static void alignToSector(BinaryWriter bw)
    {
        // Pads with 0xFFFFFFFF words until the writer's position reaches a 512-byte boundary.
        while (bw.getStream().getPosition() % SECTOR_SIZE != 0)
            bw.writeInt32(0xFFFFFFFFL);
    }
}
