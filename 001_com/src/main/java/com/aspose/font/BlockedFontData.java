/*
 * Splits a blocked font resource into three new byte arrays, using offsets already checked by
 * BlockHeader. The first block runs from byte 10 to the second offset, the second runs up to the
 * third offset, and the third runs to the end of the data.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ManagedArray;

/// Represents PCL block font data
final class BlockedFontData {

    private BlockHeader header;
    public byte[] firstBlock;
    public byte[] secondBlock;
    public byte[] thirdBlock;

    /// Initializes data from array of bytes
    /// <param name="data">Array of bytes with Blocked font resource</param>
    public BlockedFontData(byte[] data) {
        com.aspose.ms.System.diagnostics.Debug.check(data != null, "Data can not be null");

        header = new BlockHeader(data);
        // Sizes come straight from the header: with offsets 20 and 50 and 80 bytes of data, the
        // blocks are 10, 30 and 30 bytes long.
        firstBlock = new byte[header.secondBlockOffset - 10];
        secondBlock = new byte[header.thirdBlockOffset - header.secondBlockOffset];
        thirdBlock = new byte[ManagedArray.wrap(data).getLength() - header.thirdBlockOffset];
        // Each block is a freshly allocated array filled from data starting at its block offset.
        NumberParser.ArrayCopy(ManagedArray.wrap(data), 10, ManagedArray.wrap(firstBlock), 0, ManagedArray.wrap(firstBlock).getLength());
        NumberParser.ArrayCopy(ManagedArray.wrap(data), header.secondBlockOffset, ManagedArray.wrap(secondBlock), 0, ManagedArray.wrap(secondBlock).getLength());
        NumberParser.ArrayCopy(ManagedArray.wrap(data), header.thirdBlockOffset, ManagedArray.wrap(thirdBlock), 0, ManagedArray.wrap(thirdBlock).getLength());
    }
}
