/*
 * A mutable two-dimensional point with float coordinates, value equality, and conversion to and
 * from AWT Point2D.Float and the integer PointI. copy, clone and Clone each build a fresh point
 * and fill it through copyTo.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;

import java.awt.geom.Point2D;

public class PointF extends AbstractBox {

    private float x;
    private float y;
    public static PointF EMPTY;

    static {
        EMPTY = new PointF();
    }

    public PointF() {
    }

    /**
     * Fields are compared with float ==, so a null argument throws NullPointerException, -0.0
     * equals 0.0, and a NaN coordinate is never equal.
     */
    public static boolean areEqual(PointF left, PointF right) {
        return left.x == right.x && left.y == right.y;
    }

    public static boolean notEqual(PointF left, PointF right) {
        return left.x != right.x || left.y != right.y;
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Because -0.0 == 0 holds, a point at (-0.0, 0.0) also counts as empty.
     */
    public final boolean isEmpty() {
        return x == 0 && y == 0;
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float value) {
        this.x = value;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float value) {
        this.y = value;
    }

    @Override
    public int hashCode() {
        // Each coordinate is cast to int before the XOR, e.g. (1.5, 2.9) gives 1 ^ 2 = 3. Points
        // that differ only in their fractions therefore share a hash, while equal points always
        // hash alike.
        return (int)this.x ^ (int)this.y;
    }

    @Override
    public String toString() {
        return StringHelper.format("{{X={0}, Y={1}}}", new Object[]{NumberParser.format(this.x, CultureData.getFloatFormat()), NumberParser.format(this.y, CultureData.getFloatFormat())});
    }

    public final void copyTo(PointF target) {
        target.x = this.x;
        target.y = this.y;
    }

    public final PointF copy() {
        PointF p = new PointF();
        this.copyTo(p);
        return p;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        //null check
        if (NumberParser.referenceEquals(null, obj)) return false;

        //ref equality
        if (NumberParser.referenceEquals(this, obj)) return true;

        if (!(obj instanceof PointF))
            return false;

        //equality check
        PointF other = (PointF)obj;
        // With a NaN coordinate this is false, so such a point equals itself only through the
        // reference check above.
        return (other.x == this.x && other.y == this.y);
    }

    public static PointF fromPoint2D(Point2D.Float point) {
        return new PointF(point.x, point.y);
    }

    public final Point2D.Float toPoint2D() {
        return new Point2D.Float(this.x, this.y);
    }

    /**
     * The cast truncates toward zero, e.g. (-1.7, 2.9) becomes (-1, 2).
     */
    public final PointI truncate() {
        return new PointI((int)this.x, (int)this.y);
    }

    /**
     * Math.round rounds halves upward, e.g. (-1.5, 2.5) becomes (-1, 3).
     */
    public final PointI round() {
        return new PointI(Math.round(this.x), Math.round(this.y));
    }

    public static PointF fromPoint(PointI p) {
        return new PointF(p.getX(), p.getY());
    }

    @Override
    public PointF Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((PointF)target);
    }
}
