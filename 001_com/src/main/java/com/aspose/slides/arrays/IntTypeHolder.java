/*
 * Integer constants for a set of type codes, plus a static initializer that registers a
 * MarkerSeriesBuilder with EnumBase, pairing IntTypeHolder's class with Integer as the value type.
 */
package com.aspose.slides.arrays;

public final class IntTypeHolder extends EnumBase
{
    public static final int Empty = 0;
    public static final int Object = 1;
    public static final int DBNull = 2;
    public static final int Boolean = 3;
    public static final int Char = 4;
    public static final int SByte = 5;
    public static final int Byte = 6;

    static  {
        // The static fields are still null when this initializer runs, so both branches execute
        // and cache the classes before registration.
        Class __ref_elementType = IntTypeHolder.elementType;
        if (__ref_elementType == null) {
            __ref_elementType = new IntTypeHolder[0].getClass().getComponentType(); elementType = __ref_elementType;
        }
        Class __ref_integerType = IntTypeHolder.integerType;
        if (__ref_integerType == null) {
            __ref_integerType = new Integer[0].getClass().getComponentType(); integerType = __ref_integerType;
        }
        EnumBase.register(new MarkerSeriesBuilder(__ref_elementType, __ref_integerType));
    }

    /**
     * Private constructor: only the constants and the registration are used, never instances.
     */
    private IntTypeHolder() { ; }


    static Class elementType;
    static Class integerType;

}
