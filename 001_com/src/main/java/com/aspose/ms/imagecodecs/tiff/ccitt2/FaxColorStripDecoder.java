/*
 * Decodes one rectangle of a strip-based TIFF image into colors and blits them to a sink, reading
 * raw bytes one strip at a time. The constructor fixes the bytes per row and the palettes, and
 * builds a StripBitReader over the base stream. visit then alternates between a BufferLzwDecoder,
 * which supplies raw bytes, and a ColorMapCodec, which turns them into colors. A new pair of these
 * is opened each time the codec's depth reaches segmentId, the byte size of the current strip.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.ArrayAllocator;
import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.BufferLzwDecoder;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.tiff.ccitt.StripBitReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage2;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.pixel.ColorMapCodec;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

class FaxColorStripDecoder implements BoundsVisitor {
    private final FaxBitReader owner;
    private final PixelBlitter sink;
    private final StripBitReader bitReader;
    private final int stripRows;
    private ColorMapCodec lineDecoder;
    private BufferLzwDecoder runDecoder;
    private final Rectangle2 header = new Rectangle2();
    private int segmentId;
    private final int rowByteCount;
    private final Color[][] colorTable;

    public FaxColorStripDecoder(
            FaxBitReader owner,
            ByteOrderStream stream,
            PixelBlitter sink,
            Rectangle2 rect) {
        rect.copyTo(header);
        this.sink = sink;
        this.owner = owner;
        long[] stripOffsets = owner.getTags().getStripOffsets();
        stripRows = owner.getRowsPerStrip();
        int bitsPerPixel = this.owner.getTags().getBitsPerPixel();

        // Row size rounded up to whole bytes: width 10 at 1 bit per pixel gives (10 + 7) / 8 = 2.
        rowByteCount = (this.owner.getImageWidth() * bitsPerPixel + 7) / 8;

        bitReader = new StripBitReader(
                stream.getBaseStream(),
                owner.getTags(),
                owner.getImageHeight(),
                stripOffsets.length,
                stripRows);

        colorTable = TiffImage2.createPalettes(owner.getTags());
    }


    public void visit(Rectangle2 trim) {
        int count = trim.getWidth() * trim.getHeight();
        // This check runs before the try below, so its exception reaches the caller unchanged.
        if (FaxBitReader.getSharedValue() > 0) {
            if (count > FaxBitReader.getSharedValue()) {
                throw new ArgumentOutOfRangeException();
            }
        }

        Color[] colors = ArrayUtils.newTransparentColors(count);
        int pos = 0;
        // Linear pixel index of the rectangle's top-left corner: for image width 100, left 5 and
        // top 20 it is 2005.
        int rowStart = trim.getLeft() + trim.getTop() * owner.getImageWidth();

        // Holds at most one strip's worth of raw bytes.
        byte[] sourceBytes = ArrayAllocator.allocateBytes(rowByteCount * stripRows);
        try {
            while (pos < count) {
                int bufferDepth = 0;
                if (lineDecoder != null) {
                    bufferDepth = lineDecoder.getDepth();
                }
                // Both values are 0 on the first pass, so a segment is always opened before any
                // decoding.
                if (bufferDepth == segmentId) {
                    int row = (pos + rowStart) / this.owner.getImageWidth();

                    int yOffset = bitReader.readBits(row);
                    runDecoder = new BufferLzwDecoder(bitReader, owner.getBytePos());
                    runDecoder.reset();
                    lineDecoder = owner.createColorMapCodec(this.owner.getTags(), this.colorTable, header.copy());
                    // Bytes this strip holds: with height 50, offset 40 and 16 rows per strip,
                    // this is min(10, 16) = 10 rows times rowByteCount.
                    segmentId = MathUtil2.min(owner.getImageHeight() - yOffset, stripRows) * rowByteCount;

                    lineDecoder.setBitOffset(yOffset);
                }
                // One-element arrays carry pos into the codec calls and back out.
                int[] posBox = {pos};
                this.lineDecoder.encodeColors(colors, posBox);
                pos = posBox[0];
                if (pos < count) {
                    // Bytes still needed, capped by both the buffer and the strip end: depth 900,
                    // buffer 256 and segment 1000 give min(1156, 1000) - 900 = 100.
                    int requiredSize = MathUtil2.min(lineDecoder.getDepth() + sourceBytes.length, segmentId) - lineDecoder.getDepth();
                    int bytesRead = runDecoder.transferBytes(sourceBytes, requiredSize);
                    {
                        int[] posRef1 = {pos};
                        this.lineDecoder.decodeRow(sourceBytes, bytesRead, colors, posRef1);
                        pos = posRef1[0];
                    }
                }
            }

            sink.blit(trim.copy(), colors, trim.getLocation().copy(), new ShortPoint(trim.getRight(), trim.getBottom()));

        } catch (ArgumentOutOfRangeException ex) {
            throw new OutOfMemoryError("Fatal error:" + ex.getMessage());
        }
    }
}
