/*
 * Base for strip decoders. The constructor checks that the tag set carries both a strip offsets
 * array and a strip byte counts array of equal length, before any decoding starts. Subclasses
 * implement decode to push the pixels of a requested area to a consumer.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.binaryio.ArrayBinaryStream;

public abstract class StripCodec extends ImageInfo
{
    public StripCodec(TiffTagCollection dataOptions, int frameWidth, int frameHeight)
    {
        super(dataOptions, frameWidth, frameHeight);

        // 273 is StripOffsets, 279 is StripByteCounts
        TiffTagCollection source = dataOptions;
        long[] stripOffsets = source.getLongTag(273);
        source = dataOptions;
        long[] stripByteCounts = source.getLongTag(279);
        // A missing array, or a length mismatch such as 3 offsets with 2 counts, fails at
        // construction rather than partway through a decode.
        if (stripOffsets == null || stripByteCounts == null)
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts or strip byte " +
                    "counts were undefined.");
        if (stripOffsets.length != stripByteCounts.length)
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts and strip byte counts " +
                    "array lengths are not equal.");
    }

    public abstract void decode(ArrayBinaryStream dataProcessor, Rectangle2 dataArea, PixelConsumer consumer);
}
