/*
 * Reads bitmap soft font data from a DataReader into a font descriptor and its glyphs,
 * implementing the FontCommandParser callbacks. parseHeader walks a fixed-layout header: it stores
 * pitch, size, weight, flags, name and description, and reads past the other fields.
 * parseHeaderSegment handles named header segments for resolution and vendor data. Glyph pixels
 * arrive either through parseCharacter, which may run several times for one glyph and resumes at
 * the glyph's stored position, or through parseCharacterHeader, which reads a whole glyph in one
 * call. Each path rounds the row width up to whole bytes and overwrites the glyph width with that
 * padded bit count.
 */
package aspose.pcl.font.parser;

import aspose.pcl.font.BitmapFontDescriptor;
import aspose.pcl.font.BitmapGlyph;
import aspose.pcl.font.EnumRegistry;
import aspose.pcl.font.FontDescriptor;
import aspose.pcl.font.FontFormat;
import aspose.pcl.font.FontParameterCode;
import aspose.pcl.font.Glyph;
import aspose.pcl.font.GlyphType;

import com.aspose.text.DataReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class BitmapFontParser extends FontCommandParser {

    @Override
    public final void parseHeader(DataReader reader, FontDescriptor font, int segmentSize) {
        // The font type byte is mapped to a character bound, and applyFontType throws
        // IllegalArgumentException when that lookup yields null.
        applyFontType(EnumRegistry.getCharacterBound(reader.input.readByte()), font);

        // The 16-bit flags word is split in the header: its high byte is read here and its low
        // byte only after the spacing level, so this array collects both halves until they are
        // combined.
        byte[] fontFlags = new byte[2];
        fontFlags[0] = reader.input.readByte(); // MSB
        reader.input.readByte();
        font.setPitch((short)reader.readUInt16());
        font.setHeight((short)reader.readUInt16());
        font.setWidth((short)reader.readUInt16());

        // Several lookups below discard their result, but each read still advances the reader to
        // the next field.
        EnumRegistry.getOrientation(reader.input.readByte());
        // A zero byte makes the font proportional; any other value marks it not proportional.
        font.setProportional(!reader.input.readBoolean());
        int symbolSetId = reader.readUInt16();
        EnumRegistry.getSymbolSet(symbolSetId);
        font.setStrokeWeight((short)reader.readUInt16());
        font.setTypefaceFamily((short)reader.readUInt16());
        reader.readUInt16(); // reserved for future use

        EnumRegistry.getSpacingLevel(reader.input.readByte());
        fontFlags[1] = reader.input.readByte(); // LSB

        // getChar reads the two bytes big-endian as an unsigned value, so there is no sign
        // extension; for example, high byte 0x01 and low byte 0x02 give 0x0102 = 258.
        int attributes = ByteBuffer.wrap(fontFlags).getChar();

        decodeFontFlags(attributes, font);
        font.setWeight(EnumRegistry.getStrokeWeight(reader.input.readByte()));

        // The 16-bit attributes word supplies the vendor and the font name through
        // decodeFontAttributes.
        decodeFontAttributes(reader.readUInt16(), font);

        EnumRegistry.getSerifStyle(reader.input.readByte());
        EnumRegistry.getPrintQuality(reader.input.readByte());
        EnumRegistry.getScriptPosition(reader.input.readByte());
        reader.input.readByte(); // Reserved
        reader.input.readByte(); // Reserved
        font.setSymbolSetCode((short)reader.readUInt16());
        reader.readUInt16(); // reserved for future use
        reader.readUInt16(); // Reserved for future use
        reader.readUInt16(); // Reserved for future use
        reader.input.readByte(); // Technology
        reader.input.readByte(); // Character requirements

        font.setCharacterMargin((short)reader.readUInt16());

        // The 32-bit value is narrowed to int before it is split into fields; values above
        // Integer.MAX_VALUE become negative but keep the same bit pattern.
        skipFontBits((int) reader.readUInt32(), font);
        // The 16-byte description is decoded with the platform default charset, then its NUL
        // padding is removed and surrounding whitespace is trimmed.
        String desc = stripNulChars(new String(reader.readBytes(16)));

        font.setDescription(desc.trim());

        // Only the resolution-bearing format carries two extra 16-bit resolution fields;
        // defineFont passes a BitmapFontDescriptor for both bitmap formats, so the cast holds on
        // that path.
        if (font.getFormat().equals(FontFormat.BITMAP_WITH_RESOLUTION)) {
            ((BitmapFontDescriptor) font).resolutionX = (short)reader.readUInt16();
            ((BitmapFontDescriptor) font).resolutionY = (short)reader.readUInt16();
        }

        // When more than one byte remains, everything except the final byte is read and discarded,
        // which leaves the stream at length minus one.
        if (reader.input.getBaseStream().getPosition() < reader.input.getBaseStream().getLength() - 1L) {

            new String(reader.input.readBytes((int) (reader.input.getBaseStream().getLength() - 1 - reader.input.getBaseStream().getPosition())));
        }
    }

    /**
     * Handles one named header segment: a resolution segment must have equal X and Y values, a
     * vendor segment is skipped, and any other name throws UnsupportedOperationException.
     */
    @Override
    public final void parseHeaderSegment(DataReader reader, FontDescriptor font, String segment) {
        BitmapFontDescriptor bitmapFont = (BitmapFontDescriptor)font;
        if (FontParameterCode.BitmapResolution.getCode().equals(segment)) {
            // The segment length is read but not used, because the two resolution fields follow
            // directly.
            reader.readUInt32();
            bitmapFont.resolutionX = (short)reader.readUInt16();
            bitmapFont.resolutionY = (short)reader.readUInt16();
            if (bitmapFont.resolutionX != bitmapFont.resolutionY) throw new UnsupportedOperationException("Different X and Y resolutions are not supported in PCL6 Bitmap Fonts");
        } else if (FontParameterCode.VendorInformation.getCode().equals(segment)) {
            long segmentLength = reader.readUInt32();
            long remaining = reader.input.getBaseStream().getLength() - reader.input.getBaseStream().getPosition();
            // The skip is limited to the bytes left in the stream and never goes below zero; for
            // example, a declared length of 100 with 40 bytes remaining reads 40.
            reader.readBytes((int) Math.max(0L, Math.min(segmentLength, remaining)));
        } else
            throw new UnsupportedOperationException("Only 'BR' segment is supported in PCL6 Bitmap Font Header, but it is " + segment);
    }

    /**
     * Fills a bitmap glyph's pixel buffer from one character message. A glyph whose position is
     * still zero is in its first message, which starts with a descriptor; later messages carry
     * only data, appended at the stored position.
     */
    @Override
    public final void parseCharacter(DataReader reader, Glyph glyph) {
        BitmapGlyph bitmapGlyph = (BitmapGlyph)glyph;
        GlyphType type = bitmapGlyph.getType();
        // Continuation messages skip this block and reuse the type that the first message stored
        // on the glyph.
        if (bitmapGlyph.getPosition() == 0) {
            reader.input.readByte();
            type = EnumRegistry.getGlyphType(reader.input.readByte());
            bitmapGlyph.setType(type);
            EnumRegistry.getOrientation(reader.input.readByte());
            reader.input.readByte(); // Reserved
            reader.readInt16(); // Left Offset
            reader.readInt16(); // Top Offset
            bitmapGlyph.width = (short) reader.readUInt16();
            bitmapGlyph.height = (short) reader.readUInt16();
            reader.readInt16(); // Advance Distance
        }

        try {
            // Compressed data is a sequence of rows, each made of a repeat count followed by
            // alternating run lengths.
            if (type.equals(GlyphType.BITMAP_COMPRESSED)) {
                int actualLength = 0;
                int rawRowLength = bitmapGlyph.width;
                // Row width is rounded up to a whole number of bytes; for example, 10 pixels
                // become 16 bits, which is 2 bytes per row.
                if (rawRowLength % 8 != 0) rawRowLength = 8 * (rawRowLength / 8) + 8;

                byte[] rawRow = new byte[rawRowLength / 8];
                // The buffer holds every padded row of the glyph; a continuation reuses the buffer
                // already on the glyph, so decoding resumes where it stopped.
                byte[] dataBuffer = bitmapGlyph.getPosition() > 0 ? bitmapGlyph.getData() : new byte[ rawRow.length * bitmapGlyph.height ];


                // Rows are decoded while the buffer still has room and at least two bytes remain,
                // enough for a repeat count and one run.
                while (bitmapGlyph.getPosition() + actualLength < dataBuffer.length && (reader.input.getBaseStream().getPosition() + 1 < reader.input.getBaseStream().getLength())) {
                    // The repeat count is unsigned and the row is written repeat + 1 times, so 0
                    // means once.
                    int repeat = reader.input.readByte() & 0xff;

                    char[] decompressedRow = new char[rawRowLength];
                    byte test = (byte)0;
                    Arrays.fill(decompressedRow, '0');
                    int i = 0;
                    // Runs alternate between unpainted and painted pixels, starting with
                    // unpainted, until the pixel width is covered. A run that would pass the
                    // padded row is cut at its end, and padding bits stay 0. For example, width 10
                    // with runs 3, 4, 3 gives 0001111000 followed by six zeros.
                    while (i < bitmapGlyph.width && reader.input.getBaseStream().getPosition() < reader.input.getBaseStream().getLength()) {
                        byte data = reader.input.readByte();
                        int filled = data & 0xff;
                        if (i + filled > decompressedRow.length) {
                            filled = decompressedRow.length - i;
                        }
                        Arrays.fill(decompressedRow, i, i + filled, test == (byte)0 ? '0' : '1');

                        i += filled;

                        test = test == (byte)0 ? (byte)1 : (byte)0; // Toggle between painted pixels and not painted pixels.
                    }

                    int length = (rawRowLength / 8);
                    rawRow = new byte[length];

                    for (i = 0; i < length; i++) {
                    // Each group of eight binary characters becomes one byte, so the example row
                    // yields 0x1E and 0x00; values above 127 wrap to negative bytes but keep their
                    // bits.
                    rawRow[i] = (byte) Integer.parseInt(new String(decompressedRow, i << 3, 8), 2);
                    }

                    length = rawRow.length;
                    for (i = 0; i < repeat + 1; i++) {
                        // The last copy is shortened to the space left in the buffer when a full
                        // row would run past its end.
                        if (bitmapGlyph.getPosition() + actualLength + rawRow.length > dataBuffer.length) {
                            length = dataBuffer.length - (bitmapGlyph.getPosition() + actualLength);
                        }

                        System.arraycopy(rawRow, 0, dataBuffer, bitmapGlyph.getPosition() + actualLength, length);
                        actualLength += length;
                    }
                } //end while
                bitmapGlyph.setData(dataBuffer);
                // The position advances by the bytes written in this message, so the next
                // continuation appends after them.
                bitmapGlyph.setPosition(bitmapGlyph.getPosition() + actualLength);
                // Width is replaced by the padded bit count; since that is already a multiple of
                // 8, a continuation recomputes the same row length.
                bitmapGlyph.width = (short)rawRowLength;
            } else {
                int rawRowLength = bitmapGlyph.width;
                if (rawRowLength % 8 != 0) rawRowLength = 8 * (rawRowLength / 8) + 8;

                // Uncompressed rows are copied as they are, and the buffer is allocated only on
                // the first message.
                if (bitmapGlyph.getPosition() == 0) bitmapGlyph.setData(new byte[(rawRowLength / 8) * bitmapGlyph.height]);

                int actualLength;

                // The request covers every byte left in the message, and the returned count, not
                // the request, advances the position.
                actualLength = reader.read(bitmapGlyph.getData(), bitmapGlyph.getPosition(), (int) (reader.input.getBaseStream().getLength() - reader.input.getBaseStream().getPosition()));


                bitmapGlyph.setPosition(bitmapGlyph.getPosition() + actualLength);
                bitmapGlyph.width = (short)rawRowLength;
            }
        } catch (IOException ex) {
            // An IOException from the reader is rethrown unchecked, because the overridden
            // signature declares none.
            throw new RuntimeException("Exception catched:", ex);
        }
    }

    /**
     * Reads a complete bitmap character in one message: a format byte that must equal the bitmap
     * class id, then offsets, size and all padded rows at once; for example, width 12 and height 5
     * read 2 × 5 = 10 bytes.
     */
    @Override
    public final void parseCharacterHeader(DataReader reader, Glyph glyph, Glyph parent) {
        BitmapGlyph bitmapGlyph = (BitmapGlyph)glyph;
        byte format = reader.input.readByte(); // Character format should always be 0
        if (format != GlyphType.BITMAP.getClassId()) throw new UnsupportedOperationException("Only character class 0 is supported in PCL6 Bitmap soft font's characters, but it is " + format);
        bitmapGlyph.setType(GlyphType.BITMAP);
        reader.readInt16(); // Left offset
        reader.readInt16(); // Top offset
        bitmapGlyph.width = (short)reader.readUInt16();
        bitmapGlyph.height = (short)reader.readUInt16();
        int rawRowLength = bitmapGlyph.width;
        if (rawRowLength % 8 != 0) rawRowLength = 8 * (rawRowLength / 8) + 8;

        bitmapGlyph.setData(reader.readBytes((rawRowLength / 8) * bitmapGlyph.height));
        // As in parseCharacter, width ends up as the padded bit count, which matches the row
        // stride of the stored data.
        bitmapGlyph.width = (short)rawRowLength;
    }
}
