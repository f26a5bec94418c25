/*
 * Declares four byte constants, 0 to 3, and registers a ByteEnumType2Mapping when the class loads,
 * pairing this class with Byte as its value type.
 */
package com.aspose.slides;

final class ByteEnumType2 extends com.aspose.slides.arrays.EnumBase {
    public static final byte modeNone = 0;
    public static final byte modeOne = 1;
    public static final byte modeTwo = 2;
    public static final byte modeThree = 3;
    private ByteEnumType2() {
    }
    static Class byteWrapperClass;
    static Class enumClass;
    static {
        // Each Class object comes from an empty array's component type and is cached in its static
        // field on first use.
        Class enumType = enumClass != null ? enumClass : (enumClass = new ByteEnumType2[0].getClass().getComponentType());
        Class valueType = byteWrapperClass != null ? byteWrapperClass : (byteWrapperClass = new Byte[0].getClass().getComponentType());
        register(new ByteEnumType2Mapping(enumType, valueType));
    }
}
