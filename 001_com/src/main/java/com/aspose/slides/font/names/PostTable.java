package com.aspose.slides.font.names;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;
import com.aspose.slides.font.IndexMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.runtime.lang.text.Encoding;

/**
 * The Postscript information table.
 * It contains information required to use a TrueType font on a PostScript printer.
 */
public class PostTable extends FontProgram
{
    /**
     The type of PostScript font, compare equality with the formats defined.
     */
    public int formatType;

    /**
     Italic angle in counter-clockwise degrees from the vertical.
     Zero for upright text, negative for text that leans to the right (forward).
     */
    public int italicAngle;

    /**
     This is the suggested distance of the top of the underline from the baseline (negative values indicate below baseline).
     */
    public short underlinePosition;

    /**
     Suggested values for the underline thickness.
     */
    public short underlineThickness;

    /**
     If 0, the font may be proportionally spaced.
     If non-zero, the font is monospaced and the glyph advance for all glyphs in the font is the same.
     */
    public int isFixedPitch;

    public int minMemType42;
    public int maxMemType42;
    public int minMemType1;
    public int maxMemType1;

    /**
     Format version 1.0, used for TrueType fonts containing just the 258 standard glyphs
     */
    public static final int formatOneVersion = 0x00010000;

    /**
     Format version 2.0, used for glyphs in the standard glyph set and/or unique glyphs.
     Specifies the PostScript names of the glyphs in this font.
     */
    public static final int formatTwoVersion = 0x00020000;

    /**
     Format version 2.5.
     */
    public static final int formatTwoPointFiveVersion = 0x00028000;


    /**
     Format version 3.0, used for fonts without PostScript names.
     */
    public static final int formatThreeVersion = 0x00030000;

    public int numGlyphs;

    /**
     Array of indices into the standard Macintosh glyph order.
     */
    public int[] glyphNameIndexes;

    /**
     Pascal Strings with the glyph names.
     */
    public ArrayList glyphNames;

    private static final int standardGlyphCount = 258;


    public PostTable(BinaryReader reader)
    {
        formatType = reader.readInt();
        italicAngle = reader.readInt();
        underlinePosition = reader.readShort();
        underlineThickness = reader.readShort();
        isFixedPitch = reader.readInt();
        minMemType42 = reader.readInt();
        maxMemType42 = reader.readInt();
        minMemType1 = reader.readInt();
        maxMemType1 = reader.readInt();

        switch (formatType)
        {
            case formatOneVersion:
                break;
            case formatTwoVersion:
                numGlyphs = reader.readUnsignedShort() & 0xffff;
                glyphNameIndexes = new int[numGlyphs];
                int maxIndex = 0;

                for (int i = 0; i < AbstractArray.wrap(glyphNameIndexes).getLength(); i++)
                {
                    int nameIndex = reader.readUnsignedShort();
                    glyphNameIndexes[i] = nameIndex & 0xffff;
                    if ((nameIndex & 0xffff) <= 32767)
                    {
                        maxIndex = MathUtil2.max(nameIndex & 0xffff, maxIndex);
                    }
                }

                int count = maxIndex - standardGlyphCount + 1;
                int safeCount = (count < 0 ? 0 : count);
                glyphNames = new ArrayList(safeCount);

                for (int i = 0; i < safeCount; i++)
                {
                    glyphNames.addItem(readPascalString(reader));
                }
                break;
            case formatThreeVersion:
                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }


    public void writeTo(BinaryWriter writer)
    {
        writer.writeInt32(formatType);
        writer.writeInt32(italicAngle);
        writer.writeUInt16(underlinePosition);
        writer.writeUInt16(underlineThickness);
        writer.writeInt32(isFixedPitch);
        writer.writeInt32(minMemType42);
        writer.writeInt32(maxMemType42);
        writer.writeInt32(minMemType1);
        writer.writeInt32(maxMemType1);

        switch (formatType)
        {
            case formatOneVersion:
                break;
            case formatTwoVersion:
                writer.writeUInt16(numGlyphs);

                for (int index : glyphNameIndexes)
                {
                    writer.writeUInt16(index);
                }

                for (int i = 0; i < glyphNames.size(); i++)
                {
                    writePascalString((String) glyphNames.get_Item(i), writer);
                }
                break;
            case formatThreeVersion:
                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }


    public void clearMemoryTypes(IndexMap indexMap)
    {
        this.minMemType42 = 0;
        this.maxMemType42 = 0;
        this.minMemType1 = 0;
        this.maxMemType1 = 0;

        switch (formatType)
        {
            case formatOneVersion:
                break;
            case formatTwoVersion:
                rebuildGlyphNames(indexMap);
                break;
            case formatThreeVersion:
                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }

    private void rebuildGlyphNames(IndexMap indexMap)
    {
        int[] newIndexes = new int[indexMap.size()];
        ArrayList newNames = new ArrayList();

        for (int i = 0; i < indexMap.size(); i++)
        {
            int oldIndex = indexMap.getValueAt(i);
            int glyphId = (Integer) indexMap.getKey(i);
            int nameIndex = glyphNameIndexes[oldIndex];

            if (nameIndex >= standardGlyphCount && nameIndex <= 0x7FFF)
            {
                newIndexes[glyphId] = (newNames.addItem((String) glyphNames.get_Item(nameIndex - standardGlyphCount))
                        + standardGlyphCount & 0xffff);
            }
            else
            {
                newIndexes[glyphId] = nameIndex & 0xffff;
            }
        }

        this.numGlyphs = indexMap.size() & 0xffff;
        this.glyphNameIndexes = newIndexes;
        this.glyphNames = newNames;
    }

    private static String readPascalString(BinaryReader reader)
    {
        byte len = reader.readByte();

        byte[] bytes = reader.readBytes(len & 0xff);
        return Encoding.getEncoding().decode(bytes);
    }

    private static void writePascalString(String glyphName, BinaryWriter writer)
    {
        if (glyphName.length() > 255)
            throw new InvalidOperationException("The PostScript glyph name is too long.");

        byte[] bytes = Encoding.getEncoding().encode(glyphName);
        writer.writeByte((byte) AbstractArray.wrap(bytes).getLength());
        writer.writeBytes(bytes, 0, AbstractArray.wrap(bytes).getLength());
    }
}
