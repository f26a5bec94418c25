/*
 * Parses the ten-byte header of blocked font data: byte 0 must be version 3, and bytes 4–6 and 7–9
 * hold big-endian 24-bit offsets of the second and third blocks. The constructor rejects a header
 * whose offsets are out of order or past the end of the data, so BlockedFontData can slice the
 * data without further checks.
 */
package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;

/// Header of blocked font data with the offsets of its blocks
final class BlockHeader {

    private byte version; // 0x03
    public int secondBlockOffset;
    public int thirdBlockOffset;

    /// Initializes header from array of bytes
    /// <param name="data">Array of bytes with header</param>
    public BlockHeader(byte[] data) {
        com.aspose.ms.System.diagnostics.Debug.check(data != null, "Data cannot be null");
        com.aspose.ms.System.diagnostics.Debug.check(ManagedArray.wrap(data).getLength() >= 10, "Lenght of data array must be at least 10");

        version = data[0];

        if (version != 0x03)
            throw new InvalidEnumerationException("Version number must be 3. Maybe data is corrupted");

        // Three bytes, most significant first, each masked with 0xFF to stop sign extension: bytes
        // 0x00 0x01 0x20 give 288.
        secondBlockOffset = (data[4] & 0xFF) << 16 | (data[5] & 0xFF) << 8 | (data[6] & 0xFF);
        thirdBlockOffset = (data[7] & 0xFF) << 16 | (data[8] & 0xFF) << 8 | (data[9] & 0xFF);

        // Together these checks enforce 10 <= second <= third <= data length; equal offsets give
        // an empty block.
        if (secondBlockOffset < 10)
            throw new InvalidEnumerationException("Offset of second block is less than header length. Maybe data is corrupted");

        if (secondBlockOffset > thirdBlockOffset)
            throw new InvalidEnumerationException("Offset of second block is more than offset of third block. Maybe data is corrupted");

        if (thirdBlockOffset > ManagedArray.wrap(data).getLength())
            throw new InvalidEnumerationException("Offset of third block is more total file length. Maybe data is corrupted");
    }
}
