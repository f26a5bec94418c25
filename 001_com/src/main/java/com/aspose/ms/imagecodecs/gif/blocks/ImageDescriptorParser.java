/*
 * Parses a GIF image descriptor, its optional local color table and its LZW image data into a
 * GifFrm. read decodes the ten-byte descriptor and reads a local palette when the packed byte asks
 * for one. It then scans the data sub-blocks once to measure them, rewinds, and copies them into a
 * separately allocated SubStream. That stream goes to a FramePixelSource, which disposes it in
 * afterDispose, so pixels can be decoded later without depending on the source stream's position.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.ColorPalette;
import com.aspose.ms.imagecodecs.lzw.Palette;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.ms.imagecodecs.lzw.TempStorageManager;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.arrays.ByteArrayConverter;

class ImageDescriptorParser extends BlockParser {
    @Override
    public boolean canRead(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // canRead consumes one byte and accepts only 44 (0x2C), the image separator.
        return streamContainer.readByte() == 44;
    }

    @Override
    public DecodedBlock read(SubStream streamContainer, Palette globalPalette) {
        byte[] header = BlockIo.readBytes(streamContainer, 10);
        if ((int)(header[0] & 0xFF) != 44) {
            throw new IllegalArgumentException(
                "Extension label is unexpected for image descriptor block.");
        }

        int frameLeft = ByteArrayConverter.readUInt16(header, 1);
        int frameTop = ByteArrayConverter.readUInt16(header, 3);
        int frameWidth = ByteArrayConverter.readUInt16(header, 5);
        int frameHeight = ByteArrayConverter.readUInt16(header, 7);
        byte packedByte = header[9];

        Palette localPalette = null;

        // Bit 7.
        if (((packedByte & 0xFF) & 0x80) != 0) { // A local color table is present.
            // Bits 0 - 2.
            int tableBpp = (int)(packedByte & 0xFF) & 0x07;
            // The table holds 2 to the power of (bits + 1) entries. Bits 0 give 2 << 0 = 2
            // entries, and bits 7 give 2 << 7 = 256.
            int tableSize = (2 << tableBpp);
            localPalette = BlockIo.readPalette(streamContainer, tableSize);
        }

        // The code size byte is read before start is recorded, so it is not part of the copied
        // data.
        byte minimalCodeSize = (byte)streamContainer.readByte();

        long start = streamContainer.getPosition();
        long len = 0; // Total sub blocks length (including size markers).
        byte blockSize = 1;
        // Each sub-block is a size byte followed by that many bytes, and a zero size ends the
        // chain. For example, sizes 3 then 0 give len = 1 + 3 + 1 = 5, which includes the
        // terminator byte.
        while (blockSize != 0) {
            blockSize = (byte)streamContainer.readByte();
            len++;

            // Length of data in Sub Block without size byte.
            streamContainer.seek((int)(blockSize & 0xFF), 1);
            len += (int)(blockSize & 0xFF);
        }

        SubStream imageDataStream = TempStorageManager.allocate(len);
        try {
            // Rewinding to start means the copied data keeps every size marker and the terminator,
            // not only the payload bytes.
            streamContainer.setPosition(start);
            byte[] data = new byte[(int)len];
            if (streamContainer.readBytes(data) != data.length) {
                throw new IllegalArgumentException("Cannot load frame data.");
            }

            imageDataStream.writeAll(data);
            imageDataStream.reset();

            // If interlace flag is set, the image is interlaced.
            FramePixelSource source = new FramePixelSource(imageDataStream,
                ((packedByte & 0xFF) & 0x40) != 0,
                new ColorPalette(GifFrm.selectPalette(localPalette, globalPalette).getColors()),
                frameWidth,
                frameHeight,
                minimalCodeSize & 0xFF);
            return new GifFrm(source,
                frameLeft,
                frameTop,
                frameWidth,
                frameHeight,
                localPalette,
                ((packedByte & 0xFF) & 0x20) > 0,
                ((packedByte & 0xFF) & 0x40) > 0,
                minimalCodeSize);
        } catch (RuntimeException e) {
            // We should release image data stream if a parsing problems occur.
            imageDataStream.dispose();
            throw e;
        }
    }
}
