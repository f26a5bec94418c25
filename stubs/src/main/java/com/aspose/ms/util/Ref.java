/* Stand-in for com.aspose.ms.util.Ref (outside runtime helper): a value passed by reference (an out parameter). */
package com.aspose.ms.util;

public final class Ref<T> {
    public T value;

    public Ref(T value) {
        this.value = value;
    }
}
