/* Stand-in for com.aspose.ms.System.Enums (outside runtime helper): the name of an int constant of a class,
   from the names it registered with Enum or else from its public static int fields; null when none matches. */
package com.aspose.ms.System;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Enums {
    private Enums() {
    }

    public static void register(FlagsEntry entry) {
        Enum.register(entry);
    }

    /** The names and values of one class of flags, listed by addValue in the subclass's initializer. */
    public static class FlagsEntry extends Enum.SimpleEnum {
        public FlagsEntry(Class<?> type, Class<?> underlyingType) {
            super(type, underlyingType);
        }

        protected final void addValue(String name, long value) {
            addConstant(name, value);
        }
    }

    public static String getName(Class<?> type, long value) {
        String name = Enum.getName(type, value);
        if (name != null) {
            return name;
        }
        for (Field f : type.getFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && Modifier.isFinal(m) && (f.getType() == int.class || f.getType() == long.class)) {
                try {
                    if (((Number) f.get(null)).longValue() == value) {
                        return f.getName();
                    }
                } catch (IllegalAccessException e) {
                    // not readable: not a candidate
                }
            }
        }
        return null;
    }
}
