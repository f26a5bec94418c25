/* Stand-in for com.aspose.ms.System.EnumExtensions (outside runtime helper): the name of an int constant of a
   class (see Enums.getName), or the number itself when no constant has that value. */
package com.aspose.ms.System;

public final class EnumExtensions {
    private EnumExtensions() {
    }

    public static String toString(Class<?> type, long value) {
        String name = Enums.getName(type, value);
        return name != null ? name : Long.toString(value);
    }
}
