/*
 * Adapts a PaletteQuantizer to PixelBlitter: each blitted block goes straight to quantize, along
 * with copies of the rectangle and both points.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class TileWriterSink implements PixelBlitter
{
    private final PaletteQuantizer pixelWriter;

    public TileWriterSink(PaletteQuantizer pixelWriter)
    {
        this.pixelWriter = pixelWriter;
    }

    public void blit(Rectangle rect, Color[] pixels, ShortPoint pixelStart, ShortPoint pixelEnd)
    {
        pixelWriter.quantize(pixels, rect.copy(),
                pixelStart.copy(), pixelEnd.copy());
    }
}
