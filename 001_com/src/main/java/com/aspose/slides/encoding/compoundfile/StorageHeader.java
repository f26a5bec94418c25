/*
 * Holds the structured-storage file header fields and moves them to and from a binary stream. The
 * reading constructor checks the signature and version and skips the CLSID and unused fields.
 * write emits the same field order, with a zero CLSID, the 0xFFFE byte-order value and zeros in
 * the skipped fields. The header also decides whether a stream of a given size belongs in regular
 * sectors or in the mini stream, and gives the mini FAT's byte size.
 */
package com.aspose.slides.encoding.compoundfile;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.StreamReader;

public class StorageHeader
{
    public int minorVersion;
    public int majorVersion;
    public int sectorShift;
    public int miniSectorShift;
    public int fatSectorCount;
    public int directoryStartSector;
    public long directorySectorCount;
    public long miniStreamCutoff;
    public long miniFatStartSector;
    public int miniFatSectorCount;
    public long difatStartSector;
    public int difatSectorCount;

    public static final int OBJECT_TYPE_STREAM = 0x6D;
    public static final int OBJECT_TYPE_STORAGE = 0x4C;


    private static final int MAX_SUPPORTED_MAJOR_VERSION = 3;
    private static final long STRUCTURED_STORAGE_SIGNATURE = 0xE11AB1A1E011CFD0L;
    private static final int CLSID_SIZE = 16;

    public StorageHeader()
    {
        this.minorVersion = 0x0021;
        this.majorVersion = 3;
        // A shift of 9 means 2^9 = 512-byte sectors, and the mini-sector shift of 6 means 64-byte
        // mini sectors; these match SECTOR_SIZE and MINI_SECTOR_SIZE.
        this.sectorShift = 9;
        this.miniSectorShift = 6;
        this.miniStreamCutoff = 4096;
    }


    public StorageHeader(StreamReader sr)
    {
        long signature = sr.readInt64();
        // Any input that does not begin with the fixed 8-byte signature is rejected before any
        // other field is read.
        if (signature != STRUCTURED_STORAGE_SIGNATURE)
            throw new InvalidOperationException("This is not a structured storage file.");

        sr.skip(CLSID_SIZE);
        this.minorVersion = sr.readUInt16();
        this.majorVersion = sr.readUInt16();

        // Major versions 1 to 3 are accepted; 4 or higher throws.
        if ((this.majorVersion & 0xFFFF) > MAX_SUPPORTED_MAJOR_VERSION)
            throw new UnsupportedOperationException("This structured storage version is not supported.");

        // Skips the byte-order field, which write always emits as 0xFFFE.
        sr.readUInt16();

        this.sectorShift = sr.readUInt16();
        this.miniSectorShift = sr.readUInt16();

        // Skips six unused bytes (16 + 32 bits), which write fills with zeros.
        sr.readUInt16();
        sr.readUInt32();
        this.directorySectorCount = sr.readUInt32();
        this.fatSectorCount = sr.readInt32();
        this.directoryStartSector = sr.readInt32();
        // Skips a 32-bit field, which write emits as 0.
        sr.readUInt32();
        this.miniStreamCutoff = sr.readUInt32();
        this.miniFatStartSector = sr.readUInt32();
        this.miniFatSectorCount = sr.readInt32();
        this.difatStartSector = sr.readUInt32();
        this.difatSectorCount = sr.readInt32();
    }


    public void write(BinaryWriter bw)
    {
        bw.writeInt64(STRUCTURED_STORAGE_SIGNATURE);
        bw.writeBytes(new byte[CLSID_SIZE]);
        bw.writeUInt16(minorVersion & 0xFFFF);
        bw.writeUInt16(majorVersion & 0xFFFF);
        bw.writeUInt16(0xFFFE);
        bw.writeUInt16(sectorShift & 0xFFFF);
        bw.writeUInt16(miniSectorShift & 0xFFFF);
        bw.writeShort((short)0);
        bw.writeInt(0);
        bw.writeInt32((directorySectorCount) & 0xFFFFFFFFL);
        bw.writeInt(fatSectorCount);
        bw.writeInt(directoryStartSector);
        bw.writeInt(0);
        bw.writeInt32((miniStreamCutoff) & 0xFFFFFFFFL);
        bw.writeInt32((miniFatStartSector) & 0xFFFFFFFFL);
        bw.writeInt(miniFatSectorCount);
        bw.writeInt32((difatStartSector) & 0xFFFFFFFFL);
        bw.writeInt(difatSectorCount);
    }


    public boolean isLargeStream(long streamSize)
    {
        // Sizes at or above the cutoff use regular sectors. With the default 4096, a 4096-byte
        // stream is large and a 4095-byte stream goes to mini sectors.
        return streamSize >= (miniStreamCutoff & 0xFFFFFFFFL);
    }


    public int getMiniFatSize()
    {
        // The size uses the fixed 512-byte SECTOR_SIZE rather than sectorShift: 2 mini FAT sectors
        // give 1024 bytes.
        return miniFatSectorCount * Sectors.SECTOR_SIZE;
    }
}
