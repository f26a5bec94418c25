/*
 * Mutable point with long coordinates that starts at the origin and is transformed in place by a
 * FixedMatrix.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

public final class Point2 {
    public long xCoord;
    public long yCoord;

    static {
        long[] kernel24 = new long[]{4157273L, 2949120L, 1740967L, 919879L, 466945L, 234379L, 117304L, 58666L, 29335L, 14668L, 7334L, 3667L, 1833L, 917L, 458L, 229L, 115L, 57L, 29L, 14L, 7L, 4L, 2L, 1L};
    }

    public final void applyTransform(FixedMatrix matrix) {
        if (matrix != null) {
            // Both new coordinates are computed from the old ones before either is stored, because
            // storing x first would skew the y result. A null matrix changes nothing.
            long newX = NumberParser.mulFix(this.xCoord, matrix.xx) + NumberParser.mulFix(this.yCoord, matrix.yx);
            long newY = NumberParser.mulFix(this.xCoord, matrix.xy) + NumberParser.mulFix(this.yCoord, matrix.yy);
            this.xCoord = newX;
            this.yCoord = newY;
        }
    }

    public Point2() {
        this.xCoord = 0L;
        this.yCoord = 0L;
    }
}
