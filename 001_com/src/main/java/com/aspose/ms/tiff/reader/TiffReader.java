/*
 * Opens a TIFF stream. readTiff copies the input into a memory-backed stream, checks the
 * byte-order mark and the value 42 that must follow it, and hands a reader in the detected byte
 * order to readFrames. readFrames walks the linked chain of directories from the pointer at offset
 * 4, rejecting loops and unsupported compression codes, and builds one TiffFrame per non-empty
 * directory. The resulting TiffImage owns the memory copy, which is disposed if reading fails.
 */
package com.aspose.ms.tiff.reader;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;
import aspose.pdf.memory.BufferFactory;

import com.aspose.ms.System.EnumNames;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StreamException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.generic.ValueList;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.IoException;
import com.aspose.ms.codec.BitmapSurface;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.StreamCache;
import com.aspose.ms.tiff.ImageDataSource;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.tiff.TiffFrame;
import com.aspose.ms.tiff.TiffImage;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.imaging.tiff.format.constants.TiffCompressionTag;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.binaryio.BigEndianReader;

import java.util.HashSet;

final class TiffReader
{
    /**
     * Compression codes readFrames accepts; a directory with any other code fails the whole read.
     */
    private static final ValueList<Integer> SUPPORTED_COMPRESSIONS;

    private BitmapSurface readTiff(OffsetStream dataStream)
    {
        // The copy is sized to the input length; on success the TiffImage takes it over.
        OffsetStream memoryStream = StreamCache.open(dataStream.getLength());
        try
        {
            OffsetStream outStream = memoryStream;
            OffsetStream inStream = dataStream;

            long _offset = inStream.getPosition();
            long _length = inStream.getLength();

            // Allocate the byte buffer for writing operations
            long _rest = _length;
            // Caps the copy at Integer.MAX_VALUE bytes so that one array can hold it.
            if (_rest > Integer.MAX_VALUE)
            {
                _rest = Integer.MAX_VALUE;
            }
            byte[] _buf = BufferFactory.createBuffer(_rest);
            long _offsetEnd = _offset + _rest;

            // Set the streams to the start positions
            inStream.seekTo(_offset, 0);
            outStream.seekTo(outStream.getPosition(), 0);

            while (_offset < _offsetEnd)
            {
                int _len = (int) PclUtils.min(_offsetEnd - _offset, ManagedArray.wrapArray(_buf).getLongLength());

                // Each pass must read exactly _len bytes; a short read throws IoException.
                if (inStream.read(_buf, 0, _len) == _len)
                {
                    outStream.write(_buf);
                    _offset += _len;
                }
                else
                {
                    throw new IoException(StringHelper.concatObjects(new Object[] { "Failed to read ", _len, " bytes from stream." }));
                }
            }
            memoryStream.rewind();
            BaseStream stream = memoryStream.getBaseStream();
            byte[] bytes = new byte[4];

            // The first 4 bytes hold the byte-order mark followed by the 42 value.
            stream.read(bytes, 0, bytes.length);
            // Both bytes of either mark are equal, so reading it little-endian gives the same
            // value for both orders.
            short header = (short) NumberParser.readInt16LE(bytes, 0);
            int byteOrder;

            // 18761 is "II" (little endian), 19789 is "MM" (big endian)
            if (header == 18761)
            {
                byteOrder = 18761;
            }
            else if (header == 19789)
            {
                byteOrder = 19789;
            }
            else
            {
                throw new IllegalStateException(
                        "The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }

            // The second value is read in the detected byte order and must be 42.
            if (byteOrder == 19789)
            {
                header = NumberParser.readInt16BE(bytes, 2);
            }
            else
            {
                header = (short) NumberParser.readInt16LE(bytes, 2);
            }

            if (header != 42)
            {
                throw new IllegalStateException("The tiff header is unknown. Probably it is not a tiff file format.");
            }

            // Rewinds so readFrames can seek by absolute file offsets.
            stream.seek(0L, 0);
            ArrayBinaryStream reader = NumberParser.createReader(stream, byteOrder);
            TiffFrame[] ifr = readFrames(reader);

            TiffImage img = new TiffImage(memoryStream);
            // Only a big-endian reader leads to a setByteOrder call.
            if (reader instanceof BigEndianReader)
                img.setByteOrder(19789);
            // With no frames the image is returned without frames or an active frame; otherwise
            // the first frame becomes active.
            if (ManagedArray.wrapArray(ifr).getTotalLength() > 0)
            {
                img.setFrames(ifr);
                img.setActiveFrame(ifr[0]);
            }
            return img;
        }
        catch (StreamException e)
        {
            // On failure the copy is disposed before the exception is rethrown, since no image
            // takes it over.
            memoryStream.dispose();
            throw e;
        }
        catch (RuntimeException e)
        {
            memoryStream.dispose();
            throw e;
        }
    }

    static
    {
        SUPPORTED_COMPRESSIONS = new ValueList<Integer>();
        SUPPORTED_COMPRESSIONS.add(Integer.valueOf(5));
        SUPPORTED_COMPRESSIONS.add(Integer.valueOf(3));
        SUPPORTED_COMPRESSIONS.add(Integer.valueOf(2));
        SUPPORTED_COMPRESSIONS.add(Integer.valueOf(4));
        SUPPORTED_COMPRESSIONS.add(Integer.valueOf(1));
        // Sorted ascending, 1 through 5.
        SUPPORTED_COMPRESSIONS.sort();
    }

    /**
     * Follows directory links until a zero link. Each link is read at the current position, the
     * directory's entries are parsed, and the position just after the entries holds the next link.
     */
    private static TiffFrame[] readFrames(ArrayBinaryStream streamReader)
    {
        TiffField[] fields = null;
        ValueList<TiffFrame> frames = new ValueList<TiffFrame>();
        // Directory offsets already visited; a repeat means the chain loops back on itself.
        HashSet<Long> visitedOffsets = new HashSet<Long>();

        try
        {
            // The first link sits at offset 4, right after the byte-order mark and the 42.
            long ifdOffset = 4;

            do
            {
                streamReader.seekTo(ifdOffset, 0);
                // Only the low 32 bits of the value read are kept as the offset.
                ifdOffset = streamReader.readInt64() & 0xffffffffL;

                if (ifdOffset > 0)
                {
                    if (!visitedOffsets.add(Long.valueOf(ifdOffset)))
                    {
                        throw new IllegalStateException("The tiff file contains a circular IFD chain.");
                    }
                    streamReader.seekTo(ifdOffset, 0);
                    ArrayBinaryStream ifdStream = streamReader;
                    // The count is an unsigned 16-bit value, so a directory has at most 65535
                    // entries.
                    long count = streamReader.readUInt16() & 0xffff;
                    long fieldOffset = ifdStream.getPosition();
                    fields = new TiffField[(int) count];

                    for (int i = 0; i < (count & 0xffffffffL); i++)
                    {
                        // Re-seeks before each entry, since reading values can move the stream;
                        // entries sit 12 bytes apart.
                        ifdStream.seekTo(fieldOffset, 0);
                        fields[i] = TiffField.read(ifdStream);
                        fieldOffset += 12L;
                    }
                    // Moves to the next link: a directory at 8 with 10 entries has its link at 8 +
                    // 2 + 120 = 130.
                    ifdOffset += (2 + 12 * fields.length);
                    streamReader.seekTo(ifdOffset, 0);

                    TiffTagCollection options = new TiffTagCollection(fields);

                    // 259 is the Compression tag
                    if (options.hasTag(259))
                    {
                        // Checked only when the tag is present, so a directory without it is not
                        // rejected here.
                        int index = SUPPORTED_COMPRESSIONS.indexOf(Integer.valueOf(options.getCompression()));
                        if (index < 0)
                        {
                            throw new UnsupportedOperationException(new StringBuilder("Unsupported compression type ")
                                    .append(EnumNames.getName(TiffCompressionTag.class, options.getCompression())).toString());
                        }
                    }

                    // A directory with zero entries produces no frame, but the chain still
                    // continues.
                    if (ManagedArray.wrapArray(fields).getTotalLength() > 0)
                    {
                        // 257 is ImageLength, 256 is ImageWidth
                        int frameHeight = (int)options.getLongOrDefault(257, 0L);
                        // A missing width or length defaults to 0.
                        int frameWidth = (int)options.getLongOrDefault(256, 0L);
                        // The source gets its own TiffTagCollection built from options, plus the
                        // base stream that every frame shares.
                        ImageDataSource dataSource = new ImageDataSource(new TiffTagCollection(options), frameWidth, frameHeight, streamReader.getBaseStream());
                        frames.add(new TiffFrame(options, frameWidth, frameHeight, dataSource));
                    }
                }
            }
            while (ifdOffset > 0);
            TiffFrame[] arr = new TiffFrame[frames.size()];
            frames.copyTo(ManagedArray.wrapArray(arr), 0);
            return arr;
        }
        catch (StreamException x)
        {
            // A stream failure anywhere in the chain becomes one IllegalStateException, and the
            // frames read so far are dropped.
            throw new IllegalStateException(StringHelper.concatArray(new String[] { "Unable to read file. Exception:", x.getMessage() }));
        }
    }

	/**
	 * Wraps the caller's stream in an OffsetStream, reads the image from it, attaches that wrapper
	 * to the result and returns it as a TiffImage.
	 */
	static TiffImage open(BaseStream stream)
	{
		OffsetStream memoryStream = new OffsetStream(stream);

		BitmapSurface result = new TiffReader().readTiff(memoryStream);
		result.setStream(memoryStream);
		return (TiffImage) result;
	}
}
