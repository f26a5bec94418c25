/*
 * Declares four getters and a setListener method taking a SegmentReader.
 */
package com.aspose.font;

public interface FontContext {
    StateHolder getCharMap();

    PsOperandStack getGlyphTable();

    FontErrorHandler getMetrics();

    BlockList getNames();

    void setListener(SegmentReader arg);
}
