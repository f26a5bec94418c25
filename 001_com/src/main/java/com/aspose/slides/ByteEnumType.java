/*
 * Defines eight byte constants, 0 through 7, in a type that cannot be instantiated, and registers
 * a descriptor pairing this class with Byte once, when the class is initialized.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnumType extends EnumBase {
    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
    public static final byte VALUE_2 = 2;
    public static final byte VALUE_3 = 3;
    public static final byte VALUE_4 = 4;
    public static final byte VALUE_5 = 5;
    public static final byte VALUE_6 = 6;
    public static final byte VALUE_7 = 7;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;

    static {
        // Each Class is taken as the component type of an empty array, so enumClass becomes
        // ByteEnumType and valueClass becomes the boxed Byte, not the primitive byte.
        java.lang.Class component = ByteEnumType.enumClass;
        if (component == null) {
            component = new ByteEnumType[0].getClass().getComponentType();
            ByteEnumType.enumClass = component;
        }
        java.lang.Class object = ByteEnumType.valueClass;
        if (object == null) {
            object = new Byte[0].getClass().getComponentType();
            ByteEnumType.valueClass = object;
        }
        EnumBase.register(new ByteEnumTypeDescriptor(component, object));
    }

    private ByteEnumType() {
    }
}
