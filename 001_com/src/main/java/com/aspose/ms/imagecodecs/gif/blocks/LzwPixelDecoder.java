package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.LzwDecoder;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle;

import java.awt.Color;

/**
 * Decodes exactly one area's worth of LZW palette indices and converts them to colors through
 * IndexedPixelConverter.
 */
class LzwPixelDecoder implements BoundsVisitor {

    private final LzwDecoder lzwData;
    private final PixelBlitter target;
    private final FramePixelSource frame;

    /**
     * Initializes a new instance of the LzwPixelDecoder class.
     *
     * @param bounds      the bounds
     * @param frame       the frame
     * @param lzwData     the lzw data
     * @param pixelTarget the pixel target
     */
    public LzwPixelDecoder(Rectangle bounds, FramePixelSource frame, LzwDecoder lzwData, PixelBlitter pixelTarget) {
        this.frame = frame;
        this.lzwData = lzwData;
        this.target = pixelTarget;
    }

    /**
     * Visits the current decoder affected rectangle. This method is
     * invoked from the thread that is driving iteration procedure.
     *
     * @param bounds the bounds
     */
    public void visit(Rectangle bounds) {
        // The buffer holds one index per pixel; a 16 x 8 area needs 128.
        byte[] pixels = new byte[bounds.getWidth() * bounds.getHeight()];
        int transferred = lzwData.transferBytes(pixels, pixels.length);
        // A short decode means the data is truncated or malformed. It is reported here rather than
        // leaving part of the area undecoded.
        if (pixels.length != transferred) {
            throw new InconsistentImageDataException(
                "Found inconsistency in image data. The image data contained has incorrect pixels count.");
        }

        Color[] palette = FramePixelSource.getPaletteOf(frame).getColors();
        IndexedPixelConverter converter = new IndexedPixelConverter(
            pixels,
            bounds.copy(),
            palette,
            target,
            FramePixelSource.getTransparentIndexOf(frame));
        // Conversion runs over the visited area, matching the decoded pixels.
        RectProcessor.processArea(bounds.copy(), converter);
    }

}
