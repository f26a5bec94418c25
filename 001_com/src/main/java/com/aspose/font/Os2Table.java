/*
 * Reads the OS/2 table header fields from the source and writes them back in the same order on
 * save. The version, read first, decides which blocks follow: versions above 0 add code page
 * ranges, 2 and up add five height and character fields, and 5 and up add optical point sizes.
 * readHeader must run before serialize; otherwise the default zero values are written.
 */
package com.aspose.font;

public final class Os2Table extends FontTable {
    private int version;

    private short xAvgCharWidth;
    private int usWeightClass;
    private int usWidthClass;
    private int fsType;
    private short ySubscriptXSize;
    private short ySubscriptYSize;
    private short ySubscriptXOffset;
    private short ySubscriptYOffset;
    private short ySuperscriptXSize;
    private short ySuperscriptYSize;
    private short ySuperscriptXOffset;
    private short ySuperscriptYOffset;
    private short yStrikeoutSize;
    private short yStrikeoutPosition;
    private short sFamilyClass;
    private byte[] panose;
    private long[] ulUnicodeRange;
    private byte[] achVendID;
    private int fsSelection;
    private int usFirstCharIndex;
    private int usLastCharIndex;
    private short sTypoAscender;
    private short sTypoDescender;
    private short sTypoLineGap;
    private int usWinAscent;
    private int usWinDescent;

    private long[] ulCodePageRange;

    private short sxHeight;
    private short sCapHeight;
    private int usDefaultChar;
    private int usBreakChar;
    private int usMaxContext;
    private int usLowerOpticalPointSize;
    private int usUpperOpticalPointSize;

    /**
     * Fixed-size arrays let readFully fill them in place and let serialize write exactly 10, 16, 4
     * and 8 bytes for them.
     */
    public Os2Table(FontContext2 context, long checksum, long offset, long length) {
        super(context, checksum, offset, length);
        this.panose = new byte[10];
        this.ulUnicodeRange = new long[4];
        this.achVendID = new byte[4];
        this.ulCodePageRange = new long[2];
    }

    @Override
    final void readHeader(BigEndianReader reader) {
        // Seeks to the table's own offset, so the reader may be positioned anywhere before this
        // call.
        reader.seek(offset & 0xFFFFFFFFL);
        // readUInt16 gives a value from 0 to 65535, and the masks below keep the version
        // comparisons unsigned.
        version = reader.readUInt16();

        // The base block is read for every version and takes 78 bytes, counting the version.
        if ((version & 0xFFFF) >= 0) {
            xAvgCharWidth = reader.readInt16();
            usWeightClass = reader.readUInt16();
            usWidthClass = reader.readUInt16();
            fsType = reader.readUInt16();
            ySubscriptXSize = reader.readInt16();
            ySubscriptYSize = reader.readInt16();
            ySubscriptXOffset = reader.readInt16();
            ySubscriptYOffset = reader.readInt16();
            ySuperscriptXSize = reader.readInt16();
            ySuperscriptYSize = reader.readInt16();
            ySuperscriptXOffset = reader.readInt16();
            ySuperscriptYOffset = reader.readInt16();
            yStrikeoutSize = reader.readInt16();
            yStrikeoutPosition = reader.readInt16();
            sFamilyClass = reader.readInt16();
            reader.readFully(10, panose, 0);
            ulUnicodeRange[0] = reader.readUInt32();
            ulUnicodeRange[1] = reader.readUInt32();
            ulUnicodeRange[2] = reader.readUInt32();
            ulUnicodeRange[3] = reader.readUInt32();
            reader.readFully(4, achVendID, 0);
            fsSelection = reader.readUInt16();
            usFirstCharIndex = reader.readUInt16();
            usLastCharIndex = reader.readUInt16();
            sTypoAscender = reader.readInt16();
            sTypoDescender = reader.readInt16();
            sTypoLineGap = reader.readInt16();
            usWinAscent = reader.readUInt16();
            usWinDescent = reader.readUInt16();
        }

        // Version 0 has no code page ranges, so they are set to zero rather than keeping values
        // from an earlier read.
        if ((version & 0xFFFF) > 0) {
            ulCodePageRange[0] = reader.readUInt32();
            ulCodePageRange[1] = reader.readUInt32();
        } else {
            ulCodePageRange[0] = 0;
            ulCodePageRange[1] = 0;
        }

        // Versions 2 and up bring the header to 96 bytes; versions 3 and 4 read nothing more.
        if ((version & 0xFFFF) >= 2) {
            sxHeight = reader.readInt16();
            sCapHeight = reader.readInt16();
            usDefaultChar = reader.readUInt16();
            usBreakChar = reader.readUInt16();
            usMaxContext = reader.readUInt16();
        }

        // Version 5 adds the lower and upper optical point sizes.
        if ((version & 0xFFFF) >= 5) {
            usLowerOpticalPointSize = reader.readUInt16();
            usUpperOpticalPointSize = reader.readUInt16();
        }

        // Runs the base hook last; FontTable's readHeader is empty.
        super.readHeader(reader);
    }

    /**
     * Example sizes: version 0 writes 78 bytes, version 1 writes 86, versions 2 to 4 write 96, and
     * version 5 writes 100.
     */
    @Override
    final void serialize(byte[][] buffers, long[] lengths, long[] checksums) {
        if ((version & 0xFFFF) < 0) {
            super.serialize(buffers, lengths, checksums);
            return;
        }

        // The buffer is sized by the table's stored length, not by the fields written, so any
        // bytes past the last field stay zero.
        lengths[0] = this.length;
        buffers[0] = new byte[(int)lengths[0]];

        com.aspose.ms.System.io.MemoryStream stream = new com.aspose.ms.System.io.MemoryStream(buffers[0]);

        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            // Field order and widths mirror readHeader, so reading the table again after a save
            // gives the same values.
            writer.writeUInt16(version);
            writer.writeInt16(xAvgCharWidth);
            writer.writeUInt16(usWeightClass);
            writer.writeUInt16(usWidthClass);
            writer.writeUInt16(fsType);
            writer.writeInt16(ySubscriptXSize);
            writer.writeInt16(ySubscriptYSize);
            writer.writeInt16(ySubscriptXOffset);
            writer.writeInt16(ySubscriptYOffset);
            writer.writeInt16(ySuperscriptXSize);
            writer.writeInt16(ySuperscriptYSize);
            writer.writeInt16(ySuperscriptXOffset);
            writer.writeInt16(ySuperscriptYOffset);
            writer.writeInt16(yStrikeoutSize);
            writer.writeInt16(yStrikeoutPosition);
            writer.writeInt16(sFamilyClass);
            writer.writeBytes(panose);
            writer.writeUInt32(ulUnicodeRange[0]);
            writer.writeUInt32(ulUnicodeRange[1]);
            writer.writeUInt32(ulUnicodeRange[2]);
            writer.writeUInt32(ulUnicodeRange[3]);
            writer.writeBytes(achVendID);
            writer.writeUInt16(fsSelection);
            writer.writeUInt16(usFirstCharIndex);
            writer.writeUInt16(usLastCharIndex);
            writer.writeInt16(sTypoAscender);
            writer.writeInt16(sTypoDescender);
            writer.writeInt16(sTypoLineGap);
            writer.writeUInt16(usWinAscent);
            writer.writeUInt16(usWinDescent);

            // Uses the same version tests as readHeader, so every block that was read is written
            // back, and version 0 leaves out the code page ranges.
            if ((version & 0xFFFF) > 0) {
                writer.writeUInt32(ulCodePageRange[0]);
                writer.writeUInt32(ulCodePageRange[1]);
            }

            if ((version & 0xFFFF) >= 2) {
                writer.writeInt16(sxHeight);
                writer.writeInt16(sCapHeight);
                writer.writeUInt16(usDefaultChar);
                writer.writeUInt16(usBreakChar);

                writer.writeUInt16(usMaxContext);
            }

            if ((version & 0xFFFF) >= 5) {
                writer.writeUInt16(usLowerOpticalPointSize);
                writer.writeUInt16(usUpperOpticalPointSize);
            }
        }
        finally {
            writer.dispose();
        }

        // The checksum is computed from the newly written bytes, not taken from the stored one.
        checksums[0] = computeChecksum(buffers[0]);
    }

}
