/*
 * Copies the raw strip data of a TIFF image's first IFD into an output stream. The data is not
 * decompressed or converted. decodeStrips reads the byte order mark and then the first IFD. The
 * IFD supplies image height, rows per strip, strip offsets and strip byte counts. It then writes
 * each strip's bytes in order until the rows cover the image height. The byte order mark decides
 * whether the little-endian StreamReader or the BinaryReader is used for every later read. If the
 * mark is unknown or a required tag is missing, nothing is written.
 */
package com.aspose.slides.engine.pdf.writer.imaging.tiff.decoding;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.runtime.core.ArgumentOutOfRangeException;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

/**
 * This class is used to decode Tiff images.
 */
class TiffDecoder
        {
                /**
                 * Exactly one of these two readers is used after readByteOrder, chosen by the
                 * littleEndian field.
                 */
                private StreamReader littleEndianReader;
                private BinaryReader bigEndianReader;
                private Stream stream;
                /**
                 * Each value read from a tag comes with a has... flag, so hasAllRequiredTags does
                 * not depend on a sentinel value.
                 */
                private int imageHeight = -1;
                private boolean hasImageHeight;
                private int rowsPerStrip = -1;
                private boolean hasRowsPerStrip;
                private int[] stripOffsets;
                private boolean hasStripOffsets;
                private int[] stripByteCounts;
                private boolean hasStripByteCounts;
                private boolean littleEndian;
                
                /**
                 * Both marks are made of two equal bytes, so the little-endian read in
                 * readByteOrder recognises either one.
                 */
                private static final int LITTLE_ENDIAN_MARK = 0x4949;
                private static final int BIG_ENDIAN_MARK = 0x4D4D;
                /**
                 * The 4-byte offset of the first IFD sits right after the 2-byte mark and the
                 * 2-byte version number.
                 */
                private static final int IFD_OFFSET_POSITION = 4;


        /**
         * Decodes a TIFF image from stream.
         * 
         * @param input - input TIFF image.
         * @param output - decoded result.
         */
        public static void decode(Stream input, Stream output)
                {
                // A new instance is made for each call because all tag state belongs to a single
                // image.
                new TiffDecoder().decodeStrips(input, output);
                }


        private void decodeStrips(Stream stream, Stream output)
                {
                this.stream = stream;
                // rewind to the header
                this.stream.setPosition(0);
                // An unknown byte order mark leaves output untouched.
                if(readByteOrder())
                        {
                        readIfd();
                        // If any of the four required tags is missing from the scanned entries, no
                        // strip is written.
                        if(hasAllRequiredTags())
                                {
                                // Height 100 with 32 rows per strip writes strips 0 to 3: the
                                // remaining height goes 100, 68, 36, 4, then -28. With 0 rows per
                                // strip, the height never drops and the ends of the arrays bound
                                // the loop.
                                int remainingHeight = imageHeight;
                                int stripIndex = 0;
                                
                                // sequentially decode strips till imageHeight is reached
                                while( remainingHeight > 0 && stripIndex < stripOffsets.length
                                                && stripIndex < stripByteCounts.length)
                                        {
                                        int stripOffset = stripOffsets[stripIndex];
                                        int stripByteCount = stripByteCounts[stripIndex];
                                        // A negative offset or count, or a strip that runs past
                                        // the end of the stream, stops the copy; strips already
                                        // written stay in output.
                                        if(stripOffset < 0 || stripByteCount < 0
                                                        || stripByteCount > this.stream.getLength() - stripOffset)
                                                {
                                                break;
                                                }
                                        // Strips can lie anywhere in the file, so each one is read
                                        // from its own offset.
                                        this.stream.setPosition(stripOffsets[stripIndex]);
                                        output.write(littleEndian
                                                        ? littleEndianReader.readBytes(stripByteCounts[stripIndex])
                                                        : bigEndianReader.readBytes(stripByteCounts[stripIndex]), 0,
                                                        stripByteCounts[stripIndex]);
                                        // Each strip is counted as rowsPerStrip rows, even the
                                        // last and shorter one.
                                        remainingHeight -= rowsPerStrip;
                                        stripIndex++;
                                        }
                                }
                        }

                }


        private boolean readByteOrder()
                {
                // The little-endian reader is always created first, because it is needed to read
                // the mark itself.
                littleEndianReader = new StreamReader(stream);
                short byteOrder = littleEndianReader.readShort();
                boolean recognized;
                if(byteOrder == LITTLE_ENDIAN_MARK)
                        {
                        littleEndian = true;
                        recognized = true;
                        }
                else if( byteOrder == BIG_ENDIAN_MARK)
                        {
                        // For big-endian files the reader is replaced, and littleEndianReader is
                        // set to null so only bigEndianReader is used later.
                        bigEndianReader = new BinaryReader(stream);
                        littleEndianReader = null;
                        littleEndian = false;
                        recognized = true;
                        }
                else
                        {
                        recognized = false;
                        }
                return recognized;
                }


        /**
         * Scans the entries of the first IFD. It stops once all four required tags are found, the
         * entry count is reached or the stream ends.
         */
        private void readIfd()
                {
                // the offset of the first IFD follows the byte order mark
                stream.setPosition(IFD_OFFSET_POSITION);
                // Read in the file's byte order; the stream then jumps to the IFD, which starts
                // with a 2-byte entry count.
                int ifdOffset = littleEndian ? littleEndianReader.readInt() : bigEndianReader.readInt();
                stream.setPosition(ifdOffset);
                // One entry object is reused, with each read overwriting its four fields.
                IfdEntry entry = new IfdEntry();
                short entryCount = littleEndian ? littleEndianReader.readShort() : bigEndianReader.readShort();
                int entriesRead = 0;
                // The do-while reads at least one entry, even when the entry count is 0.
                do
                        {
                        entriesRead++;
                        if(littleEndian)
                                {
                                entry.readLittleEndian(littleEndianReader);
                                }
                        else
                                {
                                entry.readBigEndian(bigEndianReader);
                                }
                        // Entries for other tags are read and skipped; only the four mapped tags
                        // are stored.
                        switch(entry.getTagIndex())
                                {
                                case TiffTagKinds.IMAGE_HEIGHT:
                                        // Only the first value is used for height and rows per
                                        // strip.
                                        imageHeight = readTagValues(entry)[0];
                                        hasImageHeight = true;
                                        break;
                                case TiffTagKinds.ROWS_PER_STRIP:
                                        rowsPerStrip = readTagValues(entry)[0];
                                        hasRowsPerStrip = true;
                                        break;
                                case TiffTagKinds.STRIP_OFFSETS:
                                        stripOffsets = readTagValues(entry);
                                        hasStripOffsets = true;
                                        break;
                                case TiffTagKinds.STRIP_BYTE_COUNTS:
                                        stripByteCounts = readTagValues(entry);
                                        hasStripByteCounts = true;
                                        break;
                                default:
                                        break;
                                }
                        }
                while( !hasAllRequiredTags() & (entriesRead < entryCount) & (stream.getPosition() < stream.getLength()));
                }


        // we need all these tag to be available
        private boolean hasAllRequiredTags()
                {
                // All four flags must be set; this condition both ends the IFD scan early and
                // allows the strip copy.
                return hasImageHeight & hasRowsPerStrip & hasStripOffsets & hasStripByteCounts;
                }


        // Gets values from Entry.
        private int[] readTagValues(IfdEntry entry)
                {
                int[] value;
                // Values small enough to fit the entry's 4-byte value field are taken from the
                // field itself; others are read at the offset it holds.
                if(isInlineValue(entry))
                        {
                        value = readInlineValue(entry);
                        }
                else
                        {
                        value = readOffsetValues(entry);
                        }
                return value;
                }


        // Checks if Entry has InlineValue.
        private static boolean isInlineValue(IfdEntry entry)
                {
                // getType throws ArgumentOutOfRangeException for types outside BYTE to RATIONAL,
                // so such an entry stops decoding only when one of the four required tags is read.
                return ((entry.getType() == TiffValueTypes.BYTE) | (entry.getType() == TiffValueTypes.SHORT) | (entry
                                .getType() == TiffValueTypes.LONG)) & (entry.getCount() == 1);
                }


        // Reads an inline value from entry.
        private static int[] readInlineValue(IfdEntry entry)
                {
                int[] values = new int[1];
                // The value field is returned as the value, with no further read from the stream.
                values[0] = entry.getValueOffset();
                return values;
                }


        // Reads values from the stream.
        private int[] readOffsetValues(IfdEntry entry)
                {
                // Saves the position inside the IFD so the next entry can be read after the values
                // are fetched.
                long position = stream.getPosition();
                // Rejects a negative count or offset, or values that run past the end of the
                // stream; the product is taken as long so a large count cannot overflow. Three
                // SHORT values at offset 100 need 6 bytes, so the stream must be at least 106
                // bytes long.
                if(entry.getCount() < 0 || entry.getValueOffset() < 0
                                || (long) entry.getCount() * getValueSize(entry.getType())
                                        > stream.getLength() - entry.getValueOffset())
                        {
                        throw new ArgumentOutOfRangeException("");
                        }
                stream.setPosition(entry.getValueOffset());
                // One slot per value; types other than BYTE, SHORT and LONG leave their slots at
                // 0.
                int[] values = new int[entry.getCount()];
                for(int index = 0; index < (entry.getCount()); index++)
                        {
                        switch(entry.getType())
                                {
                                case TiffValueTypes.BYTE:
                                        // Masking gives unsigned results: BYTE values fall in 0 to
                                        // 255 and SHORT values in 0 to 65535.
                                        values[index] = littleEndian ? (littleEndianReader.readByte() & 0xFF) : (bigEndianReader.readByte() & 0xFF);
                                        break;
                                case TiffValueTypes.SHORT:
                                        values[index] = littleEndian ? (littleEndianReader.readShort() & 0xFFFF) : (bigEndianReader.readShort() & 0xFFFF);
                                        break;
                                case TiffValueTypes.LONG:
                                        values[index] = littleEndian ? littleEndianReader.readInt() : bigEndianReader.readInt();
                                        break;
                                default:
                                        break;
                                }
                        }
                // Restores the IFD position saved above.
                stream.setPosition(position);
                return values;
                }


        // Gets the number of bytes a single value of the given type occupies in the stream.
        private static int getValueSize(int type)
                {
                // Byte sizes used by the bounds check: SHORT is 2, LONG is 4, and every other type
                // is counted as 1.
                switch(type)
                        {
                        case TiffValueTypes.SHORT:
                                return 2;
                        case TiffValueTypes.LONG:
                                return 4;
                        default:
                                return 1;
                        }
                }

        }
