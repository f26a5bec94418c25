/*
 * Supplies font-wide and per-glyph metrics by reading the font's default encoding state on each
 * call. Ascent and descent come from its bounding box. Units per em is the inverse of the font
 * matrix's A entry and is cached on first use. Per-glyph matrices use the same encoding-slot
 * choice as FontProgram.getGlyphByIndex, and advances fall back to the glyph's own descriptor when
 * the base metrics report zero.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;

class WidthMetricsProvider extends FontMetrics2 {
    private FontProgram font;
    /**
     * Long.MIN_VALUE marks the value as not yet computed.
     */
    private long inverseScale = Long.MIN_VALUE;
    private Object scaleLock = new Object();

    public WidthMetricsProvider(FontProgram font) {
        this.font = font;
    }

    public double getAscent() {
        return getEncoding().top;
    }

    public double getDescent() {
        return getEncoding().bottom;
    }

    public BoundingBox getEncoding() {
        return font.getDefaultEncoding().getState().boundingBox;
    }

    public AffineMatrix2 getMetricsTable() {
        return font.getDefaultEncoding().getState().fontMatrix;
    }

    public AffineMatrix2 getMatrixFor(Value glyphId) {
        int index;
        if (glyphId instanceof IntValue) {
            index = ((IntValue)glyphId).getValue();
        } else {
            // Any key that is not an IntValue is cast to GlyphName; an unknown name gives index
            // -1, which is still passed to the header's decode.
            index = font.lookupGlyphIndex(((GlyphName)glyphId).getName());
        }

        Type1GlyphState coding = font.getDefaultEncoding();
        Type1GlyphState encoding = coding;
        if (font.getEncodings() != null && font.getEncodings().length != 0) {
            byte code = font.getGlyphMapping().getHeaderInfo().decode(index);
            if ((code & 0xff) < font.getEncodings().length)
                encoding = font.getEncodings()[code & 0xff];
        }

        // A selected encoding without its own matrix falls back to the default encoding's matrix.
        if (encoding.getState().fontMatrix != null)
            return encoding.getState().fontMatrix;

        return font.getDefaultEncoding().getState().fontMatrix;
    }

    public long getUnitsPerEm() {
        if (inverseScale == Long.MIN_VALUE) {
            synchronized(scaleLock) {
                if(inverseScale == Long.MIN_VALUE)
                    inverseScale = (long)(1.0 / font.getDefaultEncoding().getState().fontMatrix.getA());
            }
        }
        return inverseScale;
    }

    public double getAdvance(Value glyphId) throws CloneNotSupportedException {
        double advance = super.getAdvance(glyphId);
        // A zero from the base metrics is treated as missing, so the glyph is loaded and its
        // descriptor's advance used; if the glyph is not found, 0 is returned.
        if (advance == 0) {
            FontEntry glyph = font.getGlyphByKey(glyphId);
            if (glyph != null)
                return glyph.getDescriptor().getAdvance();
        }
        return advance;
    }

    static Class glyphClass;

    public int getGlyphIndex(Value glyphId) {
        Class glyphRefClass;
        IntValue glyph;
        if ((glyph = (IntValue) ClassUtil.tryCast(glyphId, (glyphRefClass = glyphClass) != null ? glyphRefClass : (glyphRefClass = glyphClass = IntValue.class))) != null)
            return new Integer(glyph.getValue()).hashCode();
        return glyphId.hashCode();
    }
}
