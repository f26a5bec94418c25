/*
 * Font built from metrics alone: names and style flags come from the FontMetricsImpl data, while
 * glyph data, lookup by name and lookup by key all throw MetricFontException.
 */
package com.aspose.font;

/*internal*/ final class Type1MetricFont extends FontProgram implements Font2
{
    Type1MetricFont(FontSpec interfaces)
    {
        super(interfaces);
        new MetricGlyphCollection(this);
    }

    @Override
    final PageState getGlyphData()
    {
        throw new MetricFontException("Metric font doesn't support glyphs retrieval");
    }

    @Override
    public GlyphMapping getCharacterMap()
    {
        return super.getCharacterMap();
    }

    @Override
    public String getFontName()
    {
        String familyName = ((FontMetricsImpl)this.getFontMetrics()).fontName;
        return familyName;
    }

    @Override
    public int getGlyphCount()
    {
        // Returns style flags from the family name and italic angle: bold adds 2, italic or
        // oblique adds 4, and no match gives 1. For example family Times Bold Italic gives 6, and
        // Arial with angle 0 gives 1. A null family name gives 1 even when the italic angle is
        // nonzero.
        int faceStyle = 0;
        String fontName = ((FontMetricsImpl)this.getFontMetrics()).familyName;
        double italicAngle = ((FontMetricsImpl)this.getFontMetrics()).italicAngle;
        if (fontName != null)
        {
            fontName = fontName.toLowerCase();
            if (fontName.indexOf("bold") != -1)
            {
                faceStyle |= 2;
            }
            if (italicAngle != 0 || fontName.indexOf("italic") != -1 || fontName.indexOf("oblique") != -1)
            {
                faceStyle |= 4;
            }
        }
        if (faceStyle == 0)
        {
            faceStyle = 1;
        }
        return faceStyle;
    }

    @Override
    public FontSaveOptions findGlyphByName(String name)
    {
        throw new MetricFontException("Metric font doesn't support glyphs retrieval");
    }

    @Override
    public FontSaveOptions getGlyph(ObjectKey key)
    {
        throw new MetricFontException("Metric font doesn't support glyphs retrieval");
    }
}
