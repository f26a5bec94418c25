/*
 * Represents one GIF image frame: its position, size, LZW minimum code size and descriptor flags.
 * Its pixels come either from decoding an owning GifFrameData or from the cached loader. writeTo
 * emits the image descriptor, any local palette and the LZW-compressed indices; the nested
 * PixelWriter pulls pixels region by region, maps each color to a palette index and feeds the
 * indices to an LzwEncoder. Palette changes rebuild the packed flags so the local table bits match
 * the palette.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.ByteSink;
import com.aspose.ms.codec.CachedPixelLoader;
import com.aspose.ms.codec.DisposableBase;
import com.aspose.ms.codec.LzwDecoder;
import com.aspose.ms.codec.LzwEncoder;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.PixelLoader;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.RegionHandler;
import aspose.pcl.render.NumberParser;
import aspose.pcl.binary.PclUtils;
import aspose.pdf.memory.ByteArrays;

import java.awt.Color;

public final class GifFrame extends CachedPixelLoader implements BlockWriter
{
    /**
     * Source of encoded pixel data. It is null for frames built through the public constructor,
     * whose pixels come from loadPixelsInto instead.
     */
    private final GifFrameData owner;
    private byte lzwMinCodeSize;
    private int width;
    private int height;
    private int left;
    private int top;
    /**
     * Image descriptor packed byte: 0x80 local table present, 0x40 interlaced, 0x20 sorted, and
     * the low three bits hold the table size as log2(count) - 1.
     */
    private byte packedFlags;

    public GifFrame(final int left, final int top, final int width, final int n, final Palette palette, final boolean b, final boolean b2, final byte b3) {
        this(null, left, top, width, n, palette, b, b2, b3);
    }

    GifFrame(final GifFrameData owner, final int n, final int n2, final int n3, final int n4, final Palette palette, final boolean b, final boolean b2, final byte lzwMinCodeSize) {
        super(palette, false);
        // Computed before the other fields, so an unsupported palette size throws early.
        this.packedFlags = buildPackedFlags(palette, b, b2);
        this.left = n;
        this.top = n2;
        // Clamp the LZW minimum code size to the 2..8 range.
        if ((lzwMinCodeSize & 0xFF) > 8) {
            this.lzwMinCodeSize = 8;
        }
        else if ((lzwMinCodeSize & 0xFF) < 2) {
            this.lzwMinCodeSize = 2;
        }
        else {
            this.lzwMinCodeSize = lzwMinCodeSize;
        }
        this.owner = owner;
        // Width and height are truncated to 16 bits, so 70000 becomes 4464.
        this.width = (n3 & 0xFFFF);
        this.height = (n4 & 0xFFFF);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    public final boolean isInterlaced() {
        this.checkNotDisposed();
        return (this.packedFlags & 0xFF & 0x40) != 0x0;
    }

    public final byte getLzwMinCodeSize() {
        this.checkNotDisposed();
        return this.lzwMinCodeSize;
    }

    public final int getLeft() {
        this.checkNotDisposed();
        return this.left;
    }

    public final int getTop() {
        this.checkNotDisposed();
        return this.top;
    }

    public final byte getPackedFlags() {
        this.checkNotDisposed();
        return this.packedFlags;
    }

    /**
     * Prefers the first palette and falls back to the second; it throws when both are null.
     */
    public static Palette resolvePalette(final Palette palette, final Palette palette2) {
        Palette palette3 = null;
        if (palette != null) {
            palette3 = palette;
        }
        else if (palette2 != null) {
            palette3 = palette2;
        }
        if (palette3 == null) {
            throw new GifFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return palette3;
    }

    /**
     * Validates the palette size and encodes it into the low bits. b sets the sorted flag 0x20 and
     * b2 the interlace flag 0x40; a null palette leaves the local table flag clear.
     */
    public static byte buildPackedFlags(final Palette palette, final boolean b, final boolean b2) {
        byte n = 0;
        if (palette != null) {
            if (palette.getCount() == 1 || palette.getCount() > 256) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            byte n2 = 0;
            // Halves the count down to 2, rejecting any odd value on the way. For example 16 goes
            // through 8, 4 and 2, giving n2 = 3, while 12 fails when it reaches 3.
            for (int n3 = palette.getCount(); n3 > 2; n3 >>= 1, ++n2) {
                if ((n3 & 0x1) == 0x1) {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
            }
            n = (byte)(n2 | 0x80);
        }
        if (b) {
            n |= 0x20;
        }
        if (b2) {
            n |= 0x40;
        }
        return n;
    }

    @Override
    public final void writeTo(final BaseStream baseStream) {
        this.checkNotDisposed();
        final OffsetStream offsetStream = new OffsetStream(baseStream);
        try {
            // Left and top are masked to 16 bits here; width and height were already masked at
            // construction.
            writeImageDescriptor(offsetStream, new Rectangle2(this.left & 0xFFFF, this.top & 0xFFFF, this.width, this.height), this.packedFlags);
            final Palette palette = this.palette;
            // A local palette is written right after the descriptor; without one, the indices
            // refer to the parent's palette.
            if (palette != null) {
                NumberParser.writePalette(offsetStream, palette);
            }
            // Indices are looked up in the frame's palette, otherwise the parent's. With neither,
            // resolvePalette throws after the descriptor has already been written.
            writeImageData(this, offsetStream, resolvePalette(this.palette, (this.parent != null) ? this.parent.palette : null), this.lzwMinCodeSize, this.isInterlaced());
        }
        finally {
            offsetStream.dispose();
        }
    }

    /**
     * Stores the byte in the owner's transparentIndex field; frames without an owner ignore the
     * call.
     */
    public final void setDisposalMethod(final byte transparentIndex) {
        if (this.owner != null) {
            this.owner.transparentIndex = transparentIndex;
        }
    }

    /**
     * Writes the image separator 0x2C, then left, top, width and height as 16-bit values, then the
     * packed byte.
     */
    public static void writeImageDescriptor(final OffsetStream offsetStream, final Rectangle2 rectangle2, final byte b) {
        offsetStream.writeByte((byte)44);
        offsetStream.write(NumberParser.toUInt16Bytes(rectangle2.getLeft()));
        offsetStream.write(NumberParser.toUInt16Bytes(rectangle2.getTop()));
        offsetStream.write(NumberParser.toUInt16Bytes(rectangle2.getWidth()));
        offsetStream.write(NumberParser.toUInt16Bytes(rectangle2.getHeight()));
        offsetStream.writeByte(b);
    }

    /**
     * Writes the LZW minimum code size, then walks the bounds region by region (in interlaced pass
     * order when b2 is set) so PixelWriter can pull and encode the pixels. The writer is disposed
     * even if a region fails.
     */
    public static void writeImageData(final PixelLoader pixelLoader, final OffsetStream offsetStream, final Palette palette, final byte b, final boolean b2) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }
        offsetStream.writeByte(b);
        final PixelWriter pixelWriter = new PixelWriter(pixelLoader, offsetStream, palette, b & 0xFF, pixelLoader.getWidth(), pixelLoader.getHeight());
        try {
            if (b2) {
                NumberParser.forEachInterlacedRegion(pixelLoader.getBounds().copy(), pixelLoader.getWidth(), pixelLoader.getHeight(), pixelWriter);
            }
            else {
                NumberParser.forEachRegion(pixelLoader.getBounds().copy(), pixelWriter);
            }
        }
        finally {
            pixelWriter.dispose();
        }
    }

    /**
     * Once the pixels are loaded, the owning frame data is disposed before the base class handles
     * the event.
     */
    @Override
    protected final void onLoaded() {
        this.releaseOwner();
        super.onLoaded();
    }

    @Override
    protected final void onPaletteChanging(final Palette palette, final Palette palette2) {
        // Keeps the current sorted and interlace bits and recomputes the table bits for the
        // incoming palette. An unsupported size throws before the base class applies the change.
        this.packedFlags = buildPackedFlags(palette2, (this.packedFlags & 0xFF & 0x20) > 0, (this.packedFlags & 0xFF & 0x40) > 0);
        super.onPaletteChanging(palette, palette2);
    }

    @Override
    protected final void loadPixels(final Rectangle2 rectangle2, final PixelConsumer pixelConsumer) {
        if (this.owner != null) {
            final GifFrameData owner = this.owner;
            final Rectangle2 copy = rectangle2.copy();
            final PixelConsumer pixelConsumer2 = pixelConsumer;
            // Decoding always restarts from the beginning of the compressed data, whatever region
            // is requested.
            owner.pixelsDataStream.rewind();
            final GifFrameData.FrameLoader frameLoader = new GifFrameData.FrameLoader(copy.copy(), owner, new LzwDecoder(owner.pixelsDataStream, owner.lzwCodeSize), pixelConsumer2);
            if (!owner.interlaced) {
                NumberParser.forEachRegion(copy.copy(), frameLoader);
            }
            else {
                NumberParser.forEachInterlacedRegion(copy.copy(), owner.width & 0xFFFF, owner.height & 0xFFFF, frameLoader);
            }
        }
        else {
            this.loadPixelsInto(rectangle2.copy(), pixelConsumer);
        }
    }

    @Override
    protected final void releaseResources() {
        this.releaseOwner();
        super.releaseResources();
    }

    private void releaseOwner() {
        if (this.owner != null) {
            this.owner.dispose();
        }
    }

    /**
     * Turns a frame's pixels into LZW-compressed output. handle requests a region's pixels from
     * the source loader, accept converts them to palette indices in a buffer sized to the whole
     * frame, and write passes byte runs on to this writer's own stream.
     */
    static final class PixelWriter extends DisposableBase implements ByteSink, PixelConsumer, RegionHandler
    {
        private final OffsetStream stream;
        private final Palette palette;
        private final LzwEncoder codeWriter;
        private final int height;
        private final byte[] buffer;
        private final PixelLoader owner;
        private int bufferPos;
        /**
         * Pixels still expected. It starts at width * height, and reaching zero triggers the final
         * flush.
         */
        private int remaining;

        public PixelWriter(final PixelLoader owner, final OffsetStream offsetStream, final Palette palette, final int n, final int n2, final int n3) {
            this.owner = owner;
            this.palette = palette;
            (this.stream = new OffsetStream(offsetStream.getBaseStream())).rewind();
            (this.codeWriter = new LzwEncoder(this, n)).start();
            this.height = n3;
            this.buffer = ByteArrays.allocate(this.remaining = n2 * n3);
        }

        @Override
        public final void accept(final Rectangle2 rectangle2, final Color[] array) {
            // Copies in chunks bounded by the free buffer space. For example, with a 100-byte
            // buffer at position 90 and 25 incoming pixels, 10 indices fill the buffer and are
            // encoded, then the remaining 15 start a fresh buffer at position 15.
            int n = PclUtils.min(ManagedArray.wrapArray((Object)this.buffer).getTotalLength() - this.bufferPos, ManagedArray.wrapArray((Object)array).getTotalLength());
            int i = 0;
            do {
                for (int j = 0; j < n; ++j) {
                    this.buffer[this.bufferPos++] = (byte)this.palette.indexOf(array[i++]);
                }
                if (ManagedArray.wrapArray((Object)this.buffer).getTotalLength() - this.bufferPos == 0) {
                    this.codeWriter.encode(this.buffer, this.bufferPos);
                    this.bufferPos = 0;
                }
            } while ((n = PclUtils.min(ManagedArray.wrapArray((Object)this.buffer).getTotalLength() - this.bufferPos, ManagedArray.wrapArray((Object)array).getTotalLength() - i)) > 0);
            this.remaining -= ManagedArray.wrapArray((Object)array).getTotalLength();
            // All pixels received: flush the remaining indices and finish the code stream.
            if (this.remaining == 0) {
                this.codeWriter.encode(this.buffer, this.bufferPos);
                this.codeWriter.writeSymbol(this.height);
            }
        }

        @Override
        public final void write(final byte[] array, final int n) {
            // Byte runs go to this writer's own stream, which is disposed together with the
            // writer.
            this.stream.writeRange(array, 0, n);
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onFinish(final int n) {
        }

        @Override
        public final void handle(final Rectangle2 rectangle2) {
            // Requests the region's pixels from the source loader, handing itself over as the
            // consumer.
            this.owner.loadPixelsAsync(rectangle2.copy(), this);
        }

        @Override
        protected final void releaseResources() {
            this.stream.dispose();
            super.releaseResources();
        }
    }
}
