/*
 * Mutable bundle of coordinate arrays, count, minimums, segments and closed flag, bound to an
 * owning FontContext.
 */
package com.aspose.font;

final class CurveFitState {
    boolean closed = false;
    double minX;
    double minY;

    double[] cxs;
    double[] cys;
    double[] xs;
    double[] ys;
    int count;
    CurveCommand[] segments;
    FontContext owner;

    public CurveFitState(FontContext owner) {
        this.owner = owner;
    }
}
