/*
 * Short-valued counterpart of the integer type-code holder: constants 0 to 5 and a static
 * initializer that registers a ShortEnumDescriptor with EnumBase, pairing this class with Short.
 */
package com.aspose.slides.arrays;

public final class ShortTypeHolder extends EnumBase
{
    public static final short Empty = 0;
    public static final short Object = 1;
    public static final short DBNull = 2;
    public static final short Boolean = 3;
    public static final short Char = 4;
    public static final short SByte = 5;

    static  {
        Class __ref_elementType = ShortTypeHolder.elementType;
        if (__ref_elementType == null) {
            __ref_elementType = new ShortTypeHolder[0].getClass().getComponentType(); elementType = __ref_elementType;
        }
        // As with elementType, the field is null on first initialization, so the Short class is
        // looked up and stored before registering.
        Class __ref_shortType = ShortTypeHolder.shortType;
        if (__ref_shortType == null) {
            __ref_shortType = new Short[0].getClass().getComponentType(); shortType = __ref_shortType;
        }
        EnumBase.register(new ShortEnumDescriptor(__ref_elementType, __ref_shortType));
    }


    static Class elementType;
    static Class shortType;

}
