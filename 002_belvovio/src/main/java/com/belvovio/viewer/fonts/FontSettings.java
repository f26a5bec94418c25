package com.belvovio.viewer.fonts;

import com.aspose.ms.System.Array;
import com.belvovio.viewer.domain.fontloading.FontLoader;

/**
 * Contains settings that should be applied before any Viewer operations.
 */
public class FontSettings {
    /**
     * Sets font sources.
     *
     * @param fontSources The font sources.
     */
    public static void setFontSources(FontSource... fontSources) {
        // Only the array itself is checked; an empty call passes an empty list.
        if (fontSources == null) {
            throw new IllegalArgumentException("Font source can't be null.");
        }

        // Setting and resetting share one lock, so concurrent calls never interleave their updates
        // to the loader.
        synchronized (Lock) {
            FontLoader.getInstance().setFontSources(Array.toGenericList(fontSources));
        }
    }

    /**
     * Resets font sources to their default value.
     */
    public static void resetFontSources() {
        synchronized (Lock) {
            FontLoader.getInstance().resetFontSources();
        }
    }

    /**
     * Private lock object, so outside code cannot contend on it.
     */
    private static final Object Lock = new Object();
}
