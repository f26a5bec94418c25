/*
 * Starts a TIFF image file directory at the stream's current position and sends decoded pixels
 * into strip data placed after it. The constructor writes the entry count, reserves room for the
 * entries, and gives a StripWriter the first data offset. blit converts each pixel region through
 * the color reader straight into that StripWriter.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;

import java.awt.Color;

class PageWriter implements PixelBlitter {
    private final StripWriter stripWriter;
    private final ColorImageReader pageLayout;
    /**
     * Starts as the stream position where the directory begins; after the constructor it points at
     * the first entry slot, 2 bytes later.
     */
    private int ifdPosition;
    private final long nextIfdOffset;

    public PageWriter(TiffTagCollection tags, ByteOrderStream stream, int width, int height) {
        int size = 12;

        long rowsPerStrip = tags.getRowsPerStrip();

        this.pageLayout = ColorImageReaderFactory.create(tags, width, height);

        this.ifdPosition = (int) stream.getPosition();
        int tagCount = tags.getTagCount();
        // Reserves 12 bytes per entry for the existing tags plus three, then 2 bytes for the count
        // field; position 8 with 10 tags gives 8 + 13*12 + 2 = 166.
        nextIfdOffset = ((ifdPosition + (tagCount + 3) * size/*tag size*/) & 0xffffffffL) + 2L/*field count*/;
        // Pixel data starts after the 4-byte next-directory pointer, at 170 in that example.
        long dataStart = (nextIfdOffset & 0xffffffffL) + 4/*next ifd pointer*/;

        int additinalTags = 0;
        // Counts only the strip tags not already present, so the count written below includes each
        // of the three strip tags once.
        if (!tags.containsTag(273/*StripOffsets*/)) {
            additinalTags++;
        }

        if (!tags.containsTag(279/*StripByteCounts*/)) {
            additinalTags++;
        }

        if (!tags.containsTag(278/*RowsPerStrip*/)) {
            additinalTags++;
        }

        tagCount += additinalTags;
        // Rewinds to the directory start and writes the count through writeUnsignedInt, which
        // encodes 16-bit values.
        stream.seek(ifdPosition, 0);
        stream.writeUnsignedInt(tagCount);

        ifdPosition += 2;

        // The checksum flag is set when the color space has exactly two components.
        stripWriter = new StripWriter(stream, dataStart, pageLayout.getImageLength(), rowsPerStrip, pageLayout.getColorSpace().getComponentCount() == 2);
    }

    public StripWriter getStripWriter() {
        return this.stripWriter;
    }

    public long getNextIfdOffset() {
        return this.nextIfdOffset;
    }

    public int getIfdPosition() {
        return this.ifdPosition;
    }

    /**
     * Ignores size and copyOffsets; the reader gets a copy of subRegion and writes converted rows
     * through stripWriter, and its range error is rethrown as OutOfMemoryError with the same
     * message.
     */
    @Override
    public void blit(Rectangle2 subRegion, Color[] pixels, ShortPoint size, ShortPoint copyOffsets) {
        try {
            pageLayout.readColors(pixels, subRegion.copy(), stripWriter);
        } catch (ArgumentOutOfRangeException e) {
            throw new OutOfMemoryError(e.getMessage());
        }
    }
}
