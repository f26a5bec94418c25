/*
 * Maps character codes to glyphs in a hashtable and follows a lookup chain for a missing
 * character. It tries the exact code first, then, if enabled, the code's private-use counterpart
 * from SymbolFonts, then a default glyph or the space glyph. Adding a glyph for a code replaces
 * any earlier entry for that code.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.encoding.SymbolFonts;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.CharConverter;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.CollectionIterators;
import com.aspose.slides.arrays.InvalidOperationException;

import java.util.Iterator;

public class GlyphMap
{
    private final Hashtable glyphsByCode = new Hashtable();
    private Glyph defaultGlyph;
    private boolean useFallback;

    public GlyphMap(boolean useFallback)
    {
        this.useFallback = useFallback;
    }

    public Glyph getGlyph(char text)
    {
        Glyph glyph = (Glyph)glyphsByCode.get_Item(CharConverter.toInt(text));
        if (glyph != null)
        {
            return glyph;
        }
        // With fallback on, a private-use character is retried as its regular code, and any other
        // character as its private-use code. The retry may still return null.
        if (useFallback)
        {
            if (SymbolFonts.isPrivateUse(text))
            {
                return (Glyph)glyphsByCode.get_Item(CharConverter.toInt(SymbolFonts.fromPrivateUse(text)));
            }
            return (Glyph)glyphsByCode.get_Item(CharConverter.toInt(SymbolFonts.toPrivateUse(text)));
        }
        return null;
    }

    public void putGlyph(char text, Glyph glyph)
    {
        glyphsByCode.set_Item(CharConverter.toInt(text), glyph);
    }

    public int size()
    {
        return glyphsByCode.size();
    }

    public void addGlyph(Glyph glyph)
    {
        glyphsByCode.set_Item(CharConverter.toInt(glyph.getCode()), glyph);
    }

    public Glyph getDefaultGlyph()
    {
        return defaultGlyph;
    }

    public void setDefaultGlyph(Glyph value)
    {
        defaultGlyph = value;
    }

    public Glyph getGlyphOrDefault(char text)
    {
        Glyph glyph = getGlyph(text);
        if (glyph != null)
        {
            return glyph;
        }

        return findFallbackGlyph();
    }

    /**
     * Scans every glyph in turn and returns the first whose id matches, so cost grows with map
     * size. An unknown id falls back the same way as a missing character.
     */
    public Glyph getGlyphById(int glyphId)
    {
        Iterator iterator = CollectionIterators.iterator(glyphsByCode.getValues());
        while (iterator.hasNext())
        {
            Glyph glyph = (Glyph)iterator.next();
            if (glyph.getId() == glyphId)
            {
                return glyph;
            }
        }
        return findFallbackGlyph();
    }

    /**
     * Prefers the explicit default. Otherwise it uses the space glyph, whose lookup also goes
     * through the private-use retry. A map with no default and no space glyph throws.
     */
    private Glyph findFallbackGlyph()
    {
        if (defaultGlyph != null)
        {
            return defaultGlyph;
        }
        else
        {
            Glyph fallback = getGlyph(' ');
            if (fallback != null)
            {
                return fallback;
            }
            else
            {
                throw new InvalidOperationException("Cannot find a glyph for this character code.");
            }
        }
    }

}
