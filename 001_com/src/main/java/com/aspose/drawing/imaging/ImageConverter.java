/*
 * Converts a bitmap to 32 bpp ARGB when it is in another format, then copies its read-locked pixel
 * rows into a PixelBuffer.
 */
package com.aspose.drawing.imaging;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.System.Drawing.Imaging.RasterData;

public final class ImageConverter {
    public boolean converted;

    // 2498570 is the 32 bpp ARGB pixel format; lock mode 1 is read-only.
    public static PixelBuffer convert(Bitmap bitmap) {
        Bitmap argb = null;
        try {
            // Any other format is redrawn onto a new ARGB bitmap of the same size and resolution;
            // an ARGB input is used as it is.
            if (bitmap.getPixelFormatId() != 2498570) {
                argb = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 2498570);
                argb.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
                AwtGraphics g = AwtGraphics.create(argb);
                try {
                    g.drawImageFull(bitmap, 0, 0);
                } finally {
                    if (g != null) g.dispose();
                }
            } else {
                argb = bitmap;
            }
            RasterData rasterData = argb.lockBits(new RectangleI(0, 0, argb.getWidth(), argb.getHeight()), 1, 2498570);
            PixelBuffer image = new PixelBuffer(rasterData);
            // The bits are unlocked only after PixelBuffer has copied their bytes.
            argb.unlockBits(rasterData);
            return image;
        } finally {
            // Only the temporary converted bitmap is disposed; the caller's bitmap stays open.
            if (argb != bitmap && argb != null) argb.dispose();
        }
    }
}
