/* Stand-in for com.aspose.ms.System.Int32Extensions (outside runtime helper): int parsing and text. */
package com.aspose.ms.System;

public final class Int32Extensions {
    private Int32Extensions() {
    }

    public static int compareTo(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int parse(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        try {
            // Java's parseInt also accepts non-ASCII Unicode digits, which .NET's Int32.Parse
            // rejects.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            if (s.trim().matches("[+-]?\\d+")) {
                throw new OverflowException("Value was either too large or too small for an Int32.");
            }
            throw new FormatException("Input string was not in a correct format.");
        }
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    /** Parses s into result[0]; false (and 0) when s is no int. */
    public static boolean tryParse(String s, int[] result) {
        try {
            result[0] = Integer.parseInt(s == null ? "" : s.trim());
            return true;
        } catch (NumberFormatException e) {
            result[0] = 0;
            return false;
        }
    }
}
