/*
 * Encodes rendered images as GIF data into a Stream through the javax.imageio ImageWriter API. It
 * can write one complete file with write, or a multi-frame file with prepareWriteSequence,
 * repeated writeToSequence calls and endWriteSequence, in that order after setOutput. Both paths
 * convert images that are not 8-bit indexed. They take the palette, screen values and transparency
 * from GifImageMetadata when it is given, or else from the image's IndexColorModel. They then emit
 * the header, color table, extension blocks, image descriptor, pixel data and the trailer byte.
 * The sequence path keeps its progress in fields: headerPending limits the header to the first
 * frame, frameIndex selects which metadata blocks to copy, and firstMetadata and transparentIndex
 * feed endWriteSequence.
 */
package com.aspose.ms.imagecodecs.gif;

import com.aspose.ms.imagecodecs.gif.blocks.BlockIo;
import com.aspose.ms.imagecodecs.gif.blocks.DecodedBlock;
import com.aspose.ms.imagecodecs.gif.blocks.GifFrame;
import com.aspose.ms.imagecodecs.gif.blocks.GifHeader;
import com.aspose.ms.imagecodecs.gif.blocks.GraphicControlExtension;
import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.ColorPalette;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.streams.Stream;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

/**
 * Writes GIF images to a Stream, either as a single image or as a sequence
 * of frames.
 */
public class GifImageWriter extends ImageWriter {
    /** Current output. */
    private Stream output = null;

    /** Indicates whether writeToSequence is currently allowed. */
    private boolean sequenceActive = false;

    /** Indicates whether a header still needs to be written. */
    private boolean headerPending = false;

    /** Stream wrapper used during a writing sequence. */
    private SubStream gifStream;

    /** The metadata of the first frame that carried GIF metadata. */
    private GifImageMetadata firstMetadata;

    /** Transparent color index of the sequence, or -1. */
    private byte transparentIndex = -1;

    /** The currently written frame index, or -1. */
    private int frameIndex = -1;

    /**
     * Creates a GifImageWriter.
     *
     * @param spi the service provider that owns this instance
     */
    public GifImageWriter(ImageWriterSpi spi) {
        // Only hands the provider to ImageWriter; no output exists until setOutput is called, so
        // write and writeToSequence throw IllegalStateException before then.
        super(spi);
    }

    /**
     * Sets the output destination.
     *
     * @param o the Stream to use
     */
    @Override
    public void setOutput(Object o) {
        // A null or non-Stream argument is ignored rather than clearing the field, so any
        // previously set Stream stays the output.
        if ((o != null) && (o instanceof Stream)) {
            output = (Stream) o;
        }
    }

    /**
     * Returns true since we can write sequences.
     *
     * @return true
     */
    @Override
    public boolean canWriteSequence() {
        // Tells ImageIO callers that the prepareWriteSequence, writeToSequence and
        // endWriteSequence protocol may be used with this writer.
        return true;
    }

    /**
     * Prepares to write a sequence of frames. The stream metadata is ignored.
     *
     * @param ignored always ignored
     */
    @Override
    public void prepareWriteSequence(final IIOMetadata ignored)
            throws IOException {
        // Every piece of sequence state is reset here, so a new sequence can start after
        // endWriteSequence or reset; frameIndex starts at -1 because writeToSequence increments it
        // before use, which makes the first frame index 0.
        sequenceActive = true;
        headerPending = true;
        frameIndex = -1;
        firstMetadata = null;
        transparentIndex = -1;
        // Each sequence gets its own SubStream over the current output, and all frames plus
        // endWriteSequence write through it; output is read here, so setOutput has to be called
        // before this method.
        gifStream = new SubStream(output);
    }

    /**
     * Writes one frame of the sequence. GIF image metadata, if present,
     * supplies the palettes and the extension blocks.
     *
     * @param iioimage the image to write; rasters are not supported.
     * @param param ignored.
     * @throws IOException if the GIF frame could not be written
     */
    @Override
    public void writeToSequence(final IIOImage iioimage,
            final ImageWriteParam param) throws IOException {
        // The counter is advanced before the argument checks, so a call that throws still moves
        // frameIndex forward by one.
        frameIndex++;

        if (output == null) {
            throw new IllegalStateException("output == null!");
        }

        if (iioimage == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // An IIOImage holds either a Raster or a RenderedImage; only the rendered form is encoded
        // by this writer.
        if (iioimage.hasRaster()) {
            throw new UnsupportedOperationException("canWriteRasters() == false!");
        }

        // writeToSequence is only valid between prepareWriteSequence, which sets sequenceActive,
        // and endWriteSequence or reset, which clear it.
        if (!sequenceActive) {
            throw new IllegalStateException(
                "prepareWriteSequence() was not invoked!");
        }

        RenderedImage r = iioimage.getRenderedImage();
        IIOMetadata data = iioimage.getMetadata();

        /* Extract the data that's interesting for output writing. */
        GifImageMetadata gifData = null;
        Palette2 palette = null;
        Palette2 localPalette = null;
        // No initial value is needed because both branches below assign hotPixel, which the
        // compiler checks.
        byte hotPixel;
        // These defaults apply when the frame has no GifImageMetadata: no background index (-1),
        // zero color resolution and aspect ratio, and no interlacing.
        byte colorResolution = 0;
        byte pixelAspectRatio = 0;
        byte backgroundColorIndex = -1;
        boolean interlaced = false;
        byte rawBitsPerPixel;

        // For example, a TYPE_INT_RGB image has a DirectColorModel and is converted, while an
        // 8-bit TYPE_BYTE_INDEXED image is used as is.
        if (needsConversion(r)) {
            r = ImageConverter.convert(r);
        }

        // Only GifImageMetadata is used; any other metadata type is treated as absent, and the
        // image's own color model supplies the palette.
        if ((data != null) && (data instanceof GifImageMetadata)) {
            gifData = (GifImageMetadata) data;

            // The first metadata seen is kept for endWriteSequence, which copies from it the
            // blocks after the last written frame; metadata on later frames does not replace it.
            if (firstMetadata == null) {
                firstMetadata = gifData;
            }

            // The global table feeds the logical screen header, and the local table is written
            // with the frame only when the frame declares one.
            palette = gifData.getGifFile().getGlobalColorTable();
            localPalette = gifData.getFrame().getLocalColorTable();

            hotPixel = (byte) gifData.getTransparentIndex();
            backgroundColorIndex = gifData.getScreen()
                                          .getBackgroundColorIndex();
            colorResolution = gifData.getScreen().getColorResolution();
            pixelAspectRatio = gifData.getScreen().getAspectRatio();
        } else {
            /* create from rendered image */
            IndexColorModel icm = (IndexColorModel) r.getColorModel();
            // getTransparentPixel returns -1 when the model has no transparent entry, and that -1
            // serves as the no-transparency marker from here on.
            hotPixel = (byte) icm.getTransparentPixel();

            // One Color per color-map entry, so a map of 16 entries gives a palette of 16 colors.
            Color[] colors = new Color[icm.getMapSize()];

            for (int i = 0; i < colors.length; i++) {
                int red = icm.getRed(i);
                int green = icm.getGreen(i);
                int blue = icm.getBlue(i);
                // Only the transparent entry gets alpha 0 and every other entry is opaque; the
                // model's own per-entry alpha values are not read.
                colors[i] = new Color(red, green, blue,
                        (icm.getTransparentPixel() == i) ? 0 : 255);
            }

            palette = new ColorPalette(colors);
        }

        // The first frame that reports a transparent index fixes it for the sequence; after that
        // it changes only through a graphic control extension found by copyExtensions.
        if (transparentIndex == -1) {
            transparentIndex = hotPixel;
        }

        // Zero is passed as the starting bit size; the palette and bit size actually used are read
        // back from the normalized GifPalette just below.
        rawBitsPerPixel = 0;

        GifPalette pal = new GifPalette(this, rawBitsPerPixel, palette)
                .normalize();
        Palette2 normalizedPalette = pal.getPalette();
        rawBitsPerPixel = pal.getBitSize();

        // Only the first frame of a sequence writes the logical screen header and global color
        // table, so the header's width and height come from that first frame's image.
        if (headerPending) {
            byte flags;

            int size = 0;

            // Without a palette the flags declare no global color table, and size stays 0.
            if (normalizedPalette == null) {
                flags = GifHeader.computeScreenFlags(size, false, false,
                        colorResolution);
            } else {
                // The flags get the normalized count, so the table size declared in the header
                // matches the table written just below.
                size = normalizedPalette.getCount();
                flags = GifHeader.computeScreenFlags(size, true, false,
                        colorResolution);
            }

            var header = new GifHeader(r.getWidth(), r.getHeight(), flags,
                    backgroundColorIndex, pixelAspectRatio);
            header.writeTo(gifStream);

            if (normalizedPalette != null) {
                // The global color table follows the logical screen descriptor directly, as the
                // GIF layout requires.
                BlockIo.writeColorTable(gifStream, normalizedPalette);
            }

            headerPending = false;
        }

        // Extension blocks are copied after the header and before the image descriptor, because
        // GIF places them ahead of the frame they apply to; a frame without GIF metadata copies
        // nothing.
        copyExtensions(gifData);

        if (gifData != null) {
            // With metadata, the frame is written as the metadata describes it: its own bounds,
            // packed flags, bit size and interlace setting, not the rendered image's dimensions.
            GifFrame gFrame = gifData.getFrame();

            /* Write image descriptor and palette if needed. */
            byte flags = gFrame.getPackedFlags();
            // The frame's own bit size replaces the one taken from the normalized global palette.
            rawBitsPerPixel = gFrame.getRawBitsPerPixel();
            GifFrame.writeImageDescriptor(gifStream, gFrame.getBounds(), flags);

            // The presence of a local table decides two things: whether that table is written, and
            // which palette the encoder gets. The encoder receives the local table if there is
            // one, otherwise the global table as read, without normalizing.
            if (gFrame.getLocalColorTable() != null) {
                BlockIo.writeColorTable(gifStream, localPalette);
            }

            /* Encode the pixel data. */
            GifFrame.writeImageBlock(gFrame, gifStream,
                (gFrame.getLocalColorTable() != null) ? localPalette : palette,
                rawBitsPerPixel, gFrame.isInterlaced());
        } else {
            // Without metadata the frame covers the whole image at (0,0), carries no local table,
            // and is encoded with the global palette normalized for this frame.
            byte flags = GifFrame.computePackedFlags(null, false, interlaced);
            GifFrame.writeImageDescriptor(gifStream,
                new Rectangle2(0, 0, r.getWidth(), r.getHeight()), flags);
            // The frame object is the encoder's pixel buffer; its origin comes from getMinX and
            // getMinY, while the descriptor above uses 0,0.
            PixelImage gFrame = new GifFrame(r.getMinX(), r.getMinY(),
                    r.getWidth(), r.getHeight(), localPalette, false,
                    interlaced, rawBitsPerPixel);

            // The cast requires a BufferedImage; any other RenderedImage throws ClassCastException
            // here, after the descriptor has already been written.
            java.awt.image.BufferedImage bsrc = (java.awt.image.BufferedImage) r;
            // One Color per pixel in row-major order: for an image 4 pixels wide, (x=1, y=2) goes
            // to 1 + 2*4 = 9.
            Color[] p = new Color[r.getWidth() * r.getHeight()];

            for (int y = 0; y < r.getHeight(); y++) {
                for (int x = 0; x < r.getWidth(); x++) {
                    // getRGB returns a default sRGB ARGB value, and new Color(int) ignores its
                    // alpha byte, so every pixel Color here is opaque.
                    int rgb = bsrc.getRGB(x, y);
                    p[x + (y * r.getWidth())] = new Color(rgb);
                }
            }

            // All pixels are set at once over the frame's full bounds, so p must hold exactly
            // width*height entries.
            gFrame.setPixels(gFrame.getBounds(), p);

            /* Encode the pixel data. */
            GifFrame.writeImageBlock(gFrame, gifStream, normalizedPalette,
                rawBitsPerPixel, interlaced);
        }
    }

    /**
     * Writes the non-frame blocks of the given metadata that precede the
     * current frame, and takes the transparent index from a graphic control
     * extension among them.
     *
     * @param gifData the existing GIF data to copy.
     * @throws IOException if the output could not be written.
     */
    private void copyExtensions(final GifImageMetadata gifData)
            throws IOException {
        // Only GIF metadata carries extension blocks; with null metadata, nothing is written and
        // transparentIndex is left unchanged.
        if (gifData != null) {
            // currentIndex counts the GifFrame blocks passed so far; starting at -1 makes blocks
            // before the first frame the group for frame 0.
            int currentIndex = -1;

            // Only blocks between the previous frame and the current one are written. For example,
            // blocks [A, F0, B, G, F1] with frameIndex 1 write B and G, and with frameIndex 0
            // write only A.
            for (DecodedBlock b : gifData.getGifFile().getBlocks()) {
                if (b instanceof GifFrame) {
                    currentIndex++;

                    // Reaching the frame being written ends the scan; blocks after it belong to
                    // later frames or are left to endWriteSequence.
                    if (currentIndex == frameIndex) {
                        break;
                    }
                } else if (currentIndex == (frameIndex - 1)) {
                    // Each selected block writes itself through applyState, given the stream
                    // returned by gifStream.getBaseStream().
                    b.applyState(gifStream.getBaseStream());

                    // A graphic control extension in this range overrides the sequence's
                    // transparent index, which endWriteSequence uses when no metadata was kept.
                    if (b instanceof GraphicControlExtension) {
                        transparentIndex = ((GraphicControlExtension) b)
                            .getTransparentColorIndex();
                    }
                }
            }
        }
    }

    /**
     * Completes writing the sequence and clears the current settings. Writes
     * all de-facto final blocks, such as trailers.
     *
     * @throws IOException if the GIF file trailing block could not be written.
     */
    @Override
    public void endWriteSequence() throws IOException {
        // frameCtr counts the frames of the first metadata's file, starting at -1 in the same way
        // as currentIndex in copyExtensions.
        int frameCtr = -1;

        /* If metadata was provided, the blocks after the last frame are written, too. */
        if (firstMetadata != null) {
            // Blocks that follow frame number frameIndex are written. For example, after two
            // frames (frameIndex 1) with blocks [F0, G, F1, C], only C is written; after one
            // frame, both G and C are written.
            for (DecodedBlock b : firstMetadata.getGifFile().getBlocks()) {
                if (b instanceof GifFrame) {
                    frameCtr++;
                } else if (frameCtr >= frameIndex) {
                    b.applyState(gifStream.getBaseStream());
                }
            }
        } else {
            // Without metadata, a graphic control extension carrying the sequence's transparent
            // index is written after the last frame; its transparency flag is set when
            // transparentIndex is not -1.
            new GraphicControlExtension(0, (transparentIndex != -1),
                transparentIndex, false, ((transparentIndex >= 0) ? 2 : 0))
                .applyState(gifStream.getBaseStream());
        }

        /* GIF trailer is always present. */
        gifStream.writeByte((byte) 59);

        /* Get rid of anything that follows. */
        gifStream.setLength(gifStream.getPosition());

        if (gifStream != null) {
            gifStream.dispose();
        }

        /* Reset the state. */
        sequenceActive = false;
        // Because sequenceActive is now false, further writeToSequence calls throw until
        // prepareWriteSequence runs again. headerPending is left as it is and set again there.
        firstMetadata = null;
        transparentIndex = -1;
        frameIndex = -1;
    }

    /**
     * Returns null.
     *
     * @param param ignored
     *
     * @return always null
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(
        final ImageWriteParam param) {
        // No stream metadata is produced, and prepareWriteSequence ignores any it is given.
        return null;
    }

    /**
     * Returns an empty default metadata instance.
     *
     * @param type ignored
     * @param param ignored
     *
     * @return always empty
     */
    @Override
    public IIOMetadata getDefaultImageMetadata(
            final ImageTypeSpecifier type,
            final ImageWriteParam param) {
        // write and writeToSequence recognize this object through instanceof GifImageMetadata, so
        // it selects the metadata-driven path.
        return new GifImageMetadata();
    }

    /**
     * Always returns null.
     *
     * @param stream ignored
     * @param param ignored
     *
     * @return always null
     */
    @Override
    public IIOMetadata convertStreamMetadata(
        final IIOMetadata stream,
        final ImageWriteParam param) {
        return null;
    }

    /**
     * Always returns null,
     *
     * @param img ignored
     * @param type ignored
     * @param param ignored
     *
     * @return always null
     */
    @Override
    public IIOMetadata convertImageMetadata(
            final IIOMetadata img,
            final ImageTypeSpecifier type,
        final ImageWriteParam param) {
        // Metadata of other formats is not converted, so callers get null and must supply
        // GifImageMetadata themselves.
        return null;
    }

    /**
     * Writes an entire, self-contained GIF to the output. Ignores image
     * metadata (unless GIF, in which case it feeds it to the encoder.)
     *
     * @param maybeStreamData ignored stream metadata
     * @param iioimage the image to write; rasters are not supported.
     * @param param ignored.
     * @throws IOException if the GIF could not be written
     */
    @Override
    public void write(final IIOMetadata maybeStreamData,
            final IIOImage iioimage,
            final ImageWriteParam param) throws IOException {
        // The checks match writeToSequence, but no sequence field is touched, so write needs no
        // prepareWriteSequence call and leaves an active sequence's state as it was.
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }

        if (iioimage == null) {
            throw new IllegalArgumentException("iioimage == null!");
        }

        if (iioimage.hasRaster()) {
            throw new UnsupportedOperationException("canWriteRasters() == false!");
        }

        RenderedImage r = iioimage.getRenderedImage();
        IIOMetadata data = iioimage.getMetadata();

        GifImageMetadata gifData = null;
        Palette2 palette = null;
        byte hotPixel;
        byte colorResolution = 0;
        byte pixelAspectRatio = 0;
        byte backgroundColorIndex = -1;
        boolean interlaced = false;

        if (needsConversion(r)) {
            r = ImageConverter.convert(r);
        }

        // Unlike the sequence path, the frame's local palette takes precedence here: if present,
        // it becomes the header's global table; otherwise the file's global table is used.
        if ((data != null) && (data instanceof GifImageMetadata)) {
            gifData = (GifImageMetadata) data;
            palette = gifData.getFrame().getLocalColorTable();

            if (palette == null) {
                palette = gifData.getGifFile().getGlobalColorTable();
            }

            backgroundColorIndex = gifData.getScreen()
                                          .getBackgroundColorIndex();
            hotPixel = (byte) gifData.getTransparentIndex();
            colorResolution = gifData.getScreen().getColorResolution();
            pixelAspectRatio = gifData.getScreen().getAspectRatio();
        } else {
            /* create from rendered image */
            IndexColorModel icm = (IndexColorModel) r.getColorModel();
            // Same fallback as in writeToSequence: the transparent entry gets alpha 0, and -1
            // marks no transparency.
            hotPixel = (byte) icm.getTransparentPixel();

            java.awt.Color[] colors = new java.awt.Color[icm.getMapSize()];

            for (int i = 0; i < colors.length; i++) {
                int red = icm.getRed(i);
                int green = icm.getGreen(i);
                int blue = icm.getBlue(i);
                colors[i] = new java.awt.Color(red, green, blue,
                        (icm.getTransparentPixel() == i) ? 0 : 255);
            }

            palette = new ColorPalette(colors);
        }

        // rawBitsPerPixel stays 0 only when there is no palette.
        byte rawBitsPerPixel = 0;
        // This local SubStream shadows the field of the same name, so a single write does not
        // disturb a sequence's stream; the finally block disposes it.
        SubStream gifStream = new SubStream(output);

        try {
            Palette2 normalizedPalette = null;
            int size = 0;

            // The palette is normalized to a power-of-two count from 2 to 256 entries, with a
            // matching bit size.
            if (palette != null) {
                size = palette.getCount();
                rawBitsPerPixel = 1;
                int k = 2;

                // k doubles until it reaches size: size 5 gives k 2, 4, 8 and 3 bits; size 4 gives
                // k 4 and 2 bits; size 2 or less leaves k 2 and 1 bit.
                while (k < size) {
                    k <<= 1;
                    rawBitsPerPixel++;
                }

                // With more than 256 colors, size 300 reaches k 512 and 9 bits; that is clamped to
                // 8 bits and 256 entries, and the copy below keeps only the first 256 colors.
                if ((rawBitsPerPixel & 0xff) > 8) {
                    rawBitsPerPixel = 8;
                    k = 256;
                }

                // A count that is not a power of two is padded up to k with entries from
                // ArrayUtils.newTransparentColors: 5 colors become 8, and an empty palette becomes
                // 2.
                if (k != size) {
                    size = k;

                    Color[] oldColors = palette.getColors();
                    Color[] newColors = ArrayUtils.newTransparentColors(size);
                    System.arraycopy(oldColors, 0, newColors, 0,
                        Math.min(newColors.length, oldColors.length));
                    palette = new ColorPalette(newColors);
                }

                // The bit size is raised to at least 2, the smallest LZW minimum code size GIF
                // allows, so a 2-color table is written with 2 entries but encoded with 2 bits.
                if ((rawBitsPerPixel & 0xff) < 2) {
                    rawBitsPerPixel = 2;
                }

                normalizedPalette = palette;
            }

            byte flags;

            // normalizedPalette is null only when palette is null, and size is then 0.
            if (normalizedPalette == null) {
                flags = GifHeader.computeScreenFlags(size, false, false,
                        colorResolution);
            } else {
                flags = GifHeader.computeScreenFlags(
                        normalizedPalette.getCount(), true, false,
                        colorResolution);
            }

            var header = new GifHeader(r.getWidth(), r.getHeight(), flags,
                    backgroundColorIndex, pixelAspectRatio);
            header.writeTo(gifStream);

            // palette and normalizedPalette are the same object at this point, so the table
            // written has the power-of-two count declared in the flags.
            if (palette != null) {
                BlockIo.writeColorTable(gifStream, palette);
            }

            // A single frame covers the whole image at 0,0, has no local table and is not
            // interlaced.
            byte localFlags = GifFrame.computePackedFlags(null, false,
                    interlaced);
            GifFrame.writeImageDescriptor(gifStream,
                new Rectangle2(0, 0, r.getWidth(), r.getHeight()), localFlags);
            // The frame object gets the padded palette, and the encoder below receives
            // normalizedPalette, which is the same object, or null when there is no palette.
            PixelImage gFrame = new GifFrame(r.getMinX(), r.getMinY(),
                    r.getWidth(), r.getHeight(), palette, false, interlaced,
                    rawBitsPerPixel);

            // This is the same row-major layout as in writeToSequence: index x + y*width, with
            // every Color opaque because new Color(int) drops alpha.
            Color[] p = new Color[r.getWidth() * r.getHeight()];

            for (int y = 0; y < r.getHeight(); y++) {
                for (int x = 0; x < r.getWidth(); x++) {
                    // The cast happens per pixel, so a non-BufferedImage fails at the first pixel,
                    // after the header and descriptor have been written.
                    int rgb = ((java.awt.image.BufferedImage) r).getRGB(x, y);
                    p[x + (y * r.getWidth())] = new Color(rgb);
                }
            }

            gFrame.setPixels(gFrame.getBounds(), p);

            /* Encode the pixel data. */
            GifFrame.writeImageBlock(gFrame, gifStream, normalizedPalette,
                rawBitsPerPixel, interlaced);

            // Here, extension blocks follow the image data, unlike in the sequence path. Other
            // blocks are written as they are found, while a graphic control extension is held
            // back. The last one found is written after them, carrying this image's transparent
            // index.
            GraphicControlExtension gce = null;

            if (gifData != null) {
                for (DecodedBlock b : gifData.getGifFile().getBlocks()) {
                    if (!(b instanceof GifFrame)) {
                        if (b instanceof GraphicControlExtension) {
                            gce = (GraphicControlExtension) b;
                        } else {
                            b.applyState(gifStream.getBaseStream());
                        }
                    }
                }
            }

            // Without an extension from the metadata, one is built from hotPixel; its transparency
            // flag is set when hotPixel is not -1.
            if (gce == null) {
                gce = new GraphicControlExtension(0, (hotPixel != -1),
                        hotPixel, false, ((hotPixel >= 0) ? 2 : 0));
            }

            // Even an extension taken from the metadata gets hotPixel as its index, which comes
            // from GifImageMetadata.getTransparentIndex or from the color model.
            gce.setTransparentColorIndex(hotPixel);
            gce.applyState(gifStream.getBaseStream());

            /* End the output stream. */
            gifStream.writeByte((byte) 59);

            // As in endWriteSequence, the length is cut at the current position, so no bytes from
            // earlier content remain after the trailer.
            gifStream.setLength(gifStream.getPosition());
        } finally {
            // dispose is reached on every exit path, including when header writing or encoding
            // throws.
            if (gifStream != null) {
                gifStream.dispose();
            }
        }
    }

    /**
     * Returns true if the color model is not indexed, or the number of bands
     * is != 1, or if the bits per sample is > 8, or if the number of bits per
     * component is > 8.
     *
     * @param img the image to convert
     *
     * @return true if conversion is needed, false otherwise.
     */
    private boolean needsConversion(final RenderedImage img) {
        // Only band 0's sample size and component 0's size are checked. TYPE_BYTE_INDEXED and
        // TYPE_BYTE_BINARY images, with an IndexColorModel, one band and at most 8-bit samples,
        // give false.
        SampleModel sm = img.getSampleModel();
        ColorModel cm = img.getColorModel();

        return !(cm instanceof IndexColorModel)
            || (sm.getNumBands() != 1) || (sm.getSampleSize()[0] > 8)
            || (cm.getComponentSize()[0] > 8);
    }

    @SuppressWarnings("unused")
    private static Palette2 createDefaultPalette() {
        Color[] colors = {// A    R    G    B
            makeColor(255, 0, 0, 0), makeColor(255, 128, 0, 0),
                makeColor(255, 0, 128, 0), makeColor(255, 128, 128, 0),
                makeColor(255, 0, 0, 128), makeColor(255, 128, 0, 128),
                makeColor(255, 0, 128, 128), makeColor(255, 192, 192, 192),
                makeColor(255, 160, 160, 160), makeColor(255, 240, 240, 240),
                makeColor(255, 64, 32, 0), makeColor(255, 96, 32, 0),
                makeColor(255, 128, 32, 0), makeColor(255, 160, 32, 0),
                makeColor(255, 192, 32, 0), makeColor(255, 224, 32, 0),
                makeColor(255, 0, 64, 0), makeColor(255, 32, 64, 0),
                makeColor(255, 64, 64, 0), makeColor(255, 96, 64, 0),
                makeColor(255, 128, 64, 0), makeColor(255, 160, 64, 0),
                makeColor(255, 192, 64, 0), makeColor(255, 224, 64, 0),
                makeColor(255, 0, 96, 0), makeColor(255, 32, 96, 0),
                makeColor(255, 64, 96, 0), makeColor(255, 96, 96, 0),
                makeColor(255, 128, 96, 0), makeColor(255, 160, 96, 0),
                makeColor(255, 192, 96, 0), makeColor(255, 224, 96, 0),
                makeColor(255, 0, 128, 0), makeColor(255, 32, 128, 0),
                makeColor(255, 64, 128, 0), makeColor(255, 96, 128, 0),
                makeColor(255, 128, 128, 0), makeColor(255, 160, 128, 0),
                makeColor(255, 192, 128, 0), makeColor(255, 224, 128, 0),
                makeColor(255, 0, 160, 0), makeColor(255, 32, 160, 0),
                makeColor(255, 64, 160, 0), makeColor(255, 96, 160, 0),
                makeColor(255, 128, 160, 0), makeColor(255, 160, 160, 0),
                makeColor(255, 192, 160, 0), makeColor(255, 224, 160, 0),
                makeColor(255, 0, 192, 0), makeColor(255, 32, 192, 0),
                makeColor(255, 64, 192, 0), makeColor(255, 96, 192, 0),
                makeColor(255, 128, 192, 0), makeColor(255, 160, 192, 0),
                makeColor(255, 192, 192, 0), makeColor(255, 224, 192, 0),
                makeColor(255, 0, 224, 0), makeColor(255, 32, 224, 0),
                makeColor(255, 64, 224, 0), makeColor(255, 96, 224, 0),
                makeColor(255, 128, 224, 0), makeColor(255, 160, 224, 0),
                makeColor(255, 192, 224, 0), makeColor(255, 224, 224, 0),
                makeColor(255, 0, 0, 64), makeColor(255, 32, 0, 64),
                makeColor(255, 64, 0, 64), makeColor(255, 96, 0, 64),
                makeColor(255, 128, 0, 64), makeColor(255, 160, 0, 64),
                makeColor(255, 192, 0, 64), makeColor(255, 224, 0, 64),
                makeColor(255, 0, 32, 64), makeColor(255, 32, 32, 64),
                makeColor(255, 64, 32, 64), makeColor(255, 96, 32, 64),
                makeColor(255, 128, 32, 64), makeColor(255, 160, 32, 64),
                makeColor(255, 192, 32, 64), makeColor(255, 224, 32, 64),
                makeColor(255, 0, 64, 64), makeColor(255, 32, 64, 64),
                makeColor(255, 64, 64, 64), makeColor(255, 96, 64, 64),
                makeColor(255, 128, 64, 64), makeColor(255, 160, 64, 64),
                makeColor(255, 192, 64, 64), makeColor(255, 224, 64, 64),
                makeColor(255, 0, 96, 64), makeColor(255, 32, 96, 64),
                makeColor(255, 64, 96, 64), makeColor(255, 96, 96, 64),
                makeColor(255, 128, 96, 64), makeColor(255, 160, 96, 64),
                makeColor(255, 192, 96, 64), makeColor(255, 224, 96, 64),
                makeColor(255, 0, 128, 64), makeColor(255, 32, 128, 64),
                makeColor(255, 64, 128, 64), makeColor(255, 96, 128, 64),
                makeColor(255, 128, 128, 64), makeColor(255, 160, 128, 64),
                makeColor(255, 192, 128, 64), makeColor(255, 224, 128, 64),
                makeColor(255, 0, 160, 64), makeColor(255, 32, 160, 64),
                makeColor(255, 64, 160, 64), makeColor(255, 96, 160, 64),
                makeColor(255, 128, 160, 64), makeColor(255, 160, 160, 64),
                makeColor(255, 192, 160, 64), makeColor(255, 224, 160, 64),
                makeColor(255, 0, 192, 64), makeColor(255, 32, 192, 64),
                makeColor(255, 64, 192, 64), makeColor(255, 96, 192, 64),
                makeColor(255, 128, 192, 64), makeColor(255, 160, 192, 64),
                makeColor(255, 192, 192, 64), makeColor(255, 224, 192, 64),
                makeColor(255, 0, 224, 64), makeColor(255, 32, 224, 64),
                makeColor(255, 64, 224, 64), makeColor(255, 96, 224, 64),
                makeColor(255, 128, 224, 64), makeColor(255, 160, 224, 64),
                makeColor(255, 192, 224, 64), makeColor(255, 224, 224, 64),
                makeColor(255, 0, 0, 128), makeColor(255, 32, 0, 128),
                makeColor(255, 64, 0, 128), makeColor(255, 96, 0, 128),
                makeColor(255, 128, 0, 128), makeColor(255, 160, 0, 128),
                makeColor(255, 192, 0, 128), makeColor(255, 224, 0, 128),
                makeColor(255, 0, 32, 128), makeColor(255, 32, 32, 128),
                makeColor(255, 64, 32, 128), makeColor(255, 96, 32, 128),
                makeColor(255, 128, 32, 128), makeColor(255, 160, 32, 128),
                makeColor(255, 192, 32, 128), makeColor(255, 224, 32, 128),
                makeColor(255, 0, 64, 128), makeColor(255, 32, 64, 128),
                makeColor(255, 64, 64, 128), makeColor(255, 96, 64, 128),
                makeColor(255, 128, 64, 128), makeColor(255, 160, 64, 128),
                makeColor(255, 192, 64, 128), makeColor(255, 224, 64, 128),
                makeColor(255, 0, 96, 128), makeColor(255, 32, 96, 128),
                makeColor(255, 64, 96, 128), makeColor(255, 96, 96, 128),
                makeColor(255, 128, 96, 128), makeColor(255, 160, 96, 128),
                makeColor(255, 192, 96, 128), makeColor(255, 224, 96, 128),
                makeColor(255, 0, 128, 128), makeColor(255, 32, 128, 128),
                makeColor(255, 64, 128, 128), makeColor(255, 96, 128, 128),
                makeColor(255, 128, 128, 128), makeColor(255, 160, 128, 128),
                makeColor(255, 192, 128, 128), makeColor(255, 224, 128, 128),
                makeColor(255, 0, 160, 128), makeColor(255, 32, 160, 128),
                makeColor(255, 64, 160, 128), makeColor(255, 96, 160, 128),
                makeColor(255, 128, 160, 128), makeColor(255, 160, 160, 128),
                makeColor(255, 192, 160, 128), makeColor(255, 224, 160, 128),
                makeColor(255, 0, 192, 128), makeColor(255, 32, 192, 128),
                makeColor(255, 64, 192, 128), makeColor(255, 96, 192, 128),
                makeColor(255, 128, 192, 128), makeColor(255, 160, 192, 128),
                makeColor(255, 192, 192, 128), makeColor(255, 224, 192, 128),
                makeColor(255, 0, 224, 128), makeColor(255, 32, 224, 128),
                makeColor(255, 64, 224, 128), makeColor(255, 96, 224, 128),
                makeColor(255, 128, 224, 128), makeColor(255, 160, 224, 128),
                makeColor(255, 192, 224, 128), makeColor(255, 224, 224, 128),
                makeColor(255, 0, 0, 192), makeColor(255, 32, 0, 192),
                makeColor(255, 64, 0, 192), makeColor(255, 96, 0, 192),
                makeColor(255, 128, 0, 192), makeColor(255, 160, 0, 192),
                makeColor(255, 192, 0, 192), makeColor(255, 224, 0, 192),
                makeColor(255, 0, 32, 192), makeColor(255, 32, 32, 192),
                makeColor(255, 64, 32, 192), makeColor(255, 96, 32, 192),
                makeColor(255, 128, 32, 192), makeColor(255, 160, 32, 192),
                makeColor(255, 192, 32, 192), makeColor(255, 224, 32, 192),
                makeColor(255, 0, 64, 192), makeColor(255, 32, 64, 192),
                makeColor(255, 64, 64, 192), makeColor(255, 96, 64, 192),
                makeColor(255, 128, 64, 192), makeColor(255, 160, 64, 192),
                makeColor(255, 192, 64, 192), makeColor(255, 224, 64, 192),
                makeColor(255, 0, 96, 192), makeColor(255, 32, 96, 192),
                makeColor(255, 64, 96, 192), makeColor(255, 96, 96, 192),
                makeColor(255, 128, 96, 192), makeColor(255, 160, 96, 192),
                makeColor(255, 192, 96, 192), makeColor(255, 224, 96, 192),
                makeColor(255, 0, 128, 192), makeColor(255, 32, 128, 192),
                makeColor(255, 64, 128, 192), makeColor(255, 96, 128, 192),
                makeColor(255, 128, 128, 192), makeColor(255, 160, 128, 192),
                makeColor(255, 192, 128, 192), makeColor(255, 224, 128, 192),
                makeColor(255, 0, 160, 192), makeColor(255, 32, 160, 192),
                makeColor(255, 64, 160, 192), makeColor(255, 96, 160, 192),
                makeColor(255, 128, 160, 192), makeColor(255, 160, 160, 192),
                makeColor(255, 192, 160, 192), makeColor(255, 224, 160, 192),
                makeColor(255, 0, 192, 192), makeColor(255, 32, 192, 192),
                makeColor(255, 64, 192, 192), makeColor(255, 96, 192, 192),
                makeColor(255, 128, 192, 192), makeColor(255, 160, 192, 192),
                makeColor(255, 255, 251, 240), makeColor(255, 160, 160, 164),
                makeColor(255, 128, 128, 128), makeColor(255, 255, 0, 0),
                makeColor(255, 0, 255, 0), makeColor(255, 255, 255, 0),
                makeColor(255, 0, 0, 255), makeColor(255, 255, 0, 255),
                makeColor(255, 0, 255, 255), makeColor(255, 255, 255, 255)
            };

        return new ColorPalette(colors);
    }

    /**
     * Creates a Color from separate alpha, red, green and blue components.
     *
     * @param a alpha
     * @param r red
     * @param g green
     * @param b blue
     *
     * @return the color.
     */
    private static Color makeColor(final int a, final int r, final int g,
        final int b) {
        // The arguments are taken alpha first and passed to Color in r, g, b, a order, matching
        // the A R G B column layout of the table above.
        return new Color(r, g, b, a);
    }

    /* Converts a small direct-color image to an indexed one with one palette entry per pixel. */
    @SuppressWarnings("unused")
    private BufferedImage convertToIndexed(final BufferedImage image) {
        ColorModel cm = image.getColorModel();

        if (!(cm instanceof DirectColorModel)) {
            return image;
        } else if ((image.getWidth() * image.getHeight()) <= 256) {
            DirectColorModel dcm = (DirectColorModel) cm;
            byte[] reds = new byte[image.getWidth() * image.getHeight()];
            byte[] greens = new byte[image.getWidth() * image.getHeight()];
            byte[] blues = new byte[image.getWidth() * image.getHeight()];

            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    int p = image.getRGB(x, y);
                    int off = (y * image.getWidth()) + x;
                    reds[off] = (byte) ((p >> 16) & 0xff);
                    greens[off] = (byte) ((p >> 8) & 0xff);
                    blues[off] = (byte) ((p >> 0) & 0xff);
                }
            }

            /* index color model with one slot per pixel */
            IndexColorModel icm = new IndexColorModel(8,
                    image.getWidth() * image.getHeight(), reds, greens, blues);
            BufferedImage ret = new BufferedImage(image.getWidth(),
                    image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, icm);

            Graphics2D g2d = ret.createGraphics();
            g2d.drawImage(image, 0, 0, null);
            g2d.dispose();

            return ret;
        } else {
            return image;
        }
    }

    /**
     * Clears the sequence state and the output.
     */
    @Override
    public void reset() {
        // frameIndex, transparentIndex and firstMetadata are left as they are;
        // endWriteSequence and prepareWriteSequence clear them.
        sequenceActive = false;
        headerPending = false;
        // The output is cleared as well, so setOutput must be called again before the next write
        // or sequence.
        output = null;
    }
}
