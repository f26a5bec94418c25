/*
 * Defines two byte flag constants and, at class load, registers this class paired with the Byte
 * wrapper class as a ByteEnumValue.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnum2 extends EnumBase {
    public static final byte FLAG_OFF = (byte)0;
    public static final byte FLAG_ON = (byte)1;

    private ByteEnum2() {
    }

    static Class byteClass;
    static Class enumClass = new ByteEnum2[0].getClass().getComponentType();

    static {
        if (byteClass == null) {
            byteClass = new Byte[] {}.getClass().getComponentType();
        }
        // enumClass is already set here, because static initializers run in source order.
        register(new ByteEnumValue(enumClass, byteClass));
    }
}
