/*
 * Defines six byte constants, 0 through 5, and registers a descriptor pairing this class with Byte
 * when the class initializes; the private constructor keeps instances from being made.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteSetType extends EnumBase {
    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
    public static final byte VALUE_2 = 2;
    public static final byte VALUE_3 = 3;
    public static final byte VALUE_4 = 4;
    public static final byte VALUE_5 = 5;
    static java.lang.Class valueClass;
    static java.lang.Class enumClass;

    static {
        java.lang.Class component = ByteSetType.enumClass;
        if (component == null) {
            component = new ByteSetType[0].getClass().getComponentType();
            ByteSetType.enumClass = component;
        }
        java.lang.Class object = ByteSetType.valueClass;
        if (object == null) {
            object = new Byte[0].getClass().getComponentType();
            ByteSetType.valueClass = object;
        }
        // Registration happens once, as the JVM runs this static initializer a single time per
        // class loader.
        EnumBase.register(new ByteSetTypeDescriptor(component, object));
    }

    private ByteSetType() {
    }
}
