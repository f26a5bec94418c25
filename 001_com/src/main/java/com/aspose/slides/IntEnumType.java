/*
 * Declares four int constants from -1 to 2 and registers an IntEnumTypeMapping when the class
 * loads, pairing this class with Integer as its value type.
 */
package com.aspose.slides;

final class IntEnumType extends com.aspose.slides.arrays.EnumBase {
    public static final int minusOne = -1;
    public static final int zero = 0;
    public static final int one = 1;
    public static final int two = 2;
    private IntEnumType() {
    }
    static Class enumClass;
    static Class integerClass;
    static {
        // Class objects are taken from empty arrays' component types and cached in the static
        // fields.
        Class enumType = enumClass != null ? enumClass : (enumClass = new IntEnumType[0].getClass().getComponentType());
        Class valueType = integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType());
        register(new IntEnumTypeMapping(enumType, valueType));
    }
}
