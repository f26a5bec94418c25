/*
 * Names the byte codes for fill kinds and registers them with the shared enum registry, with Byte
 * as the value type, when the class first loads.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

public final class FillTypeEx extends EnumBase
{
    private FillTypeEx()
    {
    }

    static Class fillTypeExClass;
    static Class byteClass;
    /**
     * The cached class fields start null, so this block sets each one once before registering.
     */
    static
    {
        Class fillTypeExClass = FillTypeEx.fillTypeExClass;
        if (fillTypeExClass == null) {
            fillTypeExClass = (FillTypeEx.fillTypeExClass = (new FillTypeEx[0]).getClass().getComponentType());
        }
        Class byteClass = FillTypeEx.byteClass;
        if (byteClass == null) {
            byteClass = (FillTypeEx.byteClass = (new Byte[0]).getClass().getComponentType());
        }
        EnumBase.register(new FillTypeExInfo(fillTypeExClass, byteClass));
    }

    /**
     * NotDefined is -1, below the 0 to 5 range; note Pattern is 3 here but 4 in FillType.
     */
    public final static byte NotDefined = -1;
    public final static byte NoFill = 0;
    public final static byte Solid = 1;
    public final static byte Gradient = 2;
    public final static byte Pattern = 3;
    public final static byte Picture = 4;
    public final static byte Group = 5;
}
