/*
 * Keeps one GIF frame's LZW-compressed pixel data in its own stream, together with the palette,
 * size, minimum code size, interlace flag and transparent index needed to decode it, and disposes
 * that stream when the frame is released. FrameLoader decodes exactly one region's worth of
 * palette indices from an LzwDecoder and rejects short data. It then passes an
 * IndexedPixelConverter and the stored frame rectangle to the shared region helper.
 * IndexedPixelConverter turns the indices that fall inside a requested rectangle into opaque or
 * fully transparent colors and pushes them to a PixelConsumer.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.codec.DisposableBase;
import com.aspose.ms.codec.LzwDecoder;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.Point2;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.RegionHandler;

import java.awt.Color;

// CHECKSTYLE:OFF
final class GifFrame2 extends DisposableBase {

    /**
     * Raw image data sub-blocks of the frame.
     */
    final OffsetStream pixelsDataStream;

    private final Palette palette;

    final int width;

    final int height;

    final int lzwCodeSize;

    final boolean interlaced;

    /**
     * Not final, so it can be set after construction; -1 leaves every pixel opaque in
     * IndexedPixelConverter, and any other value is compared as an unsigned index.
     */
    byte transparentIndex = -1;

    /**
     * Both the data stream and the palette must be non-null, and the frame takes ownership of the
     * stream; width, height and code size are stored unchecked.
     */
    @SuppressWarnings("TypeMayBeWeakened")
    public GifFrame2(final OffsetStream loadPixelsDataStream, final boolean interlaced, final Palette pixelsPalette,
                    final int width, final int height, final int lzwCodeSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException2("loadPixelsDataStream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException2("pixelsPalette");
        }

        this.pixelsDataStream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.lzwCodeSize = lzwCodeSize;
        this.interlaced = interlaced;
    }

    @Override
    protected final void releaseResources() {
        // Dispose the owned data stream before the base class finishes its own release.
        this.pixelsDataStream.dispose();
        super.releaseResources();
    }

    static final class FrameLoader implements RegionHandler {

        private final LzwDecoder lzwReader;

        private final PixelConsumer pixelSink;

        private final GifFrame2 frame;

        private final Rectangle2 frameRect = new Rectangle2();

        public FrameLoader(final Rectangle2 rect, final GifFrame2 gifFrame, final LzwDecoder decoder,
                        final PixelConsumer pixelSink) {
            rect.copyTo(this.frameRect);
            this.frame = gifFrame;
            this.lzwReader = decoder;
            this.pixelSink = pixelSink;
        }

        @Override
        public final void handle(final Rectangle2 rect) {
            // One index per pixel of the region, so a 10 x 4 region needs 40 bytes; a decoder that
            // returns fewer than that means truncated or corrupt data and throws.
            final byte[] indices = new byte[rect.getWidth() * rect.getHeight()];
            final int count = this.lzwReader.decode(indices, indices.length);

            if (indices.length != count) {
                throw new GifFormatException("Found inconsistency in image data. The image data contained has " +
                        "incorrect pixels count.");
            }

            final Color[] colors = this.frame.palette.toArray();
            final IndexedPixelConverter converter =
                            new IndexedPixelConverter(indices, rect.copy(), colors, this.pixelSink,
                                            this.frame.transparentIndex);

            // The converter keeps the decoded region's rectangle as its index layout, while the
            // helper receives the stored frame rectangle; converter.handle clips whatever
            // rectangle it is given to the decoded area.
            aspose.pcl.render.NumberParser.processRegion(frameRect.copy(), converter);
        }
    }

    static final class IndexedPixelConverter implements RegionHandler {

        private final byte[] indices;
        private final PixelConsumer pixelSink;
        private final Color[] palette;
        private Rectangle2 frameRect = new Rectangle2();
        private byte transparentIndex;

        public IndexedPixelConverter(final byte[] indices, final Rectangle2 frameRect, final Color[] palette,
                        final PixelConsumer pixelSink, final byte transparentIndex) {
            this.palette = palette;
            this.indices = indices;
            frameRect.copyTo(this.frameRect);
            this.pixelSink = pixelSink;
            this.transparentIndex = transparentIndex;
        }

        @Override
        public final void handle(final Rectangle2 rect) {
            // Only the overlap of the decoded area and the requested rectangle is converted; if
            // there is no overlap, nothing is sent to the sink.
            final Rectangle2 loadRect = Rectangle2.intersect(frameRect.copy(), rect.copy()).copy();
            if (!loadRect.isEmpty()) {
                final Color[] colors =
                                aspose.pcl.render.NumberParser.createColorArray(loadRect.getWidth() * loadRect.getHeight());

                for (int y = loadRect.getTop(); y < loadRect.getBottom(); y++) {
                    // Row offsets into the index buffer use the decoded area's width, and offsets
                    // into the output array use the overlap's width; with a decoded top of 0 and
                    // width of 10 and an overlap top of 2 and width of 10, y = 3 gives 30 and 10.
                    final int srcTo = (y - frameRect.getTop()) * frameRect.getWidth();
                    final int disTo = (y - loadRect.getTop()) * loadRect.getWidth();

                    for (int x = 0; x < loadRect.getWidth(); x++) {
                        // Mask to read the byte as 0..255, so index byte -56 selects palette entry
                        // 200.
                        final int pos = (indices[x + srcTo]) & 0xFF;
                        if (pos >= palette.length) {
                            throw new GifFormatException("Found inconsistency in image data. The image data contains " +
                                    "a color index outside of the palette.");
                        }
                        final Color color = palette[pos];
                        // Alpha is 0 for the transparent index and 255 for every other pixel; the
                        // RGB channels are copied from the palette entry.
                        colors[x + disTo] = new Color(
                                        color.getRed(),
                                        color.getGreen(),
                                        color.getBlue(),
                                        transparentIndex != -1 && (transparentIndex & 0xFF) == pos ? 0 : 255);
                    }
                }

                final PixelConsumer sink = this.pixelSink;
                final Rectangle2 targetRect = loadRect.copy();
                loadRect.getLocation().copy();
                new Point2(loadRect.getRight(), loadRect.getBottom());
                sink.accept(targetRect, colors);
            }
        }
    }
}
