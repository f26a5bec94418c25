/* Stand-in for com.aspose.email.ms.System.ObjectExt (outside email-engine internal, not in the first commit):
   reference equality in the .NET style. */
package com.aspose.email.ms.System;

public final class ObjectExt {
    private ObjectExt() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
