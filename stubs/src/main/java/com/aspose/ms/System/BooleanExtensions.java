/* Stand-in for com.aspose.ms.System.BooleanExtensions (outside runtime helper): hash code of a boolean (1 or 0). */
package com.aspose.ms.System;

public final class BooleanExtensions {
    private BooleanExtensions() {
    }

    public static int getHashCode(boolean value) {
        return value ? 1 : 0;
    }
}
