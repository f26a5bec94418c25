package com.belvovio.viewer.options;

/**
 * Sets a value determining how texts that extend over multiple cells shall be rendered.
 */
public enum TextOverflowMode {
    /**
     * Specifies that text with word wrap shall always be rendered clipped to the cell if the parent cell is hidden.
     */
    OVERLAY(0),
    /**
     * Specifies that text with word wrap shall always be rendered clipped to the cell. Default value.
     */
    OVERLAY_IF_NEXT_IS_EMPTY(1),
    /**
     * Specifies that text with word wrap shall be always rendered in expanded columns to contain whole text excluding overlapped cells with text.
     */
    AUTO_FIT_COLUMN(2),
    /**
     * Specifies that all text with word wrap would be hidden by rendering cell with zero width.
     */
    HIDE_TEXT(3);

    /**
     * The numeric code is stored separately from ordinal(). Codes 0 to 3 currently follow
     * declaration order, but reordering the constants would not change them.
     */
    private final int textOverflowMode;

    /**
     * Gets a value determining how texts that extend over multiple cells shall be rendered.
     *
     * @return Text overflow mode for spreadsheet renderer
     */
    public int getTextOverflowMode() {
        return textOverflowMode;
    }

    TextOverflowMode(int textOverflowMode) {
        this.textOverflowMode = textOverflowMode;
    }
}
