/*
 * Names three zero-based channel positions as int constants and registers a ChannelValues table
 * for them with EnumBase during class initialization.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class Channel extends EnumBase
{
    /**
     * Numbering starts at 0, so Third is 2 and can be used directly as an array index.
     */
    public final static int First = 0;
    public final static int Second = 1;
    public final static int Third = 2;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            // The component type of an empty Channel array is Channel.class itself.
            enumType = (enumClass) = (new Channel[0]).getClass().getComponentType();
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
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.internal.enums.ChannelValues(enumType, valueType));
    }

    private Channel()
    {}
}
