/*
 * Applies one operation to a glyph. apply combines the caller's matrix with the font matrix,
 * fetches the glyph data from the font, and passes both, with the PathElement given at
 * construction, to the subclass's emit. OpenType fonts take their font matrix from the CFF data,
 * choosing a sub font when the CFF data has any; other formats use the matrix from their font
 * metrics.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;

public abstract class GlyphOperation {
    PathElement applyTransform;

    protected abstract void emit(AffineMatrix matrix, FontSaveOptions glyph, PathElement element);

    public GlyphOperation(PathElement applyTransform) {
        this.applyTransform = applyTransform;
    }

    public void apply(Font2 font, ObjectKey glyph, AffineMatrix transform) {
        AffineMatrix m = new AffineMatrix();
        m.elements[0] = transform.elements[0];
        m.elements[1] = transform.elements[1];
        m.elements[2] = transform.elements[2];
        m.elements[3] = transform.elements[3];
        m.elements[4] = transform.elements[4];
        m.elements[5] = transform.elements[5];
        if (StringHelper.valueEquals(font.getFormat().getType(), FontTypeRegistry.getOpenType().getType())) {
            FontMetricsProvider ownerRef = (FontMetricsProvider) font.getFontMetrics();
            int gIndex = 0;
            if (glyph instanceof IntKey) {
                gIndex = ((IntKey) glyph).getValue();
            } else {
                GlyphName gn = (GlyphName) glyph;
                gIndex = ownerRef.owner.getGlyphId(gn.getName());
            }
            CffFont owner = ownerRef.owner;
            FontData charData = owner.charData;
            // CID-keyed fonts pick the sub font that holds the glyph
            if ((owner.subFonts != null) && (owner.subFonts.length != 0)) {
                FontTables ft = owner.tableSet;
                // The index lookup picks the sub font holding the glyph; a result outside subFonts
                // leaves the top-level charData in use.
                int subFontIndex = ft.index.lookup(gIndex) & 0xFF;
                if (subFontIndex < owner.subFonts.length) {
                    charData = owner.subFonts[subFontIndex];
                }
            }
            AffineMatrix fontMatrix;
            // A sub font without its own font matrix falls back to the top-level one.
            if (charData.header.fontMatrix != null) {
                fontMatrix = charData.header.fontMatrix;
            } else {
                fontMatrix = owner.charData.header.fontMatrix;
            }
            m = fontMatrix.multiply(m);
        } else {
            m = font.getFontMetrics().getFontMatrix().multiply(m);
        }
        FontSaveOptions glyphToApply = font.getGlyph(glyph);
        // When the font has no glyph data, nothing is emitted.
        if (glyphToApply == null) {
            return;
        }
        emit(m, glyphToApply, applyTransform);

    }
}
