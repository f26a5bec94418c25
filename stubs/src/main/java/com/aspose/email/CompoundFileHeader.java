/* Stand-in for com.aspose.email.CompoundFileHeader (email library internal): the 512-byte header of
   an OLE compound file (version 3, 512-byte sectors, 64-byte mini sectors, 4096-byte mini stream cutoff) that
   CompoundFileWriter2 fills in and writes at offset 0. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryWriter;

class CompoundFileHeader
{
    static final long END_OF_CHAIN = 0xFFFFFFFEL;
    static final long FREE = 0xFFFFFFFFL;
    static final int MINI_STREAM_CUTOFF = 4096;

    int fatSectorCount;
    long directoryStartSector = END_OF_CHAIN;
    long miniFatStartSector = END_OF_CHAIN;
    int miniFatSectorCount;
    long difatStartSector = END_OF_CHAIN;
    int difatSectorCount;
    final long[] difat = new long[109];

    CompoundFileHeader()
    {
        java.util.Arrays.fill(difat, FREE);
    }

    /** Streams this long go to regular sectors; shorter ones to the mini stream. */
    boolean isLargeStream(long length)
    {
        return length >= MINI_STREAM_CUTOFF;
    }

    void save(BinaryWriter writer)
    {
        writer.writeBytes(new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 });
        writer.writeBytes(new byte[16]);          // class id
        writer.writeUInt16(0x003E);               // minor version
        writer.writeUInt16(0x0003);               // major version 3
        writer.writeUInt16(0xFFFE);               // byte order
        writer.writeUInt16(9);                    // sector shift: 512
        writer.writeUInt16(6);                    // mini sector shift: 64
        writer.writeBytes(new byte[6]);           // reserved
        writer.writeLowInt32(0);                  // directory sectors (0 in version 3)
        writer.writeLowInt32(fatSectorCount);
        writer.writeLowInt32(directoryStartSector);
        writer.writeLowInt32(0);                  // transaction signature
        writer.writeLowInt32(MINI_STREAM_CUTOFF);
        writer.writeLowInt32(miniFatStartSector);
        writer.writeLowInt32(miniFatSectorCount);
        writer.writeLowInt32(difatStartSector);
        writer.writeLowInt32(difatSectorCount);
        for (long entry : difat)
            writer.writeLowInt32(entry);
    }
}
