/*
 * Maps character codes to glyphs. getGlyph tries the exact code, then, if fallback is enabled, the
 * code shifted by 0xF000, then the explicit default glyph, then the glyph for a space. It throws
 * if none of these exists.
 */
package com.aspose.fonts;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.collections.Hashtable2;

public final class GlyphTable {
    public final Hashtable2 glyphs = new Hashtable2();
    PaletteEntry defaultGlyph;
    private boolean fallbackEnabled;

    public GlyphTable(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    private PaletteEntry findGlyph(char characterCode) {
        PaletteEntry glyph;
        if ((glyph = (PaletteEntry)glyphs.get_Item(characterCode)) != null) {
            return glyph;
        }
        if (fallbackEnabled) {
            // Retry with the code moved out of or into the 0xF000 range
            if (NumberParser.isPrivateUse(characterCode)) {
                // Moving out subtracts 0xF000 (61440), so 0xF041 becomes 0x41; any other code has
                // 0xF000 added, so 0x41 becomes 0xF041.
                return (PaletteEntry)glyphs.get_Item(NumberParser.isPrivateUse((char)((int)characterCode)) ? (char)(characterCode - 61440) : characterCode);
            }
            return (PaletteEntry)glyphs.get_Item((char)(characterCode + 61440));
        }
        return null;
    }

    public final PaletteEntry getGlyph(char characterCode) {
        PaletteEntry glyph;
        if ((glyph = findGlyph(characterCode)) != null) {
            return glyph;
        }
        return getDefaultGlyph();
    }

    public final PaletteEntry getDefaultGlyph() {
        PaletteEntry defaultGlyph;
        if ((defaultGlyph = this.defaultGlyph) != null) {
            return defaultGlyph;
        }
        PaletteEntry space;
        // The space lookup also uses the 0xF000 fallback, so a font that has only code 0xF020
        // still supplies it.
        if ((space = findGlyph((char)32)) != null) {
            return space;
        }
        throw new InvalidEnumerationException("Cannot find a glyph for this character code.");
    }
}
