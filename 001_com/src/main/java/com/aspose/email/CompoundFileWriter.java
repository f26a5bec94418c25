/*
 * Moves a compound file's FAT entries between a stream and this unsigned-long list. A shared
 * CompoundFileInfo carries the FAT sector count and the DIFAT start and count between the two
 * methods. readSectorChain finds each FAT sector through the DIFAT and appends its 32-bit entries.
 * writeHeader writes the list plus reserved entries, then the DIFAT sectors, and records their
 * location back into info.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

class CompoundFileWriter extends UnsignedLongList {
    private ByteStream stream;

    CompoundFileWriter(ByteStream stream, CompoundFileInfo info) {
        this.stream = stream;
        this.info = info;
    }

    void readSectorChain() {
        UnsignedLongList difat = FatTableWriter.writeFatChain(stream, info.fatSectorCount, info.difatStart,
                info.difatCount);

        byte[] sector = new byte[BlockMath.getBlockSize()];
        BinaryReader reader = new BinaryReader(new Stream(sector), CodePage.UTF16LE);

        // The index is compared as unsigned 32-bit, and one block is read for each FAT sector
        // counted in info.
        for (long sectorIndex = 0; (sectorIndex & 0xffffffffL) < info.fatSectorCount; sectorIndex += 1)
        {
            stream.setPosition(BlockMath.toOffset(difat.getEntry(sectorIndex), true));
              // A short read is logged and stops parsing, so no bytes left from the previous sector
              // are parsed.
              if (stream.read(sector, 0, BlockMath.getBlockSize()) != BlockMath.getBlockSize()) {
                  Logger.error("The structured storage file seems to be corrupt.");
                  throw new IllegalStateException("The structured storage file seems to be corrupt.");
              }
              // The reader wraps the same sector array, so rewinding it makes each sector parse
              // from its first byte.
              reader.getStream().setPosition(0L);

            for (int index = 0; index < BlockMath.getEntriesPerBlock(); index++) {
                CollectionUtils.addReturningIndex(this, reader.readUInt32());
            }
        }
    }

    private CompoundFileInfo info;

    void writeHeader() {
        final Stream dataStream = super.toByteStream();

        BinaryWriter writer = new BinaryWriter(stream, CodePage.UTF16LE);

        long headerStart = BlockMath.toBlockIndex(stream.getPosition(), true);
        int itemCount = super.size();
        // Counts the sectors for the entries plus one reserved entry per block they fill. For
        // example, with 128 entries per block, 1000 entries give 8 extra entries, and 1008 entries
        // fit in 8 sectors.
        int sectorCount = StreamUtils.divideRoundUp(
                itemCount + StreamUtils.divideRoundUp(itemCount, BlockMath.getEntriesPerBlock()),
                BlockMath.getEntriesPerBlock());

        stream.write(dataStream.getBuffer(), 0, (int) dataStream.getLength());
        for (int index = 0; index < sectorCount; index++) {
            // One fixed marker entry is appended after the data for each of those sectors.
            writer.writeLowInt32(4294967293L);
        }

        int extentCount = StreamUtils.divideRoundUp(itemCount + sectorCount, BlockMath.getEntriesPerBlock());

        // Past 109 sectors, extra sectors are reserved with two marker values. The count is then
        // recomputed to include them.
        if (extentCount > 109) {
            int difatExtentCount = StreamUtils.divideRoundUp(extentCount - 109,
                    BlockMath.getLastEntryIndex());

            for (int index = 0; index < difatExtentCount; index++) {
                writer.writeLowInt32(4294967293L);
            }

            for (int index = 0; index < difatExtentCount; index++) {
                writer.writeLowInt32(4294967292L);
            }

            extentCount = StreamUtils.divideRoundUp(itemCount + sectorCount + difatExtentCount,
                    BlockMath.getEntriesPerBlock());
        }

        // readSectorChain later reads exactly this many sectors.
        info.fatSectorCount = extentCount;

        BlockMath.padToBlock(writer);

        long[] minIndex = new long[]{ info.difatStart };
        int[] minCount = new int[]{ info.difatCount };
        // The single-element arrays carry the DIFAT start and count back out.
        FatTableWriter.writeDifatSectors(stream, headerStart, extentCount, minIndex, minCount);

        info.difatStart = minIndex[0];
        info.difatCount = minCount[0];
    }
}
