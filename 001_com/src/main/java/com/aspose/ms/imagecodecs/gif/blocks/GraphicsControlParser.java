/*
 * Recognises and parses a GIF graphic control extension, which has a fixed eight-byte layout:
 * introducer 0x21, label 0xF9, block size 4, packed fields, a two-byte delay, a transparent color
 * index and a zero terminator. canRead checks only the first two bytes. read takes all eight,
 * throws IllegalArgumentException on any mismatch in introducer, label, size or terminator, and
 * passes the remaining fields to a new GraphicControlExtension.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.Palette;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.arrays.ByteArrayConverter;

class GraphicsControlParser extends BlockParser {
    @Override
    public boolean canRead(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean canRead = false;
        byte[] signature = new byte[2];
        if (streamContainer.readBytes(signature) == AbstractArray.wrap(signature).getLength()) {
            // The label is masked to unsigned because 249 does not fit a signed byte; read
            // compares against (byte)0xF9, which has the same bit pattern.
            canRead = (signature[0] == (byte)0x21) && ((signature[1] & 0xFF) == 249);
        }

        return canRead;
    }

    @Override
    public DecodedBlock read(SubStream streamContainer, Palette globalPalette) {
        byte[] header = BlockIo.readBytes(streamContainer, 8);
        if (header[0] != 0x21) {
            throw new IllegalArgumentException(
                "Extension introducer is unexpected for graphics control block.");
        }

        if (header[1] != (byte)0xF9) {
            throw new IllegalArgumentException(
                "Extension label is unexpected for graphics control block.");
        }

        if (header[2] != 4) {
            throw new IllegalArgumentException(
                "Extension block size is unexpected for graphics control block.");
        }

        if (header[7] != 0) {
            throw new IllegalArgumentException(
                "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = header[3];
        int delayTime = ByteArrayConverter.readUInt16(header, 4);
        byte transparentIndex = header[6];
        return new GraphicControlExtension(packedFields, delayTime, transparentIndex);
    }
}
