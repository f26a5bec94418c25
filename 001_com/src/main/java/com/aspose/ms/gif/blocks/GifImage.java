/*
 * Represents a whole GIF image: a logical screen descriptor, the blocks in their given order and
 * one active frame that receives all pixel reads and writes. The constructor links surface blocks
 * back to this image. Palette changes are validated and mirrored into the descriptor's global
 * color table bits, and disposal disposes every disposable block.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.collections.ObjectList;
import com.aspose.ms.codec.BitmapSurface;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.PixelLoader;
import com.aspose.ms.codec.Rectangle2;

import aspose.pcl.render.NumberParser;

import java.awt.Color;
import java.util.Iterator;

public final class GifImage extends PixelLoader
{
    /**
     * Shared with the palette hooks, which edit its packedFlags directly.
     */
    private final ScreenDescriptor descriptor;
    private final ObjectList<BlockWriter> frames;
    private GifFrame activeFrame;

    public GifImage(final ScreenDescriptor descriptor, final BlockWriter[] array, final Palette palette, final boolean b, final boolean b2, final GifFrame activeFrame) {
        super(palette, false);
        this.frames = new ObjectList<BlockWriter>();
        this.descriptor = descriptor;
        for (int i = 0; i < array.length; ++i) {
            final BlockWriter blockWriter = array[i];
            final BitmapSurface bitmapSurface;
            // Blocks that are bitmap surfaces get this image as their parent; GifFrame.writeTo
            // reads the parent's palette as its fallback.
            if ((bitmapSurface = NumberParser.tryCast(blockWriter, BitmapSurface.class)) != null) {
                bitmapSurface.parent = this;
            }
            this.frames.add(blockWriter);
        }
        this.activeFrame = activeFrame;
    }

    @Override
    public final int getWidth() {
        // Dimensions come from the descriptor, read as unsigned 16-bit values.
        return this.descriptor.width & 0xFFFF;
    }

    @Override
    public final int getHeight() {
        return this.descriptor.height & 0xFFFF;
    }

    public final BlockWriter[] getFrames() {
        // Returns every stored block in order, including any non-frame blocks passed to the
        // constructor.
        return this.frames.toArray(new BlockWriter[0]);
    }

    @Override
    protected final void loadPixelsInternal(final Rectangle2 rectangle2, final PixelConsumer pixelConsumer) {
        if (this.activeFrame == null) {
            throw new GifFormatException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
        }
        // Pixel access touches only the active frame; the other frames in the list are left alone.
        this.activeFrame.loadPixelsAsync(rectangle2.copy(), pixelConsumer);
    }

    @Override
    protected final void writePixelsInternal(final Rectangle2 rectangle2, final Color[] array) {
        if (this.activeFrame == null) {
            throw new GifFormatException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }
        this.activeFrame.writePixels(rectangle2.copy(), array);
    }

    @Override
    protected final void onPaletteChanged(final Palette palette, final Palette palette2) {
        // A null palette is accepted. Otherwise the count must be a power of two from 2 to 256, so
        // 48 is rejected.
        if (palette2 != null && palette2.getCount() != 2 && palette2.getCount() != 4 && palette2.getCount() != 8 && palette2.getCount() != 16 && palette2.getCount() != 32 && palette2.getCount() != 64 && palette2.getCount() != 128 && palette2.getCount() != 256) {
            throw new GifFormatException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        super.onPaletteChanged(palette, palette2);
    }

    @Override
    protected final void onPaletteChanging(final Palette palette, final Palette palette2) {
        final ScreenDescriptor descriptor = this.descriptor;
        final boolean b = palette2 != null;
        final ScreenDescriptor screenDescriptor = descriptor;
        // Sets or clears the global color table flag 0x80 so it matches whether a palette is
        // present.
        if (b != screenDescriptor.hasGlobalColorTable()) {
            if (b) {
                final ScreenDescriptor screenDescriptor2 = screenDescriptor;
                screenDescriptor2.packedFlags |= -128;
            }
            else {
                final ScreenDescriptor screenDescriptor3 = screenDescriptor;
                screenDescriptor3.packedFlags &= 127;
            }
        }
        if (palette2 != null) {
            final ScreenDescriptor descriptor2 = this.descriptor;
            int i = palette2.getCount();
            final ScreenDescriptor screenDescriptor4 = descriptor2;
            if (i != screenDescriptor4.globalColorTableSize()) {
                // Store the table size as log2(count) - 1 in the low three bits.
                byte b2 = 0;
                // For example 16 shifts to 8, 4 and 2, giving 3, so globalColorTableSize then
                // returns 2 << 3 = 16. A null palette skips this step and keeps the old size bits.
                while (i > 3) {
                    i >>= 1;
                    ++b2;
                }
                final ScreenDescriptor screenDescriptor5 = screenDescriptor4;
                // 0xF8 keeps the flag, resolution and sort bits and clears only the size bits.
                screenDescriptor5.packedFlags &= 248;
                final ScreenDescriptor screenDescriptor6 = screenDescriptor4;
                screenDescriptor6.packedFlags |= b2;
            }
        }
        super.onPaletteChanging(palette, palette2);
    }

    @Override
    protected final void releaseResources() {
        // Each block that implements IDisposable is disposed before the list is cleared.
        final Iterator<BlockWriter> iterator = this.frames.iterator();
        while (iterator.hasNext()) {
            final IDisposable disposable;
            if ((disposable = NumberParser.tryCast((BlockWriter)iterator.next(), IDisposable.class)) != null) {
                disposable.dispose();
            }
        }
        this.frames.clear();
        super.releaseResources();
    }
}
