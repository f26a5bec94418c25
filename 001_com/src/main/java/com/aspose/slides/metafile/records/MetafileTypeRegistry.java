/*
 * Defines the two fill modes and four metafile type codes as int constants. The class registers
 * itself with EnumBase as an int-valued enumeration.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

public final class MetafileTypeRegistry extends EnumBase
{
    private MetafileTypeRegistry()
    {
    }

    public static final int FILL_ALTERNATE = 0;
    public static final int FILL_WINDING = 1;
    public static final int TYPE_EMF = 2;
    public static final int TYPE_EMF_PLUS = 3;
    public static final int TYPE_EMF_DUAL = 4;
    public static final int TYPE_WMF = 5;

    static Class componentTypeA;

    static Class componentTypeB;

    /**
     * Resolves each class only if its cached field is still null, then registers this type paired
     * with Integer.
     */
    static 
    {
        Class tA = componentTypeA;
        if (tA == null) tA = componentTypeA = new MetafileTypeRegistry[0].getClass().getComponentType();
        Class tB = componentTypeB;
        if (tB == null) tB = componentTypeB = new Integer[0].getClass().getComponentType();
        EnumBase.register(new EnumEntry(tA, tB));
    }
}
