/*
 * Stand-in for com.aspose.psd.FontSettings (outside psd engine): the font
 * folders and default font name of the PSD stand-in; kept, as its pictures use only the plain page
 * font.
 */
package com.aspose.psd;

public final class FontSettings {
    private static String[] fontsFolders = new String[0];
    private static String defaultFontName;

    private FontSettings() {
    }

    public static void setFontsFolders(String[] folders, boolean reload) {
        fontsFolders = folders == null ? new String[0] : folders.clone();
    }

    public static void setDefaultFontName(String name) {
        defaultFontName = name;
    }

    public static void reset() {
        fontsFolders = new String[0];
        defaultFontName = null;
    }
}
