package com.belvovio.viewer.options;

/**
 * Options for text conversion
 */
public class TextOptions {
    /**
     * With the defaults a page holds at most 85 × 55 = 4675 characters.
     */
    private int maxCharsPerRow = 85;
    private int maxRowsPerPage = 55;

    /**
     * Gets maximum characters count in a row
     * @return max characters count in a row
     */
    public int getMaxCharsPerRow() {
        return maxCharsPerRow;
    }

    /**
     * Sets maximum characters count in a row
     * @param maxCharsPerRow max characters count in a row
     */
    public void setMaxCharsPerRow(int maxCharsPerRow) {
        // There is no range check, so zero or negative values are stored as given.
        this.maxCharsPerRow = maxCharsPerRow;
    }

    /**
     * Gets maximum rows count per page
     * @return max rows count per page
     */
    public int getMaxRowsPerPage() {
        return maxRowsPerPage;
    }

    /**
     * Sets maximum rows count per page
     * @param maxRowsPerPage max rows count per page
     */
    public void setMaxRowsPerPage(int maxRowsPerPage) {
        // Same rule: the value is stored without a check.
        this.maxRowsPerPage = maxRowsPerPage;
    }
}
