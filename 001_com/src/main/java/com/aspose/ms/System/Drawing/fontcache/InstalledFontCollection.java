/*
 * Builds one table of installed font families when the class loads and shares it with every
 * instance through the base class's map. Lookups that miss fall back to asking AWT for a font by
 * that name. The fallback counts as found only if its resolved family differs from that of a
 * reference font. A found fallback is added to the shared map, so later lookups in any instance
 * hit it directly.
 */
package com.aspose.ms.System.Drawing.fontcache;

import com.aspose.ms.System.StringComparer;
import com.aspose.ms.util.NumberParser;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.TreeMap;

/**
 * Represents a collection of the fonts installed on the system.
 */
public final class InstalledFontCollection extends FontCollection {

    /**
     * Keyed by family name with the default comparer. When several fonts share a family, the first
     * one returned by the graphics environment is kept.
     */
    private static TreeMap<String, Font> installedFonts;
    private static Font probeFont;

    static {
        installedFonts = new TreeMap<String, Font>(StringComparer.getDefault());
        Font[] fontArray = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        for (Font font : fontArray) {
            String family = font.getFamily();
            if (!installedFonts.containsKey(family)) installedFonts.put(family, font);
        }

        // Its family is the reference for a name that AWT could not match. A candidate resolving
        // to the same family is treated as absent.
        probeFont = new Font("", 0, 1);
    }

    /**
     * Initializes a new instance of the <see cref="T:System.Drawing.Text.InstalledFontCollection" /> class.
     */
    public InstalledFontCollection() {
        super(installedFonts);
    }

    @Override
    public final Font getFont(String familyName) {
        Font result = super.getFont(familyName);
        if (result == null)
            result = createFallbackFont(familyName);

        return result;
    }

    @Override
    public final boolean containsFamily(String familyName) {
        // Unlike the base class, this can add an entry to the shared map as a side effect of
        // asking.
        boolean bContains = super.containsFamily(familyName);
        if (!bContains)
            bContains = createFallbackFont(familyName) != null;

        return bContains;
    }

    private Font createFallbackFont(String familyName) {
        Font fbCandidate = new Font(familyName, 0, 1);
        if (NumberParser.isEqual((Object) fbCandidate.getFamily(), (Object) probeFont.getFamily()))
            return null;

        // Here fonts is the static shared map, so this write is visible to every instance and to
        // later calls.
        fonts.put(familyName, fbCandidate);
        return fbCandidate;
    }
}
