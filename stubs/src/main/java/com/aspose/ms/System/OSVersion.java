/* Stand-in for the operating-system value of com.aspose.ms.System.Environment.get_OSVersion (outside runtime helper):
   platform codes 2 Win32NT, 4 Unix, 6 MacOSX. */
package com.aspose.ms.System;

public final class OSVersion {
    private final String name;

    OSVersion(String name) {
        this.name = name;
    }

    public int get_Platform() {
        String n = name.toLowerCase(java.util.Locale.ROOT);
        if (n.startsWith("windows")) {
            return 2;
        }
        if (n.startsWith("mac")) {
            return 6;
        }
        return 4;
    }

    @Override
    public String toString() {
        return name;
    }
}
