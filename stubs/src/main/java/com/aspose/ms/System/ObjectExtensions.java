/* Stand-in for com.aspose.ms.System.ObjectExtensions (outside runtime helper): null-safe equality and identity. */
package com.aspose.ms.System;

public final class ObjectExtensions {
    private ObjectExtensions() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
