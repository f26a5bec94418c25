/*
 * Declares the byte constants 0 to 8 as an enum-like type that cannot be instantiated, and during
 * class initialization registers a TypeConverterInfo that pairs this class with Byte.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class TypeRegistry extends EnumBase {
    private TypeRegistry() { }
    public static final byte TYPE_0 = 0;
    public static final byte TYPE_1 = 1;
    public static final byte TYPE_2 = 2;
    public static final byte TYPE_3 = 3;
    public static final byte TYPE_4 = 4;
    public static final byte TYPE_5 = 5;
    public static final byte TYPE_6 = 6;
    public static final byte TYPE_7 = 7;
    public static final byte TYPE_8 = 8;
    static Class selfClass;
    static Class byteClass;
    static {
        // get type for enum
        Class selfClass = TypeRegistry.selfClass;
        if (selfClass == null) {
            Object dummyInstance = new TypeRegistry[0];
            // The component type of an empty TypeRegistry[] is TypeRegistry.class itself.
            selfClass = dummyInstance.getClass().getComponentType();
            TypeRegistry.selfClass = selfClass;
        }

        // get type for enum values
        Class byteClass = TypeRegistry.byteClass;
        if (byteClass == null) {
            Object dummyInstance = new Byte[0];
            // Likewise this gives Byte.class, the wrapper class, not the primitive byte type.
            byteClass = dummyInstance.getClass().getComponentType();
            TypeRegistry.byteClass = byteClass;
        }
        register(new TypeConverterInfo(selfClass, byteClass));
    }
}
