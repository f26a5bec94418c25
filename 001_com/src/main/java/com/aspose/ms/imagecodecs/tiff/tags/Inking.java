/*
 * Names the counts one through eight as int constants with matching values and, on class
 * initialization, registers an OrientationValues table with EnumBase for this class and Integer.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class Inking extends EnumBase
{
    /**
     * Each constant equals the number in its name, so Five is 5.
     */
    public final static int One = 1;
    public final static int Two = 2;
    public final static int Three = 3;
    public final static int Four = 4;
    public final static int Five = 5;
    public final static int Six = 6;
    public final static int Seven = 7;
    public final static int Eight = 8;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new Inking[0]).getClass().getComponentType();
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
        // OrientationValues defines the same codes 1 to 8, so each constant here has an entry
        // there; for example, Three and BottomRight are both 3.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.OrientationValues(enumType, valueType));
    }

    private Inking()
    {}
}
