/*
 * Holds a loaded font: its names, encodings, a glyph mapping whose subrs table stores glyph data,
 * and helper objects for metrics, hints and glyph names that each keep a reference back to this
 * font. A glyph key, either an index or a name, goes through the name table to an index.
 * getGlyphByIndex then picks a per-glyph encoding, slices that glyph's bytes out of the subrs data
 * and wraps them in a FontEntry. The default encoding is set only by its setter, so glyph lookups
 * need setDefaultEncoding first. Face name objects are built lazily, each under its own lock.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.util.ClassUtil;

import java.util.ArrayList;

public class FontProgram extends FontHolderBase implements Font2 {
    private String fullName;
    private String familyName;
    private String styleName;
    private Type1GlyphState defaultEncoding;
    private Type1GlyphState[] encodings;
    private int styleFlags;
    private WidthMetricsProvider widthMetrics;
    private Type1FontModel glyphMapping;
    private FontFlagsProvider hintSource;
    private GlyphNameTable glyphNameTable;
    private FontDefinition fontProgram;
    private LocalizedFontNames defaultFace;
    private LocalizedFontNames fallbackFace;
    private ArrayList pendingGlyphs;
    /**
     * Separate locks, so the two lazy faces initialize independently.
     */
    private Object breakLock = new Object();
    private Object fallbackLock = new Object();
    /**
     * Class objects cached on first use by the tryCast lookups below.
     */
    static Class nameClass;
    static Class indexClass;
    static Class tableClass;

    FontProgram(FontDefinition fontProgram) {
        this.widthMetrics = new WidthMetricsProvider(this);
        this.glyphMapping = new Type1FontModel();
        this.hintSource = new FontFlagsProvider(this);
        this.glyphNameTable = new GlyphNameTable(this);
        this.fontProgram = fontProgram;
        // Stays zero until setStyleName; parseStyleFlags never returns zero, so zero means no
        // style has been set.
        styleFlags = 0;
        pendingGlyphs = new ArrayList();
    }

    Type1FontModel getGlyphMapping() {
        return glyphMapping;
    }

    Type1GlyphState[] getEncodings() {
        return encodings;
    }

    void setEncodings(Type1GlyphState[] encodings) {
        this.encodings = encodings;
    }

    public Type1GlyphState getDefaultEncoding() {
        return defaultEncoding;
    }

    void setDefaultEncoding(Type1GlyphState defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
    }

    ArrayList getPendingGlyphs() {
        return pendingGlyphs;
    }

    public FontFormat getDefaults() {
        return FontKinds.getLegacyType();
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        fullName = value;
    }

    public LocalizedFontNames getDefaultFace() {
        // Built on first call from the full name, or from an empty string when none is set; a
        // later setFullName does not change a face that already exists.
        if(defaultFace == null) {
            synchronized (breakLock) {
                if (defaultFace == null)
                    defaultFace = new LocalizedFontNames(getFullName() != null ? getFullName() : "");
            }
        }
        return defaultFace;
    }

    public void setDefaultFace(LocalizedFontNames value) {
        defaultFace = value;
    }

    public LocalizedFontNames getFallbackFace() {
        // Same lazy pattern as getDefaultFace with its own lock; both faces start from the same
        // name but are distinct objects.
        if(fallbackFace == null) {
            synchronized(fallbackLock) {
                if (fallbackFace == null)
                    fallbackFace = new LocalizedFontNames(getFullName() != null ? getFullName() : "");
            }
        }
        return fallbackFace;
    }

    public void setFallbackFace(LocalizedFontNames value) {
        fallbackFace = value;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String value) {
        styleName = value;
        // Flags are recomputed on every set, e.g. "Bold Italic" gives 2 | 4 = 6.
        styleFlags = parseStyleFlags(styleName);
    }

    public int getStyleFlags() {
        return styleFlags;
    }

    public HintSource getHintSource() {
        return  hintSource;
    }

    public MetricsSource getWidthMetrics() {
        return widthMetrics;
    }

    public FontEncoding getGlyphNameTable() {
        return glyphNameTable;
    }

    /**
     * IntValue keys are treated as glyph indices and GlyphName keys as names; any other key type
     * ends in FontException2.
     */
    public FontEntry getGlyphByKey(Value glyphId) throws CloneNotSupportedException {
        Class indexRefClass;
        IntValue index;
        if ((index = (IntValue) ClassUtil.tryCast(glyphId, (indexRefClass = indexClass) != null ? indexRefClass : (indexRefClass = indexClass = IntValue.class))) != null)
            return getGlyphByIndex(index.getValue());
        Class glyphRefClass;
        GlyphName name;
        if ((name = (GlyphName) ClassUtil.tryCast(glyphId, (glyphRefClass = nameClass) != null ? glyphRefClass : (glyphRefClass = nameClass = GlyphName.class))) != null)
            return getGlyphByName(name.getName());
        throw new FontException2("String name Glyph ID is not supported for this font type.");
    }

    public FontEntry getGlyphByName(String name) throws CloneNotSupportedException {
        int index = lookupGlyphIndex(name);
        // An index of -1 means the name is absent, which yields null rather than an exception.
        if (index != -1) return getGlyphByIndex(index);
        return null;
    }

    /**
     * Maps a name to an index in two steps: the name map gives a character code, and
     * getGlyphByCode turns that code into an IntValue index. Returns -1 when the name table is not
     * a GlyphNameTable or the name is not in its map.
     */
    int lookupGlyphIndex(String name) {
        FontEncoding encoding = getGlyphNameTable();
        Class tableRefClass;
        GlyphNameTable table = (GlyphNameTable) ClassUtil.tryCast(encoding, (tableRefClass = tableClass) != null ? tableRefClass : (tableRefClass = tableClass = GlyphNameTable.class));
        if (table != null) {
            Hashtable hashtable = table.getNameMap();
            if (hashtable.containsKey(name)) {
                // The stored value is unboxed to int, then narrowed to a 16-bit char code.
                char code = (char)(int)hashtable.get_Item(name);
                return ((IntValue)getGlyphNameTable().getGlyphByCode(code)).getValue();
            }
        }
        return -1;
    }

    public FontEntry getGlyphByIndex(int index)  throws CloneNotSupportedException {
        int[] start = { 0 };
        int[] length = { 0 };
        double scale = 0;
        Type1GlyphState encoding = getDefaultEncoding();

        // Use the encoding selected for this glyph, if any.
        if (getEncodings() != null && getEncodings().length != 0) {
            // The header maps a glyph index to an encoding slot; masking with 0xff reads it
            // unsigned, so byte -1 becomes 255, and a slot past the array end keeps the default
            // encoding.
            byte code = getGlyphMapping().getHeaderInfo().decode(index);
            if ((code & 0xff) < getEncodings().length)
                encoding = getEncodings()[code & 0xff];
        }
        scale = encoding.getMetrics().scale;
        // Out-parameters: start receives the zero-based byte offset into the data, and length
        // receives this glyph's byte count.
        glyphMapping.getSubrs().getItemBounds(index, start, length);

        int startIndex = start[0];
        int count = length[0];
        // The format version always comes from the default encoding, while the scale and the glyph
        // source use the encoding selected above.
        GlyphContext context = new GlyphContext(getDefaultEncoding().getState().formatVersion);
        GlyphSource glyphSource = new GlyphSource(context, this, encoding);
        context.setSource(glyphSource);
        glyphSource.getDescriptor().setScale(scale);
        // The buffer receives the shared data array together with this glyph's offset and byte
        // count.
        context.setBuffer(new SegmentedBuffer(glyphMapping.getSubrs().getData(), startIndex, count));
        FontEntry entry = new FontEntry(this);
        entry.setDescriptor(glyphSource.getDescriptor());
        return entry;
    }

    public Value[] getGlyphIds() {
        // Each subrs entry becomes an IntValue id equal to its position, from 0 to count - 1.
        Value[] glyphIds = new Value[getGlyphMapping().getSubrs().getCount()];
        int i = 0;
        for (int i1 = 0; i1 < getGlyphMapping().getSubrs().getCount(); ++i1) {
            int index = i++;
            glyphIds[index] = new IntValue(i1);
        }
        return glyphIds;
    }

    public int getFaceCount() {
        return 1;
    }

    public FontDefinition getFontProgram() {
        return fontProgram;
    }

    /**
     * For each character, StandardFonts supplies candidate names. The first name that is in the
     * index map and whose glyph resolves adds its advance, and a character with no match adds
     * nothing. The total is divided by 1000 and scaled by size: advances 500 and 250 at size 12
     * give 750 * 12 / 1000 = 9.
     */
    public double measureString(String text, double size) throws CloneNotSupportedException {
        double width = 0;
        Hashtable hashtable = ((GlyphNameTable) getGlyphNameTable()).getIndexMap();
        for (int i = 0; i < text.length(); i++) {
            for (String name : StandardFonts.getInstance().getNames(text.charAt(i))) {
                if (hashtable.containsKey(name)) {
                    int intValue = (int) hashtable.get_Item(name);
                    FontEntry glyph = getGlyphByKey(new IntValue(intValue));
                    if (glyph != null) {
                        width += glyph.getDescriptor().getAdvance();
                        break;
                    }
                }
            }
        }
        return width * size / 1000;
    }

    /**
     * Case-insensitive substring match: null or a plain style gives 1, bold 2, italic 4, both 6.
     */
    private int parseStyleFlags(String style) {
        int flags = 0;
        if(style != null) {
            style = style.toLowerCase();
            if (style.indexOf("italic") != -1) flags |= 4;
            if (style.indexOf("bold") != -1) flags |= 2;
        }
        if(flags == 0) flags = 1;
        return flags;
    }
}
