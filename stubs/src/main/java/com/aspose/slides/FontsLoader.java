/* Stand-in for com.aspose.slides.FontsLoader (outside presentation engine): outside font folders of the engine (the stand-in draws with the fonts Java2D has). */
package com.aspose.slides;

public final class FontsLoader {
    private static String[] folders = new String[0];

    private FontsLoader() {
    }

    public static void loadExternalFonts(String[] fontFolders) {
        folders = fontFolders == null ? new String[0] : fontFolders.clone();
    }

    public static void clearCache() {
        folders = new String[0];
    }
}
