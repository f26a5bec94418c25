/* Stand-in for com.aspose.email.ms.System.ObjectExt (outside email-engine internal):
   reference equality in the .NET style. */
package com.aspose.email.ms.System;

public final class ObjectExt {
    private ObjectExt() {
    }

    /** Equality of two values, nulls included. */
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
