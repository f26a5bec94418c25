package com.belvovio.viewer.codehighlighter.theme;

/**
 * Colors of the default theme.
 */
public enum DefaultColors {
    BLUE("#0000FF"),
    DARK_BLUE("#00008B"),
    GREEN("#008000"),
    DARK_GREEN("#006400"),
    GRAY("#808080"),
    DARK_RED("#8B0000"),
    RED("#FF0000"),
    BROWN("#A31515"),
    MAROON("#800000"),
    PURPLE("#800080"),
    TEAL("#2B91AF"),
    DARK_CYAN("#008B8B"),
    OLIVE("#808000"),
    YELLOW("#FFFF00"),
    BLACK("#000000");

    private final String _hexCode;

    DefaultColors(String hexCode) {
        _hexCode = hexCode;
    }

    /**
     * @return the color as a CSS hex code, such as "#0000FF"
     */
    public String getHexCode() {
        return _hexCode;
    }
}
