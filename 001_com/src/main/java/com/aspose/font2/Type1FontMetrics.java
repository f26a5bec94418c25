package com.aspose.font2;

/**
 * Values read from a private font dictionary.
 */
class Type1FontMetrics {
    /**
     * Offset of the local subroutines, relative to the private dictionary.
     */
    public long subrsBias = Long.MIN_VALUE;

    /**
     * Default Width of character.
     */
    public double defaultWidth;

    /**
     * Nominal Width of character.
     */
    public double nominalWidth;

    /**
     * A subrsBias of Long.MIN_VALUE means no Subrs operator was read.
     */
    public Type1FontMetrics() {
    }
}
