/*
 * Base for frame encoders, built on ImageInfo with the tags and frame size; encode pushes a whole
 * frame of colors into a ByteSink.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.codec.ByteSink;

import java.awt.Color;

public abstract class ColorCodec extends ImageInfo
{
    public ColorCodec(TiffTagCollection dataOptions, int frameWidth, int frameHeight)
    {
        super(dataOptions, frameWidth, frameHeight);
    }

    public abstract void encode(Color[] frame, ByteSink sink);
}
