/*
 * Holds the two byte-order marks as int constants and registers a value table for them with
 * EnumBase once, when the class is first initialized.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class ByteOrder2 extends EnumBase
{
    /**
     * Both marks repeat a single byte twice, 0x4d4d and 0x4949, so each reads the same whichever
     * byte order is used to read it.
     */
    public final static int BigEndian = 0x4d4d;
    public final static int LittleEndian = 0x4949;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new ByteOrder2[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            valueType = (valueClass) = (new Integer[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.ByteOrder3(enumType, valueType));
    }

    private ByteOrder2()
    {}
}
