/* Stand-in for com.aspose.email.ms.System.ObjectExtensions (outside email-engine internal):
   object helpers in the .NET style. */
package com.aspose.email.ms.System;

public final class ObjectExtensions {
    private ObjectExtensions() {
    }

    public static Class<?> getType(Object value) {
        return value.getClass();
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
