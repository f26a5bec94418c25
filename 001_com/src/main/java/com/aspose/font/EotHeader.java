package com.aspose.font;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BinaryReader;
import com.aspose.ms.System.text.CodePageEncoding;

// \u7b80\u6613 EOT \u5934\u90e8
final class EotHeader {
    // Length of the font data in bytes
    long eotSize;

    // EOT version
    FontVersion version = new FontVersion();

    int fontDataSize;

    // Check sum computed for root string (version 0x0002 0002)
    long rootStringChecksum;

    // Bytes skipped before the font data in version 2.2 headers
    long fontDataOffset;

    private EotHeader(BinaryReader reader) {
    }

    EotHeader() {
        this(null);
    }

    /**
     * Adds every byte as unsigned into a long, keeps the low 32 bits, then XORs with 0x50475342.
     * Empty input returns 0x50475342 itself, and bytes 01 02 give 3 ^ 0x50475342.
     */
    static long computeChecksum(byte[] bytes) {
        // Internal checksum computing method
        long sum = 0;
        for (int i = 0; i < ManagedArray.wrapArray(bytes).getTotalLength(); ++i) {
            // Check sum in EOT format is just a 'unsigned long' sum of all bytes
            // with special magic value in the end.
            sum += bytes[i] & 0xFF;
        }

        // XOR with the magic value 0x50475342
        return (sum & 0xFFFFFFFFL) ^ 0x50475342L;
    }

    /**
     * Decodes with the Unicode code page and removes at most one trailing NUL character. Empty
     * input returns an empty string.
     */
    static String decodeString(byte[] data) {
        String value = CodePageEncoding.getUnicode().getString(data);
        if (value.length() > 0 && value.charAt(value.length() - 1) == '\0') {
            value = StringHelper.substringRange(value, 0, value.length() - 1);
        }

        return value;
    }

    /**
     * Length-prefixed: a 16-bit unsigned byte count, then that many bytes.
     */
    String readString(BinaryReader reader) {
        byte[] data = reader.readBytes(reader.readUInt16() & 0xFFFF);
        return decodeString(data);
    }

    static long[] readLongArray(BinaryReader reader, int count) {
        long[] values = new long[count];
        for (int i = 0; i < count; ++i) {
            values[i] = reader.readUInt32();
        }

        return values;
    }
}
