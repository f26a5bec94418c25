/*
 * Sends every blit straight into the target image's writePixelData, with the result of
 * region.copy() and the pixel array.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class TargetPixelWriter implements PixelBlitter {
    private PixelImage target;

    public TargetPixelWriter(PixelImage target) {
        this.target = target;
    }

    public void blit(Rectangle2 region, Color[] pixels, ShortPoint sourceOffset,
                     ShortPoint targetOffset) {
        target.writePixelData(region.copy(), pixels);
    }
}
