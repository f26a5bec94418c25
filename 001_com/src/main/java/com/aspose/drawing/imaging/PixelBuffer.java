/*
 * Keeps its own copy of locked raster data (size, stride and pixel bytes), so the pixels can still
 * be read after the bits are unlocked.
 */
package com.aspose.drawing.imaging;

import com.aspose.ms.System.Drawing.Imaging.RasterData;

public final class PixelBuffer {
    public final int width;
    public final int height;
    public final int stride;
    public final byte[] pixels;

    public PixelBuffer(RasterData rasterData) {
        width = rasterData.width;
        height = rasterData.height;
        stride = rasterData.stride;
        // Stride is the byte length of one row, so stride 400 and height 100 copy 40000 bytes.
        int length = rasterData.stride * rasterData.height;
        pixels = new byte[length];
        System.arraycopy(rasterData.pixelData.getBytes(), 0, pixels, 0, length);
    }
}
