/*
 * Holds a parsed CFF font and builds glyph outlines on demand. CffFontLoader fills charData,
 * subFonts and tableSet. getGlyph accepts either an integer index or a glyph name and sends both
 * to getGlyphByIndex. That method picks the font dictionary, finds the glyph's charstring bytes in
 * the glyph-data index and runs them through a CharStringInterpreter wired to a GlyphBuilder.
 * getMetric sums glyph widths for a string through the character map's name table.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import java.util.ArrayList;

/** @hide */
public class CffFont extends AbstractFontContext implements Font2 {
    public FontData charData = null;
    FontData[] subFonts;
    private int flags;
    private FontMetricsProvider metrics = new FontMetricsProvider(this);
    FontTables tableSet = new FontTables();
    ByteCountSourceAdapter cidInfo = new ByteCountSourceAdapter(this);
    private CharacterMap charMap = new CharacterMap(this);
    FontSpec source;
    ArrayList pending;

    CffFont(FontSpec source) {
        this.source = source;
        flags = 0;
        pending = new ArrayList();
    }

    @Override
    public final NamedItem getFormat() {
        return FontTypeRegistry.getOpenTypeType();
    }

    @Override
    public final String getFontName() {
        return null;
    }

    @Override
    public final int getGlyphCount() {
        return 0;
    }

    @Override
    public final FontMetrics2 getFontMetrics() {
        return metrics;
    }

    @Override
    public GlyphMapping getCharacterMap() {
        return charMap;
    }

    @Override
    public FontSaveOptions getGlyph(ObjectKey glyphIndex) {
        {
            // Integer keys are glyph indexes. Name keys are resolved through the character map in
            // getGlyphId.
            IntKey n = NumberParser.cast(glyphIndex, IntKey.class);
            if (n != null)
                return getGlyphByIndex(n.getValue());
        }

        {
            GlyphName s = NumberParser.cast(glyphIndex,
                    GlyphName.class);
            if (s != null)
                return getGlyphByName(s.getName());
        }
        throw new InvalidStateException(
                "String name Glyph ID is not supported for this font type.");
    }

    public final FontSaveOptions getGlyphByName(String name) {
        // A result of -1 means the name is absent from the map, and then no glyph is built and
        // null is returned.
        int glyphIdByName = getGlyphId(name);
        if (glyphIdByName != -1)
            return getGlyphByIndex(glyphIdByName);
        return null;
    }

    final int getGlyphId(String name) {
        CharacterMap map = NumberParser.cast(getCharacterMap(),
                CharacterMap.class);
        com.aspose.ms.System.collections.Hashtable2 nameMap = null;
        if (map != null)
            nameMap = map.getNameToCodeMap();

        // Maps the name to a character code, then asks the character map for that code's glyph,
        // which must be an IntKey for the cast to succeed.
        if (map != null && nameMap.containsKey(name))
            return ((IntKey) getCharacterMap().toGlyph(
                    (char) ((Integer) nameMap.get_Item(name)).intValue())).getValue();

        return -1;
    }

    public final FontSaveOptions getGlyphByIndex(int index) {
        FontData current = charData;

        /* determine current font data for CIDFont */
        if (subFonts != null && subFonts.length != 0) {
            // The selector returns a font-dictionary number as a signed byte, so it is masked to
            // 0..255 before the bounds check; numbers out of range fall back to the top-level
            // charData.
            byte value = tableSet.index.select(index);
            if ((value & 0xFF) < subFonts.length)
                current = subFonts[value & 0xFF];
        }

        // The glyph's starting width is taken from the chosen font data's offsets value.
        double scale = current.offsets.value;

        int[] startRef = {0};
        int[] endRef = {0};

        /* find glyph data in font table */
        tableSet.locaTable.findRange(index, startRef, endRef);
        // findRange writes the entry's start offset and its byte length, so endOffset holds a
        // length rather than an end position.
        int startOffset = startRef[0];
        int endOffset = endRef[0];

        /* interpret glyph data to build a glyf */
        CharStringInterpreter csInterpreter = new CharStringInterpreter(
                charData.header.fontType);
        // The interpreter and builder refer to each other. The builder produces the outline, and
        // the interpreter calls back into it while decoding charstring operators.
        GlyphBuilder builder = new GlyphBuilder(csInterpreter, this, current);
        csInterpreter.setInterpreter(builder);
        // The width is set before the charstring bytes are attached to the interpreter.
        builder.getGlyph().width = scale;

        /* load the font data and scan the glyf */
        csInterpreter.setListener(new SegmentReader(tableSet.locaTable.data,
                startOffset, endOffset));

        // The built glyph is returned through the subsetFont field of a FontSaveOptions bound to
        // this font.
        FontSaveOptions retval = new FontSaveOptions(this);
        retval.subsetFont = builder.getGlyph();
        return retval;
    }

    @Override
    public final FontSpec getSource() {
        return source;
    }

    @Override
    public final double getMetric(String str, double fontSize) {
        // Widths are summed in glyph units and scaled once at the end.
        double width = 0;

        com.aspose.ms.System.collections.Hashtable2 nameMap = ((CharacterMap) getCharacterMap())
                .getNameToGlyphMap();

        for (int i = 0; i < str.length(); i++) {
            // A character can have several glyph names, and the first name present in the font's
            // name table that yields a glyph is used.
            String[] same_glyphs = GlyphCodes.getInstance().getGlyphNames(str.charAt(i));
            for (String other_glyph_name : same_glyphs) {
                if (nameMap.containsKey(other_glyph_name)) {
                    int code = (Integer) nameMap.get_Item(other_glyph_name);

                    // The map value is passed as an integer key, so it must be a glyph index for
                    // getGlyphByIndex.
                    FontSaveOptions result = getGlyph(new IntKey(code));
                    if (result != null) {
                        Glyph glyph = result.subsetFont;
                        width += glyph.width;
                        break;
                    }
                }
            }
        }
        // Assumes 1000 units per em. For example, a total width of 1500 at font size 12 gives 1500
        // * 12 / 1000 = 18.0.
        return (width * fontSize) / 1000.0;
    }
}
