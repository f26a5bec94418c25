/*
 * Stand-in for com.aspose.imaging.FontSettings (outside imaging engine): the
 * font folders and default font name of the imaging stand-in; kept, as its drawings use only the plain
 * page font.
 */
package com.aspose.imaging;

public final class FontSettings {
    private static String[] fontsFolders = new String[0];
    private static String defaultFontName;

    private FontSettings() {
    }

    /** The folders the stand-in starts with: the system font folder where there is one. */
    public static String[] getDefaultFontsFolders() {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.contains("win")) {
            return new String[]{System.getenv().getOrDefault("WINDIR", "C:\\Windows") + "\\Fonts"};
        }
        return new String[]{"/usr/share/fonts"};
    }

    public static void setFontsFolders(String[] folders) {
        setFontsFolders(folders, false);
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
