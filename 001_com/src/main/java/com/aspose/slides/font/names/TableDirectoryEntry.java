/*
 * Holds one font table directory record: a four-character tag and three 32-bit fields, read and
 * written in the same order. It also computes a table checksum.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;
import com.aspose.slides.arrays.StringHelper;

public class TableDirectoryEntry
{
    public String tag;
    public int checksum;
    public int offset;
    public int length;

    /**
     * A 4-byte tag plus three 4-byte integers.
     */
    public final static int ENTRY_SIZE = 4 * 4; // 4 * 4 bytes

    public TableDirectoryEntry(BinaryReader reader)
    {
        tag = StringHelper.charsToString(reader.readAnsiChars(4));
        checksum = reader.readInt();
        offset = reader.readInt();
        length = reader.readInt();
    }

    public void writeTo(BinaryWriter writer)
    {
        // Writes one byte per character, so only a four-character tag keeps the record at
        // ENTRY_SIZE bytes.
        for (int i = 0; i < tag.length(); i++)
        {
            writer.writeByte((byte)tag.charAt(i));
        }
        writer.writeInt(checksum);
        writer.writeInt(offset);
        writer.writeInt(length);
    }

    /**
     * Sums big-endian 32-bit words, and int overflow wraps. One to three trailing bytes are
     * zero-padded into a last word, so bytes 00 00 00 01 02 03 give 1 plus 0x02030000.
     */
    public static int calcChecksum(byte[] data, int offset, int length)
    {
        int sum = 0;
        int p = offset, n = length / 4;
        for (int i = 0; i < n; i++)
        {
            int b0 = data[p++] & 0xFF;
            int b1 = data[p++] & 0xFF;
            int b2 = data[p++] & 0xFF;
            int b3 = data[p++] & 0xFF;
            sum += (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
        }

        int b0 = 0, b1 = 0, b2 = 0;
        if (p < offset + length)
        {
            b0 = data[p++] & 0xFF;
        }
        if (p < offset + length)
        {
            b1 = data[p++] & 0xFF;
        }
        if (p < offset + length)
        {
            b2 = data[p++] & 0xFF;
        }
        sum += (b0 << 24) | (b1 << 16) | (b2 << 8);

        return sum;
    }
}
