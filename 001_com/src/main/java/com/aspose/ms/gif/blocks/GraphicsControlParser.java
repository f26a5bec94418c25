/*
 * Recognizes and parses the GIF graphic control extension. canRead checks the two-byte introducer
 * 0x21 0xF9 by reading it from the stream. readBlock validates the fixed eight-byte block and
 * wraps its packed fields, delay and transparent index in a GraphicControlBlock.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;

final class GraphicsControlParser extends BlockReader {

    @Override
    public final boolean canRead(final OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        boolean blockIntroducerMatched = false;
        final byte[] blockIntroducerBytes = new byte[2];

        // A stream with fewer than two bytes left is reported as not matching instead of throwing.
        if (streamContainer.readFully(blockIntroducerBytes)
                == ManagedArray.wrapArray(blockIntroducerBytes).getTotalLength()) {
            // The label is masked because 0xF9 does not fit a signed byte, while 0x21 does.
            blockIntroducerMatched =
                            blockIntroducerBytes[0] == 0x21 && (blockIntroducerBytes[1] & 0xff) == 0xf9;
        }

        return blockIntroducerMatched;
    }

    @Override
    public final BlockWriter readBlock(final OffsetStream streamContainer, final Palette loadPalette) {
        // Layout is introducer, label, size 4, packed fields, two-byte delay at offsets 4 and 5,
        // transparent index at 6 and terminator 0 at 7; any mismatch in the fixed bytes throws.
        final byte[] buffer = aspose.pcl.render.NumberParser.readBytes(streamContainer, 8);
        final int extensionIntroducer = (buffer[0] & 0xff);
        if (extensionIntroducer != 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for graphics control block.");
        }

        final int extensionLabel = (buffer[1] & 0xff);
        if (extensionLabel != 0xf9) {
            throw new IllegalArgumentException("Extension label is unexpected for graphics control block.");
        }

        final int extensionBlockSize = (buffer[2] & 0xff);
        if (extensionBlockSize != 0x04) {
            throw new IllegalArgumentException("Extension block size is unexpected for graphics control block.");
        }
        final int extensionBlockTerminator = (buffer[7] & 0xff);
        if (extensionBlockTerminator != 0x00) {
            throw new IllegalArgumentException("Extension block terminator value is unexpected for graphics control"
                    + " block.");
        }

        byte packedFields = buffer[3];
        final int delayTime = aspose.pcl.render.NumberParser.readUInt16(buffer, 4);
        byte transparentColorIndex = buffer[6];

        return new GraphicControlBlock(packedFields, delayTime, transparentColorIndex);
    }
}
