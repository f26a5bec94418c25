/* Stand-in for com.aspose.slides.arrays.CloneableBase (outside runtime helper): the base of value
   types that copy themselves, Clone() giving a new copy and CloneTo(target) copying into an existing one. */
package com.aspose.slides.arrays;

public abstract class CloneableBase<T> {
    public abstract T Clone();

    public abstract void CloneTo(T value);
}
