/*
 * Represents one OpenType font built from parsed tables, with a metrics source, glyph counter and
 * character mapper created in the constructor. Glyph requests accept an IntValue, used as a glyph
 * index, or a GlyphName. A name resolves through the CFF font or the getCvtTable table; an index
 * resolves through the CFF font or the glyf table. The CFF font is loaded lazily, once, from the
 * getHheaTable data, and its presence makes the glyph-marking methods throw. The Unicode and
 * symbol name maps are created on first access from the PostScript name unless a setter supplies
 * them.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.runtime.util.ClassUtil;

/**
 * OpenType font
 * TrueType/OTF
 */
public class TrueTypeFont extends FontHolderBase implements Font2 {

    private GlyphCounter glyphCounter;
    private CharacterMapper cmapLookup;
    private FontMetrics3 metrics;
    private FontTables tables;
    private FontDefinition fontProgram;
    private Font2 cffFont;
    private Object cffLock = new Object();
    /**
     * Volatile so the null-or-font result of the one-time load is visible to all threads. It is
     * set even when no data exists, so the lookup is not repeated.
     */
    private volatile boolean cffLoaded;

    private String postScriptName;
    private String familyName;
    private String styleName;
    private int styleFlags;

    private LocalizedFontNames unicodeMap;
    private LocalizedFontNames symbolMap;
    private Object unicodeLock = new Object();
    private Object symbolLock = new Object();

    // component classes cached for castOrNull lookups
    static Class charCodeClass;
    /**
     * glyphIndexClass ends up holding the IntValue class and charCodeClass the GlyphName class;
     * both are filled on first use and shared by all instances.
     */
    static Class glyphIndexClass;

    TrueTypeFont(FontDefinition fontProgram, FontTables tables) {
        cmapLookup = new CharacterMapper(this);
        this.tables = tables;
        // Tables must be assigned before this line because FontMetrics3 reads the cmap in its
        // constructor. The metrics object keeps this tables reference, while GlyphCounter reads
        // getTables() on each call and so follows setTables.
        metrics = new FontMetrics3(getTables());
        glyphCounter = new GlyphCounter(this);
        this.fontProgram = fontProgram;
        styleFlags = 0;
    }

    public FontTables getTables() {
        return tables;
    }

    public void setTables(FontTables value) {
        tables = value;
    }

    public Font2 getCffFont() throws CloneNotSupportedException {
        loadCffFont();
        return cffFont;
    }

    public FontFormat getOptions() {
        return FontKinds.getOpenType();
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        familyName = value;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String value) {
        styleName = value;
        // Flags are recomputed on every set; a null name gives 1.
        styleFlags = computeStyleFlags(styleName);
    }

    public int getStyleFlags() {
        return styleFlags;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    public void setPostScriptName(String value) {
        postScriptName = value;
    }

    public LocalizedFontNames getUnicodeMap() {
        // Double-checked lazy creation from the PostScript name current at first access; a later
        // setPostScriptName does not change a map that already exists.
        if (unicodeMap == null) {
            synchronized (unicodeLock) {
                if (unicodeMap == null) {
                    LocalizedFontNames unicodeMap;
                    unicodeMap = new LocalizedFontNames(getPostScriptName());
                    this.unicodeMap = unicodeMap;
                }
            }
        }
        return unicodeMap;
    }

    public void setUnicodeMap(LocalizedFontNames value) {
        unicodeMap = value;
    }

    public LocalizedFontNames getSymbolMap() {
        if (symbolMap == null) {
            synchronized (symbolLock) {
                if (symbolMap == null) {
                    LocalizedFontNames symbolMap;
                    symbolMap = new LocalizedFontNames(getPostScriptName());
                    this.symbolMap = symbolMap;
                }
            }
        }
        return symbolMap;
    }

    public void setSymbolMap(LocalizedFontNames value) {
        symbolMap = value;
    }

    public GlyphCountSource getGlyphCounter() {
        return glyphCounter;
    }

    public MetricsSource getMetrics() {
        return metrics;
    }

    public FontEncoding getCmapLookup() {
        return cmapLookup;
    }

    /**
     * Returns a glyph index rather than a width. For an IntValue it returns the value itself, for
     * a GlyphName it returns the getCvtTable lookup of that name, and for anything else it returns
     * 0.
     */
    int getAdvanceWidth(Value unicodeOrGlyphIndex) {
        IntValue iv = null;
        iv = (IntValue) ClassUtil.castOrNull(unicodeOrGlyphIndex, glyphIndexClass != null ? glyphIndexClass : (glyphIndexClass = new IntValue[0].getClass().getComponentType()));
        if (iv != null) {
            return iv.getValue();
        }
        if (getTables().getCvtTable() != null) {
            GlyphName gn;
            Class cls = charCodeClass;
            if (cls == null) {
                cls = new GlyphName[0].getClass().getComponentType();
                charCodeClass = cls;
            }
            if ((gn = (GlyphName) ClassUtil.castOrNull(unicodeOrGlyphIndex, charCodeClass)) != null) {
                return getTables().getCvtTable().getGlyphIndex(gn.getName());
            }
        }
        return 0;
    }

    /**
     * Returns null when the argument is neither an IntValue nor a GlyphName.
     */
    public FontEntry getGlyph(Value unicodeOrGlyphIndex) throws CloneNotSupportedException {
        FontEntry result = null;
        IntValue iv = null;
        iv = (IntValue) ClassUtil.castOrNull(unicodeOrGlyphIndex, glyphIndexClass != null ? glyphIndexClass : (glyphIndexClass = new IntValue[0].getClass().getComponentType()));
        if (iv != null) {
            result = getGlyphByIndex(iv.getValue());
        } else {
            GlyphName gn;
            Class cls = charCodeClass;
            if (cls == null) {
                cls = new GlyphName[0].getClass().getComponentType();
                charCodeClass = cls;
            }
            if ((gn = (GlyphName) ClassUtil.castOrNull(unicodeOrGlyphIndex, charCodeClass)) != null) {
                result = getGlyphByName(gn.getName());
            }
        }
        return result;
    }

    public FontEntry getGlyphByName(String name) throws CloneNotSupportedException {
        FontEntry result = null;
        // getCffFont triggers the one-time CFF load; when a CFF font exists, it takes precedence
        // over the getCvtTable lookup.
        if (getCffFont() != null) {
            result = ((FontProgram) getCffFont()).getGlyphByName(name);
        } else if (getTables().getCvtTable() != null) {
            result = getGlyphByIndex(getTables().getCvtTable().getGlyphIndex(name));
        }
        return result;
    }

    public FontEntry getGlyphByIndex(int glyphIndex) throws CloneNotSupportedException {
        FontEntry result = null;

        if (getCffFont() != null) {
            result = ((FontProgram) getCffFont()).getGlyphByIndex(glyphIndex);
        } else {
            // Without a CFF font, glyphs come from the glyf table.
            result = getTables().getGlyfTable().getGlyph(glyphIndex);
        }

        // The returned glyph is given this font as its owner.
        result.setFont(this);
        return result;
    }

    public Value[] getChars() {
        // The entries are glyph indexes 0 to count-1 wrapped as IntValue; a count of 3 gives 0, 1
        // and 2.
        Value[] chars = new Value[(int) getGlyphCounter().getGlyphCount()];
        int i = 0;
        for (int k = 0; k < getGlyphCounter().getGlyphCount(); k++) {
            chars[i] = new IntValue(k);
            i++;
        }
        return chars;
    }

    public int getNumberOfFonts() {
        return 1;
    }

    public FontDefinition getFontProgram() {
        return fontProgram;
    }

    public double getStringWidth(String text, double fontSize) throws CloneNotSupportedException {
        double widthSum = 0.0;

        if (getTables().getCmapTable() != null) {
            for (int i = 0; i < text.length(); i++) {
                // Chars that map to null, or whose glyph is null, add nothing; text without a cmap
                // table yields 0.
                Value unicodeOrGlyphIndex = getCmapLookup().mapChar(text.charAt(i));
                if (unicodeOrGlyphIndex != null) {
                    FontEntry glyph = getGlyph(unicodeOrGlyphIndex);
                    if (glyph != null) {
                        // Each glyph's advance is expressed per 1000 em units, and the sum is
                        // scaled by fontSize / 1000 at the end.
                        widthSum += glyph.getDescriptor().getAdvanceWidth() / glyph.getDescriptor().getUnitsPerEm() * 1000.0;
                    }
                }
            }
        }
        return widthSum * fontSize / 1000;
    }

    public void markGlyph(Value unicodeOrGlyph, ObservableList knownRefs) throws CloneNotSupportedException {
        IntValue iv = null;
        iv = (IntValue) ClassUtil.castOrNull(unicodeOrGlyph, glyphIndexClass != null ? glyphIndexClass : (glyphIndexClass = new IntValue[0].getClass().getComponentType()));
        if (iv != null) {
            markGlyphByIndex(iv.getValue(), knownRefs);
        } else {
            GlyphName gn;
            Class cls = charCodeClass;
            if (cls == null) {
                cls = new GlyphName[0].getClass().getComponentType();
                charCodeClass = cls;
            }
            if ((gn = (GlyphName) ClassUtil.castOrNull(unicodeOrGlyph, charCodeClass)) != null) {
                markGlyphByName(gn.getName(), knownRefs);
            }
        }
    }

    public void markGlyphByName(String name, ObservableList knownRefs) throws CloneNotSupportedException {
        if (getCffFont() != null) {
            // Throws before any marking is done whenever a CFF font is present.
            throw new NotSupportedException("TTF fonts support with CFF inside is not implemented");
        }
        if (getTables().getCvtTable() != null) {
            markGlyphByIndex(getTables().getCvtTable().getGlyphIndex(name), knownRefs);
        }
    }

    public void markGlyphByIndex(int glyphIndex, ObservableList knownRefs) throws CloneNotSupportedException {
        if (getCffFont() != null) {
            throw new NotSupportedException("TTF fonts support with CFF inside is not implemented");
        }
        // Marking is done by the glyf table, which receives the caller's knownRefs list.
        getTables().getGlyfTable().markGlyph(glyphIndex, knownRefs);
    }

    private void loadCffFont() throws CloneNotSupportedException {
        if (!cffLoaded) {
            synchronized (cffLock) {
                if (!cffLoaded) {
                    if (getTables().getHheaTable() != null && getTables().getHheaTable().getData() != null) {
                        // The data is passed to the registry's factory as the legacy font type;
                        // without data, cffFont stays null.
                        cffFont = FontRegistry.getInstance().getFontFactory().createFont(FontKinds.getLegacyType(), getTables().getHheaTable().getData());
                    }
                    cffLoaded = true;
                }
            }
        }
    }

    /**
     * Case-insensitive substring test: italic adds 4 and bold adds 2, so "Bold Italic" gives 6 and
     * "SemiBold" gives 2. A name matching neither gives 1.
     */
    private int computeStyleFlags(String styleName) {
        int styleFlags = 0;

        if (styleName != null) {
            styleName = styleName.toLowerCase();

            if (styleName.indexOf("italic") != -1) {
                styleFlags |= 4; // italic
            }
            if (styleName.indexOf("bold") != -1) {
                styleFlags |= 2; // bold
            }
        }

        if (styleFlags == 0) {
            styleFlags = 1; // regular
        }

        return styleFlags;
    }
}
