/* Stand-in for com.aspose.ms.System.Drawing.SystemFonts (outside runtime helper): the default user-interface
   font, the generic sans-serif family at 8.25 points. */
package com.aspose.ms.System.Drawing;

public final class SystemFonts {
    private SystemFonts() {
    }

    public static DefaultFont getDefaultFont() {
        return new DefaultFont();
    }

    /** The default font by its family. */
    public static final class DefaultFont {
        private DefaultFont() {
        }

        public FontFamily getFontFamily() {
            return FontFamily.getGenericSansSerif();
        }
    }
}
