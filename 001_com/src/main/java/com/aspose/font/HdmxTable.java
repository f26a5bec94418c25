/*
 * Reads the compact form with ByteReader: a 16-bit field, the record count, a 32-bit field, then a
 * pixel size byte and a maximum width byte for each record. A BitReader then takes over at the
 * byte after those headers and supplies the per-glyph corrections in record order. The output
 * copies the first 8 input bytes unchanged, writes each record as its two header bytes plus the
 * glyph bytes padded to a multiple of 4, and checks the final length before returning.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.util.AbstractBox;

// Horizontal Device Metrics ('hdmx') decoder: rebuilds one byte per glyph, the
// advance in pixels for each record's size, from the horizontal metrics plus
// corrections read from a bit stream.
class HdmxTable
{
    /**
     * glyphCount and unitsPerEm are used as unsigned 16-bit values, and hmtx must give an advance
     * for every glyph index below glyphCount.
     */
    public static byte[] decodeHdmx(
        HorizontalMetricsTable hmtx, byte[] data, int glyphCount, int unitsPerEm)
    {
        ByteReader reader = new ByteReader(data);
        reader.readUShort();
        int numRecords = reader.readUShort();
        reader.readUInt32();
        DeviceRecord[] hdmx = new DeviceRecord[numRecords];
        for (int i = 0; i < (numRecords & 0xFFFF); i++)
        {
            hdmx[i] = new DeviceRecord();
            hdmx[i].pixelSize = reader.readByte();
            hdmx[i].maxWidth = reader.readByte();
        }

        BitReader bitReader = new BitReader(data, true);
        // The bit stream begins right after the last record header, so the corrections for all
        // records are read as one continuous run.
        bitReader.setPosition(reader.position);

        // record: size byte, max width byte and one byte per glyph, padded to 4 bytes
        int recordSize = ((glyphCount & 0xFFFF) + 2 + 4 - 1) & ~3;
        // The buffer holds an 8-byte header plus one padded record for each device record.
        // Example: 2 records for 5 glyphs give recordSize (5+2+3)&~3 = 8 and a 24-byte buffer.
        byte[] buffer =
            new byte[8 + ManagedArray.wrapArray((Object) hdmx).getTotalLength()
                * recordSize];
        int pos;
        for (pos = 0; pos < 8; pos++)
        {
            buffer[pos] = data[pos];
        }
        for (DeviceRecord dmx : hdmx)
        {
            buffer[pos] = dmx.pixelSize;
            buffer[pos + 1] = dmx.maxWidth;
            pos += 2;
            // The advance in pixels is 64·size·advanceWidth over unitsPerEm, rounded. Example:
            // size 12, width 1000 and 2048 units give (768000 + 1024) / 2048 = 375.5; adding 32
            // gives 407.5, dividing by 64 gives 6.37, and truncation gives 6.
            for (int j = 0; j < (glyphCount & 0xFFFF); j++)
            {
                // rounded advance width in pixels for this size
                int advance = (int) (((64.0 * (dmx.pixelSize & 0xFF) * (hmtx.getAdvanceWidth(j) & 0xFFFF)
                    + (unitsPerEm & 0xFFFF) / 2.0) / (unitsPerEm & 0xFFFF) + 32.0) / 64.0);
                // correction: run of 1 bits ended by a 0 bit, then a sign bit (0 = negative)
                byte delta = 0;
                while (bitReader.readBit())
                {
                    delta++;
                }
                // The sign bit is read only for a nonzero count. Example: bits 1,1,0 and then 0
                // give -2, while a lone 0 gives 0 and uses one bit.
                if (delta != 0 && !bitReader.readBit())
                {
                    delta = (byte) -delta;
                }
                // The sum is narrowed to a byte, which keeps its low 8 bits.
                buffer[j + pos] = (byte) (advance + delta);
            }

            // pos already points past the two header bytes, so adding recordSize - 2 moves it to
            // the next record and leaves the padding bytes at zero.
            pos += recordSize - 2;
        }

        if (pos != ManagedArray.wrapArray(buffer).getTotalLength())
        {
            throw new InvalidEnumerationException("Incorrect length of output data in 'hdmx' decoder");
        }
        return buffer;
    }

    /**
     * Pixel size and maximum width of one device record; clone, Clone and CloneTo copy both bytes,
     * and equals compares both.
     */
    static final class DeviceRecord extends AbstractBox
    {
        public byte pixelSize;

        public byte maxWidth;

        public DeviceRecord()
        {
        }

        private void copyInto(DeviceRecord other)
        {
            other.pixelSize = pixelSize;
            other.maxWidth = maxWidth;
        }

        private DeviceRecord copy()
        {
            DeviceRecord result = new DeviceRecord();
            copyInto(result);
            return result;
        }

        @Override
        public final Object clone()
        {
            return copy();
        }

        @Override
        public final boolean equals(Object value)
        {
            if (NumberParser.sameReference(null, value))
            {
                return false;
            }
            if (NumberParser.sameReference(this, value))
            {
                return true;
            }

            DeviceRecord other;
            if (!((other  = (value instanceof DeviceRecord ? (DeviceRecord) value : null)) != null))
            {
                return false;
            }
            DeviceRecord self = this;

            return other.pixelSize == self.pixelSize && other.maxWidth == self.maxWidth;
        }

        @Override
        public final Object Clone()
        {
            return (Object) copy();
        }

        @Override
        public final void CloneTo(Object obj)
        {
            // obj must be a DeviceRecord, or the cast throws ClassCastException.
            copyInto((DeviceRecord) obj);
        }
    }
}
