/*
 * Parses a TIFF stream into a TiffImage. load first copies the caller's bytes into temporary
 * storage. readHeader then checks the byte-order marker and the value 42, and wraps the copy in a
 * stream that reads in that order. readFrames walks the chain of image file directories and turns
 * each non-empty one into a TiffFrame with its own CodecSelector. A Compression tag whose code is
 * not in supportedCompressions stops the whole load. The returned image keeps the temporary copy
 * and makes the first frame active.
 */
package com.aspose.ms.imagecodecs.tiff;

import com.aspose.ms.imagecodecs.lzw.ArrayAllocator;
import com.aspose.ms.imagecodecs.lzw.BigEndianConverter;
import com.aspose.ms.imagecodecs.lzw.BitmapImage;
import com.aspose.ms.imagecodecs.tiff.decoding.StripWriter;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.ms.imagecodecs.lzw.TempStorageManager;
import com.aspose.ms.imagecodecs.tiff.decoding.CodecSelector;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffFrame;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.BigEndianStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.StreamFactory;
import com.aspose.ms.imagecodecs.tiff.tags.CompressionType;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.BitMath;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.IOWrapperException;
import com.aspose.slides.streams.Stream;

import java.util.HashSet;
import java.util.Set;

class TiffReader {
    /**
     * Compression codes that readFrames accepts. The static block fills the list and sorts it, and
     * binarySearch needs that sort to give correct answers.
     */
    private static final List<Integer> supportedCompressions = new List();

    /**
     * The writer argument is not read here. The returned image holds the temporary copy rather
     * than source, and the frame codecs read from that copy. On a RuntimeException the copy is
     * disposed before the exception is rethrown.
     */
    public BitmapImage load(com.aspose.ms.imagecodecs.lzw.SubStream source, com.aspose.ms.imagecodecs.tiff.decoding.StripWriter writer) {
        com.aspose.ms.imagecodecs.lzw.SubStream copy = TempStorageManager.allocate(source.getLength());

        try {
            copyStream(source, copy);
            // copyStream leaves the copy positioned after the written bytes, so it is rewound
            // before the header is read.
            copy.reset();

            ByteOrderStream tiffStream = readHeader(copy.getBaseStream());
            TiffFrame[] frames = this.readFrames(tiffStream);
            TiffImage image = new TiffImage(copy);
            // TiffImage starts little-endian, so only a big-endian source needs its order
            // recorded; applyState later writes in this order.
            if (tiffStream instanceof BigEndianStream) {
                image.setByteOrder(19789);
            }

            // With no frames the image is returned without an active frame, and members that need
            // one will throw.
            if (AbstractArray.wrap(frames).getLength() > 0) {
                image.addFrames(frames);
                image.setActiveFrame(frames[0]);
            }

            return image;
        } catch (RuntimeException e) {
            copy.dispose();
            throw e;
        }
    }

    /**
     * Each round reads a 4-byte next-offset, parses the directory it points to, and moves to the
     * next-offset field that follows that directory's entries. The chain ends at offset 0, or at
     * an offset already in visitedOffsets, so a chain that points back to an earlier IFD stops
     * instead of repeating.
     */
    private TiffFrame[] readFrames(ByteOrderStream stream) {
        TiffFrame[] emptyFrames = new TiffFrame[0];
        List frameList = new List();
        Set<Long> visitedOffsets = new HashSet<Long>();

        try {
            // The offset of the first IFD is stored right after the 4-byte header prefix.
            long offset = 4L;

            do {
                stream.seek(offset, 0);
                // The mask keeps the value as an unsigned 32-bit offset, so offsets above 2^31
                // stay positive.
                offset = stream.readUInt32() & 4294967295L;
                if (offset > 0L && !visitedOffsets.add(offset)) {
                    // An IFD that was already read ends the chain.
                    offset = 0L;
                }

                if (offset > 0L) {
                    stream.seek(offset, 0);
                    TiffTag[] entries = readDirectoryEntries(stream);
                    // Skips the 2-byte count and the 12-byte entries to reach the next-offset
                    // field. For example, an IFD at 8 with 10 entries gives 8 + 2 + 120 = 130,
                    // which the next round seeks to and reads.
                    offset += (long)(12 * entries.length + 2);
                    stream.seek(offset, 0);
                    TiffTagCollection tags = new TiffTagCollection(entries);
                    // 259 is the Compression tag
                    if (tags.containsTag(259)) {
                        // The list is sorted, so a negative index means the code is absent.
                        int index = supportedCompressions.binarySearch(BitMath.valueOf(tags.getCompression()));
                        if (index < 0) {
                            throw new UnsupportedOperationException(
                                    "Unsupported compression type " + EnumBase.getName(CompressionType.class, tags.getCompression()));
                        }
                    }

                    // A directory with no entries adds no frame, but the chain still continues
                    // past it.
                    if (AbstractArray.wrap(entries).getLength() > 0) {
                        int height = (int)(tags.getImageHeight() & 4294967295L);
                        int width = (int)(tags.getImageWidth() & 4294967295L);
                        // The codec is given a separate TiffTagCollection constructed from tags,
                        // while the frame receives tags itself.
                        TiffTagCollection tagsCopy = new TiffTagCollection(tags);
                        CodecSelector codec = new CodecSelector(tagsCopy, width, height, stream.getBaseStream());
                        frameList.addItem(new TiffFrame(tags, width, height, codec));
                    }
                }
            } while(offset > 0L);

            TiffFrame[] result = new TiffFrame[frameList.size()];
            frameList.copyTo(AbstractArray.wrap(result), 0);
            return result;
        } catch (ComparerException e) {
            // Only ComparerException is converted here; other exceptions pass up to load.
            throw new IllegalStateException(StringHelper.concatAll(new String[]{"Unable to read file. Exception:", e.getMessage()}));
        }
    }

    /**
     * Reads the 2-byte entry count, then count entries of 12 bytes each. It seeks to each entry's
     * start, so the result does not depend on where TiffTag.read leaves the stream. A count of 0
     * gives an empty array and leaves the stream just past the count.
     */
    static TiffTag[] readDirectoryEntries(ByteOrderStream stream) {
        long count = (long)stream.readUInt16() & 65535L;
        long position = stream.getPosition();
        TiffTag[] entries = new TiffTag[(int)(count & 4294967295L)];

        // Each directory entry is 12 bytes long.
        for(int i = 0; i < (int)(count & 4294967295L); ++i) {
            stream.seek(position, 0);
            entries[i] = TiffTag.read(stream);
            position += 12L;
        }

        return entries;
    }

    /**
     * Copies count bytes from sourceOffset in source to targetOffset in target. count is first
     * capped at Integer.MAX_VALUE so it fits a Java array. A short read throws IOWrapperException
     * naming the chunk size.
     */
    static void copyRange(com.aspose.ms.imagecodecs.lzw.SubStream source, long sourceOffset, long count, com.aspose.ms.imagecodecs.lzw.SubStream target, long targetOffset) {
        if (count > 2147483647L) {
            count = 2147483647L;
        }

        byte[] buffer = ArrayAllocator.allocateBytes(count);
        source.seek(sourceOffset, 0);
        target.seek(targetOffset, 0);
        long end = sourceOffset + count;

        while(sourceOffset < end) {
            // Each chunk is the smaller of the bytes left and the buffer length, so no read goes
            // past end.
            int chunk = (int)MathUtil2.min(end - sourceOffset, AbstractArray.wrap(buffer).getLongLength());
            if (source.read(buffer, 0, chunk) != chunk) {
                throw new IOWrapperException(
                        StringHelper.concatObjects(new Object[]{"Failed to read ", BitMath.valueOf(chunk), " bytes from stream."}));
            }

            target.write(buffer);
            sourceOffset += (long)chunk;
        }

    }

    /**
     * Copies getLength bytes, starting at each stream's current position.
     */
    static void copyStream(com.aspose.ms.imagecodecs.lzw.SubStream source, com.aspose.ms.imagecodecs.lzw.SubStream target) {
        copyRange(source, source.getPosition(), source.getLength(), target, target.getPosition());
    }

    // 18761 is "II" (little-endian), 19789 is "MM" (big-endian).
    public static int toByteOrder(short marker) {
        int byteOrder;
        if (marker == 18761) {
            byteOrder = 18761;
        } else {
            // Any marker other than the two accepted ones throws, and this is how readHeader
            // rejects data that is not TIFF.
            if (marker != 19789) {
                throw new IllegalStateException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }

            byteOrder = 19789;
        }

        return byteOrder;
    }

    /**
     * Reads the 4-byte prefix and takes the byte order from its first two bytes. It then checks
     * that the next two bytes hold 42 when read in that order. The stream is rewound to 0 before
     * wrapping, so the wrapper starts at the file's first byte.
     */
    public static ByteOrderStream readHeader(Stream stream) {
        byte[] header = new byte[4];
        stream.read(header, 0, 4);
        // Casting the little-endian int32 to short keeps only bytes 0 and 1. Both accepted markers
        // repeat one byte twice, so the result is the same in either order.
        int byteOrder = toByteOrder((short)ByteArrayConverter.readInt32(header, 0));
        short magic;
        if (byteOrder == 19789) {
            magic = BigEndianConverter.readShort(header, 2);
        } else {
            magic = (short)ByteArrayConverter.readInt16(header, 2);
        }

        if (magic != 42) {
            throw new IllegalStateException("The tiff header is unknown. Probably it is not a tiff file format.");
        } else {
            stream.seek(0L, 0);
            return StreamFactory.create(stream, byteOrder);
        }
    }

    /**
     * load ignores the null writer and always returns a TiffImage, so the cast holds; the wrapping
     * SubStream is recorded as the image's source.
     */
    static TiffImage open(Stream stream) {
        com.aspose.ms.imagecodecs.lzw.SubStream source = new com.aspose.ms.imagecodecs.lzw.SubStream(stream);
        BitmapImage image = (new TiffReader()).load(source, (com.aspose.ms.imagecodecs.tiff.decoding.StripWriter)null);
        image.setSource(source);
        return (TiffImage)image;
    }

    static {
        // Five accepted compression codes; sort() orders them for the binarySearch in readFrames.
        supportedCompressions.addItem(BitMath.valueOf(5));
        supportedCompressions.addItem(BitMath.valueOf(3));
        supportedCompressions.addItem(BitMath.valueOf(2));
        supportedCompressions.addItem(BitMath.valueOf(4));
        supportedCompressions.addItem(BitMath.valueOf(1));
        supportedCompressions.sort();
    }
}
