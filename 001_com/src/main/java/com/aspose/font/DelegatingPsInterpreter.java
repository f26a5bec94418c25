/*
 * Forwards getCharMap, getGlyphTable, getMetrics, getNames and setListener to the wrapped context.
 * These methods are final, so subclasses can vary only report.
 */
package com.aspose.font;

abstract class DelegatingPsInterpreter implements FontContext {

    /**
     * Set once in the constructor without a null check, so a null value fails only at the first
     * forwarded call.
     */
    private FontContext inner;

    public DelegatingPsInterpreter(FontContext inner) {
        this.inner = inner;
    }

    public abstract void report(String format);

    @Override
    public final StateHolder getCharMap() {
        return inner.getCharMap();
    }

    @Override
    public final PsOperandStack getGlyphTable() {
        return inner.getGlyphTable();
    }

    @Override
    public final FontErrorHandler getMetrics() {
        return inner.getMetrics();
    }

    @Override
    public final BlockList getNames() {
        return inner.getNames();
    }

    @Override
    public final void setListener(SegmentReader value) {
        inner.setListener(value);
    }
}
