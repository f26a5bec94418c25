package com.aspose.font;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryReader;
import java.io.ByteArrayOutputStream;

/**
 * Reads the EOT header fields strictly in file order, then the font data. Every read advances the
 * stream, so dropping or reordering a read shifts all later fields.
 */
final class EotReader {
    public EotHeader header;
    public byte[] fontData;

    public EotReader(BaseStream stream) {
        // throw if null
        if (stream == null) {
            throw new ArgumentNullException2("Input stream can not be null", "input");
        }

        this.header = new EotHeader();
        BinaryReader reader = new BinaryReader(stream);
        if (reader == null) {
            throw new ArgumentNullException2("reader");
        }

        // first header field is not used
        reader.readUInt32();
        // length of the font data read at the end
        this.header.eotSize = reader.readUInt32();
        // The 32-bit version is split: major gets bits 16-31, and minor is compared below through
        // & 0xFFFF, so 0x00020002 reads as version 2.2.
        FontVersion.fromLong(reader.readUInt32()).copyTo(this.header.version);
        this.header.fontDataSize = (int) reader.readUInt32();
        // Consumes 10 bytes; the object is not kept, the read only advances the stream.
        new PanoseData(reader.readBytes(10));
        // skipped header fields
        reader.readByte();
        reader.readByte();
        reader.readUInt32();
        reader.readUInt16();
        // magic number - always 0x504C
        if (reader.readUInt16() != 0x504C) {
            throw new InvalidEnumerationException("Magic number for EOT file is incorrect. Maybe file is corrupted");
        }

        // These arrays of 32-bit values are read only to advance the stream and are not stored.
        long[] firstRange = EotHeader.readLongArray(reader, 4);
        if (firstRange == null) {
            throw new ArgumentNullException2("value");
        }

        if (ManagedArray.wrapArray(firstRange).getTotalLength() != 4) {
            throw new ArgumentException2("Length of array must be 4");
        }

        long[] secondRange = EotHeader.readLongArray(reader, 2);
        if (secondRange == null) {
            throw new ArgumentNullException2("value");
        }

        if (ManagedArray.wrapArray(secondRange).getTotalLength() != 2) {
            throw new ArgumentException2("Length of array must be 2");
        }

        reader.readUInt32();
        long[] reserved = EotHeader.readLongArray(reader, 4);
        if (reserved == null) {
            throw new ArgumentNullException2("value");
        }

        if (ManagedArray.wrapArray(reserved).getTotalLength() != 4) {
            throw new ArgumentException2("Length of array must be 4");
        }

        // Padding1 must be zero
        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new InvalidEnumerationException("Padding1 is not zero. Maybe file is corrupted");
        }

        // string field, value not used
        this.header.readString(reader);
        // Padding2 must be zero
        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new InvalidEnumerationException("Padding2 is not zero. Maybe file is corrupted");
        }

        // string field, value not used
        this.header.readString(reader);
        // Padding3 must be zero
        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new InvalidEnumerationException("Padding3 is not zero. Maybe file is corrupted");
        }

        // string field, value not used
        this.header.readString(reader);
        // Padding4 must be zero
        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new InvalidEnumerationException("Padding4 is not zero. Maybe file is corrupted");
        }

        // string field, value not used
        this.header.readString(reader);
        // Version 2.x headers carry Padding5 and a length-prefixed root string; only 2.2 adds the
        // checksum, another string and the data offset.
        if ((this.header.version.major & 0xFFFF) == 2) {
            // Padding5 must be zero
            if ((reader.readUInt16() & 0xFFFF) != 0) {
                throw new InvalidEnumerationException("Padding5 is not zero. Maybe file is corrupted");
            }

            // root string bytes
            byte[] rootStringData = reader.readBytes(reader.readUInt16() & 0xFFFF);
            // decoded, the value is not used
            EotHeader.decodeString(rootStringData);
            if ((this.header.version.minor & 0xFFFF) == 2) {
                // Now we use Root String Check Sum
                this.header.rootStringChecksum = reader.readUInt32();
                // Check if it correspond to computed checksum for RootString
                if (this.header.rootStringChecksum != EotHeader.computeChecksum(rootStringData)) {
                    throw new InvalidEnumerationException(
                            "RootString checksum is incorrect. Maybe file is corrupted");
                }

                reader.readUInt32();
                // Padding6 must be zero
                if ((reader.readUInt16() & 0xFFFF) != 0) {
                    throw new InvalidEnumerationException("Padding6 is not zero. Maybe file is corrupted");
                }

                // string field, value not used
                this.header.readString(reader);
                reader.readUInt32();
                // number of bytes to skip before the font data
                this.header.fontDataOffset = reader.readUInt32();
            }
        }

        // For version 2.2 skip the given number of bytes first
        if ((this.header.version.major & 0xFFFF) == 2 && (this.header.version.minor & 0xFFFF) == 2) {
            readBytesInChunks(reader, this.header.fontDataOffset);
        }

        // Reading the font data
        this.fontData = readBytesInChunks(reader, this.header.eotSize);
    }

    // Reads up to count bytes, allocating only as much as the stream actually holds
    private static byte[] readBytesInChunks(BinaryReader reader, long count) {
        // Reads at most 64 KiB per call, so a large declared count does not allocate one large
        // array up front. For example, a count of 150000 reads 65536, 65536, then 18928 bytes. A
        // count of zero or less returns an empty array.
        final int chunkSize = 65536;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long remaining = count;
        while (remaining > 0) {
            int chunk = (int) Math.min(remaining, chunkSize);
            byte[] part = reader.readBytes(chunk);
            out.write(part, 0, part.length);
            // A short chunk means the stream ended. Stop and return what was read instead of
            // asking for more.
            if (part.length < chunk) {
                break;
            }

            remaining -= chunk;
        }

        return out.toByteArray();
    }

}
