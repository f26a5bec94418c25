/*
 * Bundles the per-font state CharStringExecutor fills: decoded charstring state,
 * private-dictionary metrics, subroutine bias in stackIndex and the subroutine index in hints. All
 * four are created in the constructor.
 */
package com.aspose.font2;

public class Type1GlyphState {
    private FontOptions state;
    private Type1FontMetrics metrics;
    private StackIndex stackIndex;
    private IndexData hints;

    public Type1GlyphState() {
        state = new FontOptions();
        metrics = new Type1FontMetrics();
        stackIndex = new StackIndex();
        hints = new IndexData();
    }

    public FontOptions getState() {
        return state;
    }
    public Type1FontMetrics getMetrics() {
        return metrics;
    }
    public StackIndex getStackIndex() {
        return stackIndex;
    }
    public IndexData getHints() {
        return hints;
    }
}
