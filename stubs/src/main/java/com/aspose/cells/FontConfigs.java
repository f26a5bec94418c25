/* Stand-in for com.aspose.cells.FontConfigs (outside spreadsheet engine): global font folders of the engine (the stand-in draws in one plain font). */
package com.aspose.cells;

public final class FontConfigs {
    private static String[] fontFolders = new String[0];
    private static FontSourceBase[] fontSources = new FontSourceBase[0];

    private FontConfigs() {
    }

    public static void setFontFolders(String[] folders, boolean scanSubfolders) {
        fontFolders = folders == null ? new String[0] : folders.clone();
    }

    public static void setFontSources(FontSourceBase[] sources) {
        fontSources = sources == null ? new FontSourceBase[0] : sources.clone();
    }
}
