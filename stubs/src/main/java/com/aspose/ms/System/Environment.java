/* Stand-in for com.aspose.ms.System.Environment (outside runtime helper): the operating system the program
   runs on, read from the os.name property. */
package com.aspose.ms.System;

public final class Environment {
    public static final String newLine = System.lineSeparator();
    public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

    private Environment() {
    }

    public static OSVersion get_OSVersion() {
        return new OSVersion(System.getProperty("os.name", ""));
    }
}
