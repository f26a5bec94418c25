/*
 * Base for font metrics. It keeps per-glyph widths keyed by ObjectKey, kerning pairs keyed by
 * glyph index and a bounds table, while subclasses supply glyph index lookup, ascent and descent.
 * The scale methods convert font-unit ascent and descent to a target size through units per em.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;

public abstract class FontMetrics2 {

    BoundsRect fontTable;
    /*Dictionary<char, double>*/com.aspose.ms.System.collections.Hashtable2 glyphWidths = new Hashtable2();
    KernKeyMap kerning = new KernKeyMap();

    public FontMetrics2() {
    }

    public BoundsRect getFontTable() {
        return this.fontTable;
    }

    public AffineMatrix getFontMatrix() {
        return null;
    }

    public long getUnitsPerEm() {
        return 0;
    }

    /**
     * Returns 0 for any glyph without a recorded width.
     */
    public double getGlyphWidth(ObjectKey glyphId) {
        if (glyphWidths.containsKey(glyphId))
            return ((DoubleValue)glyphWidths.get_Item((Object)glyphId)).value;

        return 0;
    }

    public abstract int getGlyphIndex(ObjectKey c);

    public abstract double getAscent();

    public abstract double getDescent();

    public double scaleAscent(double metric) {
        // Treats units per em as unsigned 32-bit: ascent 800, 1000 units per em and metric 12 give
        // 9.6. With the base getUnitsPerEm of 0, the division yields infinity or NaN.
        return getAscent() / (getUnitsPerEm() & 4294967295L) * metric;
    }

    public double scaleDescent(double metric) {
        return getDescent() / (getUnitsPerEm() & 4294967295L) * metric;
    }

    /**
     * Replaces any earlier width stored under the same key.
     */
    void setGlyphWidth(ObjectKey glyphId, double value) {
        DoubleValue wrappedValue = new DoubleValue();
        wrappedValue.value = value;
        glyphWidths.set_Item(glyphId, wrappedValue);
    }

    /**
     * Resolves both keys to glyph indices through the subclass, then stores the second index and
     * the value under the first index.
     */
    void addKerning(ObjectKey first, ObjectKey second, double value) {
        KernKey key = new KernKey();
        key.key = getGlyphIndex(second);
        key.value = value;
        kerning.addKey(getGlyphIndex(first), key);
    }
}
