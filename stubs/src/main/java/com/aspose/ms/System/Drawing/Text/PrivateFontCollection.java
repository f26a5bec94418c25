/* Stand-in for com.aspose.ms.System.Drawing.Text.PrivateFontCollection (outside runtime helper): fonts loaded
   from files, handed on to fontcache.PrivateFontCollection. */
package com.aspose.ms.System.Drawing.Text;

import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.FontFamily;

/**
 * Owns one fontcache collection and forwards adding, listing and disposal to it.
 */
public final class PrivateFontCollection implements Disposable {
    private final com.aspose.ms.System.Drawing.fontcache.PrivateFontCollection fonts = new com.aspose.ms.System.Drawing.fontcache.PrivateFontCollection();

    public PrivateFontCollection() {
    }

    public void addFontFile(String filename) {
        fonts.addFontFile(filename);
    }

    public FontFamily[] getFamilies() {
        return fonts.getFamilies();
    }

    public void dispose() {
        fonts.dispose();
    }
}
