/*
 * Parses a GIF image descriptor into a GifFrame. After the ten-byte header and optional local
 * palette, it measures the frame's data sub-blocks and copies them into a separately cached
 * stream. It then builds a GifFrame2 decoder frame that the GifFrame carries. canRead only tests
 * for the 0x2C separator byte.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.StreamCache;

final class ImageDescriptorParser extends BlockReader {
    @Override
    public final boolean canRead(final OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public final BlockWriter readBlock(final OffsetStream streamContainer, final Palette loadPalette) {
        byte[] buffer;
        buffer = aspose.pcl.render.NumberParser.readBytes(streamContainer, 10);
        final int separator = buffer[0] & 0xff;
        if (separator != 0x2c) {
            throw new IllegalArgumentException("Extension label is unexpected for image descriptor block.");
        }
        final int left = aspose.pcl.render.NumberParser.readUInt16(buffer, 1);
        final int top = aspose.pcl.render.NumberParser.readUInt16(buffer, 3);
        final int width = aspose.pcl.render.NumberParser.readUInt16(buffer, 5);
        final int height = aspose.pcl.render.NumberParser.readUInt16(buffer, 7);

        final byte packedFields = buffer[9];
        Palette localPalette = null;

        if ((packedFields & 0xff & 0x80) != 0) {
            // The local table flag 0x80 is set; the entry count is 2 << (low three bits), so bits
            // 011 give 16 colors.
            final int imagePaletteSize = 2 << ((packedFields & 0xff) & 0x7);
            localPalette = aspose.pcl.render.NumberParser.readPalette(streamContainer,
                    imagePaletteSize);
        }

        final byte lzwMinCodeSize = (byte) streamContainer.readByte();
        final long startPosition = streamContainer.getPosition();
        // Starts at 1 so the loop runs at least once; a zero size byte is the terminator and ends
        // it.
        byte blockSize = 1;
        long length = 0;
        while (blockSize != 0) {
            blockSize = (byte) streamContainer.readByte();
            // Length counts each size byte plus its data, terminator included, so sub-blocks of
            // 255 and 10 bytes give 1 + 255 + 1 + 10 + 1 = 268.
            length++;
            // skip the sub-block data
            streamContainer.seekTo((blockSize & 0xFF), 1);
            length += blockSize & 0xFF;
        }

        // On success the cached stream is owned by the new frame; on any runtime failure the catch
        // block disposes it before rethrowing.
        final OffsetStream loadPixelsDataStream = StreamCache.open(length);
        try {
            // Read frame data
            streamContainer.setPosition(startPosition);
            final byte[] frameData = new byte[(int) length];
            if (streamContainer.readFully(frameData) != frameData.length) {
                throw new IllegalArgumentException("Cannot load frame data.");
            }

            loadPixelsDataStream.write(frameData);
            loadPixelsDataStream.rewind();

            final GifFrame2 frameData2 =
                          new GifFrame2(loadPixelsDataStream, (packedFields & 0xff & 0x40) != 0,
                                          new Palette(GifFrame.resolvePalette(localPalette, loadPalette).toArray()),
                                          width, height, lzwMinCodeSize & 0xFF);

            // Bits 0x20 and 0x40 of the packed fields and the raw code size byte are passed on as
            // they stand.
            return new GifFrame(frameData2, left, top, width, height, localPalette, (packedFields & 0xff & 0x20) > 0,
                    (packedFields & 0xff & 0x40) > 0, lzwMinCodeSize);
        } catch (final RuntimeException ex) {
            loadPixelsDataStream.dispose();
            throw ex;
        }
    }
}
