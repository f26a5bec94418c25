/* Stand-in for com.aspose.ms.System.Diagnostics.Debug (outside runtime helper): debug assertion, checked
   only when Java assertions are on (-ea), as debug checks are left out of release builds. */
package com.aspose.ms.System.Diagnostics;

public final class Debug {
    private Debug() {
    }

    public static void assert_(boolean condition) {
        assert condition : "Debug assertion failed";
    }
}
