/* Stand-in for com.aspose.ms.System.EnumRegistry (outside runtime helper): records the names of int constants
   of a class (as Enum.register does), so that Enums.getName can name a value. */
package com.aspose.ms.System;

public final class EnumRegistry {
    private EnumRegistry() {
    }

    public static void register(Values values) {
        Enum.register(values);
    }

    /** The names and values of one class, listed by add in the subclass's initializer. */
    public static class Values extends Enum.SimpleEnum {
        public Values(Class<?> type, Class<?> underlyingType) {
            super(type, underlyingType);
        }

        protected final void add(String name, long value) {
            addConstant(name, value);
        }
    }
}
