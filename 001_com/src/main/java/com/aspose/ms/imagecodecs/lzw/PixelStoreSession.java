/*
 * Gathers pixels into a PixelBuffer through quantize, then on reset offers that buffer to
 * RotatableImage.swapSurfaceStatic for the owner image.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class PixelStoreSession extends DisposableBase implements PaletteQuantizer {
    private PixelBuffer buffer;
    private final RotatableImage owner;

    public PixelStoreSession(RotatableImage owner, int width, int height) {
        this.buffer = new PixelBuffer(width, height);
        this.owner = owner;
    }

    public void quantize(Color[] pixels, Rectangle2 region, ShortPoint sourceOffset,
                         ShortPoint targetOffset) {
        buffer.setPixels(region.copy(), pixels);
    }

    public void reset() {
        boolean success = false;

        try {
            // swapSurfaceStatic reports success through this one-element array.
            boolean[] value = new boolean[] { success };
            RotatableImage.swapSurfaceStatic(owner, buffer, value);
            success = value[0];
        } finally {
            // The buffer is dropped only after a successful swap, so afterDispose won't dispose
            // it; after a failure or exception the session keeps it and disposes it later.
            if (success) {
                buffer = null;
            }
        }
    }

    protected void afterDispose() {
        if (buffer != null) {
            buffer.dispose();
        }

        super.afterDispose();
    }
}
