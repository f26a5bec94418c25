/*
 * Declares three int type codes and, when the class is initialized, registers a TypeCodeNameMap
 * built from the TypeCodes and Integer Class objects with EnumBase, in the same way RecordTypes
 * registers its map.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class TypeCodes
{
    public static final int TYPE_CODE_3 = 3;
    public static final int TYPE_CODE_5 = 5;
    public static final int TYPE_CODE_4 = 4;
    static Class ownClass;
    static Class integerClass;

    static
    {
        Class clsTypeCodes = TypeCodes.ownClass;
        if (clsTypeCodes == null)
        {
            clsTypeCodes = new TypeCodes[0].getClass().getComponentType();
            TypeCodes.ownClass = clsTypeCodes;
        }
        Class clsInteger = TypeCodes.integerClass;
        if (clsInteger == null)
        {
            clsInteger = new Integer[0].getClass().getComponentType();
            TypeCodes.integerClass = clsInteger;
        }
        // Runs once per class initialization. Reading only the compile-time constants above does
        // not trigger this registration.
        EnumBase.register(new TypeCodeNameMap(clsTypeCodes, clsInteger));
    }
}
