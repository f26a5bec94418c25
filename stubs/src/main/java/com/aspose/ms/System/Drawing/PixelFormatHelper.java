/* Stand-in for com.aspose.ms.System.Drawing.PixelFormatHelper (outside runtime helper): bits per pixel of a
   pixel format code (held in bits 8 to 15 of the code), as ImageBase.getBitsPerPixel reads them. */
package com.aspose.ms.System.Drawing;

public final class PixelFormatHelper {
    private PixelFormatHelper() {
    }

    public static int getBitsPerPixel(int pixelFormat) {
        return ImageBase.getBitsPerPixel(pixelFormat);
    }
}
