/*
 * Holds one GIF frame: its image descriptor fields (position, 16-bit size, packed flags), an
 * optional local palette and the LZW minimum code size, and writes them out. applyState writes the
 * descriptor, then the local palette when there is one, then the LZW image block. PixelDataEncoder
 * encodes that block against the frame's own palette or, failing that, the parent image's palette.
 * Pixels come from an attached FramePixelSource or, when none is attached, from the base image's
 * rows. The packed flags follow the palette: the constructor and onPaletteChanged recompute them,
 * and setPackedFlags rejects values that disagree with it.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.RotatableImage;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.slides.runtime.arrays.ArgumentNullException;
import com.aspose.slides.runtime.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.streams.Stream;

/**
 Inside of GIF animation each animation frame contained inside of its own GifFrame block.
 */
public class GifFrame extends RotatableImage implements PdfResources {
    /**
     * Introducer byte that starts each image descriptor; writeImageDescriptor writes it first.
     */
    static final int IMAGE_SEPARATOR = 0x2C;
    static final int LINE_FEED = 0x0A;

    /**
     * Optional source of pixels. While it is set, processRegion reads from it and writeByte passes
     * transparent-index updates to it. It is disposed and cleared when the surface changes or the
     * frame is disposed.
     */
    private FramePixelSource writer;
    /**
     * LZW minimum code size, kept in the range 2..8: the constructor clamps it, while
     * setBitsPerPixel throws.
     */
    private byte bitsPerPixel;

    private int width; // unsigned
    private int height; // unsigned
    private int left; // unsigned
    private int top; // unsigned
    /**
     * Bit 7 marks a local palette and bit 6 interlacing. Bit 5 is the bit isSorted reads, and
     * computePackedFlags sets it for hasColorPalette. Bits 0-2 encode the palette size as count =
     * 2 << bits.
     */
    private byte packedFlags; // unsigned

    public GifFrame(int x, int y) {
        this(0, 0, x, y);
    }

    public GifFrame(int left, int top, int x, int y) {
        this(null, left, top, x, y, null, false, false, (byte) 8);
    }

    public GifFrame(int left, int top, int x, int y, Palette2 colorPalette, boolean hasColorPalette,
                    boolean interlaced, byte bitsPerPixel) {
        this(null, left, top, x, y, colorPalette, hasColorPalette, interlaced, bitsPerPixel);
    }

    GifFrame(FramePixelSource writer, int left, int top, int x, int y,
             Palette2 colorPalette, boolean hasColorPalette, boolean interlaced, byte bitsPerPixel) {
        super(colorPalette, false);
        packedFlags = GifFrame.computePackedFlags(colorPalette, hasColorPalette, interlaced);
        this.left = left;
        this.top = top;

        // Out-of-range values are clamped here, not rejected: 1 becomes 2 and 12 becomes 8. The
        // mask reads the byte as unsigned, so (byte) 0x90 counts as 144 and becomes 8.
        if ((bitsPerPixel & 0xFF) > 8) {
            this.bitsPerPixel = 8;
        } else if ((bitsPerPixel & 0xFF) < 2) {
            this.bitsPerPixel = 2;
        } else {
            this.bitsPerPixel = bitsPerPixel;
        }

        this.writer = writer;
        // Only the low 16 bits are kept because the descriptor stores width and height in 16-bit
        // fields; for example 70000 becomes 4464.
        this.width = x & 0xFFFF;
        this.height = y & 0xFFFF;
    }

    public int getX() {
        return width;
    }

    public int getY() {
        return height;
    }

    public int getBitsPerPixel() {
        checkNotDisposed();
        return bitsPerPixel & 0xFF;
    }

    public boolean isInterlaced() {
        checkNotDisposed();
        return (packedFlags & 0xFF & 0x40) != 0;
    }

    public void setInterlaced(boolean value) {
        checkNotDisposed();
        // Only bit 6 changes; the palette presence and size bits stay as they are.
        packedFlags = value ? (byte) (packedFlags | 0x40) : (byte) (packedFlags & (~0x40));
    }

    public boolean isSorted() {
        checkNotDisposed();
        return (packedFlags & 0xFF & 0x20) != 0;
    }

    public void setSorted(boolean value) {
        checkNotDisposed();
        packedFlags = value ? (byte) (packedFlags | 0x20) : (byte) (packedFlags & (~0x20));
    }

    public byte getRawBitsPerPixel() {
        checkNotDisposed();
        return bitsPerPixel;
    }

    public void setBitsPerPixel(byte value) {
        checkNotDisposed();

        if ((value & 0xFF) > 8) {
            throw new ArgumentOutOfRangeException("value",
                    "Too big bits per pixel. The maximal allowed is 8 bits.");
        }

        if ((value & 0xFF) < 2) {
            throw new ArgumentOutOfRangeException("value",
                    "Too small bits per pixel. The minimal allowed is 2 bits.");
        }

        bitsPerPixel = value;
    }

    public int getLeft() {
        checkNotDisposed();
        return left;
    }

    public void setLeft(int left) {
        checkNotDisposed();
        this.left = left;
    }

    public int getTop() {
        checkNotDisposed();
        return top;
    }

    public void setTop(int top) {
        checkNotDisposed();
        this.top = top;
    }

    public byte getPackedFlags() {
        checkNotDisposed();
        return packedFlags;
    }

    public void setPackedFlags(byte value) {
        checkNotDisposed();
        // Validation runs only when the value differs, so setting the current flags again does
        // nothing.
        if (packedFlags != value) {
            if (((value & 0xFF) & 0x80) > 0 && getPalette() == null)
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect"
                        + " since palette is not present but flags indicate it is.");

            if (((value & 0xFF) & 0x80) == 0 && getPalette() != null)
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect"
                        + " since palette is present but flags indicate it is not.");

            // The three low bits give the entry count as 2 << bits; for example flags 0x83 require
            // a 16-entry palette.
            if (getPalette() != null && getPalette().getCount() != (2 << ((value & 0xFF) & 0x07)))
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect"
                        + " since palette entries count do not correspond to flags entries count.");

            packedFlags = value;
        }
    }

    /**
     * The frame's own palette wins over the parent's. If both are null a GifException is thrown
     * instead of returning null, so callers can look up colors without a null check.
     */
    public static Palette2 selectPalette(Palette2 framePalette, Palette2 parentPalette) {
        Palette2 palette = null;
        if (framePalette != null) {
            palette = framePalette;
        } else {
            if (parentPalette != null) {
                palette = parentPalette;
            }
        }

        if (palette == null) {
            throw new GifException(
                    "Cannot work with GIF frame pixels since palette is not present "
                            + "neither in GIF image nor in GIF frame. "
                            + "Tip: setup color palette first.");
        }

        return palette;
    }

    public static byte computePackedFlags(Palette2 colorPalette, boolean hasColorPalette,
                                          boolean interlaced) {
        // Starts at zero, so without a palette bits 7 and 0-2 stay clear and only 0x20 and 0x40
        // can be set.
        byte packedFlags = 0x00;
        if (colorPalette != null) {

            // A count of 1 never enters the halving loop and a count above 256 does not fit the
            // three size bits, so both have to be rejected here.
            if (colorPalette.getCount() == 1 || colorPalette.getCount() > 256) {
                throw new ArgumentOutOfRangeException("colorPalette",
                        "The color palette must contain entries count equal to the "
                                + "power of 2. Minimal entries count are 2 and maximal 256.");
            }

            byte packedBits = (byte) 0x00;
            int entriesCount = colorPalette.getCount();

            // Halves the count down to 2, counting the steps, and throws as soon as an odd value
            // above 2 appears. For example 256 halves seven times and gives size bits 7, 4 gives 1
            // and 2 gives 0, while 12 reaches 3 and is rejected.
            while (entriesCount > 2) {
                if ((entriesCount & 1) == 1) {
                    throw new ArgumentOutOfRangeException("colorPalette",
                            "The color palette must contain entries count equal to the "
                                    + "power of 2. Minimal entries count are 2 and maximal 256.");
                }

                entriesCount = entriesCount >> 1;
                packedBits++;
            }

            packedFlags = (byte) (packedFlags | packedBits);
            packedFlags = (byte) (packedFlags | 0x80);
        }

        // The local-palette bit 0x80 comes only from a non-null palette; this flag sets bit 5, the
        // bit isSorted and setSorted use.
        if (hasColorPalette) {
            packedFlags = (byte) (packedFlags | 0x20);
        }

        if (interlaced) {
            packedFlags = (byte) (packedFlags | 0x40);
        }

        return packedFlags;
    }

    @Override
    public void applyState(Stream stream) {
        checkNotDisposed();
        // The writes go through a SubStream over the caller's stream, disposed in finally. The
        // order descriptor, optional local palette, image block must be kept, because the palette
        // bit already written in the flags announces the table that follows.
        SubStream subStream = new SubStream(stream);
        try {
            writeImageDescriptor(
                    subStream,
                    new Rectangle2(left & 0xFFFF, top & 0xFFFF, width, height),
                    packedFlags);

            Palette2 palette = getPalette();
            if (palette != null) {
                BlockIo.writePalette(subStream, palette);
            }

            // Uses the effective palette, so a frame without its own palette encodes against the
            // parent's. If neither exists a GifException is thrown after the descriptor has
            // already been written.
            writeImageBlock(this, subStream, getEffectivePalette(), bitsPerPixel, isInterlaced());
        } finally {
            if (subStream != null) {
                subStream.dispose();
            }
        }
    }

    /**
     * Passes the byte on as the writer's transparent index; without an attached writer the call
     * does nothing.
     */
    @Override
    public void writeByte(byte newTransparentIndex) {
        if (writer != null) {
            writer.setTransparentIndex(newTransparentIndex);
        }
    }

    /**
     * Writes the separator, then left, top, width and height through getUInt16Bytes, then the
     * packed flags byte.
     */
    public static void writeImageDescriptor(SubStream stream, Rectangle2 bounds, byte packedFlags) {
        stream.writeByte((byte) IMAGE_SEPARATOR);
        stream.writeAll(ByteArrayConverter.getUInt16Bytes(bounds.getLeft()));
        stream.writeAll(ByteArrayConverter.getUInt16Bytes(bounds.getTop()));
        stream.writeAll(ByteArrayConverter.getUInt16Bytes(bounds.getWidth()));
        stream.writeAll(ByteArrayConverter.getUInt16Bytes(bounds.getHeight()));
        stream.writeByte(packedFlags);
    }

    /**
     * The null check comes before any byte is written. The bitsPerPixel byte goes out first as the
     * minimum code size and is also handed to the encoder.
     */
    public static void writeImageBlock(PixelImage surface, SubStream stream, Palette2 palette,
                                       byte bitsPerPixel, boolean interlaced) {
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        stream.writeByte(bitsPerPixel);
        writeImageData(surface, stream, palette, bitsPerPixel, interlaced);
    }

    @Override
    protected void onSurfaceChanged() {
        // The attached source holds pixels of the old surface, so it is dropped and later reads
        // fall back to processRegionViaRows.
        disposeWriter();
        super.onSurfaceChanged();
    }

    @Override
    protected void resetSurface(int x, int y) {
        // Unlike the constructor, these sizes are stored without 16-bit masking.
        width = x;
        height = y;
    }

    @Override
    protected void onPaletteChanged(Palette2 oldValue, Palette2 newValue) {
        // Recomputed from the new palette, carrying bits 5 and 6 over. A palette whose count is
        // not a power of two in 2..256 makes this throw before the base class sees the change.
        packedFlags = computePackedFlags(
                newValue, (packedFlags & 0xFF & 0x20) > 0, (packedFlags & 0xFF & 0x40) > 0);

        super.onPaletteChanged(oldValue, newValue);
    }

    @Override
    protected void processRegion(Rectangle2 area, PixelBlitter blitter) {
        if (writer != null) {
            // The area is copied so neither path can change the caller's rectangle.
            writer.decodeFrame(area.copy(), blitter);
        } else {
            processRegionViaRows(area.copy(), blitter);
        }
    }

    @Override
    protected void afterDispose() {
        disposeWriter();
        super.afterDispose();
    }

    private void disposeWriter() {
        if (writer != null) {
            // Clearing the field after dispose lets both onSurfaceChanged and afterDispose call
            // this without disposing the writer twice.
            writer.dispose();
            writer = null;
        }
    }

    private Palette2 getEffectivePalette() {
        Palette2 parentPalette = null;
        if (getParent() != null) {
            parentPalette = getParent().getPalette();
        }

        return selectPalette(getPalette(), parentPalette);
    }

    private static void writeImageData(PixelImage image, SubStream output, Palette2 palette,
                                       byte bitsPerPixel, boolean interlaced) {
        PixelDataEncoder encoder = new PixelDataEncoder(
                image, output, palette, bitsPerPixel & 0xFF,
                image.getX(), image.getY());

        try {
            // Interlaced frames go through processClipped with the full image size, others through
            // processArea. Both feed the encoder in its BoundsVisitor role.
            if (interlaced) {
                RectProcessor.processClipped(
                        image.getBounds().copy(),
                        image.getX(),
                        image.getY(),
                        encoder);
            } else {
                RectProcessor.processArea(image.getBounds().copy(), encoder);
            }
        } finally {
            // Disposing the encoder releases the SubStream it opened on the base stream, even when
            // encoding throws.
            if (encoder != null) {
                encoder.dispose();
            }
        }
    }
}
