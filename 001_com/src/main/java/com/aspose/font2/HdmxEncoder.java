/*
 * Rebuilds an 'hdmx' table from compressed data. The header and each record's pixel size and
 * maximum width are read as plain bytes. Each glyph width is then predicted from the font's
 * advance width and corrected by a bit-coded delta. The output copies the 8-byte header and gives
 * each record a 2-byte header plus one byte per glyph, padded to a multiple of 4 bytes.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;

class HdmxEncoder
{
	public static byte[] encode(FontSource fontSource, byte[] hdmxData, int numGlyphs, int unitsPerEm)
	{
		BinaryReader reader = new BinaryReader(hdmxData);

		// read header
		reader.readUInt16(); // version
		int numRecords = reader.readUInt16();
		reader.readUInt32(); // sizeDeviceRecord

		// read records
		HdmxRecord[] hdmxRecords = new HdmxRecord[numRecords];

		for (int i = 0; i < (numRecords & 0xffff); i++)
		{
			hdmxRecords[i] = new HdmxRecord();

			hdmxRecords[i].pixelSize = reader.readByte();
			hdmxRecords[i].maxWidth = reader.readByte();
		}

		// read stored data
		BitReader stream = new BitReader(hdmxData, true);
		// The deltas for all records follow the record headers as one continuous bit stream, read
		// record by record and glyph by glyph.
		stream.setPosition(reader.getPosition());

		// write back into an HdmxTable
		int dstRecordHeaderSize = 2; 
		// Example: with 5 glyphs, (2 + 5 + 3) & ~3 = 8 bytes per record.
		int dstDeviceRecordSizeFull = (dstRecordHeaderSize + (numGlyphs & 0xffff) + 3) & ~3; // + 4 byte alignment
		int dstHdmxTableSize = 8 /* hdmx header */ + AbstractArray.wrap(hdmxRecords).getLength() * dstDeviceRecordSizeFull;
		int offset8PxTable = 8; // size of the hdmx header

		byte[] hdmx2Data = new byte[dstHdmxTableSize];

		for (int i = 0; i < offset8PxTable; i++)
		{
			hdmx2Data[i] = hdmxData[i];
		}

		int offset = offset8PxTable;

		for (HdmxRecord record : hdmxRecords)
		{
			hdmx2Data[offset] = record.pixelSize;
			hdmx2Data[offset + 1] = record.maxWidth;
			offset += 2;

			for (int glyph = 0; glyph < (numGlyphs & 0xffff); glyph++)
			{
				int lsb = fontSource.getAdvanceWidth(glyph);
				// Example: pixelSize 12, advance 500 and unitsPerEm 1000 give 384000 + 500 =
				// 384500, then 384.5 + 32 = 416.5, then about 6.51, which is truncated to 6 before
				// the delta is added.
				double f49dot6 = 64 * (record.pixelSize & 0xff) * (lsb & 0xffff) + (unitsPerEm & 0xffff) / 2d;
				double deltaToOriginal = f49dot6 / (unitsPerEm & 0xffff) + 32d;
				double width = deltaToOriginal / 64d;
                byte deltaToCompressed = readDelta(stream);
                hdmx2Data[offset + glyph] = (byte)((int)width + deltaToCompressed);
			}

			offset += dstDeviceRecordSizeFull - dstRecordHeaderSize; // rows aligned by 4 bytes
		} 

		// Holds when offset ends at 8 plus the record count times the per-record size.
		if (offset != AbstractArray.wrap( hdmx2Data).getLength())
		{
			throw new InvalidOperationException("Incorrect length of output data in 'hdmx' decoder");
		}

		return hdmx2Data;
    }

    /**
     * Reads a unary magnitude as the count of 1 bits before a 0, then, for a nonzero magnitude
     * only, one sign bit where 0 means negative. Example: the bits 1,1,0,0 give -2, and a lone 0
     * gives 0 with no sign bit read.
     */
    private static byte readDelta(BitReader stream)
    {
        byte delta = 0;

        while (stream.readBit())
        {
            delta++;
        }

        if (delta != 0 && !stream.readBit())
        {
            delta *= -1;
        }

        return delta;
    }
}
