package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.DisposableBase;
import com.aspose.ms.imagecodecs.lzw.LzwDecoder;
import com.aspose.ms.imagecodecs.lzw.Palette;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.internal.arrays.ArgumentNullException;

/**
 * Holds one frame's compressed pixel data and decodes it on demand. It owns the data stream and
 * disposes of it when it is disposed itself.
 */
class FramePixelSource extends DisposableBase {

    private final SubStream dataStream;
    private final Palette palette;
    private final int width;
    private final int height;
    private final int minCodeSize;
    private final boolean interlaced;
    /**
     * -1 means no transparency. The converter compares the unsigned palette index (0..255) with
     * this byte widened to int, so -1 never matches any index.
     */
    private byte transparentIndex = (byte)-1;

    /**
     * Initializes a new instance of the FramePixelSource class.
     *
     * @param loadPixelsDataStream the load pixels data stream
     * @param interlaced           the interlaced
     * @param pixelsPalette        the pixels palette
     * @param width                the frame width
     * @param height               the frame height
     * @param minCodeSize          the min code size
     */
    public FramePixelSource(
        SubStream loadPixelsDataStream,
        boolean interlaced,
        Palette pixelsPalette,
        int width,
        int height,
        int minCodeSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataStream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.minCodeSize = minCodeSize;
        this.interlaced = interlaced;
    }

    /**
     * Gets a palette.
     */
    public Palette getPalette() {
        return palette;
    }

    /**
     * Decodes frame data into pixels.
     *
     * @param bounds the bounds
     * @param target the target
     */
    public void decodeFrame(Rectangle bounds, PixelBlitter target) {
        // Rewinds so that every call decodes from the first code, which makes decodeFrame
        // repeatable.
        dataStream.reset();
        LzwDecoder lzwData = new LzwDecoder(dataStream, minCodeSize);
        lzwData.reset();
        LzwPixelDecoder decoder = new LzwPixelDecoder(bounds.copy(), this, lzwData, target);
        // Interlaced frames go through the clipped path against the frame size. Width and height
        // are masked to the 16-bit range the descriptor stores.
        if (interlaced) {
            RectProcessor.processClipped(bounds.copy(), width & 0xFFFF, height & 0xFFFF, decoder);
        } else {
            RectProcessor.processArea(bounds.copy(), decoder);
        }
    }

    /**
     * Sets an index of fully transparent color if any.
     *
     * @param index the index
     */
    public void setTransparentIndex(byte index) {
        transparentIndex = index;
    }

    /**
     * Releases the data stream handed over in the constructor before the base class cleanup runs.
     */
    protected void afterDispose() {
        dataStream.dispose();
        super.afterDispose();
    }

    static Palette getPaletteOf(FramePixelSource source) {
        return source.palette;
    }

    static byte getTransparentIndexOf(FramePixelSource source) {
        return source.transparentIndex;
    }
}
