package com.aspose.ms.System.Drawing.fontcache;

import com.aspose.ms.System.Drawing.FontFamily;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.StringComparer;
import com.aspose.ms.System.ArgumentException;

import java.awt.Font;
import java.util.TreeMap;

/**
 * Provides an abstract base class for font collections that contain fonts installed in the system or private fonts
 * that have a limited scope to an application.
 */
public abstract class FontCollection implements IDisposable {

    /**
     * Keyed by family name in the comparator's order. InstalledFontCollection passes one static
     * map to every instance, so a put through any instance is seen by all of them.
     */
    protected TreeMap<String, Font> fonts;

    protected FontCollection() {
        fonts = new TreeMap<String, Font>(StringComparer.getDefault());
    }

    protected FontCollection(TreeMap<String, Font> sourceDict) {
        fonts = sourceDict;
    }

    /**
     * Gets the array of <see cref="T:System.Drawing.FontFamily" /> objects associated with this <see cref="T:System.Drawing.Text.FontCollection" />.
     */
    public final FontFamily[] getFamilies() {
        // PrivateFontCollection.dispose sets the map to null, so listing families after dispose
        // throws here.
        if (fonts == null)
            throw new ArgumentException("Parameter is not valid");

        FontFamily[] fontFamilies = new FontFamily[fonts.keySet().size()];
        // Keys come out in comparator order, so the families array is sorted the same way.
        String[] keys = fonts.keySet().toArray(new String[fonts.size()]);
        for (int i = 0; i < fonts.size(); i++) {
            fontFamilies[i] = new FontFamily(keys[i], this);
        }

        return fontFamilies;
    }

    public Font getFont(String familyName) {
        return fonts.get(familyName);
    }

    public boolean containsFamily(String familyName) {
        return fonts.containsKey(familyName);
    }


    protected final void addFont(Font item) {
        // Keyed by family, so a second font of the same family replaces the first.
        fonts.put(item.getFamily(), item);
    }

    @Override
    public void dispose() {
    }
}
