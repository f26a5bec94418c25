package com.aspose.ms.imagecodecs.tiff;

import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.Rational;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffFrame;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.StreamFactory;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.streams.Stream;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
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

/// <summary>
/// Writes an Tiff image.
/// </summary>
public class TiffWriter extends ImageWriter {
    /// <summary>
    /// Sets the destination to the given <see cref="Stream" />. The destination
    ///             will be used exactly as is (meaning it will not be wrapped in a stream).
    ///             Objects of other types are ignored while no output is set.
    /// </summary>
    /// <param name="output">The object to use for future writing.</param>
    /// <exception cref="IllegalArgumentException">If <paramref name="output"/> is not a <see cref="Stream"/> and
    ///             an output has already been set.</exception>
    @Override
    public void setOutput(Object output) {
        // Only a Stream is accepted as output, and null clears it. A value of any other type is
        // ignored while no output is set, and rejected once one is.
        if (output instanceof Stream) {
            this.output = ((Stream) output);
        } else if (output == null) {
            this.output = null;
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }

    }

    private Stream output;
    private boolean sequenceStarted = false;
    private int formatCode = 0;
    private boolean firstInSequence = false;
    /**
     * This is the shared stream for a write sequence. It is created on the first page and disposed
     * in endWriteSequence.
     */
    private ByteOrderStream stream = null;
    /**
     * These are IFD offsets carried from one page to the next within a sequence. They are null at
     * the start and after endWriteSequence.
     */
    private long[] ifdOffsets = null;

    /// <summary>
    /// Create new TiffWriter instance from TiffWriterSpi.
    /// </summary>
    /// <param name="spi">Spi instance which used for creating the writer.</param>
    public TiffWriter(ImageWriterSpi spi) {
        super(spi);
    }

    /// <summary>
    /// Stream metadata is not supported.
    /// </summary>
    /// <param name="param">an ImageWriteParam.</param>
    /// <returns>null.</returns>
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /// <summary>
    /// Returns an IIOMetadata object containing default values for encoding an image of the given type.
    /// </summary>
    /// <param name="spec">an ImageTypeSpecifier indicating the format of the image to be written later.</param>
    /// <param name="param">an ImageWriteParam that will be used  to encode the image, or null.</param>
    /// <returns>an IIOMetadata object.</returns>
    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier spec, ImageWriteParam param) {
        return TiffPageMetadata.create();
    }

    /// <summary>
    /// Stream metadata conversion is not supported.
    /// </summary>
    /// <param name="inData">an IIOMetadata object representing the stream metadata.</param>
    /// <param name="param">an ImageWriteParam that will be used  to encode the image, or null.</param>
    /// <returns>null.</returns>
    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    /// <summary>
    /// Image metadata conversion is not supported.
    /// </summary>
    /// <param name="inData">an IIOMetadata object representing the image metadata.</param>
    /// <param name="param">an ImageWriteParam that will be used  to encode the image, or null.</param>
    /// <returns>null.</returns>
    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier type, ImageWriteParam param) {
        return null;
    }

    /// <summary>
    /// Returns true if the writer supports the addition of multiple images and thumbnails. The default implementation
    ///             returns false.
    /// </summary>
    /// <returns><c>true</c>.</returns>
    @Override
    public boolean canWriteSequence() {
        return true;
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        // This only marks the sequence as started. The header is written lazily by the first
        // writeToSequence, once the first page has fixed the byte order.
        if (output != null) {
            sequenceStarted = true;
            firstInSequence = true;
            int byteOrder = 0;
            stream = null;
        } else {
            throw new IllegalStateException("stream is null");
        }
    }

    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        // Pages are accepted only between prepareWriteSequence and endWriteSequence.
        if (sequenceStarted) {
            if (image != null) {
                TiffFrame page;
                IIOMetadata pageMetadata;
                RenderedImage renderedImage = image.getRenderedImage();
                pageMetadata = image.getMetadata();
                TiffImage directory = null;
                page = null;
                int width = renderedImage.getWidth();
                int height = renderedImage.getHeight();
                // Only BufferedImage is supported; other RenderedImage types fail this cast.
                // Colours are taken as default sRGB ARGB, so the comparison below is done in that
                // space.
                Color[] pixels = extractColors(((BufferedImage) renderedImage));
                TiffTagCollection collection = null;
                boolean pixelChanged = true;
                if ((pageMetadata != null) && (pageMetadata instanceof TiffPageMetadata)) {
                    TiffPageMetadata tiffMeta = (TiffPageMetadata) pageMetadata;
                    page = tiffMeta.getPage();
                    // The byte order is taken from the first page's source directory and kept for
                    // the whole sequence, because the header that declares it is written only
                    // once.
                    if (this.formatCode == 0) {
                        this.formatCode = tiffMeta.getDirectory().getByteOrder();
                    }

                    // Check incoming pixels; the page is reused when they are unchanged
                    if ((page.getX() == width) && (page.getY() == height)) {
                        Color[] current = page.getPixels(new Rectangle2(0, 0, width, height));
                        // The original frame is written as-is, with its own options, only when the
                        // size and every ARGB value match. A single differing pixel forces a
                        // rebuild.
                        if (pixels.length == current.length) {
                            pixelChanged = false;
                            for (int px = 0; px < pixels.length; ++px) {
                                if (pixels[px].getRGB() != current[px].getRGB()) {
                                    pixelChanged = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (pixelChanged) {
                        // The new frame starts from a copy of the source page's options, so tags
                        // such as resolution, compression and Exif pointer carry over.
                        collection = new TiffTagCollection(page.getOptions());
                    }
                }

                if (pixelChanged) {
                    // Build a new frame from the image
                    TiffTagCollection tags = collection;
                    tags = configureOptions(renderedImage, tags == null ? new TiffTagCollection() : tags);
                    page = new TiffFrame(tags, width, height);
                    page.setPixels(new Rectangle2(0, 0, width, height), pixels);
                    // Without TIFF metadata there is no source byte order, so it comes from the
                    // freshly built tag collection.
                    if (collection == null) {
                        this.formatCode = tags.getByteOrder();
                    }

                }

                // The header is written once, at position 0. It holds the byte-order mark, the
                // TIFF magic number 42, and the offset 8 of the first IFD.
                if (firstInSequence) {
                    stream = StreamFactory.create(output, formatCode);
                    stream.getStream().seek(0L, 0);
                    stream.writeShort((short) formatCode);
                    stream.writeShort((short) 42);
                    stream.writeLong(8L);
                    firstInSequence = false;
                }

                // The offsets are wrapped in a one-element array so the callee can hand back a
                // replacement, which is then kept for the next page.
                long[][] dummy = new long[][]{ifdOffsets};
                TiffFrame.writeIfdWithNext(page, stream, page.getOptions(), dummy);
                ifdOffsets = dummy[0];
            } else {
                throw new IllegalArgumentException("image == null!");
            }
        } else {
            throw new IllegalStateException("need to call prepareWriteSequence method");
        }

    }

    @Override
    public void endWriteSequence() throws IOException {
        // Resetting every field lets a new sequence start on the same output.
        this.firstInSequence = false;
        this.sequenceStarted = false;
        this.formatCode = 0;
        this.ifdOffsets = null;
        if (stream != null) {
            stream.dispose();
        }
        stream = null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output != null) {
            if (image != null) {
                TiffFrame page;
                IIOMetadata pageMetadata;
                RenderedImage renderedImage = image.getRenderedImage();
                pageMetadata = image.getMetadata();
                TiffImage directory = null;
                page = null;
                int width = renderedImage.getWidth();
                int height = renderedImage.getHeight();
                Color[] pixels = extractColors(((BufferedImage) renderedImage));
                TiffTagCollection collection = null;
                boolean pixelChanged = true;
                // This is the default byte order, the TIFF big-endian mark. It is used unless
                // metadata or the rebuilt tags supply one.
                int byte_order = 0x4D4D;
                if ((pageMetadata != null) && (pageMetadata instanceof TiffPageMetadata)) {
                    TiffPageMetadata tiffMeta = (TiffPageMetadata) pageMetadata;
                    page = tiffMeta.getPage();
                    byte_order = tiffMeta.getDirectory().getByteOrder();
                    // Check incoming pixels; the page is reused when they are unchanged
                    if ((page.getX() == width) && (page.getY() == height)) {
                        Color[] current = page.getPixels(new Rectangle2(0, 0, width, height));
                        if (pixels.length == current.length) {
                            pixelChanged = false;
                            for (int px = 0; px < pixels.length; ++px) {
                                if (pixels[px].getRGB() != current[px].getRGB()) {
                                    pixelChanged = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (pixelChanged) {
                        collection = new TiffTagCollection(page.getOptions());
                    }
                }

                if (pixelChanged) {
                    // Build a new frame from the image
                    TiffTagCollection tags = collection;
                    tags = configureOptions(renderedImage, tags == null ? new TiffTagCollection() : tags);
                    page = new TiffFrame(tags, width, height);
                    page.setPixels(new Rectangle2(0, 0, width, height), pixels);
                    if (collection == null) {
                        byte_order = tags.getByteOrder();
                    }
                }

                // A single image always rewrites the header at position 0. It creates and disposes
                // its own stream and ignores any sequence state.
                ByteOrderStream stream = StreamFactory.create(output, byte_order);
                try {
                    stream.getStream().seek(0L, 0);
                    stream.writeShort((short) byte_order);
                    stream.writeShort((short) 42);
                    stream.writeLong(8L);
                    // No IFD offsets carry over from earlier calls; a fresh null slot is passed in.
                    TiffFrame.writeIfdWithNext(page, stream, page.getOptions(), new long[][]{null});
                } finally {
                    stream.dispose();
                }
            } else {
                throw new IllegalArgumentException("image == null!");
            }
        } else {
            throw new IllegalStateException("output == null!");
        }

    }

    /**
     * This makes the tags match the pixel layout of renderedImage. Tags from the source that still
     * fit are kept, conflicting ones are replaced or removed, and the same collection is returned.
     */
    private TiffTagCollection configureOptions(RenderedImage renderedImage, TiffTagCollection tags) {
        int colorSpaceType = 1;
        ColorModel colorModel = renderedImage.getColorModel();
        SampleModel sampleModel = renderedImage.getSampleModel();

        // Colorspace and planar config
        if (tags.getPlanarConfiguration() != 1) {
            // Only chunky (interleaved) sample order is written.
            tags.setPlanarConfiguration(1);
        }

        int photometricInterpretation = -1;
        short[] extraSamples = null;
        if (tags.getTag(262) != null) {  // PhotometricInterpretation
            photometricInterpretation = tags.getPhotometricInterpretation();

            // If the photometric interpretation is palette but the color model is not an IndexColorModel, throw it away
            if (photometricInterpretation == 3 && !(colorModel instanceof IndexColorModel)) {
                // A palette interpretation without an IndexColorModel has no colour map to write,
                // so it is recomputed below.
                photometricInterpretation = -1;
            }
        }

        // Get some properties of the image
        int[] sampleSize = sampleModel.getSampleSize();
        int numBands = sampleModel.getNumBands();
        int extraChannels = 0;
        // Assume only one extra sample
        if ((numBands > 1) && (colorModel != null) && colorModel.hasAlpha()) {
            // One alpha band is treated as an extra sample. Value 1 marks premultiplied
            // (associated) alpha and 2 marks straight alpha, as TIFF ExtraSamples defines.
            numBands--;
            extraChannels = 1;
            extraSamples = new short[1];
            if (colorModel.isAlphaPremultiplied()) {
                extraSamples[0] = 1;
            } else {
                extraSamples[0] = 2;
            }
        }

        if (numBands == 3) {
            colorSpaceType = 2;  // RGB
            if (photometricInterpretation == -1) {
                photometricInterpretation = 2;
            }
        } else if (sampleModel.getNumBands() == 1 && colorModel instanceof IndexColorModel) {
            IndexColorModel icm = (IndexColorModel) colorModel;
            int maxValue = icm.getRed(0);
            int minValue = icm.getRed(1);
            // The image is bilevel only when the 2-entry map holds pure black and pure white in
            // either order. Example: entry 0 = (0,0,0) and entry 1 = (255,255,255) gives
            // BlackIsZero (1); the reverse order gives WhiteIsZero (0).
            if ((icm.getMapSize() == 2) && (maxValue == icm.getGreen(0)) && (maxValue == icm.getBlue(0)) && (minValue == icm.getGreen(1)) && (minValue == icm.getBlue(1)) && (maxValue == 0 || maxValue == 255) && (minValue == 0 || minValue == 255) && (maxValue != minValue)) {
                // The colorspace is bilevel
                colorSpaceType = (maxValue == 0) ? 1 : 0;
                // An existing bilevel interpretation is kept. Anything else is derived from which
                // entry is black.
                if ((photometricInterpretation != 1) && (photometricInterpretation != 0)) {
                    photometricInterpretation = maxValue == 0 ? 1 : 0;
                }
            } else {
                // The colorspace is RGB_PALETTE
                photometricInterpretation = 3;    // Palette color
                colorSpaceType = 3;
            }
        } else {
            // Unknown number of bands
            if (colorModel != null) {
                // These are java.awt.color.ColorSpace types mapped to TIFF photometric values:
                // TYPE_YCbCr to 6, TYPE_Lab to 8 and TYPE_CMYK to 5. Anything else gets 1.
                switch (colorModel.getColorSpace().getType()) {
                    case 3:
                        colorSpaceType = 6;
                        break;   // YCBCR
                    case 1:
                        colorSpaceType = 8;
                        break;   // CIELAB
                    case 9:
                        colorSpaceType = 5;
                        break;               // CMYK
                    default:
                        colorSpaceType = 1;
                    // unknown, default
                }
            }

            if (photometricInterpretation == -1) {
                photometricInterpretation = colorSpaceType;
            }
        }

        // Update the photometric interpretation
        tags.setPhotometricInterpretation(photometricInterpretation);

        // Set compression scheme
        Object encoderParams = renderedImage.getProperty("encoderParameters");
        // The compression tag changes only when the image carries an "encoderParameters" property.
        if (!encoderParams.equals(BufferedImage.UndefinedProperty)) {
            tags.setCompression(this.findCompression(encoderParams, tags.getCompression()));
        }

        int predictor = tags.getPredictor();
        // Check predictor usages
        if ((sampleSize[0] != 8) || ((predictor != 1) && (predictor != 2))) {
            // A horizontal-differencing predictor (2) is kept only for 8-bit samples. Any other
            // case falls back to 1 (none).
            predictor = 1;
            tags.setPredictor(predictor);
        }

        // Pre-calculate the fact that the image is RGB and that it is compressed with JPEG
        boolean isJPEGYCbCr = false;
        // The JPEG/YCbCr path is considered only for 8-bit, 3-band images that carry an Exif IFD
        // pointer.
        if ((numBands == 3) && (sampleSize[0] == 8) && (sampleSize[1] == 8) && (sampleSize[2] == 8) && (tags.getTag(34665) != null)) {  // Exif IFD pointer
            if ((tags.getCompression() == 1) && ((photometricInterpretation == 2) || (photometricInterpretation == 6))) {
                isJPEGYCbCr = true;
            } else if (tags.getCompression() == 6) {
                isJPEGYCbCr = true;
            }
        }

        // JPEG compressed YCbCr data is written as a single strip
        boolean useWholeImage = isJPEGYCbCr && (tags.getCompression() == 6);

        // There is one entry per colour band plus the alpha band. Example: RGBA gives 4 entries.
        int[] bitsPerSampleForImageDataType = new int[numBands + extraChannels];
        // Calculate the new bits per sample
        int maxSample = 0;
        for (int i = 0; i < numBands; ++i) {
            maxSample = Math.max(maxSample, sampleSize[i]);
        }

        // Check if grayscale has to be changed to 1, 4, 8, 16 or 32
        if (maxSample == 3) {
            // Sample depths are widened to the next supported size, 4, 8, 16 or 32. Example: 5-bit
            // samples become 8 and 12-bit samples become 16. Depths of 1, 2, 4, 8 and 16 stay as
            // they are.
            maxSample = 4;
        } else if (maxSample > 4 && maxSample < 8) {
            maxSample = 8;
        } else if (maxSample > 8 && maxSample < 16) {
            maxSample = 16;
        } else if (maxSample > 16) {
            maxSample = 32;
        }

        // Set the bitsPerSample, extraSamples and photometric interpretation elements
        for (int i = 0; i < bitsPerSampleForImageDataType.length; i++) {
            bitsPerSampleForImageDataType[i] = (short) maxSample;
        }

        // Set bits per sample
        if ((bitsPerSampleForImageDataType.length == 1) && (bitsPerSampleForImageDataType[0] == 1)) {
            // Check the previous bits per sample
            int[] prev_bps = tags.getBitsPerSample();
            // A single 1-bit sample drops BitsPerSample unless the source already had exactly [1].
            // The unconditional setBitsPerSample further down then sets it in every case.
            if ((prev_bps == null) || (prev_bps.length != 1) || (prev_bps[0] != 1)) {
                tags.removeTag(258);  // BitsPerSample
            }
        } else {
            tags.setBitsPerSample(bitsPerSampleForImageDataType);
        }

        // Set the sample format (UINT / INT / FLOAT / COMPLEX INT / COMPLEX FLOAT)
        TiffTag sampleFormatTag = tags.getTag(339);  // SampleFormat
        int[] sampleFormat = null;
        // SampleFormat is derived only when absent and the depth is 16 or 32. 16-bit USHORT data
        // gives 1 (unsigned) and 32-bit FLOAT data gives 3 (float). Every other case gives 2
        // (signed).
        if ((sampleFormatTag == null) && ((maxSample == 16) || (maxSample == 32))) {
            int dataType = sampleModel.getDataType();
            int format;
            if ((maxSample == 16) && (dataType == 1)) {
                format = 1;
            } else if ((maxSample == 32) && (dataType == 4)) {
                format = 3;
            } else {
                format = 2;
            }

            sampleFormat = new int[tags.getSamplesPerPixel()];
            for (int i = 0; i < sampleFormat.length; ++i) {
                sampleFormat[i] = format;
            }

            tags.setSampleFormat(sampleFormat);
        } else {
            sampleFormat = tags.getSampleFormat();
        }

        // Set extra samples
        if (extraSamples != null) {
            tags.setFillOrder(extraSamples[0]);
        } else {
            tags.removeTag(338);  // ExtraSamples
        }

        // Set bits per sample
        tags.setBitsPerSample(bitsPerSampleForImageDataType);

        if ((photometricInterpretation == 3) && (colorModel instanceof IndexColorModel)) {
            // TIFF ColorMap holds all red values, then all green, then all blue, each 2^bits long.
            // Example: 8 bits gives 256 per channel and 768 in total.
            int[] colorMap = new int[3 * (1 << bitsPerSampleForImageDataType[0])];
            IndexColorModel icm = (IndexColorModel) colorModel;
            int len = 1 << bitsPerSampleForImageDataType[0];
            int mapSize = Math.min(len, icm.getMapSize());

            for (int i = 0; i < mapSize; i++) {
                // 8-bit components are scaled to the 16-bit range: 255 becomes 65535 and 128
                // becomes 32896. Entries beyond the model's map size stay 0.
                colorMap[i] = (icm.getRed(i) * 65535) / 255;
                colorMap[len + i] = (icm.getGreen(i) * 65535) / 255;
                colorMap[2 * len + i] = (icm.getBlue(i) * 65535) / 255;
            }

            tags.setColorMap(colorMap);
        } else {
            tags.removeTag(320);  // ColorMap
        }

        // Set XRESOLUTION, YRESOLUTION and RESOLUTIONUNIT
        TiffTag xResTag = tags.getTag(282);  // XResolution
        TiffTag yResTag = tags.getTag(283);  // YResolution
        // When neither resolution is present, both are derived. When only one is present, it is
        // copied to the other so X and Y always agree.
        if ((xResTag == null) && (yResTag == null)) {
            Rational[] x_y_resolution = new Rational[1];
            TiffTag resTag = tags.getTag(296);  // ResolutionUnit
            int resUnit;
            // With a unit or position tag present, resolution comes from the larger image side.
            // For unit 2 it is maxSize/4; for unit 3 it is 100*maxSize/1016. Example: a 1000-pixel
            // side gives 1000/4 or 100000/1016.
            if ((resTag != null) || (tags.getTag(286) != null) || (tags.getTag(287) != null)) {  // XPosition, YPosition
                resUnit = tags.getResolutionUnit();
                int maxSize = Math.max(renderedImage.getWidth(), renderedImage.getHeight());
                switch (resUnit) {
                    case 2:
                        x_y_resolution[0] = new Rational(maxSize, 4L);
                        break;
                    case 3:
                        x_y_resolution[0] = new Rational((int) (100L * maxSize), 1016L);
                        break;
                    default:
                        x_y_resolution[0] = new Rational(1L, 1L);
                }
            } else {
                x_y_resolution[0] = new Rational(1L, 1L);
                tags.setResolutionUnit(1);
            }

            tags.setXResolution(x_y_resolution[0]);
            tags.setYResolution(x_y_resolution[0]);
        } else if ((xResTag == null) && (yResTag != null)) {
            tags.setXResolution(tags.getYResolution());
        } else if ((xResTag != null) && (yResTag == null)) {
            tags.setYResolution(tags.getXResolution());
        }

        // Calculate the number of rows per strip and the number of bytes per strip
        int width = renderedImage.getWidth();
        tags.setImageWidth(width);
        int height = renderedImage.getHeight();
        tags.setImageLength(height);
        long rowsPerStrip;
        if (tags.getTag(278) != null) {  // RowsPerStrip
            rowsPerStrip = tags.getRowsPerStrip();
            // A negative RowsPerStrip is read as "whole image in one strip".
            if (rowsPerStrip < 0)  // INFINITY
            {
                rowsPerStrip = height;
            }
        } else {
            // Aim for about 8K of uncompressed data per strip, at least 8 rows
            final int INTERNAL_UNCOMPRESSED_STRIP_SIZE = 8 * 1024;
            // Bytes per row are rounded up to whole bytes. Example: 8 bits × 3 bands × 100 pixels
            // gives 300 bytes. A zero width makes this 0, and the division below throws.
            int bytesPerRow = (((maxSample * (numBands + extraChannels)) * width) + 7) / 8;
            // Strips aim at about 8 KB but never hold fewer than 8 rows. Example: 300 bytes per
            // row gives 8192/300 = 27 rows, and 3000 bytes per row gives 2, raised to 8.
            rowsPerStrip = Math.max(Math.max((INTERNAL_UNCOMPRESSED_STRIP_SIZE / bytesPerRow), 1), 8);
        }

        // A strip is never taller than the image.
        long tileHeight = Math.min(rowsPerStrip, height);
        int bytesPerTile = 0;
        int tileWidth = width;
        int tileRows = (int) tileHeight;
        // This stays 0, so only the strip layout is produced. The tiled branches below are never
        // taken.
        int tiling_scheme_flag = 0;

        int compressionValue = tags.getCompression();

        // Configure the options as necessary for different image formats
        if (compressionValue == 7) {
            // Configure for JPEG compression
            int yShift;
            int xShift;
            // The JPEG block size is 8 × shift: 8 rows for one band and 16 otherwise.
            if (numBands == 1) {
                yShift = 1;
                xShift = 1;
            } else {
                yShift = 2;
                xShift = 2;
            }

            if (tiling_scheme_flag != 0) {
                // Round the tile sides to the nearest multiple of the number of elements
                int numElements = 8 * xShift;
                int numRows = 8 * yShift;
                tileWidth = Math.max(numElements * ((tileWidth + (numElements / 2)) / numElements), numElements);  // avoid 0 length sides
                tileRows = Math.max(numRows * ((tileRows + (numRows / 2)) / numRows), numRows);
            } else if (tileHeight < height) {
                // Round to the nearest multiple of 8 rows
                int numElements = 8 * Math.max(xShift, yShift);
                // The strip height is rounded to the nearest block multiple and is at least one
                // block. Example: 27 rows with 16-row blocks gives 16*((27+8)/16) = 32.
                tileHeight = tileRows = Math.max(numElements * ((tileRows + (numElements / 2)) / numElements), numElements);  // avoid 0 length sides
            }
        } else if (useWholeImage) {
            tileWidth = width;
            tileRows = height;
        } else if (tiling_scheme_flag != 0) {
            // Round to the nearest multiple of 16
            if (tileWidth % 16 != 0) tileWidth = Math.max(16 * ((tileWidth + 8) / 16), 16);
            if (tileRows % 16 != 0) tileRows = Math.max(16 * ((tileRows + 8) / 16), 16);
        }

        // Calculate the number of tiles across the image
        int tiles_across = (width + tileWidth - 1) / tileWidth;
        // This is the number of strips, rounded up. Example: 100 rows at 32 rows per strip gives
        // 4.
        int tiles_down = (height + tileRows - 1) / tileRows;

        // Tile tags are removed because strips and tiles must not both describe the image data.
        if (tiling_scheme_flag == 0) {
            tags.removeTag(322);  // TileWidth
            tags.removeTag(323);  // TileLength
            tags.removeTag(324);  // TileOffsets
            tags.removeTag(325);  // TileByteCounts

            // Set strip height
            tags.setRowsPerStrip(tileHeight);

            // Set up offsets
            tags.setStripOffsets(new long[]{tiles_down});
            tags.setStripByteCounts(new long[]{tiles_down});
        }

        return tags;
    }

    private Color[] extractColors(BufferedImage renderedImage) {
        int width = renderedImage.getWidth();
        int height = renderedImage.getHeight();
        // Pixels are stored row by row, left to right, giving width*height entries.
        Color[] result = new Color[width * height];
        int count = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int rgb = renderedImage.getRGB(x, y);
                // The alpha value of getRGB is kept in each Color.
                result[count++] = new Color(rgb, true);
            }
        }

        return result;
    }

    private int findCompression(Object encoderParams, int current) {
        // Only the entry with this GUID key is read; other entries are skipped.
        Guid compId = new Guid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
        int newCompression = current;
        // encoderParams must be an Object[] of {Guid, Integer} pairs. Any other shape fails the
        // casts.
        for (Object mapObj : (Object[]) encoderParams) {
            Object[] map = (Object[]) mapObj;
            Guid key = (Guid) map[0];
            int value = (Integer) map[1];
            if (key.equals(compId)) {
                // These are incoming codes mapped to TIFF compression values. An unmapped code
                // keeps the current compression.
                switch (value) {
                    case 2:
                        newCompression = 5;  // LZW
                        break;
                    case 5:
                        newCompression = 2;  // CCITT RLE
                        break;
                    case 3:
                        newCompression = 3;  // CCITT T.4
                        break;
                    case 4:
                        newCompression = 4;  // CCITT T.6
                        break;
                }

                // Only the first matching entry is used.
                break;
            }
        }

        return newCompression;
    }
}
