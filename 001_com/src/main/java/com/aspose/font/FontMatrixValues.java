/*
 * Mutable holder for two scales and a timestamp that starts at Long.MIN_VALUE.
 */
package com.aspose.font;

final class FontMatrixValues {
    public double scaleX;

    public double scaleY;

    public long timestamp = Long.MIN_VALUE;

    public FontMatrixValues() {
    }
}
