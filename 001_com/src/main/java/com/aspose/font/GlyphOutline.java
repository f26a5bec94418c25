/*
 * Holds one glyph outline as points, per-point tags and the last point index of each contour, and
 * offers in-place edits and a path walker. walkPath splits the points into consecutive contours
 * and reports each piece through the four sinks of a CallbackSet, whose callback classes forward
 * to a ScanConverter. translate, transform and computeBounds act directly on the points array, so
 * edits change what later walks report.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.util.AbstractBox;

public class GlyphOutline {
    /**
     * Number of contours; pointIndices holds one entry per contour giving the index of its last
     * point, so each contour is a consecutive run of points.
     */
    public short segmentCount;
    public short pointCount;
    public Point2[] points;
    /**
     * Only the low two bits are read: 1 is an on-curve point, 0 is a quadratic control point, and
     * 2 or 3 opens a pair of cubic controls whose second control must be tagged 2.
     */
    public char[] tags;
    public short[] pointIndices;

    // Feeds every contour to the callbacks; returns 20 on an invalid tag sequence,
    // otherwise the first non-zero callback result or 0.
    public final int walkPath(CallbackSet cbs, Object ctx) {
        new Point2();
        Object ctrl = null;
        Point2 cur = new Point2();
        new Point2();
        Object cp3 = null;
        int first = 0;
        int lastPt = 0;
        int startIdx = 0;
        int mode = cbs.mode;
        long base = cbs.offset;
        long contourStart = 0L;

        // contourStart is 0 for the first contour and one past the previous contour's last index
        // afterwards.
        for(int seg = 0; seg < this.segmentCount; ++seg) {
            short lastIdx;
            int last = lastIdx = this.pointIndices[seg];
            Point2[] pts = this.points;
            Point2 start = this.points[(int) contourStart];
            Point2 end = this.points[lastIdx];

            cur.xCoord = start.xCoord;
            cur.yCoord = start.yCoord;
            int s = (int) contourStart;
            int tagIdx = (int) contourStart;
            // A contour may not open on a cubic control, because there is no on-curve point before
            // it.
            int tag = this.tags[tagIdx] & 3;
            if (tag == 2) {
                return 20;
            }

            // A contour opening on a quadratic control needs an on-curve start. If the last point
            // is on-curve it is used, and last is shortened so that point is not emitted again;
            // otherwise the midpoint of the first and last points is used, so (0,0) and (10,4)
            // give (5,2).
            if (tag == 0) {
                if ((this.tags[lastIdx] & 3) == 1) {
                    start = end;
                    --last;
                } else {
                    Point2 mid = new Point2();
                    mid.xCoord = (start.xCoord + end.xCoord) / 2L;
                    mid.yCoord = (start.yCoord + end.yCoord) / 2L;
                    start = mid;
                }

                // Stepping back one makes the loop's pre-increment land on the first point again,
                // so it is handled as the first control rather than skipped.
                --s;
                --tagIdx;
            }

            // The contour's start point goes to lineSink before any segment, and a non-zero result
            // stops the whole walk.
            int result = cbs.lineSink.lineTo(start, ctx);
            if (result != 0) {
                return result;
            }

            // For example, tags 1,0,1,1 on points p0 to p3 give lineTo(p0), quadTo(p1,p2),
            // moveTo(p3) and a final moveTo(p0) back to the start.
            contour:
            while (true) {
                // Once all points are consumed, moveSink receives the start point to close the
                // contour.
                if (s >= last) {
                    result = cbs.moveSink.moveTo(start, ctx);
                    break;
                }

                ++s;
                ++tagIdx;
                int cm = this.tags[tagIdx] & 3;
                switch(cm) {
                    // Two controls in a row imply an on-curve point halfway between them. For
                    // example, controls (10,0) and (20,10) emit quadTo((10,0),(15,5)), and (20,10)
                    // becomes the next control; division by 2 truncates toward zero.
                    case 0:
                        cur.xCoord = this.points[s].xCoord;
                        cur.yCoord = this.points[s].yCoord;

                        while(s < last) {
                            Point2 end2 = new Point2();
                            Point2 mid = new Point2();
                            ++s;
                            ++tagIdx;
                            cm = this.tags[tagIdx] & 3;
                            end2.xCoord = this.points[s].xCoord;
                            end2.yCoord = this.points[s].yCoord;
                            if (cm == 1) {
                                int result2 = cbs.quadSink.quadTo(cur, end2, ctx);
                                if (result2 != 0) {
                                    return result2;
                                }

                                // Resumes the outer loop after the on-curve end that quadTo
                                // already reached, so that point is not emitted again.
                                continue contour;
                            }

                            if (cm != 0) {
                                return 20;
                            }

                            mid.xCoord = (cur.xCoord + end2.xCoord) / 2L;
                            mid.yCoord = (cur.yCoord + end2.yCoord) / 2L;
                            int result2 = cbs.quadSink.quadTo(cur, mid, ctx);
                            if (result2 != 0) {
                                return result2;
                            }

                            cur = end2;
                        }

                        // A control with no on-curve point after it curves back to the contour
                        // start.
                        result = cbs.quadSink.quadTo(cur, start, ctx);
                        break;
                    case 1: {
                        Point2 m2 = new Point2();
                        m2.xCoord = this.points[s].xCoord;
                        m2.yCoord = this.points[s].yCoord;
                        int result2 = cbs.moveSink.moveTo(m2, ctx);
                        if (result2 != 0) {
                            return result2;
                        }

                        continue;
                    }
                    // A cubic needs a second control tagged 2. Its end is the following point, or
                    // the contour start when the two controls are the last points.
                    default: {
                        Point2 first2 = new Point2();
                        Point2 first3 = new Point2();
                        // s + 1 > last means the contour has no room left for the second control.
                        if (s + 1 > last || (this.tags[tagIdx + 1] & 3) != 2) {
                            return 20;
                        }

                        s += 2;
                        tagIdx += 2;
                        first2.xCoord = this.points[s - 2].xCoord;
                        first2.yCoord = this.points[s - 2].yCoord;
                        first3.xCoord = this.points[s - 1].xCoord;
                        first3.yCoord = this.points[s - 1].yCoord;
                        if (s > last) {
                            result = cbs.cubicSink.cubicTo(first2, first3, start, ctx);
                        } else {
                            Point2 output = new Point2();
                            output.xCoord = this.points[s].xCoord;
                            output.yCoord = this.points[s].yCoord;
                            int result2 = cbs.cubicSink.cubicTo(first2, first3, output, ctx);
                            if (result2 != 0) {
                                return result2;
                            }

                            continue;
                        }
                    }
                }

                break;
            }

            if (result != 0) {
                return result;
            }

            // Reads lastIdx as an unsigned 32-bit value before stepping past it.
            contourStart = (lastIdx & 0xffffffffL) + 1L;
        }

        return 0;
    }

    /**
     * Adds the offsets in place to each of the first pointCount points; a zero or negative count
     * moves nothing.
     */
    public final void translate(long offsetX, long offsetY) {
        int pointNum = 0;

        for(int pointIdx = 0; (pointIdx & '\uffff') < this.pointCount; ++pointIdx) {
            this.points[pointNum].xCoord += offsetX;
            this.points[pointNum].yCoord += offsetY;
            ++pointNum;
        }

    }

    /**
     * Applies the matrix in place to the first pointCount points; a null matrix leaves the outline
     * unchanged.
     */
    public final void transform(FixedMatrix mtx) {
        int i = 0;
        short cnt = this.pointCount;
        if (mtx != null) {
            while(i < cnt) {
                this.points[i].applyTransform(mtx);
                ++i;
            }

        }
    }

    /**
     * Writes the coordinate extremes into bounds, with top taking the smallest y and bottom the
     * largest. For example, points (3,5) and (-2,8) give left -2, right 3, top 5 and bottom 8. An
     * empty outline yields all zeros, and a null bounds does nothing.
     */
    public final void computeBounds(LongBounds bounds) {
        long xMin = 0L;
        long yMin = 0L;
        if (bounds != null) {
            long xMax;
            long yMax;
            if (this.pointCount == 0) {
                xMin = yMin = xMax = yMax = 0L;
            } else {
                short i = this.pointCount;
                xMin = xMax = this.points[0].xCoord;
                yMin = yMax = this.points[0].yCoord;
                int idx = 1;

                while(idx < i) {
                    long c = this.points[idx].xCoord;
                    if (c < xMin) {
                        xMin = c;
                    }

                    if (c > xMax) {
                        xMax = c;
                    }

                    c = this.points[idx].yCoord;
                    if (c < yMin) {
                        yMin = c;
                    }

                    if (c > yMax) {
                        yMax = c;
                    }

                    ++idx;
                }
            }

            bounds.left = xMin;
            bounds.right = xMax;
            bounds.top = yMin;
            bounds.bottom = yMax;
        }
    }


    /**
     * Each callback class forwards one drawing step to its ScanConverter, ignores the context
     * object and returns the converter's status; walkPath stops and returns that status when it is
     * non-zero.
     */
    public static class CubicCallback {
        final ScanConverter target;

        public int cubicTo(Point2 ctrl1, Point2 ctrl2, Point2 end, Object o) {
            return this.target.cubicTo(ctrl1, ctrl2, end);
        }

        CubicCallback(ScanConverter target) {
            this.target = target;
        }
    }

    public static class QuadraticCallback {
        final ScanConverter target;

        public int quadTo(Point2 ctrl, Point2 end, Object o) {
            return this.target.quadTo(ctrl, end);
        }

        QuadraticCallback(ScanConverter target) {
            this.target = target;
        }
    }

    public static class MoveCallback {
        final ScanConverter target;

        public int moveTo(Point2 point, Object o) {
            return this.target.moveTo(point);
        }

        MoveCallback(ScanConverter target) {
            this.target = target;
        }
    }

    public static class LineCallback {
        final ScanConverter target;

        public int lineTo(Point2 point, Object o) {
            return this.target.lineTo(point);
        }

        LineCallback(ScanConverter target) {
            this.target = target;
        }
    }

    /**
     * copy is shallow: the four sinks are shared, while mode and offset are copied by value.
     * equals compares the sinks through NumberParser.areEqual.
     */
    public static final class CallbackSet extends AbstractBox {
        public LineCallback lineSink;
        public MoveCallback moveSink;
        public QuadraticCallback quadSink;
        public CubicCallback cubicSink;
        public int mode;
        public long offset;

        private void copyTo(CallbackSet v) {
            v.lineSink = this.lineSink;
            v.moveSink = this.moveSink;
            v.quadSink = this.quadSink;
            v.cubicSink = this.cubicSink;
            v.mode = this.mode;
            v.offset = this.offset;
        }

        public final CallbackSet copy() {
            CallbackSet v = new CallbackSet();
            this.copyTo(v);
            return v;
        }

        @Override
        public final Object clone() {
            return this.copy();
        }

        @Override
        public final boolean equals(Object other) {
            if (NumberParser.referenceEquals(null, other)) {
                return false;
            } else if (NumberParser.referenceEquals(this, other)) {
                return true;
            } else if (!(other instanceof CallbackSet)) {
                return false;
            } else {
                CallbackSet oo = (CallbackSet)other;
                CallbackSet o = this;
                return NumberParser.areEqual(oo.lineSink, o.lineSink) && NumberParser.areEqual(oo.moveSink, o.moveSink) && NumberParser.areEqual(oo.quadSink, o.quadSink) && NumberParser.areEqual(oo.cubicSink, o.cubicSink) && oo.mode == o.mode && oo.offset == o.offset;
            }
        }

        @Override
        public final Object Clone() {
            return this.copy();
        }

        @Override
        public final void CloneTo(Object t) {
            this.copyTo((CallbackSet)t);
        }
    }
}
