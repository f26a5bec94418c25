/*
 * Encodes BufferedImages as TIFF into a BaseStream, either one image per write call or as a
 * sequence through prepareWriteSequence, repeated writeToSequence calls and endWriteSequence. Each
 * image is flattened to a row-major Color array. When its metadata is a TiffImageMetadata whose
 * frame has the same size and identical ARGB pixels, that frame is written unchanged; otherwise
 * buildIfd derives the tags from the color and sample models, and a new TiffFrame stores the
 * colors. The header holds the byte order, 42 and the value 8, and a sequence writes it once;
 * between sequence calls the fields keep the byte order, stream and returned offsets so the frames
 * chain together.
 */
package com.aspose.ms.tiff.reader;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.reflect.ReflectHelper;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.tiff.TiffFrame;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.tiff.UnsignedRational;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.tiff.reader.core.tags.TiffCompressionTag;
import com.aspose.ms.tiff.reader.core.tags.TiffExtraSamplesTag;
import com.aspose.ms.tiff.reader.core.tags.TiffPhotometricTag;
import com.aspose.ms.tiff.reader.core.tags.TiffPlanarConfigTag;
import com.aspose.ms.tiff.reader.core.tags.TiffPredictorTag;
import com.aspose.ms.tiff.reader.core.tags.TiffResolutionUnitTag;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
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
 * TIFF {@link ImageWriter} writing single images or image sequences to a
 * {@link BaseStream}.
 */
public final class TiffImageWriter extends ImageWriter {
    /**
     * Set by prepareWriteSequence and cleared by endWriteSequence; writeToSequence refuses to run
     * while it is false.
     */
    private boolean prepared = false;
    /**
     * 0 means not yet chosen; the first image of a sequence fixes it from its source TIFF or from
     * its new IFD.
     */
    private int byteOrder = 0;
    /**
     * True from prepareWriteSequence until the first image of the sequence has written the header.
     */
    private boolean headerPending = false;
    /**
     * Sequence stream created along with the header and reused for every later frame;
     * endWriteSequence disposes it.
     */
    private ArrayBinaryStream writer = null;
    /**
     * Offsets returned by the last writeFrame call, passed back into the next writeFrame call,
     * which replaces them through a one-element array; null before the first frame.
     */
    private long[] nextIfdOffsets = null;

    @Override
    public final void setOutput(Object output) {
        // Only a BaseStream is taken, and null clears it. Any other value is ignored while no
        // output is set, and throws once one is.
        if (output instanceof BaseStream) {
            this.output = (BaseStream) output;
        } else if (output == null) {
            this.output = null;
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * Target of every write; it is set only through setOutput.
     */
    private BaseStream output = null;

    /**
     * Constructs a {@code TiffImageWriter}; the given provider is not used.
     *
     * @param originatingProvider {@link ImageWriterSpi} that is constructing
     *                            this object, or <code>null</code>.
     */
    public TiffImageWriter(ImageWriterSpi originatingProvider) {
        // Passes null as the provider, so getOriginatingProvider returns null.
        super(null);
    }

    @Override
    public final IIOMetadata getDefaultStreamMetadata(
            ImageWriteParam param) {
        return null;
    }

    @Override
    public final IIOMetadata getDefaultImageMetadata(
            ImageTypeSpecifier imageType, ImageWriteParam param) {
        // Returns an empty TiffImageMetadata with no TIFF or frame attached.
        return TiffImageMetadata.create();
    }

    @Override
    public final IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                                   ImageWriteParam param) {
        return null;
    }

    @Override
    public final IIOMetadata convertImageMetadata(IIOMetadata inData,
                                                  ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public final boolean canWriteSequence() {
        return true;
    }

    @Override
    public final void prepareWriteSequence(IIOMetadata streamMetadata)
            throws IOException {
        // Only the flags are set here; the first writeToSequence call creates the stream and
        // writes the header.
        if (output == null) {
            throw new IllegalStateException("stream is null");
        }
        prepared = true;
        headerPending = true;
        writer = null;
    }

    @Override
    public final void writeToSequence(IIOImage image, ImageWriteParam param)
            throws IOException {
        if (!prepared) {
            throw new IllegalStateException(
                    "need to call prepareWriteSequence method");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        /* Check the image and metadata */
        RenderedImage img = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();
        TiffFrame frame = null;
        int imageWidth = img.getWidth();
        int imageHeight = img.getHeight();
        // The rendered image must be a BufferedImage; any other kind fails this cast.
        Color[] colors = getPixelColors((BufferedImage) img);

        /* Create and fill the IFD */
        TiffTagCollection ifd = null;
        // Any other metadata type, or none, is handled by the else branch, which builds the IFD
        // from the image alone.
        if (metadata != null && metadata instanceof TiffImageMetadata) {
            TiffImageMetadata tiffMetadata = (TiffImageMetadata) metadata;
            TiffFrame origFrame = tiffMetadata.getFrame();
            // Once an earlier image has chosen the byte order, this branch keeps it.
            if (byteOrder == 0) {
                byteOrder = tiffMetadata.getTiff().getByteOrder();
            }

            /* Check if we can reuse the modified frame */
            if (origFrame.getWidth() == imageWidth
                    && origFrame.getHeight() == imageHeight) {
                // Reuse needs every pixel's packed ARGB value to equal the frame's; a single
                // difference, or a size mismatch, sends the image through buildIfd.
                Color[] origColors = origFrame
                        .readColors(new Rectangle2(0, 0, imageWidth, imageHeight));
                if (colors.length == origColors.length) {
                    boolean match = true;
                    for (int i = 0; i < colors.length; i++) {
                        if (colors[i].getRGB() != origColors[i].getRGB()) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        frame = origFrame;
                    }
                }
            }

            /* Otherwise, build an IFD basing on the given one and DataBuffer */
            if (frame == null) {
                // The new IFD starts from the original frame's options, so tags such as
                // compression or resolution carry over unless buildIfd rewrites them.
                ifd = buildIfd(img, new TiffTagCollection(origFrame.getOptions()));
                frame = new TiffFrame(ifd, imageWidth, imageHeight);
                frame.storeColors(new Rectangle2(0, 0, imageWidth, imageHeight),
                        colors);
            }
        } else {
            /* Otherwise, build an IFD from the DataBuffer only */
            ifd = buildIfd(img, new TiffTagCollection());
            // Unlike the metadata branch, this replaces the sequence byte order with the new IFD's
            // each time.
            byteOrder = ifd.byteOrder;
            frame = new TiffFrame(ifd, imageWidth, imageHeight);
            frame.storeColors(new Rectangle2(0, 0, imageWidth, imageHeight),
                    colors);
        }

        /* Create the TIFF header if needed */
        if (headerPending) {
            // The header goes to offset 0 of the stream only once, using the byte order fixed by
            // the first image.
            writer = NumberParser.createBinaryStream(output, byteOrder);
            writer.getBaseStream().seekTo(0L, 0);
            writer.writeInt16((short) byteOrder);
            writer.writeInt16((short) 42);
            writer.writeInt64(8L);
            headerPending = false;
        }

        // The one-element array lets writeFrame hand back new offsets, which are kept for the next
        // frame.
        long[][] nextOffsets = new long[][] { nextIfdOffsets };
        TiffFrame.writeFrame(frame, writer, frame.getOptions(),
                nextOffsets);
        nextIfdOffsets = nextOffsets[0];
    }

    @Override
    public final void endWriteSequence() throws IOException {
        // Resets every sequence field so that a new sequence can start with prepareWriteSequence;
        // the output stream itself stays set.
        headerPending = false;
        prepared = false;
        byteOrder = 0;
        nextIfdOffsets = null;
        if (writer != null) {
            writer.dispose();
        }
        writer = null;
    }

    @Override
    public final void write(IIOMetadata streamMetadata, IIOImage image,
                            ImageWriteParam param) throws IOException {
        // Unlike the sequence path, streamMetadata and param are ignored and no writer field is
        // touched; each call rewrites the header at offset 0 and writes one frame.
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        /* Check the image and metadata */
        RenderedImage img = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();
        TiffFrame frame = null;
        int imageWidth = img.getWidth();
        int imageHeight = img.getHeight();
        Color[] colors = getPixelColors((BufferedImage) img);

        /* Create and fill the IFD */
        TiffTagCollection ifd = null;
        int order;
        if (metadata != null && metadata instanceof TiffImageMetadata) {
            TiffImageMetadata tiffMetadata = (TiffImageMetadata) metadata;
            TiffFrame origFrame = tiffMetadata.getFrame();
            // The byte order here always comes from the source TIFF, whether or not its frame is
            // reused.
            order = tiffMetadata.getTiff().getByteOrder();

            /* Check if we can reuse the modified frame */
            if (origFrame.getWidth() == imageWidth
                    && origFrame.getHeight() == imageHeight) {
                Color[] origColors = origFrame
                        .readColors(new Rectangle2(0, 0, imageWidth, imageHeight));
                if (colors.length == origColors.length) {
                    boolean match = true;
                    for (int i = 0; i < colors.length; i++) {
                        if (colors[i].getRGB() != origColors[i].getRGB()) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        frame = origFrame;
                    }
                }
            }

            /* Otherwise, build an IFD basing on the given one and DataBuffer */
            if (frame == null) {
                ifd = buildIfd(img, new TiffTagCollection(origFrame.getOptions()));
                frame = new TiffFrame(ifd, imageWidth, imageHeight);
                frame.storeColors(new Rectangle2(0, 0, imageWidth, imageHeight),
                        colors);
            }
        } else {
            /* Otherwise, build an IFD from the DataBuffer only */
            ifd = buildIfd(img, new TiffTagCollection());
            frame = new TiffFrame(ifd, imageWidth, imageHeight);
            frame.storeColors(new Rectangle2(0, 0, imageWidth, imageHeight),
                    colors);
            order = ifd.byteOrder;
        }

        /* Create the TIFF header */
        ArrayBinaryStream cs = NumberParser.createBinaryStream(output, order);
        try {
            cs.getBaseStream().seekTo(0L, 0);
            cs.writeInt16((short) order);
            cs.writeInt16((short) 42);
            cs.writeInt64(8L);

            // No earlier IFD exists, so writeFrame starts with null offsets; the stream is
            // disposed even if writing fails.
            TiffFrame.writeFrame(frame, cs, frame.getOptions(), new long[][] { null });
        } finally {
            cs.dispose();
        }
    }

    /**
     * Completes the given TIFF IFD with the tags describing the given image.
     *
     * @param img RenderedImage
     * @param ifd tags to complete
     * @return TIFF IFD
     */
    private TiffTagCollection buildIfd(RenderedImage img, TiffTagCollection ifd) {
        // Tags already in ifd are kept where they fit the image and are rewritten otherwise; the
        // same collection is returned.
        ColorModel cm = img.getColorModel();
        SampleModel sm = img.getSampleModel();

        /* Set the planar configuration (tag 284) to contiguous */
        int origPlanarCfg = ifd.getPlanarConfiguration();
        if (origPlanarCfg != 1)
            ifd.setEnumTag(284,
                    ReflectHelper.typeOf(TiffPlanarConfigTag.class),
                    1);

        short[] extraSamples = null;
        /* build the photometric interpretation info (tag 262) */
        int photometric = -1;
        // A preset photometric tag is honoured, except palette without an IndexColorModel, which
        // falls back to the choice made below.
        if (ifd.getTag(262) != null) {
            photometric = ifd.getPhotometricInterpretation();
            if (photometric == 3 /* palette */
                    && !(cm instanceof IndexColorModel))
                photometric = -1;
        }
        int[] sampleSize = sm.getSampleSize();
        int numSamples = sm.getNumBands();
        int numExtraSamples = 0;
        // Alpha is split off as one extra sample: a 4-band ARGB image gives numSamples 3 and
        // numExtraSamples 1.
        if (numSamples > 1 && cm != null && cm.hasAlpha()) {
            numSamples--;
            numExtraSamples = 1;
            extraSamples = new short[numExtraSamples];
            if (cm.isAlphaPremultiplied()) {
                extraSamples[0] = 1; /* associated alpha */
            } else {
                extraSamples[0] = 2; /* unassociated alpha */
            }
        }

        // Three color samples mean RGB unless the IFD already names another interpretation, such
        // as YCbCr.
        if (numSamples == 3) {
            if (photometric == -1)
                photometric = 2; /* RGB */
        } else if (sm.getNumBands() == 1
                && cm instanceof IndexColorModel) {
            /* Convert indexed bitonal image to black is zero or white is zero. */
            IndexColorModel icm = (IndexColorModel) cm;
            int red0 = icm.getRed(0);
            int red1 = icm.getRed(1);
            // Bitonal means two map entries that are pure black and pure white in either order;
            // any other single-band palette is written as palette color.
            boolean bitonal = (icm.getMapSize() == 2 && red0 == icm.getGreen(0)
                    && red0 == icm.getBlue(0) && red1 == icm.getGreen(1)
                    && red1 == icm.getBlue(1)
                    && (red0 == 0 || red0 == 255) && (red1 == 0 || red1 == 255)
                    && (red0 != red1)
            );
            if (!bitonal) {
                photometric = 3; /* palette */
            } else if (photometric != 1 && photometric != 0) {
                /* Black is zero when the first entry is black, else white is zero */
                photometric = red0 == 0
                        ? 1
                        : 0;
            }
        } else {
            int defaultPhotometric;
            if (cm != null) {
                // Only the color space type picks this default, and it is used only when no valid
                // photometric value was given.
                switch (cm.getColorSpace().getType()) {
                    case ColorSpace.TYPE_Lab:
                        defaultPhotometric = 8; /* CIELab */
                        break;
                    case ColorSpace.TYPE_YCbCr:
                        defaultPhotometric = 6; /* YCbCr */
                        break;
                    case ColorSpace.TYPE_CMYK:
                        defaultPhotometric = 5; /* separated */
                        break;
                    default:
                        defaultPhotometric = 1; /* black is zero */
                        break;
                }
            } else {
                defaultPhotometric = 1;
            }
            if (photometric == -1)
                photometric = defaultPhotometric;
        }
        ifd.setEnumTag(262,
                ReflectHelper.typeOf(TiffPhotometricTag.class), photometric);

        Object prop = img.getProperty("encoderParameters");
        // The property is read as an array of {Guid, Integer} pairs. The first pair with the
        // compression GUID decides: codes 2 to 5 map to TIFF compressions, and other codes keep
        // the existing compression.
        if (!prop.equals(BufferedImage.UndefinedProperty)) {
            /* Compression encoder parameter */
            final Guid ENCODER_COMPRESSION = new Guid(
                    "e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

            int compression = ifd.getCompression();
            for (Object objPair : (Object[]) prop) {
                Object[] pair = (Object[]) objPair;
                Guid guid = (Guid) pair[0];
                int res = (Integer) pair[1];
                if (guid.equals(ENCODER_COMPRESSION)) {
                    switch (res) {
                        case 2:
                            compression = 5; /* LZW */
                            break;
                        case 3:
                            compression = 3; /* CCITT Group 3 */
                            break;
                        case 4:
                            compression = 4; /* CCITT Group 4 */
                            break;
                        case 5:
                            compression = 2; /* CCITT RLE */
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }

            // Tag 259 is rewritten whenever the property exists, even if the value did not change.
            ifd.setEnumTag(259,
                    ReflectHelper.typeOf(TiffCompressionTag.class), compression);
        }

        /*
         * Reset the predictor (tag 317) to none unless the data is 8-bit and
         * the predictor is already none or horizontal differencing
         */
        int predictor = ifd.getPredictor();
        // For example, 16-bit data with horizontal differencing (2) is reset to 1, while 8-bit
        // data keeps 1 or 2.
        if (sampleSize[0] != 8 || (predictor != 1 && predictor != 2)) {
            ifd.setEnumTag(317,
                    ReflectHelper.typeOf(TiffPredictorTag.class), 1);
        }

        /* 8-bit RGB/YCbCr data with an EXIF IFD (tag 34665) */
        boolean needExifJpegTables = false;
        // Only three 8-bit color samples with an EXIF IFD qualify, and then only for uncompressed
        // RGB or YCbCr data or for compression 6.
        if (numSamples == 3 && sampleSize[0] == 8 && sampleSize[1] == 8
                && sampleSize[2] == 8
                && ifd.getTag(34665) != null) {
            if (ifd.getCompression() == 1
                    && (photometric == 2
                    || photometric == 6)) {
                needExifJpegTables = true;
            } else if (ifd.getCompression() == 6) {
                needExifJpegTables = true;
            }
        }

        /* Old-style JPEG data is written as a single strip */
        boolean hasIFD = needExifJpegTables
                && ifd.getCompression() == 6;

        /* Determine the bits per sample from the widest channel */
        int bps = 0;
        // Alpha is left out of the width. Widths 1, 2, 4, 8, 16 and 32 stay as they are and others
        // round up; e.g. a 5-6-5 image gives 6, which becomes 8. Every sample, alpha included, is
        // then written at that width.
        for (int i = 0; i < numSamples; i++)
            bps = Math.max(bps, sampleSize[i]);
        if (bps == 3)
            bps = 4;
        else if (bps > 4 && bps < 8)
            bps = 8;
        else if (bps > 8 && bps < 16)
            bps = 16;
        else if (bps > 16)
            bps = 32;

        /* Set bits per sample */
        int[] bitsPerSample = new int[numSamples + numExtraSamples];

        for (int i = 0; i < bitsPerSample.length; i++)
            bitsPerSample[i] = (short) bps;

        // A single 1-bit sample drops tag 258 unless the tag already reads exactly {1}.
        if (bitsPerSample.length == 1 && bitsPerSample[0] == 1) {
            int[] bits = ifd.getBitsPerSample();
            if (!(bits != null && bits.length == 1 && bits[0] == 1)) {
                ifd.removeTag(258);
            }
        } else {
            ifd.setBitsPerSample(bitsPerSample);
        }

        /* Register the sample format (tag 339) if not indicated earlier */
        TiffField field = ifd.getTag(339);
        if (field == null && (bps == 16 || bps == 32)) {
            int dataType = sm.getDataType();
            // The format is chosen from bit width and buffer type: 16-bit TYPE_USHORT is unsigned,
            // 32-bit TYPE_FLOAT is floating point, and anything else, e.g. 16-bit TYPE_SHORT or
            // 32-bit TYPE_INT, is signed.
            int fmt = bps == 16 && dataType == DataBuffer.TYPE_USHORT
                    ? 1 /* unsigned integer */
                    : bps == 32 && dataType == DataBuffer.TYPE_FLOAT
                    ? 3 /* floating point */
                    : 2; /* signed integer */
            // There is one entry per sample as counted by the IFD's samples-per-pixel value, and
            // the length check below compares against the low 16 bits of that value.
            int[] formats = new int[ifd.getSamplesPerPixel()];
            for (int i = 0; i < formats.length; i++) {
                formats[i] = fmt;
            }

            ManagedArray array = ManagedArray.wrapArray(formats);
            int expectedLength = ifd.getSamplesPerPixel() & 0xffff;
            if (array == null)
                throw new ArgumentNullException2("array");
            if (array.getTotalLength() != expectedLength)
                throw new ArgumentOutOfRangeException("array",
                        StringHelper.concat(new String[] {
                                "The array length is not valid. Expected length equal to ",
                                "samples per pixel." }));
            int[] copy = new int[formats.length];
            for (int i = 0; i < formats.length; i++)
                copy[i] = formats[i];
            ifd.setIntTag(339, copy);
        } else {
            ifd.getSampleFormat();
        }

        /* Set the extra samples info (tag 338) */
        if (extraSamples != null) {
            short extra = extraSamples[0];
            ifd.setEnumTag(338,
                    ReflectHelper.typeOf(TiffExtraSamplesTag.class), extra);
        } else {
            ifd.removeTag(338);
        }

        /* Write the bits per sample */
        ifd.setBitsPerSample(bitsPerSample);

        /* Check for palette in IndexColorModel */
        if (photometric == 3
                && (cm instanceof IndexColorModel)) {
            /* IndexColorModel to COLORMAP array */
            int[] rgb = new int[3 * (1 << bitsPerSample[0])];
            IndexColorModel icm = (IndexColorModel) cm;
            int n = 1 << bitsPerSample[0];
            int count = Math.min(n, icm.getMapSize());
            for (int i = 0; i < count; i++) {
                // Each plane holds n entries: red at i, green at n + i and blue at 2n + i. 8-bit
                // values are scaled to 16 bits, so 255 becomes 65535 and 128 becomes 32896.
                // Entries beyond the map size stay 0.
                rgb[i] = (icm.getRed(i) * 65535) / 255;
                rgb[n + i] = (icm.getGreen(i) * 65535) / 255;
                rgb[2 * n + i] = (icm.getBlue(i) * 65535) / 255;
            }

            /* Set such pallette (tag 320) */
            if (rgb == null)
                throw new ArgumentNullException2("value");
            // The color map needs one sample per pixel, defined bits per sample and exactly 3 *
            // 2^bits entries; for 4 bits that is 48.
            if ((ifd.getSamplesPerPixel() & 0xffff) != 1)
                throw new IllegalStateException(
                        "The color map may be defined for samples per pixel equal to 1 only.");
            int bitsPerSampleValue = ifd.getBitsPerSampleValue();
            if (bitsPerSampleValue == 0)
                throw new IllegalStateException("The bits per sample are not defined.");
            int expectedLength = (int) (3.0 * PclUtils.pow(2.0, bitsPerSampleValue));
            if (rgb.length != expectedLength)
                throw new ArgumentOutOfRangeException("value",
                        "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
            ifd.setIntTag(320, rgb);
        } else {
            ifd.removeTag(320); /* No palette */
        }

        /* Building the resolution of the image (tags 282, 283) */
        TiffField xResolution = ifd.getTag(282);
        TiffField yResolution = ifd.getTag(283);
        if (xResolution == null && yResolution == null) {
            /* Without unit or position tags, the resolution is 1:1 without unit */
            TiffField unitTag = ifd
                    .getTag(296);
            UnsignedRational[] r = new UnsignedRational[1];
            if (unitTag == null && ifd.getTag(286) == null
                    && ifd.getTag(287) == null) {
                r[0] = new UnsignedRational(1L, 1L);
                ifd.setEnumTag(296,
                        ReflectHelper.typeOf(TiffResolutionUnitTag.class),
                        1);
            } else {
                int resolution = ifd.getResolutionUnit();
                // Otherwise the resolution comes from the longer side: an 800 x 600 image gives
                // 800/4 = 200 per inch, or 80000/1016, about 78.7, per centimeter; other units get
                // 1/1.
                int size = Math.max(img.getWidth(), img.getHeight());
                switch (resolution) {
                    case 2: /* inch */
                        r[0] = new UnsignedRational(size, 4L);
                        break;
                    case 3: /* centimeter */
                        r[0] = new UnsignedRational((int) (100L * size), 1016L);
                        break;
                    default:
                        r[0] = new UnsignedRational(1L, 1L);
                        break;
                }
            }

            ifd.setXResolution(r[0]);
            ifd.setYResolution(r[0]);
        } else if (xResolution == null && yResolution != null) {
            /* The horizontal resolution of the image */
            ifd.setXResolution(ifd.getRationalTag(283));
        } else if (xResolution != null && yResolution == null) {
            /* The vertical resolution of the image */
            ifd.setYResolution(ifd.getRationalTag(282));
        }

        /* Overwrite the image tags dependendent on the image */
        ifd.setImageWidth((long) img.getWidth());
        ifd.setImageLength((long) img.getHeight());

        /* Set rows-per-strip (tag 278) and strip offsets vs. byte counts */
        long rps;
        int nStrips;

        // An existing rows-per-strip tag is kept, and a negative value means the whole image
        // height.
        if ((field = ifd.getTag(278)) != null) {
            if ((rps = ifd.getRowsPerStrip()) < 0) {
                rps = img.getHeight();
            }
        } else {
            /* Strips of about 8192 bytes, at least 8 rows */
            int bytesPerRow = (bps * (numSamples + numExtraSamples)
                    * img.getWidth() + 7) / 8;

            // For example, 8-bit RGB 100 pixels wide has 300 bytes per row, giving 8192/300 = 27
            // rows; at 1000 pixels wide, 3000 bytes per row give 2 rows, which the outer max lifts
            // to 8.
            rps = Math.max(Math.max(8192 / bytesPerRow, 1), 8);
        }
        // A strip never holds more rows than the image has.
        rps = Math.min(rps, (long) img.getHeight());
        int stripHeight = (int) rps;

        if (ifd.getCompression() == 7) { /* JPEG */
            int hfactor = 1, vfactor = 1;
            // One sample uses 8-row MCUs, and more samples use 16-row MCUs.
            if (numSamples == 1) {
                hfactor = 1;
                vfactor = 1;
            } else {
                hfactor = 2;
                vfactor = 2;
            }

            if (rps < img.getHeight()) {
                /* We should avoid incomplete MCUs at the end of strip */
                int mcuHeight = 8 * Math.max(vfactor, hfactor);
                // Rounds to the nearest MCU multiple: 27 rows with 16-row MCUs becomes (27 + 8) /
                // 16 * 16 = 32, and anything under one MCU becomes one MCU.
                rps = stripHeight = mcuHeight * ((stripHeight + mcuHeight / 2)
                        / mcuHeight);
                if (stripHeight < mcuHeight) {
                    rps = stripHeight = mcuHeight;
                }
            }
        } else if (hasIFD) {
            /* A single strip covers the whole image */
            stripHeight = img.getHeight();
        }

        /* Finally, determine the number of strips for the whole image. */
        nStrips = (img.getHeight() + stripHeight - 1) / stripHeight;
        // Tile tags are dropped because strip tags are written instead; e.g. 100 rows in 32-row
        // strips give (100 + 31) / 32 = 4 strips.
        ifd.removeTag(322); /* TileWidth */
        ifd.removeTag(323); /* TileLength */
        ifd.removeTag(324); /* TileOffsets */
        ifd.removeTag(325); /* TileByteCounts */
        ifd.setRowsPerStrip(rps);
        // The offset and count arrays are sized to the strip count and left zero here.
        ifd.setStripOffsets(new long[nStrips]);
        ifd.setStripByteCounts(new long[nStrips]);

        return ifd;
    }

    private static Color[] getPixelColors(BufferedImage img) {
        // Flattens the image row by row, at index y * width + x, from the default sRGB ARGB values
        // that getRGB returns.
        int width = img.getWidth();
        int height = img.getHeight();

        Color[] colors = new Color[width * height];

        int offset = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = img.getRGB(x, y);
                // Alpha is kept only when the color model has it; otherwise every color is opaque.
                Color clr = new Color(pixel, img.getColorModel().hasAlpha());

                colors[offset++] = clr;
            }
        }

        return colors;
    }
}
