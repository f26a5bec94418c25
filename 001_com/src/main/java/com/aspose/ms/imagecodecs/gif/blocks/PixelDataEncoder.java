/*
 * Turns a frame's pixels into LZW image data. As a BoundsVisitor it asks the frame to fetch each
 * visited rectangle into itself. As a PixelBlitter it maps each color to its palette index and
 * buffers the indices, handing the buffer to LzwEncoder when it is full and when the last pixel
 * arrives. As a ChunkWriter it takes the encoder's output and writes it to a SubStream over the
 * output's base stream, which is released on dispose.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.ArrayAllocator;
import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.DisposableBase;
import com.aspose.ms.imagecodecs.lzw.LzwEncoder;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

class PixelDataEncoder extends DisposableBase
        implements ChunkWriter, PixelBlitter, BoundsVisitor {
    private final SubStream blockStream;
    private final Palette2 palette;

    private final LzwEncoder lzwEncoder;
    private final int height;
    private final byte[] buffer;

    private final PixelImage frame;

    private int bufferPosition;
    /**
     * Counts down by each blit's pixel count; reaching zero triggers the final transfer, so the
     * visits must deliver exactly x * y pixels.
     */
    private int remainingPixels;

    public PixelDataEncoder(PixelImage frame, SubStream outputStream,
                            Palette2 palette, int minCodeSize, int x, int y) {
        this.frame = frame;
        this.palette = palette;
        blockStream = new SubStream(outputStream.getBaseStream());
        blockStream.reset();
        lzwEncoder = new LzwEncoder(this, minCodeSize);
        lzwEncoder.flushOutput();
        height = y;

        // The buffer is sized for the whole frame, one index byte per pixel.
        remainingPixels = x * y;
        buffer = ArrayAllocator.allocateBytes(remainingPixels);
    }

    @Override
    public void blit(Rectangle2 target, Color[] pixels, ShortPoint sourceOrigin, ShortPoint sourceSize) {
        int spaceLeft = AbstractArray.wrap(buffer).getLength() - bufferPosition;
        int currentBlockLength = MathUtil2.min(spaceLeft, AbstractArray.wrap(pixels).getLength());
        int pixelsPos = 0;
        do {
            for (int i = 0; i < currentBlockLength; i++) {
                // Each color is replaced by palette.indexOf and stored as its low 8 bits.
                buffer[bufferPosition++] = (byte) palette.indexOf(pixels[pixelsPos++]);
            }

            spaceLeft = AbstractArray.wrap(buffer).getLength() - bufferPosition;
            // A full buffer goes to the encoder and is refilled from the start. For example, with
            // 10 slots, position 8 and 5 incoming pixels, 2 fill it, it is flushed, and the other
            // 3 go in.
            if (spaceLeft == 0) {
                lzwEncoder.transferBytes(buffer, bufferPosition);
                bufferPosition = 0;
            }

            spaceLeft = AbstractArray.wrap(buffer).getLength() - bufferPosition;
            int pixelsLeft = AbstractArray.wrap(pixels).getLength() - pixelsPos;
            currentBlockLength = MathUtil2.min(spaceLeft, pixelsLeft);
        } while (currentBlockLength > 0);

        remainingPixels -= AbstractArray.wrap(pixels).getLength();
        if (remainingPixels == 0) {
            lzwEncoder.transferBytes(buffer, bufferPosition);
            lzwEncoder.writeCode(height);
        }
    }

    public void writeBytes(byte[] data, int offset) {
        // The second argument acts as a byte count from index 0.
        blockStream.writeRange(data, 0, offset);
    }

    public void flush() {}

    public void writeInt(int data) {

    }

    public void visit(Rectangle2 target) {
        frame.fetchPixels(target.copy(), this);
    }

    @Override
    protected void afterDispose() {
        // Releases the SubStream this encoder created.
        blockStream.dispose();
        super.afterDispose();
    }
}
