package com.aspose.font;

import com.aspose.ms.System.ArgumentException2;

/// Represents data in HorizontalMetric table in OpenType font
final class HorizontalMetricsTable extends BinaryFontData {

    private int numMetrics; // number of metrics
    // array of advance widths, size of numMetrics
    private int[] advanceWidths;
    // array of left side bearings, size of numMetrics
    private short[] leftSideBearings;
    public HorizontalMetricsTable(int numMetrics, byte[] data) {
        super("hmtx", data);

        // Must be positive so that numMetrics - 1 below is always a valid index.
        if (numMetrics <= 0)
            throw new ArgumentException2("Number of metrics in 'htmx' table must be more than zero");

        ByteReader parser = new ByteReader(data);
        this.numMetrics = numMetrics;
        advanceWidths = new int[numMetrics];
        leftSideBearings = new short[numMetrics];

        // Each record is 4 bytes: an unsigned advance width and a signed bearing.
        for(int i = 0; i < numMetrics; i++) {
            advanceWidths[i] = parser.readUShort();
            leftSideBearings[i] = parser.readShort();
        }

    }

    public final int getAdvanceWidth(int glyphID) {
        // Glyph IDs at or past numMetrics reuse the last entry. With 3 metrics, glyph 7 gets entry
        // 2. A negative ID throws.
        if (glyphID < numMetrics)
            return advanceWidths[glyphID];
        return advanceWidths[numMetrics - 1];
    }

    public final short getLeftSideBearing(int glyphID) {
        if (glyphID < numMetrics)
            return leftSideBearings[glyphID];
        return leftSideBearings[numMetrics - 1];
    }
}
