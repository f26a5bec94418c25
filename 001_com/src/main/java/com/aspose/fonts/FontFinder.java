/*
 * Resolves a family name and style to font metrics through a fixed chain of lookups supplied by
 * subclasses: the primary family, then the secondary family if it has a value, then a style-only
 * lookup, then any font.
 */
package com.aspose.fonts;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.text.FloatUtil;
import com.aspose.text.graphics.FontMetrics;

public abstract class FontFinder {
    public final FontMetrics findFont(String familyName, float emSize, int fontStyle) {
        return findFontWithFallback(familyName, emSize, fontStyle, null);
    }

    public final FontMetrics findFontWithFallback(String familyName1, float emSize, int fontStyle,
            String familyName2) {
        ColorTable font;
        if ((font = findByFamily(familyName1, fontStyle)) == null && FloatUtil.hasValue(familyName2)) {
            font = findByFamily(familyName2, fontStyle);
        }
        if (font == null) {
            font = findByStyle(fontStyle);
        }
        if (font == null) {
            font = findAny();
        }
        // An exception is thrown only when every lookup returns null; otherwise the found font is
        // wrapped with the requested size and style.
        if (font == null) {
            throw new InvalidEnumerationException("Cannot find any fonts installed on the system.");
        }
        return new FontMetrics(emSize, fontStyle, font);
    }

    public abstract ColorTable findByFamily(String familyName, int fontStyle);

    public abstract ColorTable findByStyle(int fontStyle);

    public abstract ColorTable findAny();
}
