/* Stand-in for com.aspose.imaging.internal.types.ValueTypeBase (outside engine helper): base of value types
   (Size, SizeF, PointF) that copy themselves with Clone and CloneTo. */
package com.aspose.imaging.internal.types;

public abstract class ValueTypeBase implements Cloneable {

    protected ValueTypeBase() {
    }

    public abstract Object Clone();

    public abstract void CloneTo(Object target);
}
