/*
 * Base for soft font parsers: subclasses implement the four parse callbacks, which the loaders
 * call with a DataReader positioned on header, header-segment or character data. The static
 * helpers decode packed header fields by writing an int as a 32-character binary string, most
 * significant bit first, and parsing substrings as fields, so character index 31 is bit 0 and
 * index 16 is bit 15. Some decoded fields are stored on the descriptor and others are only looked
 * up.
 */
package aspose.pcl.font.parser;

import aspose.pcl.font.CharacterBound;
import aspose.pcl.font.EnumRegistry;
import aspose.pcl.font.FontDescriptor;
import aspose.pcl.font.FontNameTable;
import aspose.pcl.font.Glyph;

import com.aspose.text.DataReader;

import java.util.Arrays;

public abstract class FontCommandParser {

    public abstract void parseHeader(DataReader reader, FontDescriptor font, int segmentSize);
    public abstract void parseCharacter(DataReader reader, Glyph glyph);
    public abstract void parseHeaderSegment(DataReader reader, FontDescriptor font, String segmentName);
    public abstract void parseCharacterHeader(DataReader reader, Glyph character, Glyph parent);

    /**
     * Throws IllegalArgumentException for a null bound; otherwise the range getters are called,
     * their results are discarded and the descriptor is left unchanged.
     */
    protected static void applyFontType(CharacterBound characterBound, FontDescriptor font) {
        if (characterBound == null) {
            throw new IllegalArgumentException("Unsupported Font Type for bitmap font: null");
        }
        characterBound.getLowerRanges();
        characterBound.getUpperRanges();
        characterBound.getExtraCodes();
    }

    protected static void decodeFontFlags(int flags, FontDescriptor descriptor) {
        // Builds the zero-padded binary form: leading zeros fill up to the first set bit and
        // toBinaryString supplies the rest. For flags 0 there is no set bit, so every position
        // stays '0' and the copy is skipped.
        char[] dest = new char[32];
        int leadingZeros = Integer.numberOfLeadingZeros(flags);
        Arrays.fill(dest, 0, leadingZeros, '0');
        if (leadingZeros != 32) System.arraycopy(Integer.toBinaryString(flags).toCharArray(), 0, dest, leadingZeros, Integer.toBinaryString(flags).length());
        int trailingZeros = Integer.numberOfTrailingZeros(flags);
        Arrays.fill(dest, dest.length - trailingZeros, dest.length, '0');
        String val = new String(dest);

        // Index 31 is bit 0, the italic style; for example, flags 0x0001 yield style 1.
        descriptor.setPosture(EnumRegistry.getItalicStyle(Integer.parseInt(val.substring(31), 2)));

        // Indexes 28 and 29 are bits 3 and 2, and indexes 23 to 26 below are bits 8 down to 5.
        int spacingType = Integer.parseInt(val.substring(28, 30), 2);
        EnumRegistry.getSpacingType(spacingType);

        int textRenderMode = Integer.parseInt(val.substring(23, 27), 2);
        EnumRegistry.getTextRenderMode(textRenderMode);
    }

    /**
     * Uses the same binary layout as decodeFontFlags: indexes 16 to 18 are bits 15 to 13 for the
     * vendor, and indexes 20 to 31 are bits 11 to 0 for the font name.
     */
    protected static void decodeFontAttributes(int attributes, FontDescriptor descriptor) {
        char[] dest = new char[32];
        int leadingZeros = Integer.numberOfLeadingZeros(attributes);
        Arrays.fill(dest, 0, leadingZeros, '0');
        if (leadingZeros != 32) System.arraycopy(Integer.toBinaryString(attributes).toCharArray(), 0, dest, leadingZeros, Integer.toBinaryString(attributes).length());
        int trailingZeros = Integer.numberOfTrailingZeros(attributes);
        Arrays.fill(dest, dest.length - trailingZeros, dest.length, '0');
        String val = new String(dest);

        EnumRegistry.getFontVendor(Integer.parseInt(val.substring(16, 19), 2));

        // The 12-bit value indexes FontNameTable; for example, attributes 0x0005 look up name 5.
        descriptor.setFontName(FontNameTable.getFontName(Integer.parseInt(val.substring(20), 2)));
    }

    /**
     * Splits a 32-bit value into three fields, bits 23 to 1, bit 31 and bits 30 to 25, and parses
     * each without storing it. A negative input only has bit 31 set, so toBinaryString already
     * gives 32 digits.
     */
    protected static void skipFontBits(int fontBits, FontDescriptor descriptor) {
        char[] dest = new char[32];
        int leadingZeros = Integer.numberOfLeadingZeros(fontBits);
        Arrays.fill(dest, 0, leadingZeros, '0');
        if (leadingZeros != 32) System.arraycopy(Integer.toBinaryString(fontBits).toCharArray(), 0, dest, leadingZeros, Integer.toBinaryString(fontBits).length());
        int trailingZeros = Integer.numberOfTrailingZeros(fontBits);
        Arrays.fill(dest, dest.length - trailingZeros, dest.length, '0');
        String val = new String(dest);

        Integer.parseInt(val.substring(8, 31), 2);
        Integer.parseInt(val.substring(0, 1), 2);
        Integer.parseInt(val.substring(1, 7), 2);
    }

    /**
     * Removes every U+0000 character; for example, "Ab" followed by two NULs becomes "Ab", and an
     * empty string stays empty.
     */
    protected static String stripNulChars(String value) {
        StringBuilder builder = new StringBuilder();
        for (char ch : value.toCharArray()) if (ch != 0) builder.append(ch);
        return builder.toString();
    } 

}
