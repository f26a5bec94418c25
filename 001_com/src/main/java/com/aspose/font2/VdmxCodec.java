/*
 * Expands a compact VDMX encoding into the standard table layout. rebuildTable reads the header,
 * the ratio records and the offsets byte-wise. It then switches to a bit reader for each group's
 * entries and rebuilds each pixel height and yMax/yMin pair from deltas. writeTable sizes an exact
 * buffer and serialises the collected ratios, offsets and groups.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.system.File;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class VdmxCodec
{
    public static byte[] rebuildTable(byte[] data)
    {
        BinaryReader Vdmx = new BinaryReader(data);
        int version = (int)Vdmx.readUInt16();
        int numgroups = (int)Vdmx.readUInt16();
        int numRatios = (int)Vdmx.readUInt16();
        VdmxRatioRange[] ratioRecords = new VdmxRatioRange[numRatios];
        for ( int i = 0; i < (numRatios & 0xFFFF); i++ )
        {
            ratioRecords[i] = new VdmxRatioRange();

            ratioRecords[i].charSet = (byte)Vdmx.readByte();
            ratioRecords[i].xRatio = (byte)Vdmx.readByte();
            ratioRecords[i].yStartRatio = (byte)Vdmx.readByte();
            ratioRecords[i].yEndRatio = (byte)Vdmx.readByte();
        }
        int[] vdmxOffsets = new int[(int) (numRatios & 0xFFFF)];
        for ( int i = 0; i < (numRatios & 0xFFFF); i++ )
            vdmxOffsets[i] = (int)Vdmx.readUInt16();
        VdmxGroup[] groups = new VdmxGroup[(int) (numgroups & 0xFFFF)];

        // The bit reader and the byte reader share the same data; positions are handed back and
        // forth, so each group's bit stream starts right after its byte header and the next group
        // header is read from where the bit stream stopped.
        BitReader reader = new BitReader(data, true);
        for ( int i = 0; i < (numgroups & 0xFFFF); i++ )
        {
            VdmxGroup g = new VdmxGroup(null);
            g.recordCount = Vdmx.readUInt16();
            groups[i] = g;

            // Base values read per group and scaled by each height to predict yMax and yMin; only
            // the stored deltas adjust the prediction.
            short yMaxBase = (short)Vdmx.readInt16();
            short yMinBase = (short)Vdmx.readInt16();

            reader.setPosition(Vdmx.getPosition());
            
            g.entries = new VdmxEntry[g.recordCount];

            // Each height is stored as a delta from the previous height plus one
            int nextHeight = 8;

            for ( int j = 0; j < (g.recordCount & 0xFFFF); j++ )
            {
                byte heightAdd = readSignedRun(reader);
                byte maxAdd = readSignedRun(reader);
                byte minAdd = readSignedRun(reader);

                // Heights ascend: the first defaults to 8 plus its delta, and each later one to
                // the previous height plus one plus its delta.
                int currentHeight = heightAdd + nextHeight;
                // Example: height 8 with yMaxBase 2048 gives (16384 + 1024) / 2048 = 8.5,
                // truncated to 8; yMinBase -512 gives -(-4096 + 1024) / 2048 = 1.5, truncated to
                // 1.
                int iMaxBase = (int)(((double) currentHeight * yMaxBase + 1024.0) / 2048.0);
                int iMinBase = (int)(-((double) currentHeight * yMinBase + 1024.0) / 2048.0);

                g.entries[j] = new VdmxEntry();
                g.entries[j].pixelHeight = currentHeight;
                g.entries[j].yMax = (short)(iMaxBase + maxAdd);
                g.entries[j].yMin = (short)(iMinBase + minAdd);

                // The group header keeps the first and last heights, cast to bytes.
                if ( j == 0 )
                    g.startSize = (byte)currentHeight;
                g.endSize = (byte)currentHeight;
                nextHeight = currentHeight + 1;
            }

            Vdmx.setPosition(reader.getPosition());
        }
        // Any bytes left unread, or a read past the end, leaves the position off the data length
        // and throws InvalidOperationException.
        if (Vdmx.getPosition() !=(File.asArray(data).getLength()))
            throw new InvalidOperationException("Incorrect length of 'VDMX' table");
        return writeTable(version, ratioRecords, vdmxOffsets, groups);
    }

    private static byte[] writeTable(int version, VdmxRatioRange[] ratioRecords, int[] vdmxOffsets, VdmxGroup[] groups)
    {
        
		// Only versions 0 and 1 are written; any other value throws ArgumentOutOfRangeException2.
		if ( (version & 0xFFFF) != 0 && (version & 0xFFFF) != 1 )
            throw new ArgumentOutOfRangeException2("Version of 'VDMX' table is incorrect");

        // Six header bytes, four per ratio, two per offset, four per group header and six per
        // entry; for example 1 ratio, 1 group and 3 entries give 6 + 4 + 2 + 4 + 18 = 34.
        int len = 6 + 4 * File.asArray(ratioRecords).getLength() + 2 * File.asArray(vdmxOffsets).getLength() + 4 * File.asArray(groups).getLength();
        for ( int i = 0; i < File.asArray(groups).getLength(); i++ )
            len += File.asArray(groups[i].entries).getLength() * 6;
        byte[] buffer = new byte[len];

        ByteWriter2 vdmx = new ByteWriter2(buffer);
        vdmx.writeUInt16(version);
        vdmx.writeUInt16(File.asArray(groups).getLength());
        vdmx.writeUInt16(File.asArray(ratioRecords).getLength());
        for ( int i = 0; i < File.asArray(ratioRecords).getLength(); i++ )
        {
            VdmxRatioRange rr = ratioRecords[i].copy();
            vdmx.writeByte(rr.charSet);
            vdmx.writeByte(rr.xRatio);
            vdmx.writeByte(rr.yStartRatio);
            vdmx.writeByte(rr.yEndRatio);
        }
        // The offsets are written exactly as read, not recomputed for the expanded layout.
        for ( int i = 0; i < File.asArray(vdmxOffsets).getLength(); i++ )
            vdmx.writeUInt16(vdmxOffsets[i]);
        for ( int i = 0; i < File.asArray(groups).getLength(); i++ )
        {
            VdmxGroup g = groups[i];
            vdmx.writeUInt16(g.recordCount);
            vdmx.writeByte(g.startSize);
            vdmx.writeByte(g.endSize);
            for ( int j = 0; j < File.asArray(g.entries).getLength(); j++ )
            {
                VdmxEntry e = g.entries[j].copy();
                vdmx.writeUInt16(e.pixelHeight);
                vdmx.writeInt16(e.yMax);
                vdmx.writeInt16(e.yMin);
            }
        }
        // Checks that the writes filled the buffer exactly, matching the length computed above.
        DiagnosticLogger.checkWithMessage((vdmx.getPosition() == File.asArray(buffer).getLength()), "Incorrect length of output data in 'VDMX' decoder");

        return buffer;
    }

    /**
     * Counts consecutive 1 bits as the magnitude; a zero count reads no sign bit, otherwise a
     * following 0 bit makes the value negative. Example: bits 1,1,0 give -2, bits 1,1,1,0 give +3
     * with the final 0 starting the next value.
     */
    private static byte readSignedRun(BitReader r)
    {
        byte val = 0;
        while ( r.readBit() )
            val++;
        if ( val != 0 && r.readBit() == false )
            val *= -1;
        return val;
    }
}
