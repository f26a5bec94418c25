/*
 * An integer x/y point with value equality, hashing, formatting and copy methods; Rectangle2
 * builds and reads these for its location. Copies are made through the private copyTo, which also
 * backs clone, Clone and CloneTo.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.util.AbstractBox;

public final class Point2 extends AbstractBox {
    // Fields
    private static final Point2 EMPTY = new Point2();
    private int pointX;
    private int pointY;

    // Constructors
    public Point2() {
    }

    public Point2(int x, int y) {
        this.pointX = x;
        this.pointY = y;
    }

    // Methods
    public static Point2 empty() {
        return EMPTY;
    }

    public final int getX() {
        return this.pointX;
    }

    public final int getY() {
        return this.pointY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!((obj instanceof Point2))) {
            return false;
        }

        Point2 other;
        // Equality compares the coordinates only, on a fresh copy of the other point.
        if (((other = ((Point2) obj).copy()).pointX == this.pointX
                && other.pointY == this.pointY)) {
            return true;
        }

        return false;
    }

    private void copyTo(Point2 target) {
        target.pointX = this.pointX;
        target.pointY = this.pointY;
    }

    public final Point2 copy() {
        Point2 result = new Point2();
        copyTo(result);
        return result;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final Object Clone() {
        return copy();
    }

    @Override
    public final int hashCode() {
        // XOR of the coordinates, so (3,5) and (5,3) share hash 6.
        return this.pointX ^ this.pointY;
    }

    @Override
    public final String toString() {
        return StringHelper.formatWithProvider(CultureData.getCurrentCulture(), "{{X={0}, Y={1}}}",
                new Object[]{Integer.valueOf(this.pointX), Integer.valueOf(this.pointY)});
    }

    @Override
    public final void CloneTo(Object target) {
        // Throws ClassCastException if target is not a Point2.
        copyTo((Point2) target);
    }
}
