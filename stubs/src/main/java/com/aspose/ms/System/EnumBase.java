/* Stand-in for com.aspose.ms.System.EnumBase (outside runtime helper): the Enum stand-in under the name the
   drawing and printing constant classes use; a Descriptor lists the names of one class, getName names a value. */
package com.aspose.ms.System;

public abstract class EnumBase extends Enum {
    protected EnumBase() {
    }

    /** The registered name of value in type; the type is initialized first, so that its registration has run. */
    public static String getName(Class<?> type, long value) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            // a loaded class is always found by its own loader
        }
        return Enums.getName(type, value);
    }

    /** The names and values of one class, listed by addConstant in the subclass's initializer. */
    public static class Descriptor extends SimpleEnum {
        public Descriptor(Class<?> type, Class<?> underlyingType) {
            super(type, underlyingType);
        }
    }
}
