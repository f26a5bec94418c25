/*
 * Supplies font-wide and per-glyph metrics read from a FontTables instance, falling back to fixed
 * defaults when a table is absent. The constructor keeps the first cmap subtable for platform 3,
 * encoding 1. getCharWidth maps a char through that subtable and divides the advance width from
 * the getPostTable metrics array by units per em. The bounding box and scaling matrix are each
 * built once, lazily, under their own lock. Kerning comes from the inherited kerning list when it
 * has entries, otherwise from the getFpgmTable kerning metrics.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;

class FontMetrics3 extends FontMetrics2 {

    private FontTables tables;
    private BoundingBox fontBBox;
    private AffineMatrix2 fontMatrix;
    private Object bboxLock = new Object();
    private Object matrixLock = new Object();
    private CmapSubtable cmapSubtable;

    public FontMetrics3(FontTables tables) {
        this.tables = tables;

        if (tables != null) {
            if (tables.getCmapTable() != null) {
                // Only the first subtable returned for (3, 1) is kept; when there is none,
                // cmapSubtable stays null and getCharWidth returns 0 for every char.
                CmapSubtable[] cmapSubtables = tables.getCmapTable().getSubtables(3, 1);
                if (cmapSubtables != null && cmapSubtables.length > 0)
                    cmapSubtable = cmapSubtables[0];
            }
        }
    }

    double getCharWidth(char c) {
        double charWidth = 0;
        if (cmapSubtable != null) {
            // Char 0 short-circuits to width 0 without a cmap lookup.
            if (c != (char) 0) {
                int glyphIndex = cmapSubtable.getGlyphIndex(c);
                // Glyph indexes past the end clamp to the last metrics entry; with 3 entries,
                // glyph 7 reads entry 2.
                if (glyphIndex >= tables.getPostTable().getMetrics().length)
                    glyphIndex = tables.getPostTable().getMetrics().length - 1;
                // Advance is read as unsigned 16-bit and units per em as unsigned 32-bit, giving a
                // fraction of the em; an advance of 1229 at 2048 units per em gives about 0.6.
                charWidth = ((double) (tables.getPostTable().getMetrics()[glyphIndex].copy().advanceWidth & 0xffff) / (tables.getHeadTable().getUnitsPerEm() & 0xffffffffL));
            }
        }
        return charWidth;
    }

    /**
     * Filled on first use with the IntValue class, taken from an array's component type, and
     * shared by all instances; concurrent first calls all store the same class.
     */
    static Class metricsClass;
    public double getAdvance(Value unicodeOrGlyphIndex) throws CloneNotSupportedException {
        IntValue iv = null;
        // Only IntValue arguments are handled here as glyph indexes; any other Value kind goes to
        // the superclass.
        iv = (IntValue) ClassUtil.castOrNull(unicodeOrGlyphIndex, metricsClass != null ? metricsClass : (metricsClass = new IntValue[0].getClass().getComponentType()));
        if (iv != null) {
            double advance = 0;
            // A single metrics entry applies to every glyph. Indexes past the end use the last
            // entry's advance width. All values are read as unsigned 16-bit.
            if (tables.getPostTable().getMetrics().length == 1)
                advance = tables.getPostTable().getMetrics()[0].advanceWidth & 0xffff;
            else if (iv.getValue() <= tables.getPostTable().getMetrics().length - 1)
                advance = tables.getPostTable().getMetrics()[iv.getValue()].advanceWidth & 0xffff;
            else
                advance = tables.getPostTable().getMetrics()[tables.getPostTable().getMetrics().length - 1].advanceWidth & 0xffff;
            return advance;
        }
        return super.getAdvance(unicodeOrGlyphIndex);
    }

    public double getAscent() {
        if (tables.getNameTable() != null) {
            return tables.getNameTable().getAscender();
        }
        return 0;
    }

    public double getDescent() {
        if (tables.getNameTable() != null) {
            return tables.getNameTable().getDescender();
        }
        return 0;
    }

    public double getLineGap() {
        if (tables.getNameTable() != null) {
            return tables.getNameTable().getLineGap();
        }
        return 0;
    }

    /**
     * Prefers the typo descender from the getOs2Table table and falls back to getDescent, which
     * returns 0 when there is no name table; values are returned as stored, unscaled.
     */
    public double getDescentRatio() {
        if (tables.getOs2Table() != null) {
            return tables.getOs2Table().getTypoDescender();
        }
        return getDescent();
    }

    public double getLineGapRatio() {
        if (tables.getOs2Table() != null) {
            return tables.getOs2Table().getTypoLineGap();
        }
        return getLineGap();
    }

    public double getAscentRatio() {
        if (tables.getOs2Table() != null) {
            return tables.getOs2Table().getTypoAscender();
        }
        return getAscent();
    }

    public BoundingBox getEncoding() {
        // Double-checked creation: the box comes from the head table's min and max values, or is
        // all zeros without a head table, and later calls return the same instance.
        if (fontBBox == null) {
            synchronized (bboxLock) {
                if (fontBBox == null) {
                    if (tables.getHeadTable() != null)
                        fontBBox = new BoundingBox(
                                tables.getHeadTable().getXMin(),
                                tables.getHeadTable().getYMin(),
                                tables.getHeadTable().getXMax(),
                                tables.getHeadTable().getYMax()
                        );
                    else
                        fontBBox = new BoundingBox(0.0, 0.0, 0.0, 0.0);
                }
            }
        }
        return fontBBox;
    }

    public AffineMatrix2 getMetricsTable() {
        if (fontMatrix == null) {
            synchronized (matrixLock) {
                if (fontMatrix == null) {
                    // Scales font units to em units. With 2048 units per em, both diagonal terms
                    // are 1/2048, about 0.000488. Without a head table, getUnitsPerEm gives 1000
                    // and the terms are 0.001.
                    fontMatrix = new AffineMatrix2(new double[]{
                            (double) 1 / (getUnitsPerEm() & 0xFFFFFFFFL),
                            0.0,
                            0.0,
                            (double) 1 / (getUnitsPerEm() & 0xFFFFFFFFL),
                            0.0,
                            0.0
                    });
                }
            }
        }
        return fontMatrix;
    }

    public double getKerningValue(Value glyph1, Value glyph2) {
        // The inherited kerning list wins whenever it is non-empty; the fpgm-table metrics are
        // consulted only when that list is empty. With neither, the result is 0.
        if (kerning.size() > 0)
            return super.getKerningValue(glyph1, glyph2);

        if (tables.getFpgmTable() != null && tables.getFpgmTable().getKerningMetrics().kerning.size() > 0)
            return tables.getFpgmTable().getKerningMetrics().getKerningValue(glyph1, glyph2);

        return 0;
    }

    public long getUnitsPerEm() {
        // 1000 is the fallback when no head table exists; getMetricsTable depends on this value.
        if (tables.getHeadTable() == null)
            return 1000;
        return tables.getHeadTable().getUnitsPerEm();
    }

    public int getGlyphIndex(Value unicodeOrGlyphIndex) {
        IntValue iv = null;
        iv = (IntValue) ClassUtil.castOrNull(unicodeOrGlyphIndex, metricsClass != null ? metricsClass : (metricsClass = new IntValue[0].getClass().getComponentType()));
        // Integer.hashCode equals the int itself, so an IntValue yields its own value, while other
        // Values yield their object hash code.
        if (iv != null)
            return new Integer(iv.getValue()).hashCode();

        return unicodeOrGlyphIndex.hashCode();
    }
}
