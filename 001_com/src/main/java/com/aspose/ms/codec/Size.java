/*
 * An integer width and height pair with value equality, hashing, formatting and copy methods.
 * Rectangle2 reads it in its location-and-size constructor. Copies go through the private copyTo,
 * which also backs clone, Clone and CloneTo.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.util.AbstractBox;

public final class Size extends AbstractBox {
    // Fields
    private int width;
    private int height;

    static {
        new Size();
    }

    // Constructors
    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Methods
    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!((obj instanceof Size))) {
            return false;
        }
        Size other;
        // Two sizes are equal only when both width and height match.
        if (((other = ((Size) obj).copy()).width == this.width && other.height == this.height)) {
            return true;
        }
        return false;
    }

    private void copyTo(Size target) {
        target.width = this.width;
        target.height = this.height;
    }

    public final Size copy() {
        Size result = new Size();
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
        // XOR of the two values, so 4x6 and 6x4 share hash 2.
        return this.width ^ this.height;
    }

    @Override
    public final String toString() {
        return StringHelper.formatWithProvider(CultureData.getCurrentCulture(), "{{Width={0}, Height={1}}}",
                new Object[]{Integer.valueOf(this.width), Integer.valueOf(this.height)});
    }

    @Override
    public final void CloneTo(Object target) {
        // Throws ClassCastException if target is not a Size.
        copyTo((Size) target);
    }
}
