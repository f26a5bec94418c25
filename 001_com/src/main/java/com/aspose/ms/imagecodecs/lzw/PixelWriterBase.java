/*
 * Base for the pixel writers: holds an image-sized ARGB store and leaves blit to subclasses, each
 * placing region pixels by its own index mapping. The constructor tries a Color array, then a byte
 * array of four bytes per pixel, then a temporary swap stream, keeping only the first that
 * succeeds. Readers such as PixelCopier check the three in that same order. Only the swap stream
 * is released in afterDispose.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentOutOfRangeException;

import java.awt.Color;

/**
 * Manages pixel extraction.
 */
abstract class PixelWriterBase extends DisposableBase implements PixelBlitter {
    private final int width;
    private final int height;
    private SubStream swapStore;
    private final Color[] colors;
    private byte[] rawBytes;

    protected PixelWriterBase(int width, int height) {
        this.width = width;
        this.height = height;

        // Example: 1000 x 800 gives 800,000 Colors, or 3,200,000 bytes for the byte array or the
        // swap stream.
        int len = width * height;

        colors = allocateColors(len);
        if (colors == null) {
            rawBytes = allocateBytes(len * 4);

            if (rawBytes == null) {
                swapStore = TempStorageManager.allocate(len * 4);
                swapStore.reset();
            }
        }
    }

    public Color[] getColors() {
        return colors;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public SubStream getSwapStore() {
        return swapStore;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public abstract void blit(Rectangle2 region, Color[] pixels,
                              ShortPoint offset1, ShortPoint offset2);

    protected void afterDispose() {
        if (swapStore != null) {
            swapStore.dispose();
        }
        super.afterDispose();
    }

    /**
     * Returns null instead of throwing when the array can't be allocated, which sends the
     * constructor on to the next form.
     */
    private static Color[] allocateColors(int arraySize) {
        Color[] colors = null;

        try {
            colors = ArrayUtils.newTransparentColors(arraySize);
        } catch (ArgumentOutOfRangeException | OutOfMemoryError ex) {
            // Ignore allocation problem
        }

        return colors;
    }

    private static byte[] allocateBytes(int arraySize) {
        byte[] bytes = null;

        try {
            bytes = new byte[arraySize];
        } catch (ArgumentOutOfRangeException | OutOfMemoryError ex) {
            // Ignore allocation problem
        }

        return bytes;
    }
}
