/*
 * An integer rectangle given by left, top, width and height, whose right and bottom edges are
 * exclusive and computed on request. It offers containment tests, intersection and value equality.
 * The public copyTo overwrites an existing instance, which lets PixelLoader write clipped or
 * validated regions back into its arguments.
 */
package com.aspose.ms.codec;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.util.AbstractBox;

public final class Rectangle2 extends AbstractBox {
    // Fields
    private static final Rectangle2 EMPTY = new Rectangle2();
    private int height;
    private int width;
    private int left;
    private int top;

    // Constructors
    public Rectangle2() {
    }

    public Rectangle2(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public Rectangle2(Point2 location, Size size) {
        this.left = location.getX();
        this.top = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    // Methods
    public final Point2 getLocation() {
        return new Point2(this.left, this.top);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.left + this.width;
    }

    public final int getBottom() {
        return this.top + this.height;
    }

    public final boolean isEmpty() {
        // A rectangle counts as empty only when all four fields are zero, so a zero-size rectangle
        // at (5,5) is not empty.
        if (this.height != 0 || this.width != 0 || this.left != 0 || this.top != 0) {
            return false;
        }

        return true;
    }

    public static Rectangle2 intersect(Rectangle2 rect1, Rectangle2 rect2) {
        int left = PclUtils.max(rect1.left, rect2.left);

        int right = PclUtils.min(rect1.left + rect1.width, rect2.left + rect2.width);

        int top = PclUtils.max(rect1.top, rect2.top);

        int bottom = PclUtils.min(rect1.top + rect1.height, rect2.top + rect2.height);

        // Edges that only touch give right == left, so the result has zero size rather than being
        // EMPTY. (0,0,10,10) and (5,5,10,10) give (5,5,5,5).
        if (right < left || bottom < top) {
            return EMPTY;
        }

        return new Rectangle2(left, top, right - left, bottom - top);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!((obj instanceof Rectangle2))) {
            return false;
        }

        Rectangle2 other;
        if (((other = ((Rectangle2) obj).copy()).left == this.left) && other.top == this.top && other.width == this.width && other.height == this.height) {
            return true;
        }

        return false;
    }

    public final boolean contains(int x, int y) {
        // The test is half-open, with the right and bottom edges outside, so (0,0,10,10) contains
        // (9,9) but not (10,0).
        if (this.left <= x && x < this.left + this.width && this.top <= y && y < this.top + this.height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // top, width and height are shifted by different amounts before the XOR, so rectangles
        // that swap field values usually hash differently.
        return this.left ^ ((this.top << 13) | (this.top >> 19)) ^ ((this.width << 26) | (this.width >> 6)) ^ ((this.height << 7) | (this.height >> 25));
    }

    @Override
    public final String toString() {
        return StringHelper.formatWithProvider(CultureData.getCurrentCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}",
                new Object[]{Integer.valueOf(this.left), Integer.valueOf(this.top), Integer.valueOf(this.width), Integer.valueOf(this.height)});
    }

    /**
     * Public so callers can write a result into a rectangle they already hold.
     */
    public final void copyTo(Rectangle2 destination) {
        destination.height = this.height;
        destination.width = this.width;
        destination.left = this.left;
        destination.top = this.top;
    }

    public final Rectangle2 copy() {
        Rectangle2 result = new Rectangle2();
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
    public final void CloneTo(Object target) {
        copyTo((Rectangle2) target);
    }
}
