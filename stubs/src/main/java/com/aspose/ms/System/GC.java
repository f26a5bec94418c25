/* Stand-in for com.aspose.ms.System.GC (outside runtime helper): garbage collector hooks; Java has no
   finalizer queue to leave, so suppressFinalize has nothing to do. */
package com.aspose.ms.System;

public final class GC {
    private GC() {
    }

    public static void suppressFinalize(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
    }
}
