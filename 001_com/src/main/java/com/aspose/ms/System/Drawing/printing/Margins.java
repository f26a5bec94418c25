/*
 * Holds the four page margins as public ints, with each side defaulting to 100 when built without
 * arguments. The four-argument constructor rejects any negative value with ArgumentException2
 * naming the side, and it accepts zero. Cloning, equality and hashing all go by the four values.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.StringHelper;

public final class Margins implements DeepCloneable
{
    public int left;
    public int right;
    public int top;
    public int bottom;

    public Margins() {
        super();
        this.left = 100;
        this.right = 100;
        this.top = 100;
        this.bottom = 100;
    }
    
    public Margins(final int left, final int right, final int top, final int bottom) {
        super();
        // The checks run in left, right, top, bottom order, so with several negative values the
        // first one in that order is the one reported.
        if (left < 0) {
            throwInvalidMargin("left");
        }
        this.left = left;
        if (right < 0) {
            throwInvalidMargin("right");
        }
        this.right = right;
        if (top < 0) {
            throwInvalidMargin("top");
        }
        this.top = top;
        if (bottom < 0) {
            throwInvalidMargin("bottom");
        }
        this.bottom = bottom;
    }
    
    private static void throwInvalidMargin(final String paramName) {
        throw new ArgumentException2("All Margins must be greater than 0", paramName);
    }
    
    @Override
    public final Object deepClone() {
        // Cloning goes through the checking constructor, so cloning a Margins whose public fields
        // were set negative throws.
        return new Margins(this.left, this.right, this.top, this.bottom);
    }
    
    @Override
    public final boolean equals(final Object obj) {
        final Margins other = (obj instanceof Margins) ? ((Margins)obj) : null;
        return other != null && other.left == this.left && other.right == this.right && other.top == this.top && other.bottom == this.bottom;
    }
    
    @Override
    public final int hashCode() {
        // Mixes the four values by shifting each into a different byte position and ORing them.
        // For example, left=1, right=1, top=0, bottom=0 gives 1 | 256 = 257, and equal Margins
        // give equal hashes.
        return this.left | this.right << 8 | this.right >> 24 | this.top << 16 | this.top >> 16 | this.bottom << 24 | this.bottom >> 8;
    }
    
    @Override
    public final String toString() {
        return StringHelper.format("[Margins Left={0} Right={1} Top={2} Bottom={3}]", new Object[] { this.left, this.right, this.top, this.bottom });
    }
}
