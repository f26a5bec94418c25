/*
 * Hands every blit on to the next PixelBlitter, passing the results of copy() for the region and
 * both offsets, and the pixel array itself.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class ForwardingPixelWriter implements PixelBlitter {
    private PixelBlitter next;
    private PixelImage owner;

    public ForwardingPixelWriter(PixelImage owner, PixelBlitter next) {
        this.next = next;
        this.owner = owner;
    }

    public void blit(Rectangle2 region, Color[] pixels, ShortPoint sourceOffset,
                     ShortPoint targetOffset) {
        next.blit(region.copy(), pixels, sourceOffset.copy(), targetOffset.copy());
    }
}
