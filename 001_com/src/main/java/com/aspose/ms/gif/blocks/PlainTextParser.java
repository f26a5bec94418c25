/*
 * Recognizes and parses the GIF plain text extension. canRead reads two bytes and matches 0x21
 * 0x01. readBlock validates the fifteen-byte header, reads the text sub-blocks and returns a
 * PlainTextBlock that writes the same layout back.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;

import java.io.IOException;

final class PlainTextParser extends BlockReader {

    @Override
    public final boolean canRead(final OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        boolean blockIntroducerMatched = false;
        final byte[] blockIntroducerBytes = new byte[2];

        // Fewer than two readable bytes count as no match; both expected values fit a signed byte,
        // so no masking is needed.
        if (streamContainer.readFully(blockIntroducerBytes)
                        == ManagedArray.wrapArray(blockIntroducerBytes).getTotalLength()) {
            blockIntroducerMatched = blockIntroducerBytes[0] == 0x21 && blockIntroducerBytes[1] == 0x01;
        }

        return blockIntroducerMatched;
    }

    @Override
    public final BlockWriter readBlock(final OffsetStream streamContainer, final Palette loadPalette) throws
            IOException {
        // Header offsets are 0 introducer, 1 label, 2 block size 12, 3 to 10 four unsigned 16-bit
        // grid values, and 11 to 14 the cell sizes and color indices.
        final byte[] buffer = aspose.pcl.render.NumberParser.readBytes(streamContainer, 15);
        if ((buffer[0] & 0xff) != 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for plain text extension block.");
        }

        if ((buffer[1] & 0xff) != 0x01) {
            throw new IllegalArgumentException("Extension label is unexpected for plain text extension block.");
        }

        if ((buffer[2] & 0xff) != 0x0c) {
            throw new IllegalArgumentException("Extension block size is unexpected for plain text extension block.");
        }

        final int textLeft = aspose.pcl.render.NumberParser.readUInt16(buffer, 3);
        final int textTop = aspose.pcl.render.NumberParser.readUInt16(buffer, 5);
        final int gridWidth = aspose.pcl.render.NumberParser.readUInt16(buffer, 7);
        final int gridHeight = aspose.pcl.render.NumberParser.readUInt16(buffer, 9);
        final byte cellWidth = buffer[11];
        final byte cellHeight = buffer[12];
        final byte foregroundColor = buffer[13];
        final byte backgroundColor = buffer[14];
        // The text follows the header as data sub-blocks, so it is read from the stream rather
        // than from the buffer.
        final byte[] text = aspose.pcl.render.NumberParser.readSubBlocks(streamContainer);

        // Cell sizes and color indices are passed on as raw bytes without range checks.
        return new PlainTextBlock(textLeft, textTop, gridWidth, gridHeight, cellWidth, cellHeight,
                        foregroundColor, backgroundColor, text);
    }

}
