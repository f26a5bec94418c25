/*
 * One image frame of a TIFF file, used both for reading and for writing. A frame built by the
 * reader with an ImageDataSource decodes its strips in loadPixels through a decoder picked by the
 * Compression tag. onLoaded drops that source, so later loads go through loadPixelsInto.
 * writeFrame validates the output tags and encodes the input frame through FrameWriter, whose
 * StripLayout writes encoded bytes after a reserved directory area and records each strip's offset
 * and byte count. It then writes the sorted directory entries and their out-of-line values.
 * metaData carries three positions between successive writeFrame calls.
 */
package com.aspose.ms.tiff;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.CodecException;
import com.aspose.ms.System.EnumNames;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.ByteSink;
import com.aspose.ms.codec.CachedPixelLoader;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.PixelLoader;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.imaging.codec.CcittDecoder;
import com.aspose.ms.imaging.codec.LzwDecoder;
import com.aspose.ms.imaging.codec.PackedDecoder;
import com.aspose.ms.codec.ccitt.BlockedEncoder;
import com.aspose.ms.codec.ccitt.CcittEncoder;
import com.aspose.ms.codec.ccitt.DelegatingEncoder;
import com.aspose.ms.imaging.tiff.format.constants.TiffCompressionTag;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.tiff.value.UnknownValue;

import java.awt.Color;

public final class TiffFrame extends CachedPixelLoader
{
    /**
     * The tag set this frame reads from and writes to; the constructors reject null.
     */
    private final TiffTagCollection options;
    /**
     * Set only by the reader-side constructor and cleared in onLoaded.
     */
    private ImageDataSource stripData;
    private int height;
    private int width;

    public TiffFrame(TiffTagCollection options, int width, int height)
    {
        if (options == null)
            throw new ArgumentNullException2("options");
        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Reader path: stripData supplies the compressed data that is decoded on first load.
     */
    public TiffFrame(TiffTagCollection options, int width, int height, ImageDataSource stripData)
    {
        if (options == null)
            throw new ArgumentNullException2("options");
        this.options = options;
        this.stripData = stripData;
        this.width = width;
        this.height = height;
    }

    /**
     * Calls ensureLoaded before handing out the collection itself, not a copy.
     */
    public final TiffTagCollection getOptions()
    {
        this.ensureLoaded();
        return this.options;
    }

    @Override
    public final int getHeight()
    {
        return this.height;
    }

    @Override
    public final int getWidth()
    {
        return this.width;
    }

    /**
     * ByteSink that lays encoder output out in strips. Every chunk goes to currentOffset. At each
     * strip boundary, the bytes written since the last boundary become that strip's byte count,
     * and currentOffset becomes the next strip's start.
     */
    static final class StripLayout implements ByteSink
    {
        private boolean packed;
        private ArrayBinaryStream stream;
        /**
         * Next file position to write. After encoding it marks the end of pixel data, where
         * writeFrame puts the tag values.
         */
        long currentOffset;
        long rowsPerStrip;
        long[] stripOffsets;
        long[] stripByteCounts;
        private long rowCount;
        private long stripIndex;
        private long stripByteCount;
        private long totalRows;

        /**
         * fillOrder is already a flag here: when true, every written chunk is handed to
         * ImageInfo.packBits before it is stored.
         */
        public StripLayout(ArrayBinaryStream outputStream, long dataStart, long height, long rowsPerStrip,
                           boolean fillOrder)
        {
            this.packed = fillOrder;
            this.stream = outputStream;
            this.currentOffset = dataStart;
            // Zero rows per strip means one strip that holds the whole image.
            if ((rowsPerStrip & 0xffffffffL) == 0)
                rowsPerStrip = height;
            this.rowsPerStrip = rowsPerStrip;

            // Ceiling division: height 10 with 4 rows per strip gives 10 / 4 = 2, plus one strip
            // for the 2 leftover rows, so 3 strips.
            long stripCount = (height & 0xffffffffL) / (rowsPerStrip & 0xffffffffL);
            if ((height & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) != 0)
                stripCount++;

            this.stripOffsets = new long[(int) stripCount];
            this.stripByteCounts = new long[(int) stripCount];
            // The first strip starts where pixel data starts; later starts are filled in as strips
            // close.
            this.stripOffsets[0] = dataStart;
            this.totalRows = height;
        }

        @Override
        public final void write(byte[] buffer, int count)
        {
            // The caller's buffer goes to packBits and the return is unused, so any change it
            // makes is to that buffer before the write.
            if (this.packed)
            {
                ImageInfo.packBits(buffer, 0, count);
            }

            // Seeks before every chunk so the chunk lands at the tracked offset, wherever the
            // stream was left in between.
            this.stream.seekTo(this.currentOffset & 0xffffffffL, 0);
            this.stream.writeRange(buffer, 0, count);
            // The offset and the strip byte count both grow as unsigned 32-bit sums.
            this.currentOffset = (this.currentOffset & 0xffffffffL) + (count & 0xffffffffL);
            this.stripByteCount = (this.stripByteCount & 0xffffffffL) + (count & 0xffffffffL);
        }

        @Override
        public final void endRow()
        {
            this.rowCount++;

            // A strip closes on every multiple of rowsPerStrip and on the final row: with 10 rows
            // at 4 per strip, at rows 4, 8 and 10.
            if ((this.rowCount & 0xffffffffL) % (this.rowsPerStrip & 0xffffffffL) == 0 || this.rowCount == this.totalRows)
            {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripByteCount;

                // After the last strip closes there is no next slot, so no start offset is
                // recorded.
                if ((this.stripIndex & 0xffffffffL) < this.stripOffsets.length)
                    this.stripOffsets[(int) this.stripIndex] = this.currentOffset;
                this.stripByteCount = 0;
            }
        }

        @Override
        public final void skipRows(int rowCount)
        {
            this.rowCount = (this.rowCount & 0xffffffffL) + (rowCount & 0xffffffffL);

            // The same closing test runs once, after all the skipped rows have been added.
            if ((this.rowCount & 0xffffffffL) % (this.rowsPerStrip & 0xffffffffL) == 0 ||
                    this.rowCount == this.totalRows)
            {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripByteCount;

                if ((this.stripIndex & 0xffffffffL) < this.stripOffsets.length)
                    this.stripOffsets[(int) this.stripIndex] = this.currentOffset;

                this.stripByteCount = 0;
            }
        }
    }

    /**
     * PixelConsumer that encodes pixels with the encoder chosen by the output Compression tag, and
     * reserves the directory area before any pixel data is written.
     */
    static final class FrameWriter implements PixelConsumer
    {
        private final ColorCodec codec;
        final StripLayout layout;
        private final long dataOffset;
        /**
         * Starts as the directory position; once the count is written it points at the first
         * entry, where writeFrame later writes the entries.
         */
        int ifdOffset;

        public FrameWriter(TiffTagCollection outputData, ArrayBinaryStream outputStream, int frameWidth,
                           int frameHeight)
        {
            long outputRowsPerStrip = outputData.getRowsPerStrip();
            int height = frameHeight;
            int width = frameWidth;
            TiffTagCollection options = outputData;
            ColorCodec newCodec;

            // Code 1 uses DelegatingEncoder, codes 2 to 4 use CcittEncoder, and code 5 uses
            // BlockedEncoder with bufferSize 8; any other code throws ArgumentOutOfRangeException.
            switch (outputData.getCompression())
            {
                case 1:
                    newCodec = new DelegatingEncoder(options, width, height);
                    break;
                case 2:
                case 3:
                case 4:
                    newCodec = new CcittEncoder(options, width, height);
                    break;
                case 5:
                    newCodec = new BlockedEncoder(options, width, height);
                    out0:
                    {
                        ColorCodec lzw = newCodec;
                        int predictor = options.getPredictor();
                        int samplesPerPixel = options.getSamplesPerPixel();
                        int[] bitsPerSample = options.getBitsPerSample();
                        int bufferSize = options.getSamplesPerPixel();
                        ((BlockedEncoder)lzw).bufferSize = 8;

                        break out0;
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException(StringHelper.concatArray(new String[] { "codec not supported - Codec #",
                            EnumNames.getName(TiffCompressionTag.class,
                                    options.getCompression()) }));
            }
            this.codec = newCodec;
            // The directory starts wherever the output stream is positioned on entry.
            this.ifdOffset = (int) outputStream.getPosition();
            int tagsCount = TiffTagCollection.countTags(outputData.tagList.toArray(new TiffField[0]));
            // Reserves room for the current tags plus the three strip tags at 12 bytes each, plus
            // 2 for the entry count: at position 8 with 10 tags, 8 + 13 * 12 + 2 = 166, and pixel
            // data begins 4 later, at 170.
            this.dataOffset = ((this.ifdOffset + (tagsCount + 3) * 12) & 0xffffffffL) + 2L;
            long dataStart = (this.dataOffset & 0xffffffffL) + 4L;
            // Counts which of the strip offsets, strip byte counts and rows-per-strip tags are
            // still missing, because writeFrame sets all three after encoding and the written
            // entry count must already include them.
            int writeHeaderCorrection = 0;

            // 273 is StripOffsets, 279 is StripByteCounts, 278 is RowsPerStrip
            if (!outputData.hasTag(273))
                writeHeaderCorrection++;
            if (!outputData.hasTag(279))
                writeHeaderCorrection++;
            if (!outputData.hasTag(278))
                writeHeaderCorrection++;
            tagsCount += writeHeaderCorrection;
            // The entry count goes at the start of the directory, and the entries follow 2 bytes
            // later.
            outputStream.seekTo(this.ifdOffset, 0);
            outputStream.writeInt32(tagsCount);
            this.ifdOffset += 2;
            // Fill order 2 stores the bits of each byte reversed
            this.layout = new StripLayout(outputStream, dataStart, this.codec.totalRows, outputRowsPerStrip, ((ColorCodec)this.codec).tags.getFillOrder() == 2);
        }

        /**
         * Each block of colors goes straight to the encoder, whose output flows into layout; a
         * CodecException becomes an IllegalStateException with the same message and cause.
         */
        @Override
        public final void accept(Rectangle2 rect, Color[] dataSource)
        {
            try
            {
                rect.copy();
                ((ColorCodec)this.codec).encode(dataSource, this.layout);
            }
            catch (CodecException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /**
     * Writes one frame at the output stream's current position. Tags are validated first, so an
     * unsupported combination throws before any byte is written. metaData[0] may be null, in which
     * case nothing is written ahead of the frame; otherwise it must hold three values, as stored
     * by a previous call.
     */
    public static void writeFrame(PixelLoader inputFrame, ArrayBinaryStream outputStream, TiffTagCollection outputData,
                                  long[][] metaData)
    {
        TiffTagCollection options = outputData;
        int[] bits = outputData.getBitsPerSample();
        int interpretation = options.getPhotometricInterpretation();
        // 0 WhiteIsZero, 1 BlackIsZero, 2 RGB, 3 Palette
        switch (interpretation)
        {
            // The grayscale codes need no sample check; RGB needs at least three samples, and
            // palette needs exactly one.
            case 0:
            case 1:
                break;
            case 2:
                if (bits.length < 3)
                    throw new IllegalStateException("The samples per pixel are invalid. Samples per pixels " +
                            "should be at least 3 for RGB images.5");
                break;
            case 3:
                if (bits.length != 1)
                    throw new IllegalStateException("The palette tiff images require samples per pixels to be equal 1.5");

                TiffTagCollection topts = options;
                // 320 is the ColorMap tag
                int[] colorMap = options.getIntTag(320);
                if (colorMap == null)
                {
                    throw new IllegalStateException("The palette tiff images require ColorMap to be defined. " +
                            "Use ColorMap or Palette property to specify the ColorMap.1");
                }
                else
                {
                    // The color map must hold three entries per palette index: 8 bits per sample
                    // gives 3 * 256 = 768 values.
                    int requiredColorMapLength = (int) (3.0 * PclUtils.pow(2.0, bits[0]));
                    if (colorMap.length != requiredColorMapLength)
                    {
                        throw new IllegalStateException("The palette tiff images require ColorMap length " +
                                "corresponding to the followign formula: 3 * (2**BitsPerSample).2");
                    }
                }
                break;
            default:
                throw new IllegalStateException(StringHelper.format("The Photometric={0} format is not supported at the moment.",
                        new Object[] { Integer.valueOf(interpretation) }));
        }

        int compression = options.getCompression();
        switch (compression)
        {
            case 1:
            case 5:
                break;
            case 2:
            case 3:
            case 4:
            case 32771:
                // These codes accept only one sample, one bit per sample and photometric 0 or 1;
                // codes 1 and 5 pass with no extra checks.
                if (bits.length != 1)
                {
                    throw new IllegalStateException(StringHelper.concatArray(new String[] { "For compression ",
                            EnumNames.getName(TiffCompressionTag.class, compression),
                            " expected 1 sample per pixel." }) + 3);
                }
                if (interpretation != 1 && interpretation != 0)
                {
                    throw new IllegalStateException(StringHelper.concatArray(new String[] { "For compression ",
                            EnumNames.getName(TiffCompressionTag.class, compression),
                            " the photometric should be MinIsWhite or MinIsBlack only." }) + 4);
                }
                if ((bits[0] & 0xffff) != 1)
                {
                    throw new IllegalStateException(StringHelper.concatArray(new String[] { "For compression ",
                            EnumNames.getName(TiffCompressionTag.class, compression),
                            " expected 1 bit per sample." }) + 3);
                }
                break;
            default:
                throw new IllegalStateException(StringHelper.format("The compression {0} is not supported " +
                        "at the moment.", new Object[] { Integer.valueOf(compression) }));
        }

        // The three stored values are written at the current position, ahead of this frame's
        // directory, in the order they were recorded.
        if (metaData[0] != null)
        {
            if (metaData[0].length != 3)
                throw new IllegalStateException("wrong nextIfdOffset data");
            outputStream.writeOffset(metaData[0][0]);
            outputStream.writeInt64(metaData[0][1]);
            outputStream.writeOffset(metaData[0][2]);
        }
        else
            metaData[0] = new long[3];
        // When metaData[0] was null, the fresh array just stored in it is visible to the caller
        // through metaData.
        TiffTagCollection source = outputData;
        // Width and length are set before FrameWriter counts the tags, so they are part of the
        // reserved directory size.
        options.setImageWidth(inputFrame.getWidth());
        options.setImageLength(inputFrame.getHeight());
        FrameWriter frame = new FrameWriter(options, outputStream, inputFrame.getWidth(), inputFrame.getHeight());

        // Pixels flow into FrameWriter; the layout's strip arrays are read right after this call,
        // so encoding must be complete by then for them to be full.
        inputFrame.loadPixelsAsync(inputFrame.getFrame().copy(), frame);

        // These are the three tags that writeHeaderCorrection already counted in the directory.
        source.setStripByteCounts(frame.layout.stripByteCounts);
        source.setStripOffsets(frame.layout.stripOffsets);
        source.setRowsPerStrip(frame.layout.rowsPerStrip);

        TiffField[] tagList = outputData.tagList.toArray(new TiffField[0]);
        // Sorting uses compareTo, so entries go out in ascending tag code.
        ManagedArray.sort(tagList);

        // End of pixel data; out-of-line tag values start here.
        long eof = frame.layout.currentOffset;
        outputStream.seekTo(frame.ifdOffset, 0);
        // Writes the entries from the first entry position and gives each value block an offset
        // counted from eof.
        long dataEnd = writeDataBlocks(outputStream, tagList, eof);

        // Records where the zero link after the entries sits and where value data ends, for the
        // next call.
        metaData[0][0] = outputStream.getPosition();
        metaData[0][1] = dataEnd;
        outputStream.writeInt64(0L);

        // Value blocks follow the pixel data in the same order and under the same filter as the
        // entries, so the offsets just assigned point at them.
        outputStream.seekTo(eof & 0xffffffffL, 0);

        writeValueBlocks(outputStream, tagList);
        // Stream position after this frame's values.
        metaData[0][2] = outputStream.getPosition();
    }

    /**
     * Writes each non-null, non-empty, known-type entry with the current data offset, then
     * advances by its data size: starting at 1000, sizes 8 and 6 give offsets 1000 and 1008 and a
     * return value of 1014.
     */
    private static long writeDataBlocks(ArrayBinaryStream dataStream, TiffField[] options, long offset)
    {
        long eof = offset;
        TiffField[] fields = options;
        int length = options.length;

        for (int i = 0; i < length; ++i)
        {
            TiffField dataType = fields[i];
            if (dataType != null && dataType.hasValues() && !(dataType instanceof UnknownValue))
            {
                dataType.write(dataStream, eof);
                eof = (eof & 0xffffffffL) + (dataType.getDataSize() & 0xffffffffL);
            }
        }
        return eof;
    }

    /**
     * Must skip exactly the entries writeDataBlocks skipped, in the same order, or the written
     * offsets stop matching their values.
     */
    private static void writeValueBlocks(ArrayBinaryStream outStream, TiffField[] options)
    {
        TiffField[] fields = options;
        int length = options.length;

        for (int i = 0; i < length; ++i)
        {
            TiffField dataType = fields[i];
            if (dataType != null && dataType.hasValues() && !(dataType instanceof UnknownValue))
            {
                dataType.writeValue(outStream);
            }
        }
    }

    /**
     * With a strip source, picks a decoder by the source's Compression code the same way
     * FrameWriter picks an encoder, with code 5 using LzwDecoder at codeSize 8; without one,
     * delegates to loadPixelsInto.
     */
    @Override
    protected final void loadPixels(Rectangle2 area, PixelConsumer consumer)
    {
        if (this.stripData != null)
        {
            ImageDataSource source = this.stripData;
            Rectangle2 area0 = area.copy();
            PixelConsumer consumer0 = consumer;
            Rectangle2 croppedArea = area0;
            BaseStream outStream = source.dataStream;
            StripCodec stripCodec;
            switch (source.options.getCompression())
            {
                case 1:
                    stripCodec = new PackedDecoder(source.options, source.offset, source.length);
                    break;
                case 2:
                case 3:
                case 4:
                    stripCodec = new CcittDecoder(source.options, source.offset, source.length);
                    break;
                case 5:
                    stripCodec = new LzwDecoder(source.options, source.offset, source.length);
                    out0:
                    {
                        StripCodec lzwDecoder = stripCodec;
                        int predictor = source.options.getPredictor();
                        int samplesPerPixel = source.options.getSamplesPerPixel();
                        int[] bitsPerSample = source.options.getBitsPerSample();
                        int offset = source.offset;
                        int bufferSize = source.options.getSamplesPerPixel();
                        ((LzwDecoder)lzwDecoder).codeSize = 8;

                        break out0;
                    }
                    break;
                default:
                    throw new ArgumentOutOfRangeException(StringHelper.concatArray(new String[] { "codec not supported - Codec #",
                            EnumNames.getName(TiffCompressionTag.class, source.options.getCompression()) }));
            }
            StripCodec codec = stripCodec;
            // The shared stream is rewound to 0, and decoding reads through a reader built with
            // the source options' byte order.
            outStream.seek(0L, 0);
            codec.decode(NumberParser.createReader(source.dataStream, source.options.byteOrder), croppedArea.copy(), consumer0);
            return;
        }

        this.loadPixelsInto(area.copy(), consumer);
    }

    @Override
    protected final void onLoaded()
    {
        // Dropping the source makes later loadPixels calls take the loadPixelsInto branch.
        this.stripData = null;
        super.onLoaded();
    }
}
