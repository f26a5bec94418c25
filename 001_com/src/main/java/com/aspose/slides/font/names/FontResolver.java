/*
 * Resolves a font face by trying wider lookups that subclasses supply: first the requested name,
 * then an override fallback name, then the style bits alone, then any font. createFont wraps the
 * face with a size and the bits in FontMetrics2. A subclass lookup reports a miss by returning
 * null.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.arrays.InvalidOperationException;

public abstract class FontResolver
{
    public FontFace resolve(String name, int bits, String overrideFallback)
    {
        FontFace fontSource = findFontByName(name, bits);
        if (fontSource == null)
        {
            // Skipped when the override is null or empty, so control goes straight to the flag
            // lookup.
            if (CommonUtil.isNotNullOrEmpty(overrideFallback))
            {
                fontSource = findFontByName(overrideFallback, bits);
            }
        }
        if (fontSource == null)
        {
            fontSource = findFontByFlags(bits);
        }
        if (fontSource == null)
        {
            fontSource = findAnyFont();
        }
        if (fontSource == null)
        {
            // Thrown only when every lookup has returned null.
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");
        }
        return fontSource;
    }

    public FontMetrics2 createFont(String name, float emSize, int bits)
    {
        return createFont(name, emSize, bits, null);
    }

    public FontMetrics2 createFont(String name, float emSize, int bits, String overrideFallback)
    {
        return new FontMetrics2(emSize, bits, resolve(name, bits, overrideFallback));
    }

    public abstract FontFace findFontByName(String name, int bits);

    public abstract FontFace findFontByFlags(int bits);

    public abstract FontFace findAnyFont();

}
